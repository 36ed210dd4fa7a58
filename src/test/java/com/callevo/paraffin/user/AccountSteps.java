package com.callevo.paraffin.user;

import com.callevo.paraffin.AppDriver;

/**
 * Steps a person takes on the account screens: registering a new account from the login screen.
 */
public final class AccountSteps {

    private AccountSteps() {
    }

    /** Another six digits than the SMS code sent. */
    public static String wrong(String code) {
        return String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
    }

    /** On the login screen: agrees to the terms, registers with the SMS code the server sent, and waits for the automatic login. */
    public static void register(AppDriver app, String phone, String password) {
        app.tap("id_cb_permission_setting").tap("id_btn_register");
        app.type("id_et_phone", phone).tap("id_tv_send_code");
        app.captcha(true);
        app.type("id_et_register_code", app.server.lastSmsCode(phone)).type("id_et_register_psw", password);
        app.tap("id_btn_register_commit");
    }
}
