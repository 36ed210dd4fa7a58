/*
 * Registers through the login screen's register form, using the driver's slide captcha and the SMS
 * code the server recorded for the phone. It checks that the code is sent only after a correct
 * slide and that the form rejects input in a fixed order. It also checks that a phone already in
 * use is refused, and that a successful registration logs in with a trial membership.
 * submitExpecting taps commit and asserts the toast while the register screen stays on top.
 */
package com.callevo.paraffin.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.callevo.paraffin.AppDriver;
import com.callevo.paraffin.MainActivity;
import com.callevo.paraffin.ui.activity.user.LoginActivity;
import com.callevo.paraffin.ui.activity.user.RegisterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registering with the slide captcha and an SMS code, then the automatic login and the gift. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    private void submitExpecting(String message) {
        app.tap("id_btn_register_commit");
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof RegisterActivity);
    }

    @Test
    public void registeringLogsTheNewUserInWithTheGiftedTrialMembership() {
        app.launchAgreed().tap("id_ll_mine").tap("点击登录").tap("id_cb_permission_setting").tap("id_btn_register");
        app.type("id_et_phone", "13900000031").tap("id_tv_send_code");
        app.captcha(true);
        // AccountSteps.wrong turns the sent code into a different six-digit code, so the server
        // refuses it.
        app.type("id_et_register_psw", "abc123").type("id_et_register_code", AccountSteps.wrong(app.server.lastSmsCode("13900000031")));
        submitExpecting("验证码错误");
        app.type("id_et_register_code", app.server.lastSmsCode("13900000031")).tap("id_btn_register_commit");
        // Success logs in by itself and leaves both the login and register screens, landing on the
        // main screen with the gift dialog.
        assertTrue("login and register screens are gone", app.top() instanceof MainActivity);
        assertTrue(app.shows("注册成功，已为您赠送体验会员"));
        app.back();
        // No name was given, so the name slot shows the phone number followed by [1].
        assertTrue("the phone stands for the missing name", app.shows("13900000031[1]"));
        assertTrue(app.shows("体验会员"));
    }

    @Test
    public void theCodeIsSentOnlyOnceThePieceIsOnItsShadow() {
        app.launchAgreed().tap("id_ll_mine").tap("点击登录").tap("id_cb_permission_setting").tap("id_btn_register");
        app.tap("id_tv_send_code");
        assertEquals("手机号不能为空!", ShadowToast.getTextOfLatestToast());
        app.type("id_et_phone", "13900000032").tap("id_tv_send_code");
        // A failed slide gives the robot toast and records no SMS for the phone; the next correct
        // slide sends one.
        app.captcha(false);
        assertEquals("您有80%的可能是机器人,请重新验证!", ShadowToast.getTextOfLatestToast());
        assertNull(app.server.lastSmsCode("13900000032"));
        app.captcha(true);
        assertNotNull(app.server.lastSmsCode("13900000032"));
        // After sending, the send button's text starts with digits; the regex searches the dumped
        // screen for that view id followed by a quoted number.
        assertTrue("the button counts down", app.screen().matches("(?s).*#id_tv_send_code \"\\d+.*"));
    }

    @Test
    public void theFormChecksItsInputAndTheServerRefusesAKnownPhone() {
        app.launchAgreed().tap("id_ll_mine").tap("点击登录").tap("id_cb_permission_setting").tap("id_btn_register");
        submitExpecting("手机号不能为空!");
        app.type("id_et_phone", "1390000003");
        submitExpecting("手机号格式不正确!");
        app.type("id_et_phone", "13900000033");
        submitExpecting("密码不能为空!");
        app.type("id_et_register_psw", "abc12");
        submitExpecting("密码长度过短!");
        app.type("id_et_register_psw", "abc123");
        // With a valid phone and password, the missing SMS code is the last client check to fail.
        submitExpecting("请获得正确的验证码！");

        // A phone that already has an account is refused only once the code is requested and the
        // captcha passes.
        app.type("id_et_phone", "13800000001").tap("id_tv_send_code");
        app.captcha(true);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());

        app.tap("已有账号？去登录");
        assertTrue(app.top() instanceof LoginActivity);
    }
}
