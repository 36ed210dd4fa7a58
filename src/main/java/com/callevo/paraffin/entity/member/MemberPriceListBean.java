/*
 * Wraps a status code and a nested DataBean whose content list holds MemberListBean plans, so
 * callers reach the plans through getData().getContent().
 */
package com.callevo.paraffin.entity.member;

import java.util.List;

/**
 * Price plans of a membership type.
 */
public class MemberPriceListBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The plans.
     */
    public static class DataBean {

        /**
         * Either the DataBean or this list can still be null if never set, so reading the plans
         * needs a null check at both levels.
         */
        private List<MemberListBean> content;

        public List<MemberListBean> getContent() {
            return content;
        }

        public void setContent(List<MemberListBean> content) {
            this.content = content;
        }
    }
}
