package com.callevo.paraffin.entity;

/**
 * One product of a recommended company: a picture URL and its optional description. Built on
 * the client from the comma-separated productPic / productPicIntroduce lists.
 */
public class CompanyProductBean {

    private String pic;
    private String productPicIntroduce;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getProductPicIntroduce() {
        return productPicIntroduce;
    }

    public void setProductPicIntroduce(String productPicIntroduce) {
        this.productPicIntroduce = productPicIntroduce;
    }

    @Override
    public String toString() {
        // Used for logs; a missing field prints as null.
        return "CompanyProductBean{" +
                "pic='" + pic + '\'' +
                ", productPicIntroduce='" + productPicIntroduce + '\'' +
                '}';
    }
}
