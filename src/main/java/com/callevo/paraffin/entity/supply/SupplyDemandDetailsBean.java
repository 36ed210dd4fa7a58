/*
 * Wraps a status code and one DataBean holding a full supply or demand post: its kind, category
 * code and text, title, quantity, district, remark, media links, poster details, update instant,
 * favourite flag, share text and status. Both classes implement Serializable, so the whole reply
 * can be written with Java serialization. Neither declares a serialVersionUID, so the runtime
 * derives one from the class shape, and adding, removing or retyping a field changes it and makes
 * older serialized forms fail to read.
 */
package com.callevo.paraffin.entity.supply;

import java.io.Serializable;

/**
 * Detail of one supply or demand post. Serializable because it is passed to the edit screens.
 */
public class SupplyDemandDetailsBean implements Serializable {

    /**
     * The outer class is Serializable and holds a DataBean, so DataBean must stay Serializable
     * too, or writing a reply with non-null data throws NotSerializableException.
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The post. pic is a comma-separated URL list; updateTime is epoch milliseconds.
     */
    public static class DataBean implements Serializable {

        /**
         * Every field is a String, primitive or boolean, which serialize with no extra work; a new
         * field of a type that isn't serializable would break writing the object.
         */
        private String id;
        private String supplyType;
        /**
         * category and categoryDesc are kept side by side, and nothing here keeps them in step, so
         * changing one leaves the other as it was.
         */
        private String category;
        private String categoryDesc;
        private String title;
        /**
         * count and unit are separate text fields, as in SupplyDemandBean.
         */
        private String count;
        private String unit;
        private String district;
        private String remark;
        /**
         * Per the class comment, several URLs are joined with commas: String.split(",") on "a,b"
         * gives two entries, on an empty string one empty entry, and on null it throws
         * NullPointerException.
         */
        private String pic;
        private String videoUrl;
        /**
         * videoPic sits beside videoUrl; the summary bean has no matching field.
         */
        private String videoPic;
        /**
         * Poster details are stored as given, and nothing here ties userId to the name, phone or
         * company.
         */
        private String userId;
        private String userName;
        private String userPhone;
        private String userCompany;
        /**
         * A primitive long, so it is 0 when never set.
         */
        private long updateTime;
        /**
         * collect defaults to false when it is not set.
         */
        private boolean collect;
        private String shareTitle;
        private String shareContent;
        private String shareUrl;
        /**
         * 1 enabled, 0 blocked (read by the admin detail screen).
         */
        private int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSupplyType() {
            return supplyType;
        }

        public void setSupplyType(String supplyType) {
            this.supplyType = supplyType;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getCategoryDesc() {
            return categoryDesc;
        }

        public void setCategoryDesc(String categoryDesc) {
            this.categoryDesc = categoryDesc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoPic() {
            return videoPic;
        }

        public void setVideoPic(String videoPic) {
            this.videoPic = videoPic;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getUserCompany() {
            return userCompany;
        }

        public void setUserCompany(String userCompany) {
            this.userCompany = userCompany;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public boolean isCollect() {
            return collect;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        /**
         * A primitive int, so a post read without a status gets 0, which the field comment ties to
         * blocked rather than enabled.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
