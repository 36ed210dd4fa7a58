/*
 * Wraps one page of advertisements: code at the top and a nested DataBean whose content list holds
 * AdvertisementBean items. Every getter returns the stored reference as is.
 */
package com.callevo.paraffin.entity.advertisement;

import java.util.List;

/**
 * A page of advertisements.
 */
public class AdvertisementListBean {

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
     * The advertisements of the page.
     */
    public static class DataBean {

        /**
         * Null until setContent is called, which is a different state from an empty list; callers
         * must handle both.
         */
        private List<AdvertisementBean> content;

        public List<AdvertisementBean> getContent() {
            return content;
        }

        public void setContent(List<AdvertisementBean> content) {
            this.content = content;
        }
    }
}
