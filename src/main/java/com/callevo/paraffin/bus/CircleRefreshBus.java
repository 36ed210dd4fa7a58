package com.callevo.paraffin.bus;

/**
 * Circle change event: 1 reload the list, 2 a post was deleted, 3 a post changed. circleId names
 * the post for types 2 and 3 and is empty for type 1.
 */
public class CircleRefreshBus {
    private int type;
    /**
     * Empty for type 1, so check the type before using it as a post id.
     */
    private String circleId;

    public CircleRefreshBus(int type, String circleId) {
        this.type = type;
        this.circleId = circleId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }
}
