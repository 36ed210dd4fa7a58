/*
 * Holds a list of nested DataBean entries that each carry only an identity name, and it has no
 * status code field.
 */
package com.callevo.paraffin.entity.user;

import java.util.List;

/**
 * List of identities to choose from.
 */
public class PerfectInfoModel {

    /**
     * Stays null until set, and getData returns this stored list itself rather than a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One identity.
     */
    public static class DataBean {

        private String identityName;

        public String getIdentityName() {
            return identityName;
        }

        public void setIdentityName(String identityName) {
            this.identityName = identityName;
        }
    }
}
