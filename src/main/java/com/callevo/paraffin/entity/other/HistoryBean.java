package com.callevo.paraffin.entity.other;

/**
 * One search-history entry: its type and the searched text.
 */
public class HistoryBean {

    /**
     * A String, so compare types with equals. Nothing here prevents duplicate entries.
     */
    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
