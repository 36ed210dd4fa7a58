/*
 * Carries the reply for one recommended company, with code and message wrapping a DataBean.
 * DataBean extends CardDetailBean.DataBean, so besides every field of a business card it holds a
 * numeric id, several picture fields and a share URL. The picture fields are plain strings as
 * received, and splitting them into single URLs is left to the code that reads them.
 */
package com.callevo.paraffin.entity;

import com.callevo.paraffin.entity.businesscard.CardDetailBean;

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
     * The company record: the card owner's fields, and pictures as comma-separated URL lists.
     */
    public static class DataBean extends CardDetailBean.DataBean {

        /**
         * An int, so it reads 0 when the reply did not set it.
         */
        private int id;
        /**
         * companyPic, factoryPic and photoAlbum are each one string that may hold several URLs,
         * and any of them may be null.
         */
        private String companyPic;
        private String factoryPic;
        /**
         * productPic and productPicIntroduce are the two strings split on the client into
         * CompanyProductBean pictures and descriptions; they are stored here unsplit.
         */
        private String productPic;
        private String productPicIntroduce;
        private String photoAlbum;
        /**
         * Kept as a plain string; it is null when the reply carries no share link.
         */
        private String manufacturerDetailsShareUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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
