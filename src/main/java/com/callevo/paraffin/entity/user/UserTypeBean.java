/*
 * Wraps a status code and a DataBean whose content list holds UserType entries, so callers reach
 * the types through getData().getContent().
 */
package com.callevo.paraffin.entity.user;

import java.util.List;

/**
 * The list of user identity types.
 */
public class UserTypeBean {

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
     * The identity types.
     */
    public static class DataBean {

        /**
         * Both the DataBean and this list stay null until set, so a caller must check getData()
         * before reading content.
         */
        private List<UserType> content;

        public List<UserType> getContent() {
            return content;
        }

        public void setContent(List<UserType> content) {
            this.content = content;
        }
    }
}
