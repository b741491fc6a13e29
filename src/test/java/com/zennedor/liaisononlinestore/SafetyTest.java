/*
 * Tests the safety centre reached from the home menu: the masked phone and e-mail state it shows,
 * binding an e-mail, and changing the password or the phone with SMS codes. A change of password
 * or phone ends the session. Those tests therefore wait for the stored token to become empty and
 * for the login screen to open. They then confirm the new credentials through signInCode.
 */
package com.zennedor.liaisononlinestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zennedor.liaisononlinestore.activity.MainActivity;
import com.zennedor.liaisononlinestore.activity.home.ChangeEmailActivity;
import com.zennedor.liaisononlinestore.activity.home.ChangePhoneActivity;
import com.zennedor.liaisononlinestore.activity.home.ChangePwdActivity;
import com.zennedor.liaisononlinestore.activity.home.SafetyCenterActivity;
import com.zennedor.liaisononlinestore.activity.login.LoginActivity;
import com.qinyang.qybaseutil.util.SharedPreferencesUtils;

import org.junit.Test;

/** The safety centre and its three screens, the password in change mode, and the e-mail. */
public class SafetyTest extends AppTestBase {
    private static final String NEW_PHONE = "13700000002";

    /**
     * Returns once the e-mail state label has text, which is taken as the sign that the screen's
     * data has loaded.
     */
    private SafetyCenterActivity openSafety() {
        MainActivity main = MainActivityTest.openHome(this);
        MainActivityTest.openMenu(main, "安全中心");
        SafetyCenterActivity safety = next(SafetyCenterActivity.class);
        waitUntil(() -> !textOf(safety, R.id.tv_email_state).isEmpty());
        return safety;
    }

    /**
     * Signs in without the UI and returns the code field of the response; the tests treat 200 as
     * accepted.
     */
    private int signInCode(String account, String password) {
        return post("/leno/api/merchant/auth", "account=" + account + "&password=" + password).get("code").getAsInt();
    }

    @Test
    public void showsMaskedPhoneAndEmailState() {
        SafetyCenterActivity safety = openSafety();
        // The bound phone is shown with its middle digits masked, not in full.
        assertEquals("138****000", textOf(safety, R.id.tv_bind_tel));
        assertEquals("未绑定", textOf(safety, R.id.tv_email_state));
    }

    @Test
    public void bindsEmailAndSafetyCentreReloads() {
        SafetyCenterActivity safety = openSafety();
        click(safety, R.id.re_email);
        ChangeEmailActivity change = next(ChangeEmailActivity.class);
        // The checks run in order: empty first, then format, then the save.
        click(change, R.id.re_right_btn);
        assertEquals("邮箱不能为空", toast());
        setText(change, R.id.et_email, "not-an-address");
        click(change, R.id.re_right_btn);
        assertEquals("邮箱格式错误", toast());
        setText(change, R.id.et_email, "shop@example.com");
        click(change, R.id.re_right_btn);
        waitUntil(change::isFinishing);
        // The edit screen's result is handed back to the safety centre by hand, and the wait below
        // then needs the centre to show the new address.
        returnResult(safety, change);
        waitUntil(() -> "shop@example.com".equals(textOf(safety, R.id.tv_email)));
        assertEquals("已绑定", textOf(safety, R.id.tv_email_state));
    }

    @Test
    public void changesPasswordThenSignsInWithIt() {
        SafetyCenterActivity safety = openSafety();
        click(safety, R.id.re_pwd);
        ChangePwdActivity change = next(ChangePwdActivity.class);
        // In change mode the phone field opens already filled with the signed-in account.
        assertEquals(PHONE, textOf(change, R.id.et_phone));
        click(change, R.id.tv_code);
        waitUntil(() -> server.smsCode(PHONE, "pwd") != null);
        setText(change, R.id.et_code, server.smsCode(PHONE, "pwd"));
        setText(change, R.id.et_pwd, "new456");
        setText(change, R.id.et_confirm_pwd, "new456");
        click(change, R.id.re_right_btn);
        // An empty token is the sign that the password change signed the user out.
        waitUntil(() -> ((String) SharedPreferencesUtils.getParam("token", "")).isEmpty());
        next(LoginActivity.class);
        assertEquals(200, signInCode(PHONE, "new456"));
    }

    @Test
    public void changesPhoneThenNewPhoneSignsIn() {
        SafetyCenterActivity safety = openSafety();
        click(safety, R.id.re_phone);
        ChangePhoneActivity change = next(ChangePhoneActivity.class);
        // With nothing filled, the first check to fail is the old phone's code.
        click(change, R.id.re_right_btn);
        assertEquals("验证码不能为空", toast());
        click(change, R.id.tv_code);
        // The old phone's code is filed under the purpose pwd and the new phone's under
        // changeBind; both are awaited before being typed in.
        waitUntil(() -> server.smsCode(PHONE, "pwd") != null);
        setText(change, R.id.et_new_phone, NEW_PHONE);
        click(change, R.id.tv_new_code);
        waitUntil(() -> server.smsCode(NEW_PHONE, "changeBind") != null);
        setText(change, R.id.et_code, server.smsCode(PHONE, "pwd"));
        setText(change, R.id.et_new_code, server.smsCode(NEW_PHONE, "changeBind"));
        click(change, R.id.re_right_btn);
        waitUntil(() -> ((String) SharedPreferencesUtils.getParam("token", "")).isEmpty());
        assertEquals("修改绑定手机成功，请重新登录！", toast());
        next(LoginActivity.class);
        // After the change the account is the new phone with the unchanged password, and the old
        // phone is refused.
        assertEquals(200, signInCode(NEW_PHONE, PASSWORD));
        assertTrue(signInCode(PHONE, PASSWORD) != 200);
    }
}
