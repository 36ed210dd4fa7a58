/*
 * Pairs a status code with a flat list of OfferBean entries, with no page object, unlike
 * OfferListBean.
 */
package com.callevo.paraffin.entity.offer;

import java.util.List;

/**
 * The newest offers.
 */
public class LikeOfferBean {

    private String code;
    private List<OfferBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<OfferBean> getData() {
        return data;
    }

    public void setData(List<OfferBean> data) {
        this.data = data;
    }
}
