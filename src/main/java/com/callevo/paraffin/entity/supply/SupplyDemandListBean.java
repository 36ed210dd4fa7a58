/*
 * Wraps a status code and a DataBean page of SupplyDemandBean summaries plus a last flag read
 * through isLast.
 */
package com.callevo.paraffin.entity.supply;

import java.util.List;

/**
 * A page of supply or demand posts.
 */
public class SupplyDemandListBean {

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
     * The posts of the page.
     */
    public static class DataBean {

        /**
         * getContent returns this stored list itself rather than a copy, so changes a caller makes
         * to it show in the page.
         */
        private List<SupplyDemandBean> content;
        /**
         * Reads as false when never set, meaning not the last page.
         */
        private boolean last;

        public List<SupplyDemandBean> getContent() {
            return content;
        }

        public void setContent(List<SupplyDemandBean> content) {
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
