/*
 * Holds a response envelope of a code, a message, a timestamp and one nested DataBean record of
 * thirty-nine profile fields, all plain mutable fields with a getter and a setter each. Nothing
 * here validates, converts or copies a value: each setter stores the reference it is given and
 * each getter hands it back. So getData returns the very DataBean that was set, and edits made
 * through it are seen by every holder of the envelope. Fields that nothing sets keep Java
 * defaults: null for strings, 0 for id, status and timestamp, and false for the flags. Both
 * classes override toString so a whole record can be written to a log in one call.
 */
package com.callevo.paraffin.entity.user;

public class UserDetailsBean {

    /**
     * The code is held as a String, so checks against it must use string equality (equals), never
     * == or a numeric comparison.
     */
    private String code;
    private String message;
    /**
     * Null until setData is called. A caller that reads data must check for null first, or it will
     * throw on the first field access.
     */
    private DataBean data;
    /**
     * A primitive long, so an envelope whose timestamp was never set reads 0 rather than null. Its
     * unit is not fixed anywhere in this class.
     */
    private long timestamp;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Embeds data through DataBean.toString. An unset string or a missing data prints as the text
     * null, so this never throws on empty fields.
     */
    @Override
    public String toString() {
        return "UserDetailsBean{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                ", timestamp=" + timestamp +
                '}';
    }

    /**
     * Static, so reflection or a plain new DataBean() can construct it with no enclosing
     * UserDetailsBean instance.
     */
    public static class DataBean {

        /**
         * A primitive int, so a record with no id set reads 0. userId, by contrast, is a String
         * and reads null when unset.
         */
        private int id;
        /**
         * The time fields (createTime, regTime, recommendTime) are stored as text exactly as
         * given. Nothing parses or orders them, so sorting them as strings only works if their
         * format happens to sort that way.
         */
        private String createTime;
        private String userId;
        private String role;
        private String name;
        private String phone;
        private String userType;
        private String membershipStr;
        private String regTime;
        private String district;
        private String companyName;
        private String regChannel;
        /**
         * The boolean flags (addCard, hidden, publish, jgSendStatus,
         * personalizedRecommendationStatus) default to false. An unset flag therefore cannot be
         * told apart from one explicitly set to false.
         */
        private boolean addCard;
        /**
         * status is an int, while role, userType and authenticaStatus are Strings. No code here
         * gives any of their values a meaning, so any codes they carry are defined by whoever sets
         * them.
         */
        private int status;
        private String avatarUrl;
        private String supplyInfo;
        private String demandInfo;
        private boolean hidden;
        private String recommendTime;
        /**
         * Stored as plain Strings like every other field. toString prints hxUserName and
         * hxPassword under the labels jgUserName and jgPassword, so log searches must use those
         * labels.
         */
        private String hxUserName;
        private String hxPassword;
        private String authenticaDesc;
        private String authenticaStatus;
        private String mainBusiness;
        private String companyDetails;
        private String varieties;
        private String recommend;
        private boolean publish;
        /**
         * Picture and album fields are single Strings. This class does not split or check them, so
         * any list or URL format inside is up to the code that fills and reads them.
         */
        private String productPic;
        private String companyPic;
        private boolean jgSendStatus;
        private boolean personalizedRecommendationStatus;
        private String factoryPic;
        private String productPicIntroduce;
        private String enterpriseAlbum;
        private String enterpriseAlbumIntroduce;
        private String adPic;
        private String factoryLogo;
        private String photoAlbum;

        /**
         * Behaves like every other accessor pair: the getter returns exactly what the setter
         * stored, or null if it was never set.
         */
        public String getPhotoAlbum() {
            return photoAlbum;
        }

        public void setPhotoAlbum(String photoAlbum) {
            this.photoAlbum = photoAlbum;
        }

        public String getFactoryLogo() {
            return factoryLogo;
        }

        public void setFactoryLogo(String factoryLogo) {
            this.factoryLogo = factoryLogo;
        }

        /**
         * isJgSendStatus and getJgSendStatus both return the same field, so either naming
         * convention reads the one value. setJgSendStatus is its only writer.
         */
        public boolean isJgSendStatus() {
            return jgSendStatus;
        }

        /**
         * Paired with getPersonalizedRecommendationStatus further down; both read the same field,
         * and setPersonalizedRecommendationStatus is its only writer.
         */
        public boolean isPersonalizedRecommendationStatus() {
            return personalizedRecommendationStatus;
        }

        public String getFactoryPic() {
            return factoryPic;
        }

        public void setFactoryPic(String factoryPic) {
            this.factoryPic = factoryPic;
        }

        public String getProductPicIntroduce() {
            return productPicIntroduce;
        }

        public void setProductPicIntroduce(String productPicIntroduce) {
            this.productPicIntroduce = productPicIntroduce;
        }

        public String getEnterpriseAlbum() {
            return enterpriseAlbum;
        }

        public void setEnterpriseAlbum(String enterpriseAlbum) {
            this.enterpriseAlbum = enterpriseAlbum;
        }

        public String getEnterpriseAlbumIntroduce() {
            return enterpriseAlbumIntroduce;
        }

        public void setEnterpriseAlbumIntroduce(String enterpriseAlbumIntroduce) {
            this.enterpriseAlbumIntroduce = enterpriseAlbumIntroduce;
        }

        public String getAdPic() {
            return adPic;
        }

