package com.callevo.paraffin.bus;

/**
 * Asks the main screen to switch tabs: 2 the offer tab, 3 the demand tab.
 */
public class MinaSwitchFragmentBus {
    /**
     * Only 2 and 3 are defined; the value is not checked here.
     */
    private int type;

    public MinaSwitchFragmentBus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
