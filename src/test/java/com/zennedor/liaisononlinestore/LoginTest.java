/*
 * Drives the login screen against the test server. It covers sign-in by SMS code and by password,
 * the form checks reported by toast, a saved session skipping login, the agreement link and its
 * web page, and the links to register and password reset. Sign-in is asynchronous, so tests wait
 * for a non-empty "token" pref. They then call assertSignedIn, which checks the stored prefs and
 * that the push alias and chat account match them. The password helpers must run in order:
 * openPasswordTab first, because the password fields are used only after tapping re_pwd.
 */
package com.zennedor.liaisononlinestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zennedor.liaisononlinestore.activity.MainActivity;
import com.zennedor.liaisononlinestore.activity.home.ChangePwdActivity;
import com.zennedor.liaisononlinestore.activity.login.LoginActivity;
import com.zennedor.liaisononlinestore.activity.login.RegisterActivity;
import com.zennedor.liaisononlinestore.activity.login.WebViwActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.qinyang.qybaseutil.activity.ShowImageActivity;
import com.qinyang.qybaseutil.util.SharedPreferencesUtils;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Sign-in by SMS code and by password, their checks, the user agreement and its page. */
public class LoginTest extends AppTestBase {

    /**
     * Starting point for the password tests and the links test.
     */
    private LoginActivity openPasswordTab() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.re_pwd);
        return login;
    }

    /**
     * Does not wait for the response, so callers then wait for the token or for a toast.
     */
    private void submitPassword(LoginActivity login, String phone, String password) {
        setText(login, R.id.et_pwd_phone, phone);
        setText(login, R.id.et_pwd, password);
        click(login, R.id.ct_login);
    }

    /**
     * The JPush alias must equal the stored "id" and the NIM account the stored "nim_acc", so
     * sign-in is checked against both services and not only the prefs.
     */
    private void assertSignedIn() {
        next(MainActivity.class);
        assertFalse(((String) SharedPreferencesUtils.getParam("token", "")).isEmpty());
        assertEquals(PHONE, SharedPreferencesUtils.getParam("tel", ""));
        assertEquals(SharedPreferencesUtils.getParam("id", ""), JPushInterface.getAlias());
        assertEquals(SharedPreferencesUtils.getParam("nim_acc", ""), NimUIKit.getAccount());
    }

    @Test
    public void signsInWithSmsCode() {
        LoginActivity login = launch(LoginActivity.class);
        setText(login, R.id.et_active_phone, PHONE);
        click(login, R.id.tv_msg_code);
        // The server records the code it issued for PHONE and purpose "login", so the test can
        // read it back instead of guessing it.
        waitUntil(() -> server.smsCode(PHONE, "login") != null);
        settle(300);
        // After a code is sent, the send button is expected to be disabled; settle(300) lets the
        // UI update before this check.
        assertFalse(login.findViewById(R.id.tv_msg_code).isEnabled());
        setText(login, R.id.et_code, server.smsCode(PHONE, "login"));
        click(login, R.id.ct_login);
        // The token pref is the signal that the sign-in response has been stored.
        waitUntil(() -> !((String) SharedPreferencesUtils.getParam("token", "")).isEmpty());
        assertSignedIn();
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        LoginActivity login = launch(LoginActivity.class);
        setText(login, R.id.et_active_phone, PHONE);
        // Made-up code; the test only needs some toast to appear, and then checks that no token
        // was stored.
        setText(login, R.id.et_code, "000000");
        click(login, R.id.ct_login);
        waitUntil(() -> toast() != null);
        assertTrue(((String) SharedPreferencesUtils.getParam("token", "")).isEmpty());
    }

    @Test
    public void smsFormChecksPhone() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_msg_code);
        // The checks come in order: an empty phone, then the malformed "12345", then a valid phone
        // with an empty code, which is checked only on login.
        assertEquals("手机号不能为空", toast());
        setText(login, R.id.et_active_phone, "12345");
        click(login, R.id.tv_msg_code);
        assertEquals("手机号格式错误", toast());
        setText(login, R.id.et_active_phone, PHONE);
        click(login, R.id.ct_login);
        assertEquals("验证码不能为空", toast());
    }

    @Test
    public void signsInWithPassword() {
        submitPassword(openPasswordTab(), PHONE, PASSWORD);
        waitUntil(() -> !((String) SharedPreferencesUtils.getParam("token", "")).isEmpty());
        assertSignedIn();
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        // The toast here is the server's own message for a wrong password, not a local form check.
        submitPassword(openPasswordTab(), PHONE, "wrong123");
        waitUntil(() -> toast() != null);
        assertEquals("密码错误", toast());
        assertTrue(((String) SharedPreferencesUtils.getParam("token", "")).isEmpty());
    }

    @Test
    public void passwordFormChecks() {
        LoginActivity login = openPasswordTab();
        submitPassword(login, "", "");
        assertEquals("手机号不能为空", toast());
        submitPassword(login, PHONE, "");
        assertEquals("密码不能为空", toast());
        // "abcdefg" is seven letters with no digit, so it passes the empty checks and fails the
        // format rule whose message is asserted.
        submitPassword(login, PHONE, "abcdefg");
        assertEquals("密码必须为6到11位字母和数字组合", toast());
    }

    @Test
    public void savedTokenSkipsLogin() {
        // signIn stores a session first; a fresh login screen must then go straight to
        // MainActivity without any input.
        signIn();
        launch(LoginActivity.class);
        next(MainActivity.class);
    }

    @Test
    public void agreementOpensInWebPage() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.ll_link_xieyi);
        settle(500);
        WebViwActivity page = next(WebViwActivity.class);
        // The agreement text travels in the "content" extra and the page title in "title".
        assertTrue(page.getIntent().getStringExtra("content").contains("协议"));
        assertEquals("用户协议", page.getIntent().getStringExtra("title"));
    }

    @Test
    public void webPageZoomsTheTappedImage() {
        // Two images are used so the tapped one's index can be checked: b.png is the second, so
        // position is 1 and resList holds 2 entries.
        String html = "<p>协议</p><img src=\"http://img.example/a.png\"><img src=\"http://img.example/b.png\">";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViwActivity.class)
                .putExtra("title", "用户协议").putExtra("content", html);
        WebViwActivity page = launch(WebViwActivity.class, intent);
        assertTrue(texts(page.findViewById(R.id.appBar)).contains("用户协议"));
        page.callBack("http://img.example/b.png"); // what the page's image-tap script calls
        // The gallery intent is taken from the application's queue of started activities, so
        // ShowImageActivity itself is not launched.
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShowImageActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(1, gallery.getIntExtra("position", -1));
        assertEquals(2, ((List<?>) gallery.getSerializableExtra("resList")).size());
    }

    @Test
    public void linksOpenRegisterAndForgotPassword() {
        LoginActivity login = openPasswordTab();
        click(login, R.id.tv_register);
        next(RegisterActivity.class);
        // Tapped on the same login screen after RegisterActivity has been taken from the queue;
        // the password-reset screen is opened with type "forget".
        click(login, R.id.tv_forget_pwd);
        assertEquals("forget", next(ChangePwdActivity.class).getIntent().getStringExtra("type"));
    }
}
