/*
 * Carries one circle-list action: an int type code plus either a user id or a CircleBean,
 * depending on which constructor builds it.
 */
package com.callevo.paraffin.bus;

import com.callevo.paraffin.entity.circle.CircleBean;

public class CircleListBus {
    private String userId;
    private int type;
    private CircleBean entity;

    /**
     * Type codes 1 to 6 for the type field; neither constructor checks that a given type is one of
     * them.
     */
    public static final int CIRCLE_SHARE = 1;
    public static final int CIRCLE_COLLECT = 2;
    public static final int CIRCLE_COMMENT = 3;
    public static final int CIRCLE_DELETE = 4;
    public static final int CIRCLE_PHONE = 5;
    public static final int CIRCLE_GET_USER_INFO = 6;

    /**
     * Leaves entity null; the other constructor leaves userId null instead.
     */
    public CircleListBus(String userId, int type) {
        this.userId = userId;
        this.type = type;
    }

    public CircleListBus(CircleBean entity, int type) {
        this.type = type;
        this.entity = entity;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CircleBean getEntity() {
        return entity;
    }

    public void setEntity(CircleBean entity) {
        this.entity = entity;
    }
}
