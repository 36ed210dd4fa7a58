package com.callevo.paraffin.entity.classification;

/**
 * A row of a category column: its name and whether it is the selected one.
 */
public class ManyClass {

    private String name;
    private boolean show;

    public ManyClass() {
    }

    /**
     * The flag comes first and the name second, the reverse of the field order.
     */
    public ManyClass(boolean show, String name) {
        this.show = show;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
