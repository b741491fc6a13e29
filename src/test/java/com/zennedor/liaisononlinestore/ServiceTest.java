/*
 * Tests the service centre's entries, the feedback screen and the sign-out that an offline push
 * triggers, each starting from the home screen. Dialogs and started intents are read through
 * Robolectric shadows. Server-side effects are checked while holding the lock on the server's
 * shared state.
 */
package com.zennedor.liaisononlinestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.zennedor.liaisononlinestore.activity.MainActivity;
import com.zennedor.liaisononlinestore.activity.home.EditTextActivity;
import com.zennedor.liaisononlinestore.activity.inventory.AboutUsActivity;
import com.zennedor.liaisononlinestore.activity.inventory.HelpActivity;
import com.zennedor.liaisononlinestore.activity.inventory.HelpCenterActivity;
import com.zennedor.liaisononlinestore.activity.inventory.ServiceCenterActivity;
import com.zennedor.liaisononlinestore.activity.login.LoginActivity;
import com.zennedor.liaisononlinestore.jpush.OfflineReceiver;
import com.qinyang.qybaseutil.util.SharedPreferencesUtils;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** About us, help articles, feedback and the forced sign-out. */
public class ServiceTest extends AppTestBase {

    /**
     * Opens home, then the service centre entry in its menu.
     */
    private ServiceCenterActivity openServiceCentre() {
        MainActivity main = MainActivityTest.openHome(this);
        MainActivityTest.openMenu(main, "服务中心");
        return next(ServiceCenterActivity.class);
    }

    @Test
    public void callsCustomerService() {
        click(openServiceCentre(), R.id.ll_consumer_service_phone);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping the dialog's dial button starts a dial intent; ACTION_DIAL only opens the dialer
        // with the number and does not place a call.
        withText(dialog.getWindow().getDecorView(), "拨打").performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is carried as a tel: URI.
        assertEquals("tel:400-0000-000", dial.getDataString());
    }

    @Test
    public void aboutUsShowsVersion() {
        click(openServiceCentre(), R.id.ll_about_us);
        // The version label is built from the app's build version name.
        assertEquals("版本 " + BuildConfig.VERSION_NAME, textOf(next(AboutUsActivity.class), R.id.tv_version));
    }

    @Test
    public void helpCentreListsTypesTopicsAndArticles() {
        click(openServiceCentre(), R.id.ll_help_center);
        HelpCenterActivity centre = next(HelpCenterActivity.class);
        // Waiting for one type label shows the type tabs have loaded, and the pause lets the pager
        // lay out its pages before a row is clicked.
        waitUntil(() -> withText(centre.findViewById(R.id.magic), "资金结算") != null);
        settle(300);
        clickRow(centre.findViewById(R.id.viewpager), "商品管理");
        HelpActivity help = next(HelpActivity.class);
        // The chosen topic's name is passed to the article screen as its title.
        assertEquals("商品管理", help.getIntent().getStringExtra("title"));
        waitUntil(() -> !texts(help.findViewById(R.id.recycler)).isEmpty());
        // The state is locked while it is iterated, so the array cannot change during the read.
        synchronized (server.state()) {
            for (com.google.gson.JsonElement a : server.state().getAsJsonArray("assistArticles")) {
                String title = a.getAsJsonObject().get("title").getAsString();
                // An article must be listed exactly when its topicId is the string 93102, so
                // articles of every other topic must be absent.
                assertEquals("93102".equals(a.getAsJsonObject().get("topicId").getAsString()), texts(help.findViewById(R.id.recycler)).contains(title));
            }
        }
    }

    @Test
    public void feedbackIsStoredAndEmptyTextIsRefused() {
        MainActivity main = MainActivityTest.openHome(this);
        MainActivityTest.openMenu(main, "意见反馈");
        EditTextActivity edit = next(EditTextActivity.class);
        click(edit, R.id.re_right_btn);
        assertEquals("内容不能为空", toast());
        setText(edit, R.id.et_content, "希望增加批量发货");
        click(edit, R.id.re_right_btn);
        // The thanks toast is awaited only after home has received the feedback screen's result.
        returnResult(main, edit);
        waitUntil(() -> "感谢您的反馈".equals(toast()));
        synchronized (server.state()) {
            // The first stored feedback holds the text that was typed.
            assertEquals("希望增加批量发货", server.state().getAsJsonArray("feedbacks").get(0).getAsJsonObject().get("content").getAsString());
        }
    }

    @Test
    public void offlinePushSignsOut() {
        MainActivity main = MainActivityTest.openHome(this);
        // Delivers the offline action the way a push would.
        JPushInterface.deliver(RuntimeEnvironment.getApplication(), new Intent(OfflineReceiver.ACTION_FLAG));
        settle(200);
        // Signing out finishes home, sets the token to the empty string and unsets the push alias,
        // and then the login screen opens.
        assertTrue(main.isFinishing());
        assertEquals("", SharedPreferencesUtils.getParam("token", ""));
        assertNull(JPushInterface.getAlias());
        next(LoginActivity.class);
    }
}
