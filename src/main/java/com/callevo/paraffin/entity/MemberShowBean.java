/*
 * Parsed membership reply holding a result code and a DataBean with one boolean flag. Callers read
 * getData().isSupdemMember(); data stays null when unset, so that check must come first.
 */
package com.callevo.paraffin.entity;

/**
 * Membership display configuration.
 */
public class MemberShowBean {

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
     * Whether the supply-demand membership is offered.
     */
    public static class DataBean {

        /**
         * Reads as false when not set, so the membership is then treated as not offered.
         */
        private boolean supdemMember;

        public boolean isSupdemMember() {
            return supdemMember;
        }

        public void setSupdemMember(boolean supdemMember) {
            this.supdemMember = supdemMember;
        }
    }
}
