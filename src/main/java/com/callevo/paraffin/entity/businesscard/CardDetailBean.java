/*
 * Holds the reply that carries one user's business card: code and message plus a nested DataBean
 * with the owner's identity, contact, type, company and location fields. Both the outer class and
 * DataBean implement Serializable, and every field is a String, so a whole instance, nested data
 * included, can be written with Java serialization.
 */
package com.callevo.paraffin.entity.businesscard;

import java.io.Serializable;

/**
 * Business card of a user. Serializable because it is passed to the card screens in a Bundle.
 */
public class CardDetailBean implements Serializable {

    /**
     * No serialVersionUID is declared here or on DataBean, so each gets one computed from its
     * shape; changing the fields breaks reading copies serialized before the change.
     */
    private String code;
    private String message;
    /**
     * DataBean has to stay Serializable: if this field held an object that was not, serializing
     * the outer bean would throw NotSerializableException.
     */
    private DataBean data;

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

    /**
     * The card owner's record.
     */
    public static class DataBean implements Serializable {

        private String userId;
        private String name;
        private String phone;
        private String avatarUrl;
        /**
         * Kept as text, so comparisons against it must be string comparisons such as equals, not
         * numeric ones.
         */
        private String userType;
        private String companyName;
        private String district;
        private String mainBusiness;
        private String companyDetails;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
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
    }
}
