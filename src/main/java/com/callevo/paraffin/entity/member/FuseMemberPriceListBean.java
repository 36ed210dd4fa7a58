/*
 * Holds a code and a flat list of FuseMemberListBean price plans under data, with no page wrapper.
 */
package com.callevo.paraffin.entity.member;

import java.util.List;

/**
 * Price plans of a combined membership.
 */
public class FuseMemberPriceListBean {

    private String code;
    /**
     * Null until setData is called.
     */
    private List<FuseMemberListBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<FuseMemberListBean> getData() {
        return data;
    }

    public void setData(List<FuseMemberListBean> data) {
        this.data = data;
    }
}
