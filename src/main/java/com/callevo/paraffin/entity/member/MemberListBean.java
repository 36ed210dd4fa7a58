/*
 * Carries one price plan as text fields, plus an int type code and a boolean selection flag, and
 * each accessor only reads or writes its own field.
 */
package com.callevo.paraffin.entity.member;

/**
 * One price plan of a single membership; selection is set on the client.
 */
public class MemberListBean {

    private String id;
    private String desc;
    /**
     * Both prices are held as String, so any arithmetic or comparison needs parsing first, which
     * throws on null or non-numeric text.
     */
    private String priceDisc;
    private String priceOrig;
    /**
     * Each of duration and times is paired with a separate description field, and nothing here
     * keeps a value and its description in step, so changing one leaves the other as it was.
     */
    private String duration;
    private String durationDesc;
    private String times;
    private String timesDesc;
    /**
     * A primitive int, so a plan never given a type code reads as 0.
     */
    private int memberTypeCode;
    /**
     * Starts false, so a new plan reads as unselected until setSelection(true) is called.
     */
    private boolean selection;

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

    public String getDurationDesc() {
        return durationDesc;
    }

    public void setDurationDesc(String durationDesc) {
        this.durationDesc = durationDesc;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getTimesDesc() {
        return timesDesc;
    }

    public void setTimesDesc(String timesDesc) {
        this.timesDesc = timesDesc;
    }

    public int getMemberTypeCode() {
        return memberTypeCode;
    }

    public void setMemberTypeCode(int memberTypeCode) {
        this.memberTypeCode = memberTypeCode;
    }

    public boolean getSelection() {
        return selection;
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }
}
