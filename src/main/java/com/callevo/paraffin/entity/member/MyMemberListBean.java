/*
 * Pairs a status code with a list of MyMemberBean records; getData returns the stored list itself,
 * and it is null until setData is called.
 */
package com.callevo.paraffin.entity.member;

import java.util.List;

/**
 * The user's memberships.
 */
public class MyMemberListBean {

    private String code;
    private List<MyMemberBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<MyMemberBean> getData() {
        return data;
    }

    public void setData(List<MyMemberBean> data) {
        this.data = data;
    }
}
