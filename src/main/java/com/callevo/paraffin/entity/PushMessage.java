package com.callevo.paraffin.entity;

/**
 * Extra map of a push notification: what to open (sendType) and the id or value for it.
 */
public class PushMessage {

    /**
     * Both fields stay null when the extra map lacks them, so check them before choosing what to
     * open.
     */
    private String sendType;
    private String sendValue;

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public String getSendValue() {
        return sendValue;
    }

    public void setSendValue(String sendValue) {
        this.sendValue = sendValue;
    }
}
