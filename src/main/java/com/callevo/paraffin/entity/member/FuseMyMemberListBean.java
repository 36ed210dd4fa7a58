/*
 * Holds a status code and a list of FuseMyMemberBean entries behind plain accessors, with no logic
 * of its own.
 */
package com.callevo.paraffin.entity.member;

import java.util.List;

/**
 * The user's combined memberships.
 */
public class FuseMyMemberListBean {

    private String code;
    /**
     * Stays null until setData is called, and getData returns this same list object, so changes a
     * caller makes to it show in this bean.
     */
    private List<FuseMyMemberBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<FuseMyMemberBean> getData() {
        return data;
    }

    public void setData(List<FuseMyMemberBean> data) {
        this.data = data;
    }
}
