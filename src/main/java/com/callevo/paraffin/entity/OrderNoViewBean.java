package com.callevo.paraffin.entity;

/**
 * Reply telling whether the user has an opened order not yet viewed.
 */
public class OrderNoViewBean {

    /**
     * False when the reply lacks data, which reads as no unviewed order.
     */
    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
