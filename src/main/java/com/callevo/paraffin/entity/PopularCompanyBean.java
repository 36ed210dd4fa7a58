package com.callevo.paraffin.entity;

/**
 * Detail of a recommended company.
 */
public class PopularCompanyBean {

    private String code;
    private String message;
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
     * The company record. Picture fields are comma-separated URL lists.
     */
    public static class DataBean {

        private int id;
        private String name;
        private String phone;
        private String avatarUrl;
        private String userType;
        private String companyName;
        private String district;
        private String mainBusiness;
        private String companyDetails;
        private String companyPic;
        private String factoryPic;
        private String productPic;
        private String productPicIntroduce;
        private String photoAlbum;
        private String manufacturerDetailsShareUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getCompanyPic() {
            return companyPic;
        }

        public void setCompanyPic(String companyPic) {
            this.companyPic = companyPic;
        }

        public String getFactoryPic() {
            return factoryPic;
        }

        public void setFactoryPic(String factoryPic) {
            this.factoryPic = factoryPic;
        }

        public String getProductPic() {
            return productPic;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }

        public String getProductPicIntroduce() {
            return productPicIntroduce;
        }

        public void setProductPicIntroduce(String productPicIntroduce) {
            this.productPicIntroduce = productPicIntroduce;
        }

        public String getPhotoAlbum() {
            return photoAlbum;
        }

        public void setPhotoAlbum(String photoAlbum) {
            this.photoAlbum = photoAlbum;
        }

        public String getManufacturerDetailsShareUrl() {
            return manufacturerDetailsShareUrl;
        }

        public void setManufacturerDetailsShareUrl(String manufacturerDetailsShareUrl) {
            this.manufacturerDetailsShareUrl = manufacturerDetailsShareUrl;
        }
    }
}
