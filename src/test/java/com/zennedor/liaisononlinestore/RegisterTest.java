/*
 * Drives the registration form and the forgotten-password mode of the password screen against the
 * test server. Each test checks either the path that succeeds or the toasts the form shows for bad
 * input. Every test launches its activity fresh and reads the SMS codes the server has filed under
 * each phone and purpose. The reset is proven by signing in over the auth endpoint, once with the
 * new password and once with the old one.
 */
package com.zennedor.liaisononlinestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.zennedor.liaisononlinestore.activity.home.ChangePwdActivity;
import com.zennedor.liaisononlinestore.activity.login.RegisterActivity;
import com.zennedor.liaisononlinestore.activity.login.ShopApproveActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Registration's first step and the forgotten password. */
public class RegisterTest extends AppTestBase {
    /**
     * Kept apart from PHONE, so the codes this file asks for are filed under their own number.
     */
    private static final String NEW_PHONE = "13900000001";

    @Test
    public void registrationSendsCodeThenOpensShopApproval() {
        RegisterActivity register = launch(RegisterActivity.class);
        setText(register, R.id.et_phone, NEW_PHONE);
        click(register, R.id.tv_code);
        // The code is sent asynchronously, so the test polls until the server has one filed under
        // this phone and the purpose register; reading it earlier would give null.
        waitUntil(() -> server.smsCode(NEW_PHONE, "register") != null);
        setText(register, R.id.et_code, server.smsCode(NEW_PHONE, "register"));
        setText(register, R.id.et_pwd, "abc123");
        setText(register, R.id.et_email, "shop@example.com");
        click(register, R.id.re_right_btn);
        // The first step ends by opening the approval screen with each form field as an extra, and
        // the asserts below check them one key at a time.
        ShopApproveActivity approve = next(ShopApproveActivity.class);
        Bundle extras = approve.getIntent().getExtras();
        assertEquals("first_register", extras.getString("type"));
        assertEquals(NEW_PHONE, extras.getString("tel"));
        assertEquals(server.smsCode(NEW_PHONE, "register"), extras.getString("code"));
        assertEquals("abc123", extras.getString("pwd"));
        assertEquals("shop@example.com", extras.getString("email"));
    }

    @Test
    public void registrationFormChecks() {
        RegisterActivity register = launch(RegisterActivity.class);
        // Each click fills one more field, so each toast names the first check still failing:
        // phone, then code, then password.
        click(register, R.id.re_right_btn);
        assertEquals("手机号不能为空", toast());
        setText(register, R.id.et_phone, NEW_PHONE);
        click(register, R.id.re_right_btn);
        assertEquals("验证码不能为空", toast());
        setText(register, R.id.et_code, "123456");
        click(register, R.id.re_right_btn);
        assertEquals("密码不能为空", toast());
        // The underscore breaks the letters-and-digits rule even though the length, 7, lies inside
        // 6 to 11.
        setText(register, R.id.et_pwd, "abc_123");
        click(register, R.id.re_right_btn);
        assertEquals("密码必须为6到11位字母和数字组合", toast());
    }

    @Test
    public void forgottenPasswordIsResetAndSignsIn() {
        // The type extra forget selects the forgotten-password mode of the same screen that
        // changes the password.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePwdActivity.class).putExtra("type", "forget");
        ChangePwdActivity change = launch(ChangePwdActivity.class, intent);
        setText(change, R.id.et_phone, PHONE);
        click(change, R.id.tv_code);
        waitUntil(() -> server.smsCode(PHONE, "pwd") != null);
        setText(change, R.id.et_code, server.smsCode(PHONE, "pwd"));
        setText(change, R.id.et_pwd, "new456");
        setText(change, R.id.et_confirm_pwd, "new456");
        click(change, R.id.re_right_btn);
        // Success finishes the screen, so the toast is read only after that.
        waitUntil(change::isFinishing);
        assertEquals("修改密码成功，请重新登录！", toast());
        // Both sign-ins go straight to the auth endpoint: the new password must give code 200, and
        // the old PASSWORD must no longer give it.
        assertEquals(200, post("/leno/api/merchant/auth", "account=" + PHONE + "&password=new456").get("code").getAsInt());
        assertTrue(post("/leno/api/merchant/auth", "account=" + PHONE + "&password=" + PASSWORD).get("code").getAsInt() != 200);
    }

    @Test
    public void passwordFormChecksConfirmation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePwdActivity.class).putExtra("type", "forget");
        ChangePwdActivity change = launch(ChangePwdActivity.class, intent);
        setText(change, R.id.et_phone, PHONE);
        // A made-up code is enough here, because the form is expected to be refused on the
        // mismatched confirmation.
        setText(change, R.id.et_code, "123456");
        setText(change, R.id.et_pwd, "new456");
        setText(change, R.id.et_confirm_pwd, "new789");
        click(change, R.id.re_right_btn);
        assertEquals("两次密码不相同", toast());
        // Twelve characters, one over the 11 allowed, with both fields equal so that the length
        // rule is the only one left to fail.
        setText(change, R.id.et_pwd, "abc123456789");
        setText(change, R.id.et_confirm_pwd, "abc123456789");
        click(change, R.id.re_right_btn);
        assertEquals("密码必须由6到11位字母和数字组成", toast());
    }
}
