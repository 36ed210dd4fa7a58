/*
 * Wraps a status code and a DataBean page that holds a coupon list and a last flag, the same page
 * shape the order, offer and post lists use.
 */
package com.callevo.paraffin.entity.mine;

import java.util.List;

/**
 * A page of coupons.
 */
public class DiscountListBean {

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
     * The coupons of the page.
     */
    public static class DataBean {

        private List<DiscountBean> content;
        /**
         * Primitive, so a page whose flag was never set reads as false, meaning not the last page.
         */
        private boolean last;

        public List<DiscountBean> getContent() {
            return content;
        }

        public void setContent(List<DiscountBean> content) {
            this.content = content;
        }

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }
    }
}
