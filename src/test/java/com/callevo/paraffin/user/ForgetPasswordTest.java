/*
 * Tests the forgotten-password screen, reached as a guest from the mine tab's login screen, both
 * for a full reset and for the form's own checks. openResetAndSendCode enters the phone, requests
 * a code and completes the slide captcha. The tests then read the code the server recorded for
 * that phone through lastSmsCode.
 */
package com.callevo.paraffin.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.callevo.paraffin.AppDriver;
import com.callevo.paraffin.MainActivity;
import com.callevo.paraffin.ui.activity.user.ForgetPasswordActivity;
import com.callevo.paraffin.ui.activity.user.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Resetting a forgotten password with the slide captcha and an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    private void openResetAndSendCode(String phone) {
        app.launchAgreed().tap("id_ll_mine").tap("点击登录").tap("id_tv_psd_forget_psw");
        assertTrue(app.top() instanceof ForgetPasswordActivity);
        app.type("forget_psw_phone_et", phone).tap("forget_psw_send_code_tv");
        // The captcha step follows the send tap, so the code is requested only after the slide
        // check.
        app.captcha(true);
    }

    @Test
    public void theNewPasswordWorksAndTheOldOneNoLonger() {
        openResetAndSendCode("13800000003");
        app.type("forget_psw_code_et", app.server.lastSmsCode("13800000003")).type("forget_psw_new_et", "newpw789");
        app.tap("forget_psw_bt");
        assertTrue(app.top() instanceof LoginActivity);
        // Every URL the server received is scanned, query strings included, so the new password
        // must not be sent as a URL parameter.
        assertFalse("the new password stays out of every URL",
                app.server.requestedUrls().stream().anyMatch(url -> url.contains("newpw789")));
        // The old password must now fail: the login screen stays on top with the wrong-credentials
        // toast.
        app.back().login("13800000003", "123456");
        assertTrue(app.top() instanceof LoginActivity);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        app.back().login("13800000003", "newpw789");
        assertTrue(app.top() instanceof MainActivity);
        assertFalse(app.shows("点击登录"));
    }

    @Test
    public void theFormChecksItsInputAndAWrongCodeKeepsTheScreen() {
        openResetAndSendCode("13800000003");
        app.tap("forget_psw_bt");
        assertEquals("验证码不能为空！", ShadowToast.getTextOfLatestToast());
        // A deliberately wrong code is entered so that, once the password checks pass, the server
        // rejects the reset rather than the form.
        app.type("forget_psw_code_et", AccountSteps.wrong(app.server.lastSmsCode("13800000003"))).tap("forget_psw_bt");
        assertEquals("新密码不能为空！", ShadowToast.getTextOfLatestToast());
        // The form checks in order: an empty code, then an empty new password, then the length.
        // "new" is short enough to fail the length check.
        app.type("forget_psw_new_et", "new").tap("forget_psw_bt");
        assertEquals("确认密码长度过短!", ShadowToast.getTextOfLatestToast());
        app.type("forget_psw_new_et", "newpw789").tap("forget_psw_bt");
        // With a full form but a wrong code, the reset screen stays on top instead of going back
        // to login.
        assertTrue("the server refused the code", app.top() instanceof ForgetPasswordActivity);
    }
}
