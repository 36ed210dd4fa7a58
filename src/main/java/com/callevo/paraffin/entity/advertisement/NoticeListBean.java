/*
 * Wraps one page of notices the same way: a code plus a nested DataBean whose content list holds
 * NoticeBean items, with no checks on any value.
 */
package com.callevo.paraffin.entity.advertisement;

import java.util.List;

/**
 * A page of notices.
 */
public class NoticeListBean {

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
     * The notices of the page.
     */
    public static class DataBean {

        /**
         * getContent hands back this same list, so changes made through it show up in the bean.
         */
        private List<NoticeBean> content;

        public List<NoticeBean> getContent() {
            return content;
        }

        public void setContent(List<NoticeBean> content) {
            this.content = content;
        }
    }
}
