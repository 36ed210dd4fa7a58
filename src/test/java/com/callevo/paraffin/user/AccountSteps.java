package com.callevo.paraffin.user;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.AppDriver;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Steps a person takes on the account screens: registering a new account from the login screen,
 * or, as test setup, by the register screen's requests.
 */
public final class AccountSteps {

    private AccountSteps() {
    }

    /** Another six digits than the SMS code sent. */
    public static String wrong(String code) {
        // Adds one and wraps within six digits, keeping leading zeros: "004211" gives "004212" and
        // "999999" gives "000000". The result never equals the input. It expects a six-digit
        // decimal code, because parseInt throws on anything else.
        return String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
    }

    /** On the login screen: agrees to the terms, registers with the SMS code the server sent, and waits for the automatic login. */
    public static void register(AppDriver app, String phone, String password) {
        // The terms box is ticked before going to the register screen, as the login form refuses
        // everything until it is ticked.
        app.tap("id_cb_permission_setting").tap("id_btn_register");
        app.type("id_et_phone", phone).tap("id_tv_send_code");
        app.captcha(true);
        // The code is read only after captcha(true), because no SMS code exists for the phone
        // until the slide captcha passes.
        app.type("id_et_register_code", app.server.lastSmsCode(phone)).type("id_et_register_psw", password);
        app.tap("id_btn_register_commit");
    }

    /** Test setup: signs a new user up the way the register screen does (its slide captcha is for people). */
    public static void registerByRequest(AppDriver app, String phone, String password) throws Exception {
        OkHttpClient client = new OkHttpClient();
        // verify "0" asks for a registration code. The ffId in the reply must go back as
        // verifySerial together with that code.
        String sent = client.newCall(new Request.Builder().url(app.server.baseUrl() + "/user/sms/getVerify")
                .post(new FormBody.Builder().add("phone", phone).add("verify", "0").add("checkCode", "0").build())
                .build()).execute().body().string();
        String serial = JSON.parseObject(sent).getJSONObject("data").getString("ffId");
        String done = client.newCall(new Request.Builder().url(app.server.baseUrl() + "/user/reg")
                .post(new FormBody.Builder().add("phone", phone).add("password", password)
                        .add("verifyCode", app.server.lastSmsCode(phone)).add("verifySerial", serial).build())
                .build()).execute().body().string();
        // "000" means success. Any refusal, such as a phone already registered, fails the setup
        // here rather than later in the test.
        assertEquals("000", JSON.parseObject(done).getString("code"));
    }
}
