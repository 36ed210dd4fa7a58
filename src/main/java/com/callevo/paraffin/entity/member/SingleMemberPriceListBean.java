/*
 * Wraps a status code and a single nested DataBean plan rather than a list, so callers read the
 * one plan through getData().
 */
package com.callevo.paraffin.entity.member;

/**
 * The single-purchase price plan.
 */
public class SingleMemberPriceListBean {

    /**
     * Stays null until set, and this class never reads or checks it.
     */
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
     * The plan.
     */
    public static class DataBean {

        /**
         * Unlike MemberListBean, this plan carries memberTypeDesc but has no duration or times
         * descriptions, no type code and no selection flag, so the two plan types can't stand in
         * for each other without mapping.
         */
        private String id;
        private String desc;
        private String memberTypeDesc;
        /**
         * Both prices are strings, so working out a saving such as priceOrig minus priceDisc means
         * parsing each one first, which throws on null or non-numeric text.
         */
        private String priceDisc;
        private String priceOrig;
        /**
         * duration and times are also plain text and stay null until set.
         */
        private String duration;
        private String times;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getMemberTypeDesc() {
            return memberTypeDesc;
        }

        public void setMemberTypeDesc(String memberTypeDesc) {
            this.memberTypeDesc = memberTypeDesc;
        }

        public String getPriceDisc() {
            return priceDisc;
        }

        public void setPriceDisc(String priceDisc) {
            this.priceDisc = priceDisc;
        }

        public String getPriceOrig() {
            return priceOrig;
        }

        public void setPriceOrig(String priceOrig) {
            this.priceOrig = priceOrig;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }
    }
}
