package com.zennedor.liaisononlinestore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.qinyang.qybaseutil.util.SharedPreferencesUtils;
import com.zennedor.liaisononlinestore.activity.MainActivity;
import com.zennedor.liaisononlinestore.activity.home.EditTextActivity;
import com.zennedor.liaisononlinestore.activity.home.SafetyCenterActivity;
import com.zennedor.liaisononlinestore.activity.home.ShopInfoActivity;
import com.zennedor.liaisononlinestore.activity.login.LoginActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;

/** The shop info screen opened from the home screen's 店铺管理 entry. */
public class ShopInfoTest extends AppTestBase {

    /**
     * Goes home, taps the 店铺管理 entry and takes the ShopInfoActivity that the tap started, so every
     * test begins from the real navigation path.
     */
    private ShopInfoActivity openShopInfo() {
        MainActivity main = MainActivityTest.openHome(this);
        MainActivityTest.openMenu(main, "店铺管理");
        return next(ShopInfoActivity.class);
    }

    /**
     * Index 0 is the shop the screen shows in these tests, so callers compare its fields with what
     * the app saved.
     */
    private JsonObject shop() {
        return server.state().getAsJsonArray("shops").get(0).getAsJsonObject();
    }

    /** Name and notice of the shop. */
    @Test
    public void showsShopNameAndNotice() {
        ShopInfoActivity info = openShopInfo();
        // These literals must match the name and notice of the first shop the backend starts with.
        assertEquals("示例小店", textOf(info, R.id.tv_shop_name));
        assertEquals("欢迎光临示例小店，每日新鲜到货，满59元包邮。", textOf(info, R.id.tv_shop_info));
    }

    /** A new logo is put to the object store and saved without audit; the chat avatar follows. */
    @Test
    public void logoChangeIsStoredAndSaved() throws Exception {
        ShopInfoActivity info = openShopInfo();
        click(info, R.id.re_logo);
        byte[] png = ShopApproveTest.pickImage(info);
        // The upload and save finish off the main thread, so the test polls for the success toast
        // before it reads the state.
        waitUntil(() -> "修改成功".equals(toast()));
        String key;
        // Both fields are read under one lock so they come from the same moment of the backend's
        // state.
        synchronized (server.state()) {
            key = shop().get("logo").getAsString();
            // The audit flag must still be 1 after the save, which is what "saved without audit"
            // means here.
            assertEquals(1, shop().get("audit").getAsInt());
        }
        assertTrue(key.matches("[0-9a-fA-F]{32}"));
        // Fetching /store/<key> must return exactly the bytes that were picked, which proves the
        // upload reached the object store under the key the shop record now holds.
        try (InputStream in = new URL(server.url() + "/store/" + key).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
        // The chat profile avatar must be the same full store URL, so a logo change also updates
        // the chat identity.
        assertEquals(server.url() + "/store/" + key, NIMClient.getUserInfo().get(UserInfoFieldEnum.AVATAR));
    }

    /** The notice is edited on the text screen (empty text refused) and saved without audit. */
    @Test
    public void noticeIsEditedAndSaved() {
        ShopInfoActivity info = openShopInfo();
        click(info, R.id.ll_shop_notice);
        EditTextActivity edit = next(EditTextActivity.class);
        assertEquals("欢迎光临示例小店，每日新鲜到货，满59元包邮。", textOf(edit, R.id.et_content));
        // Only spaces still count as empty, so the editor trims before it checks.
        setText(edit, R.id.et_content, "   ");
        click(edit, R.id.re_right_btn);
        assertEquals("内容不能为空", toast());
        // The surrounding spaces are trimmed, so " 今日休息 " is saved and shown as "今日休息".
        setText(edit, R.id.et_content, " 今日休息 ");
        click(edit, R.id.re_right_btn);
        // The editor finishes with result code 110, and the shop info screen acts on that code
        // when returnResult hands the result back.
        assertEquals(110, shadowOf(edit).getResultCode());
        returnResult(info, edit);
        // The screen shows the new notice at once, before the backend save confirms with its
        // toast.
        assertEquals("今日休息", textOf(info, R.id.tv_shop_info));
        waitUntil(() -> "修改成功".equals(toast()));
        synchronized (server.state()) {
            assertEquals("今日休息", shop().get("notice").getAsString());
        }
    }

    /** Back on the home screen, 店铺管理 receives the shop data the backend now holds. */
    @Test
    public void homeReloadsShopAfterNoticeEdit() {
        signIn();
        // A controller is kept so the home screen can later be stopped and restarted like a real
        // back navigation.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        waitUntil(() -> !textOf(main, R.id.tv_shop_name).isEmpty());
        MainActivityTest.openMenu(main, "店铺管理");
        // Home is paused and stopped as if the shop screen now covers it.
        home.pause().stop();
        ShopInfoActivity info = next(ShopInfoActivity.class);
        click(info, R.id.ll_shop_notice);
        EditTextActivity edit = next(EditTextActivity.class);
        setText(edit, R.id.et_content, "今日休息");
        click(edit, R.id.re_right_btn);
        returnResult(info, edit);
        waitUntil(() -> "修改成功".equals(toast()));
        click(info, R.id.re_left_btn);
        ((TextView) main.findViewById(R.id.tv_shop_name)).setText("");
        home.restart().resume();
        waitUntil(() -> !textOf(main, R.id.tv_shop_name).isEmpty());
        MainActivityTest.openMenu(main, "店铺管理");
        // The second shop screen must show the edited notice, so the menu passes the reloaded shop
        // data and not the data captured before the edit.
        assertEquals("今日休息", textOf(next(ShopInfoActivity.class), R.id.tv_shop_info));
    }

    /** The safety centre entry. */
    @Test
    public void safetyEntryOpensSafetyCentre() {
        ShopInfoActivity info = openShopInfo();
        click(info, R.id.ll_safety);
        // Only checks that the safety centre is the next activity started.
        next(SafetyCenterActivity.class);
    }

    /** Logging out clears the token, the prefs and the push alias and lands on the login screen. */
    @Test
    public void logoutReturnsToLogin() {
        ShopInfoActivity info = openShopInfo();
        // An alias is set first so the test can see logout clear it.
        JPushInterface.setAlias(info, 1001, "10001");
        click(info, R.id.ll_exit);
        // Logout only happens after the confirm dialog's 确定 button is pressed.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        LoginActivity login = next(LoginActivity.class);
        assertEquals("", SharedPreferencesUtils.getParam("token", ""));
        assertEquals("", SharedPreferencesUtils.getParam("oss", ""));
        assertNull(JPushInterface.getAlias());
        assertTrue(info.isFinishing());
        assertFalse(login.isFinishing());
    }
}
