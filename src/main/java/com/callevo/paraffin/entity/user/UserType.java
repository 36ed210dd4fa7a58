/*
 * Pairs an int id with a display name for one identity type; the id is 0 when never set.
 */
package com.callevo.paraffin.entity.user;

/**
 * One user identity type.
 */
public class UserType {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
