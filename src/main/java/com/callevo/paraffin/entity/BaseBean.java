package com.callevo.paraffin.entity;

/**
 * Common response envelope: a result code ("000" means success), a message, and data as plain
 * text (an order number, a URL, or a JSON string that the caller parses again).
 */
public class BaseBean {

    /**
     * The code is text, so compare it with equals against "000", not as a number.
     */
    private String code;
    private String message;
    /**
     * Even JSON arrives here as a string and has to be parsed again by the caller.
     */
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
