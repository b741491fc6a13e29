/*
 * Tests the signed-in home screen against the test server: the shop name, the shopId, shopName and
 * oss prefs it stores for other screens, its 12-entry menu and the session entry. openHome and
 * openMenu are static, so PromotionsTest reuses them to reach its own screens.
 */
package com.zennedor.liaisononlinestore;

import static org.junit.Assert.assertEquals;

import com.zennedor.liaisononlinestore.activity.MainActivity;
import com.zennedor.liaisononlinestore.activity.home.SessionActivity;
import com.qinyang.qybaseutil.util.SharedPreferencesUtils;
import com.qinyang.qybaseutil.view.QyRecyclerView;

import org.junit.Test;

/** The home screen: shop data, the prefs other screens read, and its menu. */
public class MainActivityTest extends AppTestBase {

    /** Taps the menu entry with that label. */
    static void openMenu(MainActivity main, String label) {
        clickRow(main.findViewById(R.id.recycler), label);
    }

    /**
     * The shop name and the oss pref are both loaded after launch; waiting for both lets callers
     * read either one without a wait of their own.
     */
    static MainActivity openHome(AppTestBase test) {
        test.signIn();
        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> !textOf(main, R.id.tv_shop_name).isEmpty() && !"".equals(SharedPreferencesUtils.getParam("oss", "")));
        return main;
    }

    @Test
    public void showsShopAndStoresItsPrefs() {
        MainActivity main = openHome(this);
        assertEquals("示例小店", textOf(main, R.id.tv_shop_name));
        assertEquals("20001", SharedPreferencesUtils.getParam("shopId", ""));
        assertEquals("示例小店", SharedPreferencesUtils.getParam("shopName", ""));
        // oss is the server's URL with "/store/" appended.
        assertEquals(server.url() + "/store/", SharedPreferencesUtils.getParam("oss", ""));
        assertEquals(12, ((QyRecyclerView) main.findViewById(R.id.recycler)).getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void sessionEntryOpensSessions() {
        MainActivity main = openHome(this);
        openMenu(main, "会话管理");
        SessionActivity session = next(SessionActivity.class);
        click(session, R.id.re_left_btn);
        // The back button on SessionActivity finishes that screen.
        assertEquals(true, session.isFinishing());
    }
}
