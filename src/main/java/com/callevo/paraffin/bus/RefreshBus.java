package com.callevo.paraffin.bus;

/**
 * Refresh event carrying a type code.
 */
public class RefreshBus {
    /**
     * Senders and receivers agree on the codes; nothing here checks them.
     */
    private int type;

    public RefreshBus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
