/*
 * Describes one price plan: id, description, discounted and original prices and a duration text,
 * all as Strings, plus a boolean selection flag kept beside them.
 */
package com.callevo.paraffin.entity.member;

/**
 * One price plan of a combined membership; selection is set on the client.
 */
public class FuseMemberListBean {

    private String id;
    private String desc;
    private String priceDisc;
    /**
     * Prices are Strings, so comparing or summing them needs parsing first; e.g. new
     * BigDecimal("9.90") keeps both decimals exactly, which a double might not.
     */
    private String priceOrig;
    private String durationDesc;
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

    public String getDurationDesc() {
        return durationDesc;
    }

    public void setDurationDesc(String durationDesc) {
        this.durationDesc = durationDesc;
    }

    /**
     * Named getSelection rather than isSelection; JavaBeans introspection accepts the get form for
     * a boolean too, so the property is still called selection.
     */
    public boolean getSelection() {
        return selection;
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }
}
