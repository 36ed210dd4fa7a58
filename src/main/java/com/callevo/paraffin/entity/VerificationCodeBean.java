/*
 * Holds the reply to a verification-code request as a plain mutable bean: code and message at the
 * top, with the nested DataBean carrying ffId and timeId. Nothing here is checked or converted, so
 * any field left unset reads as null.
 */
package com.callevo.paraffin.entity;

/**
 * Reply of the SMS verification-code request.
 */
public class VerificationCodeBean {

    private String code;
    private String message;
    /**
     * Stays null until setData is called, so check it for null before reading ffId or timeId
     * through it.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The serial of the sent code and the time id for the next request.
     */
    public static class DataBean {

        private String ffId;
        private String timeId;

        public String getFfId() {
            return ffId;
        }

        public void setFfId(String ffId) {
            this.ffId = ffId;
        }

        public String getTimeId() {
            return timeId;
        }

        public void setTimeId(String timeId) {
            this.timeId = timeId;
        }
    }
}