        public void setAdPic(String adPic) {
            this.adPic = adPic;
        }

        public String getProductPic() {
            return productPic;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }

        public boolean getPersonalizedRecommendationStatus() {
            return personalizedRecommendationStatus;
        }

        public void setPersonalizedRecommendationStatus(boolean personalizedRecommendationStatus) {
            this.personalizedRecommendationStatus = personalizedRecommendationStatus;
        }

        public boolean getJgSendStatus() {
            return jgSendStatus;
        }

        public void setJgSendStatus(boolean jgSendStatus) {
            this.jgSendStatus = jgSendStatus;
        }

        public String getMainBusiness() {
            return mainBusiness;
        }

        public void setMainBusiness(String mainBusiness) {
            this.mainBusiness = mainBusiness;
        }

        public String getCompanyDetails() {
            return companyDetails;
        }

        public void setCompanyDetails(String companyDetails) {
            this.companyDetails = companyDetails;
        }

        public String getCompanyPic() {
            return companyPic;
        }

        public void setCompanyPic(String companyPic) {
            this.companyPic = companyPic;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * userId is a String while id is an int. They are separate fields, and nothing here keeps
         * them in step.
         */
        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getMembershipStr() {
            return membershipStr;
        }

        public void setMembershipStr(String membershipStr) {
            this.membershipStr = membershipStr;
        }

        public String getRegTime() {
            return regTime;
        }

        public void setRegTime(String regTime) {
            this.regTime = regTime;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getRegChannel() {
            return regChannel;
        }

        public void setRegChannel(String regChannel) {
            this.regChannel = regChannel;
        }

        public boolean isAddCard() {
            return addCard;
        }

        public void setAddCard(boolean addCard) {
            this.addCard = addCard;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getSupplyInfo() {
            return supplyInfo;
        }

        public void setSupplyInfo(String supplyInfo) {
            this.supplyInfo = supplyInfo;
        }

        public String getDemandInfo() {
            return demandInfo;
        }

        public void setDemandInfo(String demandInfo) {
            this.demandInfo = demandInfo;
        }

        public boolean isHidden() {
            return hidden;
        }

        public void setHidden(boolean hidden) {
            this.hidden = hidden;
        }

        public String getRecommendTime() {
            return recommendTime;
        }

        public void setRecommendTime(String recommendTime) {
            this.recommendTime = recommendTime;
        }

        public String getHxUserName() {
            return hxUserName;
        }

        public void setHxUserName(String hxUserName) {
            this.hxUserName = hxUserName;
        }

        public String getHxPassword() {
            return hxPassword;
        }

        public void setHxPassword(String hxPassword) {
            this.hxPassword = hxPassword;
        }

        public String getAuthenticaDesc() {
            return authenticaDesc;
        }

        public void setAuthenticaDesc(String authenticaDesc) {
            this.authenticaDesc = authenticaDesc;
        }

        public String getAuthenticaStatus() {
            return authenticaStatus;
        }

        public void setAuthenticaStatus(String authenticaStatus) {
            this.authenticaStatus = authenticaStatus;
        }

        public String getVarieties() {
            return varieties;
        }

        public void setVarieties(String varieties) {
            this.varieties = varieties;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public boolean isPublish() {
            return publish;
        }

        public void setPublish(boolean publish) {
            this.publish = publish;
        }

        /**
         * Prints the fields from id through personalizedRecommendationStatus. factoryPic,
         * productPicIntroduce, enterpriseAlbum, enterpriseAlbumIntroduce, adPic, factoryLogo and
         * photoAlbum are not included, so a logged record shows nothing for them even when they
         * are set.
         */
        @Override
        public String toString() {
            // String fields are wrapped in single quotes while numbers and flags are not. An unset
            // name, for example, appears as name='null'.
            return "DataBean{" +
                    "id=" + id +
                    ", createTime='" + createTime + '\'' +
                    ", userId='" + userId + '\'' +
                    ", role='" + role + '\'' +
                    ", name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    ", userType='" + userType + '\'' +
                    ", membershipStr='" + membershipStr + '\'' +
                    ", regTime='" + regTime + '\'' +
                    ", district='" + district + '\'' +
                    ", companyName='" + companyName + '\'' +
                    ", regChannel='" + regChannel + '\'' +
                    ", addCard=" + addCard +
                    ", status=" + status +
                    ", avatarUrl='" + avatarUrl + '\'' +
                    ", supplyInfo='" + supplyInfo + '\'' +
                    ", demandInfo='" + demandInfo + '\'' +
                    ", hidden=" + hidden +
                    ", recommendTime='" + recommendTime + '\'' +
                    ", jgUserName='" + hxUserName + '\'' +
                    ", jgPassword='" + hxPassword + '\'' +
                    ", authenticaDesc='" + authenticaDesc + '\'' +
                    ", authenticaStatus='" + authenticaStatus + '\'' +
                    ", mainBusiness='" + mainBusiness + '\'' +
                    ", companyDetails='" + companyDetails + '\'' +
                    ", varieties='" + varieties + '\'' +
                    ", recommend='" + recommend + '\'' +
                    ", publish=" + publish +
                    ", productPic='" + productPic + '\'' +
                    ", companyPic='" + companyPic + '\'' +
                    ", jgSendStatus=" + jgSendStatus +
                    ", personalizedRecommendationStatus=" + personalizedRecommendationStatus +
                    '}';
        }
    }
}
