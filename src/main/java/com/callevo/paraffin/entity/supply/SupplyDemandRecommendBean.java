/*
 * Pairs a status code with a flat list of SupplyDemandBean summaries, with no page object or last
 * flag, unlike SupplyDemandListBean.
 */
package com.callevo.paraffin.entity.supply;

import java.util.List;

/**
 * Newest or recommended supply and demand posts.
 */
public class SupplyDemandRecommendBean {

    private String code;
    private List<SupplyDemandBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<SupplyDemandBean> getData() {
        return data;
    }

    public void setData(List<SupplyDemandBean> data) {
        this.data = data;
    }
}
