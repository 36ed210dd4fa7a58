/*
 * Holds one supply or demand post summary: its kind, title, category text, quantity and unit,
 * district, media links, update instant, status and a top flag.
 */
package com.callevo.paraffin.entity.supply;

/**
 * One supply (supplyType "2") or demand ("4") post; updateTime is epoch milliseconds.
 */
public class SupplyDemandBean {

    private String id;
    /**
     * A String code, so a check must compare text, and a null or any other value matches neither
     * post kind named in the class comment.
     */
    private String supplyType;
    private String title;
    private String categoryDesc;
    /**
     * Quantity is text kept apart from its unit, so showing them together means joining count and
     * unit, for example "5" and "kg" into "5 kg".
     */
    private String count;
    private String unit;
    private String district;
    /**
     * pic and videoUrl are single strings; unlike the detail bean, this one has no videoPic.
     */
    private String pic;
    private String videoUrl;
    /**
     * A primitive long, so it is 0 when never set.
     */
    private long updateTime;
    private int status;
    /**
     * top defaults to false and status to 0 when they are not set.
     */
    private boolean top;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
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

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
