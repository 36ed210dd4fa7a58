/*
 * Wraps one page of financial indexes as a code plus a nested DataBean whose content list holds
 * EconomicDataBean items; no paging flag is carried.
 */
package com.callevo.paraffin.entity.economic;

import java.util.List;

/**
 * A page of financial indexes.
 */
public class EconomicDataBeanList {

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
     * The indexes of the page.
     */
    public static class DataBean {

        /**
         * getContent returns this same list reference, so changes made through it affect the bean.
         */
        private List<EconomicDataBean> content;

        public List<EconomicDataBean> getContent() {
            return content;
        }

        public void setContent(List<EconomicDataBean> content) {
            this.content = content;
        }
    }
}
