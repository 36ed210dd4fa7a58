package com.callevo.paraffin.bus;

/**
 * Login-state event: 1 logged in (or membership changed), 2 logged out, 3 profile changed.
 */
public class LoginInBus {
    /**
     * One of the codes listed above; nothing here checks the range.
     */
    private int login;

    public LoginInBus(int login) {
        this.login = login;
    }

    public int getLogin() {
        return login;
    }

    public void setLogin(int login) {
        this.login = login;
    }
}
