/*
 * Wraps a single DiscountBean given at construction, which the getter returns and the setter
 * replaces.
 */
package com.callevo.paraffin.bus;

import com.callevo.paraffin.entity.mine.DiscountBean;

public class DiscountSelEvent {
   DiscountBean bean;

    public DiscountSelEvent(DiscountBean bean) {
        this.bean = bean;
    }

    public DiscountBean getBean() {
        return bean;
    }

    public void setBean(DiscountBean bean) {
        this.bean = bean;
    }
}
