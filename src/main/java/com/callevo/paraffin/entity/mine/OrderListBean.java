/*
 * Holds a DataBean page of OrderBean entries and a last flag; unlike the other list wrappers it
 * has no status code.
 */
package com.callevo.paraffin.entity.mine;

import java.util.List;

/**
 * A page of orders.
 */
public class OrderListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The orders of the page.
     */
    public static class DataBean {

        /**
         * The page and its list are each null until set, so reading the orders needs two null
         * checks.
         */
        private List<OrderBean> content;
        private boolean last;

        public List<OrderBean> getContent() {
            return content;
        }

        public void setContent(List<OrderBean> content) {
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
