package com.callevo.paraffin.entity.circle;

import java.io.Serializable;

/**
 * Detail of one circle post. Serializable because it is passed to other screens in a Bundle.
 */
public class CircleDetailsBean implements Serializable {

    private String code;
    private String message;
    /**
     * data is the same CircleBean used in lists, so serializing this object writes all its fields
     * and comments as well.
     */
    private CircleBean data;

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

    public CircleBean getData() {
        return data;
    }

    public void setData(CircleBean data) {
        this.data = data;
    }
}
