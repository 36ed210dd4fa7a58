/*
 * Wraps a status code and a DataBean page of OfferBean entries plus a last flag.
 */
package com.callevo.paraffin.entity.offer;

import java.util.List;

/**
 * A page of offers.
 */
public class OfferListBean {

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
     * The offers of the page; the last flag keeps a get-style getter.
     */
    public static class DataBean {

        private List<OfferBean> content;
        /**
         * Because the flag is read through getLast rather than isLast as on the coupon, order and
         * post pages, code written against one of those page types won't compile against this one.
         */
        private boolean last;

        public List<OfferBean> getContent() {
            return content;
        }

        public void setContent(List<OfferBean> content) {
            this.content = content;
        }

        public boolean getLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }
    }
}
