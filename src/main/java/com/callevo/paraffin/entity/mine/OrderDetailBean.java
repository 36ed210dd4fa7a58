/*
 * Wraps a status code and one OrderBean, reached through getData, which stays null until setData
 * is called.
 */
package com.callevo.paraffin.entity.mine;

/**
 * Detail of one order.
 */
public class OrderDetailBean {

    private String code;
    private OrderBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public OrderBean getData() {
        return data;
    }

    public void setData(OrderBean data) {
        this.data = data;
    }
}
