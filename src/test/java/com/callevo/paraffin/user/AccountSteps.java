package com.callevo.paraffin.user;

import com.callevo.paraffin.AppDriver;
import com.callevo.paraffin.R;
import com.elvaza.framelibrary.view.SwipeCaptchaView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Steps a person takes on the account screens: dragging the slide captcha's slider onto the
 * shadow the person sees, and registering a new account from the login screen.
 */
public final class AccountSteps {

    private AccountSteps() {
    }

    /** Drags the slider of the slide captcha on screen so that the piece lands on its shadow (or beside it). */
    public static void dragCaptcha(AppDriver app, boolean onTheShadow) {
        SwipeCaptchaView captcha = ShadowDialog.getLatestDialog().findViewById(R.id.swipeCaptchaView);
        int target = ReflectionHelpers.getField(captcha, "mTargetX"); // where the person sees the shadow
        int value = onTheShadow ? target : target / 2;
        app.drag("dragBar", (float) value / captcha.getMaxSwipeValue());
    }

    /** Another six digits than the SMS code sent. */
    public static String wrong(String code) {
        return String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
    }

    /** On the login screen: agrees to the terms, registers with the SMS code the server sent, and waits for the automatic login. */
    public static void register(AppDriver app, String phone, String password) {
        app.tap("id_cb_permission_setting").tap("id_btn_register");
        app.type("id_et_phone", phone).tap("id_tv_send_code");
        dragCaptcha(app, true);
        app.type("id_et_register_code", app.server.lastSmsCode(phone)).type("id_et_register_psw", password);
        app.tap("id_btn_register_commit");
    }
}
