/*
 * Holds a code and a flat list of BusinessCardBean under data, with no page wrapper or last flag,
 * unlike BusinessCardListBean.
 */
package com.callevo.paraffin.entity.businesscard;

import java.util.List;

/**
 * List of recommended or top enterprises.
 */
public class PowerfulEnterpriseListBean {

    private String code;
    /**
     * Null until setData is called.
     */
    private List<BusinessCardBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<BusinessCardBean> getData() {
        return data;
    }

    public void setData(List<BusinessCardBean> data) {
        this.data = data;
    }
}
