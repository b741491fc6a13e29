/*
 * Tests the promotions screen and the list screen of each promotion kind against the test server.
 * After each action it checks both what the rows show and what the server's JSON state holds.
 * openPromotions reaches the screen through the home menu and keeps its controller, so
 * assertCountsOnReturn can pause and resume it to reload the counts. Tabbed kinds go through page,
 * tab and rows, which find a ViewPager fragment's rc_activity list and poll until a row with the
 * given text is laid out. tapUntilGone and toggleInDetail act on a row and wait for the list to
 * change. Every read or edit of server.state() holds that object's lock.
 */
package com.zennedor.liaisononlinestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qinyang.qybaseutil.view.QyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennedor.liaisononlinestore.activity.MainActivity;
import com.zennedor.liaisononlinestore.activity.activities.ActivitiesManageActivity;
import com.zennedor.liaisononlinestore.activity.activities.BuyGiveActivity;
import com.zennedor.liaisononlinestore.activity.activities.CouponListActivity;
import com.zennedor.liaisononlinestore.activity.activities.FullreductionActivity;
import com.zennedor.liaisononlinestore.activity.activities.GroupbuyingActivity;
import com.zennedor.liaisononlinestore.activity.activities.SeckillListActivity;
import com.zennedor.liaisononlinestore.activity.activities.TimeLimitedActionActivity;
import com.zennedor.liaisononlinestore.activity.activities.TimeLimitedListActivity;
import com.zennedor.liaisononlinestore.activity.home.GoodsInfoActivity;
import com.zennedor.liaisononlinestore.adapter.CommonViewPagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/** The promotions screen (活动管理) and the lists behind it. */
public class PromotionsTest extends AppTestBase {

    /**
     * Set only by openPromotions, so assertCountsOnReturn needs that to have run first.
     */
    private ActivityController<ActivitiesManageActivity> manageScreen;
    private ActivitiesManageActivity manage;

    private ActivitiesManageActivity openPromotions() {
        MainActivity main = MainActivityTest.openHome(this);
        MainActivityTest.openMenu(main, "活动管理");
        // The started intent is taken from the queue and built with Robolectric.buildActivity, so
        // the test owns the controller instead of getting the activity through next(...).
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivitiesManageActivity.class.getName(), intent.getComponent().getClassName());
        manageScreen = Robolectric.buildActivity(ActivitiesManageActivity.class, intent).setup();
        manage = manageScreen.get();
        // The buy-and-give counts line is the sign that the counts have been loaded.
        waitUntil(() -> count("买赠") != null);
        return manage;
    }

    /** Comes back to the promotions screen and checks the kind's counts once they are loaded again. */
    private void assertCountsOnReturn(String kind, String expected) {
        // Pausing and resuming the screen makes it load the counts again, so the numbers reflect
        // changes made on the list screens.
        manageScreen.pause().resume();
        try {
            waitUntil(() -> expected.equals(count(kind)));
        } catch (AssertionError e) {
            assertEquals(expected, count(kind));
        }
    }

    /** The counts line under a kind on the promotions screen, or null before they are loaded. */
    private String count(String kind) {
        View row = row(list(manage.findViewById(R.id.recycler)), kind);
        // A missing row and an empty counts line both give null, so waiting for a non-null count
        // covers both the row not yet bound and the counts not yet set.
        String text = row == null ? "" : ((TextView) row.findViewById(R.id.tv_count)).getText().toString();
        return text.isEmpty() ? null : text;
    }

    /** Opens the promotions screen and taps the kind. */
    private <T extends Activity> T openKind(String kind, Class<T> cls) {
        openPromotions();
        // Throws NullPointerException if the kind's row is not laid out.
        row(list(manage.findViewById(R.id.recycler)), kind).performClick();
        return next(cls);
    }

    static RecyclerView list(View qyRecycler) {
        RecyclerView list = ((QyRecyclerView) qyRecycler).getRecyclerView();
        // Measures and lays out the list at 1080×6000 so its rows exist as child views;
        // RecyclerView creates children only for the laid-out area, so rows below 6000 px would
        // not be found.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /** The row of the list that shows the text, or null. */
    static View row(RecyclerView list, String text) {
        // Searches laid-out child views, not the adapter's data, so callers pass the list through
        // list() first.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static Fragment page(Activity activity, int index) {
        // Returns the fragment the CommonViewPagerAdapter gives for that tab index; the casts hold
        // only for screens whose viewpager uses that adapter.
        return ((CommonViewPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter()).getItem(index);
    }

    /** Taps the tab with that title and waits until its page shows the text. */
    static RecyclerView tab(Activity activity, int index, String title, String shown) {
        // The tab is found by its title inside the magic tab bar, not by index; the index only
        // picks which page's list to wait on.
        withText(activity.findViewById(R.id.magic), title).performClick();
        return rows(activity, index, shown);
    }

    /** The list of the page, once it shows the text. */
    static RecyclerView rows(Activity activity, int index, String shown) {
        // The fragment's view is null until the page is created, so it is checked before looking
        // inside it.
        waitUntil(() -> page(activity, index).getView() != null
                && row(list(page(activity, index).getView().findViewById(R.id.rc_activity)), shown) != null);
        return list(page(activity, index).getView().findViewById(R.id.rc_activity));
    }

    /** Taps the button of the page's row showing the text, then waits until the row has gone from the page. */
    static void tapUntilGone(Activity activity, int index, String text, int button) {
        // Callers pass btn_isUse to stop or start the row, or btn_del to delete it; in both cases
        // the row is expected to leave the current tab.
        row(rows(activity, index, text), text).findViewById(button).performClick();
        waitUntilGone(activity, index, text);
    }

    static void waitUntilGone(Activity activity, int index, String text) {
        waitUntil(() -> row(list(page(activity, index).getView().findViewById(R.id.rc_activity)), text) == null);
    }

    /**
     * Opens the goods detail of the page's row showing the text, takes it off there and comes back with
     * the detail's result; returns the intent the row started the detail with.
     */
    static Intent toggleInDetail(Activity activity, int index, String text) {
        row(rows(activity, index, text), text).findViewById(R.id.layout_item).performClick();
        // Peeked rather than taken, so the intent stays queued for next(...) to open
        // GoodsInfoActivity and can still be returned to the caller.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        GoodsInfoActivity info = next(GoodsInfoActivity.class);
        waitUntil(() -> !textOf(info, R.id.tv_submit).isEmpty());
        // The submit button reads "下架" before the tap and "上架" after it, which proves the toggle
        // went through.
        assertEquals("下架", textOf(info, R.id.tv_submit));
        click(info, R.id.tv_submit);
        waitUntil(() -> "上架".equals(textOf(info, R.id.tv_submit)));
        info.onBackPressed();
        // The closed detail's result code and intent are handed to the list screen by hand, and
        // the main looper is idled so the list reacts before the caller checks it.
        shadowOf(activity).receiveResult(started, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    /** A copy of the stand-in's record, or null when there is none. */
    private JsonObject item(String name, String id) {
        // Holds the same lock the tests hold when they edit the state, so the record is not read
        // half-changed.
        synchronized (server.state()) {
            for (JsonElement e : server.state().getAsJsonArray(name)) {
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                    // Returns a deep copy, so later changes to the state do not alter what the
                    // caller holds.
                    return e.getAsJsonObject().deepCopy();
                }
            }
        }
        return null;
    }

    @Test
    public void promotionsScreenShowsCountsAndOpensEachKind() {
        openPromotions();
        // Totals can exceed in-use plus stopped: coupons have 2 in use, 1 stopped and the 2
        // expired rows shown in couponsListByStatus, giving 5.
        assertEquals("使用中1  已停用1  共2", count("买赠"));
        assertEquals("使用中2  已停用1  共5", count("优惠券"));
        assertEquals("使用中2  已停用1  共3", count("限时折扣"));
        List<String> kinds = Arrays.asList("限时秒杀", "买赠", "热火拼团", "商品满减", "优惠券", "限时折扣");
        List<Class<?>> screens = Arrays.asList(SeckillListActivity.class, BuyGiveActivity.class, GroupbuyingActivity.class,
                FullreductionActivity.class, CouponListActivity.class, TimeLimitedListActivity.class);
        // The two lists pair by index. Each started intent is taken from manage's queue without
        // launching it, so the promotions screen stays in front for the next tap.
        for (int i = 0; i < kinds.size(); i++) {
            row(list(manage.findViewById(R.id.recycler)), kinds.get(i)).performClick();
            assertEquals(screens.get(i).getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
        }
    }

    // ------------------------------------------------------------------ coupons

    @Test
    public void couponsListByStatus() {
        CouponListActivity coupons = openKind("优惠券", CouponListActivity.class);
        RecyclerView inUse = rows(coupons, 0, "新客专享券");
        assertEquals(2, inUse.getChildCount());
        assertTrue(texts(row(inUse, "新客专享券")).containsAll(Arrays.asList("10元", "满59可用", "全店通用", "使用中", "停用")));
        RecyclerView expired = tab(coupons, 2, "已过期", "春节特惠券");
        assertEquals(2, expired.getChildCount());
        // Expired coupons show no stop/start button.
        assertEquals(View.GONE, row(expired, "老客回馈券").findViewById(R.id.btn_isUse).getVisibility());
    }

    @Test
    public void stoppingACouponMovesItToStoppedAndBack() {
        CouponListActivity coupons = openKind("优惠券", CouponListActivity.class);
        // A round trip: stopping from the in-use tab sets status to 0, then starting it from the
        // stopped tab sets it back to 1.
        tapUntilGone(coupons, 0, "新客专享券", R.id.btn_isUse);
        assertEquals("优惠券已停用", toast());
        assertEquals(0, item("coupons", "45001").get("status").getAsInt());
        tab(coupons, 1, "已停用", "新客专享券");
        tapUntilGone(coupons, 1, "新客专享券", R.id.btn_isUse);
        assertEquals("优惠券已启用", toast());
        assertEquals(1, item("coupons", "45001").get("status").getAsInt());
        tab(coupons, 0, "使用中", "新客专享券");
    }

    @Test
    public void deletingACouponRemovesIt() {
        CouponListActivity coupons = openKind("优惠券", CouponListActivity.class);
        tapUntilGone(coupons, 0, "水果满减券", R.id.btn_del);
        assertNull(item("coupons", "45002"));
        // Deleting an in-use coupon lowers both in-use and total by one: 2→1 and 5→4, with stopped
        // unchanged.
        assertCountsOnReturn("优惠券", "使用中1  已停用1  共4");
    }

    // ------------------------------------------------------------------ money-off

    @Test
    public void moneyOffListsByTab() {
        FullreductionActivity off = openKind("商品满减", FullreductionActivity.class);
        RecyclerView inUse = rows(off, 0, "红富士苹果");
        assertEquals(1, inUse.getChildCount());
        List<String> shown = texts(inUse.getChildAt(0));
        assertTrue(shown.containsAll(Arrays.asList("￥39.9", "库存200", "满50减5", "满200减40", "停用")));
        // The row is expected to list the 满50减5 and 满200减40 tiers but not 满300减70.
        assertFalse(shown.contains("满300减70"));
        assertEquals(1, tab(off, 1, "已停用", "东北有机大米").getChildCount());
    }

    @Test
    public void stoppingMoneyOffMovesItAndCountsFollow() {
        FullreductionActivity off = openKind("商品满减", FullreductionActivity.class);
        tapUntilGone(off, 0, "红富士苹果", R.id.btn_isUse);
        assertEquals(0, item("moneyOffs", "40001").get("spuActivityState").getAsInt());
        tab(off, 1, "已停用", "红富士苹果");
        // One money-off was already stopped, so stopping the only in-use one gives 0 in use and 2
        // stopped.
        assertCountsOnReturn("商品满减", "使用中0  已停用2  共2");
    }

    @Test
    public void deletingMoneyOffRemovesIt() {
        FullreductionActivity off = openKind("商品满减", FullreductionActivity.class);
        tab(off, 1, "已停用", "东北有机大米");
        tapUntilGone(off, 1, "东北有机大米", R.id.btn_del);
        assertNull(item("moneyOffs", "40002"));
    }

    @Test
    public void moneyOffItemIsStoppedFromItsDetail() {
        FullreductionActivity off = openKind("商品满减", FullreductionActivity.class);
        Intent started = toggleInDetail(off, 0, "红富士苹果");
        waitUntilGone(off, 0, "红富士苹果");
        // The detail is opened with the goods id and SKU id, not the promotion's own id 40001,
        // which is the record checked below.
        assertEquals("30001", started.getStringExtra("id"));
        assertEquals("31001", started.getStringExtra("skuId"));
        assertEquals(0, item("moneyOffs", "40001").get("spuActivityState").getAsInt());
    }

    @Test
    public void actionsOnPromotionsGoneFromTheBackendShowItsMessageAndKeepTheRow() {
        FullreductionActivity off = openKind("商品满减", FullreductionActivity.class);
        RecyclerView inUse = rows(off, 0, "红富士苹果");
        synchronized (server.state()) {
            // Removes the first money-off record after its row is shown, so the row's action
            // targets a record the server no longer has.
            server.state().getAsJsonArray("moneyOffs").remove(0);
        }
        row(inUse, "红富士苹果").findViewById(R.id.btn_isUse).performClick();
        waitUntil(() -> "该商品没有满减活动".equals(toast()));
        // The row stays because the action failed; only the server's message is shown.
        assertEquals(1, list(page(off, 0).getView().findViewById(R.id.rc_activity)).getChildCount());

        // Launched directly; the action dialog is opened first, and the third timed record is
        // removed only after that.
        TimeLimitedListActivity timed = launch(TimeLimitedListActivity.class);
        Dialog ended = more(timed, "开业酬宾");
        synchronized (server.state()) {
            server.state().getAsJsonArray("timedPromotions").remove(2);
        }
        ended.findViewById(R.id.fl_activity_delete_action).performClick();
        waitUntil(() -> "活动不存在".equals(toast()));
        // The list still holds all three rows after the refused delete.
        assertEquals(3, list(timed.findViewById(R.id.rc_activity)).getChildCount());
    }

    // ------------------------------------------------------------------ group-buy

    @Test
    public void groupBuyListsByTab() {
        GroupbuyingActivity group = openKind("热火拼团", GroupbuyingActivity.class);
        RecyclerView inUse = rows(group, 0, "不锈钢保温杯");
        assertEquals(1, inUse.getChildCount());
        assertTrue(texts(inUse.getChildAt(0)).containsAll(Arrays.asList("已成团：2", "待成团：3", "￥69.0", "库存50", "停用")));
        // Stopped rows offer "启用" where in-use rows offer "停用".
        assertTrue(texts(tab(group, 1, "已停用", "农家土鸡蛋").getChildAt(0)).contains("启用"));
    }

    @Test
    public void enablingAGroupBuyMovesItToInUse() {
        GroupbuyingActivity group = openKind("热火拼团", GroupbuyingActivity.class);
        tab(group, 1, "已停用", "农家土鸡蛋");
        tapUntilGone(group, 1, "农家土鸡蛋", R.id.btn_isUse);
        assertEquals(1, item("groups", "42002").get("putawayStatus").getAsInt());
        tab(group, 0, "使用中", "农家土鸡蛋");
        // Enabling the only stopped group-buy moves it across: from 1 in use and 1 stopped to 2
        // and 0.
        assertCountsOnReturn("热火拼团", "使用中2  已停用0  共2");
    }

    @Test
    public void deletingAGroupBuyRemovesIt() {
        GroupbuyingActivity group = openKind("热火拼团", GroupbuyingActivity.class);
        tapUntilGone(group, 0, "不锈钢保温杯", R.id.btn_del);
        assertNull(item("groups", "42001"));
    }

    @Test
    public void groupBuyIsStoppedFromItsDetail() {
        GroupbuyingActivity group = openKind("热火拼团", GroupbuyingActivity.class);
        Intent started = toggleInDetail(group, 0, "不锈钢保温杯");
        waitUntilGone(group, 0, "不锈钢保温杯");
        // For group-buy the detail gets the group record's id as gpId and the goods id as id.
        assertEquals("42001", started.getStringExtra("gpId"));
        assertEquals("30005", started.getStringExtra("id"));
        assertEquals(0, item("groups", "42001").get("putawayStatus").getAsInt());
    }

    // ------------------------------------------------------------------ buy-and-give

    @Test
    public void buyGiveListsByTab() {
        BuyGiveActivity give = openKind("买赠", BuyGiveActivity.class);
        assertEquals("买赠", textOf(give, R.id.qy_title_text));
        RecyclerView inUse = rows(give, 0, "赣南脐橙");
        assertEquals(1, inUse.getChildCount());
        assertTrue(texts(inUse.getChildAt(0)).containsAll(Arrays.asList("精品香蕉", "￥29.9", "库存8", "停用", "删除")));
        RecyclerView stopped = tab(give, 1, "已停用", "坚果礼盒");
        assertEquals(1, stopped.getChildCount());
        assertTrue(texts(stopped.getChildAt(0)).containsAll(Arrays.asList("￥99.0", "库存0", "启用")));
    }

    @Test
    public void stoppingABuyGiveMovesItAndCountsFollow() {
        BuyGiveActivity give = openKind("买赠", BuyGiveActivity.class);
        tapUntilGone(give, 0, "赣南脐橙", R.id.btn_isUse);
        // Buy-and-give stores putawayStatus as a boolean, while group-buy and flash sale store it
        // as an int.
        assertFalse(item("gives", "41001").get("putawayStatus").getAsBoolean());
        // The stopped tab now holds the newly stopped row and the already stopped 坚果礼盒.
        assertEquals(2, tab(give, 1, "已停用", "赣南脐橙").getChildCount());
        assertCountsOnReturn("买赠", "使用中0  已停用2  共2");
    }

    @Test
    public void deletingABuyGiveRemovesIt() {
        BuyGiveActivity give = openKind("买赠", BuyGiveActivity.class);
        tab(give, 1, "已停用", "坚果礼盒");
        tapUntilGone(give, 1, "坚果礼盒", R.id.btn_del);
        assertNull(item("gives", "41002"));
    }

    @Test
    public void buyGiveIsStoppedFromItsDetail() {
        BuyGiveActivity give = openKind("买赠", BuyGiveActivity.class);
        Intent started = toggleInDetail(give, 0, "赣南脐橙");
        waitUntilGone(give, 0, "赣南脐橙");
        assertEquals("41001", started.getStringExtra("giveId"));
        assertEquals("1", started.getStringExtra("isUse"));
        assertFalse(item("gives", "41001").get("putawayStatus").getAsBoolean());
    }

    // ------------------------------------------------------------------ flash sale

    @Test
    public void flashSaleListsByPhase() {
        SeckillListActivity seckill = openKind("限时秒杀", SeckillListActivity.class);
        List<String> running = texts(rows(seckill, 0, "纯棉T恤").getChildAt(0));
        assertTrue(running.containsAll(Arrays.asList("每人2件", "￥39.0", "库存5")));
        // The running item must not be marked stopped, while the upcoming one below is.
        assertFalse(running.contains("已停用"));
        List<String> coming = texts(tab(seckill, 1, "未开始", "纯棉T恤").getChildAt(0));
        assertTrue(coming.containsAll(Arrays.asList("每人1件", "已停用")));
        // The session label is tomorrow's date in LocalDate's ISO year-month-day form, a tab, and
        // "10点场".
        assertTrue(coming.contains(LocalDate.now().plusDays(1) + "\t10点场"));
        assertEquals(1, tab(seckill, 2, "已过期", "精品香蕉").getChildCount());
    }

    @Test
    public void deletingAFlashSaleItemRemovesIt() {
        SeckillListActivity seckill = openKind("限时秒杀", SeckillListActivity.class);
        tab(seckill, 2, "已过期", "精品香蕉");
        tapUntilGone(seckill, 2, "精品香蕉", R.id.btn_del);
        assertNull(item("seckills", "44003"));
    }

    @Test
    public void flashSaleItemIsStoppedFromItsDetailAndKept() {
        SeckillListActivity seckill = openKind("限时秒杀", SeckillListActivity.class);
        Intent started = toggleInDetail(seckill, 0, "纯棉T恤");
        // The detail gets the session id 43001 as timeId, while the state change is on the
        // flash-sale record 44001.
        assertEquals("43001", started.getStringExtra("timeId"));
        assertEquals(0, item("seckills", "44001").get("putawayStatus").getAsInt());
        // Unlike the other kinds, the stopped flash-sale row stays on the running tab and shows
        // "已停用".
        assertTrue(texts(rows(seckill, 0, "纯棉T恤").getChildAt(0)).contains("已停用"));
    }

    // ------------------------------------------------------------------ timed discount

    private RecyclerView timedRows(Activity timed, String shown) {
        waitUntil(() -> row(list(timed.findViewById(R.id.rc_activity)), shown) != null);
        return list(timed.findViewById(R.id.rc_activity));
    }

    /** Taps "more" on the promotion's row and returns the action dialog. */
    private Dialog more(Activity timed, String name) {
        row(timedRows(timed, name), name).findViewById(R.id.iv_more_action).performClick();
        // Idling the main looper lets the click's dialog be shown before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** After a refused load-more, the next one brings the page that failed. */
    private static void loadMoreAfterRefusal(Activity activity, int total) {
        // Searches from the decor view, so the list is found whether it sits in the activity or
        // inside a pager fragment.
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> root.findViewById(R.id.rc_activity) != null
                && list(root.findViewById(R.id.rc_activity)).getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
        // The first load-more goes through refused(...) and is expected to fail; the plain call
        // after it must fetch that same page again to reach the total.
        refused(refresh::autoLoadMore);
        refresh.autoLoadMore();
        waitUntil(() -> list(root.findViewById(R.id.rc_activity)).getAdapter().getItemCount() == total);
    }

    @Test
    public void failedLoadMoreIsAskedAgain() {
        // The added counts match what each first list already shows, so each reaches 11, a full
        // page of 10 plus one. Money-off, buy-and-give, group-buy and flash sale show 1 row each,
        // plus 10; coupons show 2, plus 9; timed promotions show 3, plus 8.
        for (String kind : List.of("moneyOffs", "gives", "groups", "seckills")) {
            copies(kind, 0, 10);
        }
        copies("coupons", 0, 9);
        copies("timedPromotions", 0, 8);
        // The first screen is reached through the promotions screen; the others are launched
        // directly.
        loadMoreAfterRefusal(openKind("商品满减", FullreductionActivity.class), 11);
        for (Class<? extends Activity> kind : List.of(BuyGiveActivity.class, GroupbuyingActivity.class,
                SeckillListActivity.class, CouponListActivity.class, TimeLimitedListActivity.class)) {
            loadMoreAfterRefusal(launch(kind), 11);
        }
    }

    @Test
    public void timedPromotionsListWithTheirStates() {
        TimeLimitedListActivity timed = openKind("限时折扣", TimeLimitedListActivity.class);
        RecyclerView list = timedRows(timed, "夏日水果节");
        assertEquals(3, list.getChildCount());
        // A running promotion shows "进行中" and its length, here "8天".
        assertTrue(texts(row(list, "夏日水果节")).containsAll(Arrays.asList("进行中", "8天")));
        assertTrue(texts(row(list, "周末限时折扣")).contains("未开始"));
        assertTrue(texts(row(list, "开业酬宾")).contains("已结束"));
    }

    @Test
    public void deletingATimedPromotionRemovesIt() {
        TimeLimitedListActivity timed = openKind("限时折扣", TimeLimitedListActivity.class);
        Dialog running = more(timed, "夏日水果节");
        // Only the running promotion offers the stop action; the ended one hides it but can still
        // be deleted.
        assertEquals(View.VISIBLE, running.findViewById(R.id.fl_activity_stop_action).getVisibility());
        running.dismiss();
        Dialog ended = more(timed, "开业酬宾");
        assertEquals(View.GONE, ended.findViewById(R.id.fl_activity_stop_action).getVisibility());
        ended.findViewById(R.id.fl_activity_delete_action).performClick();
        waitUntil(() -> row(list(timed.findViewById(R.id.rc_activity)), "开业酬宾") == null);
        assertNull(item("timedPromotions", "46003"));
    }

    /** Opens 终止 on the running promotion and picks the stop type in its dialog. */
    private TimeLimitedActionActivity stopScreen(TimeLimitedListActivity timed, int type) {
        // Opens the stop screen from the running promotion's dialog, then picks a stop type in the
        // type dialog and confirms it.
        more(timed, "夏日水果节").findViewById(R.id.fl_activity_stop_action).performClick();
        TimeLimitedActionActivity action = next(TimeLimitedActionActivity.class);
        click(action, R.id.ll_stop_type);
        Dialog types = ShadowDialog.getLatestDialog();
        // type is the view id of the option to pick: fl_activity_stop_immediately or
        // fl_activity_stop_appoint.
        types.findViewById(type).performClick();
        types.findViewById(R.id.tvConfirm).performClick();
        return action;
    }

    @Test
    public void endingATimedPromotionNow() {
        TimeLimitedListActivity timed = openKind("限时折扣", TimeLimitedListActivity.class);
        TimeLimitedActionActivity action = stopScreen(timed, R.id.fl_activity_stop_immediately);
        assertEquals("立即终止", textOf(action, R.id.tv_stop_type));
        click(action, R.id.ct_confirm);
        waitUntil(action::isFinishing);
        assertEquals("操作成功", toast());
        assertTrue(item("timedPromotions", "46002").get("terminated").getAsBoolean());
        // Once the action screen closes, the list is expected to reload and show the promotion as
        // ended.
        waitUntil(() -> texts(row(list(timed.findViewById(R.id.rc_activity)), "夏日水果节")).contains("已结束"));
    }

    @Test
    public void endingATimedPromotionAtASetTime() {
        TimeLimitedListActivity timed = openKind("限时折扣", TimeLimitedListActivity.class);
        more(timed, "夏日水果节").findViewById(R.id.fl_activity_stop_action).performClick();
        TimeLimitedActionActivity unset = next(TimeLimitedActionActivity.class);
        // Clears earlier toasts, so the null check below sees only what this tap produced.
        ShadowToast.reset();
        click(unset, R.id.ct_confirm);
        settle(500);
        assertNull(toast()); // nothing is sent without a stop type
        assertFalse(unset.isFinishing());

        TimeLimitedActionActivity action = stopScreen(timed, R.id.fl_activity_stop_appoint);
        assertEquals(View.VISIBLE, action.findViewById(R.id.ll_stop_time).getVisibility());
        click(action, R.id.ct_confirm);
        settle(500);
        assertNull(toast()); // nor for an appointed stop without its time
        click(action, R.id.ll_stop_time);
        Dialog picker = ShadowDialog.getLatestDialog();
        LocalDate day = LocalDate.now().plusDays(1);
        // Tomorrow may fall in the next month; the calendar is then moved forward with "›" before
        // the day number is tapped.
        if (day.getMonthValue() != LocalDate.now().getMonthValue()) {
            withText(picker.findViewById(R.id.calendarView), "›").performClick();
        }
        withText(picker.findViewById(R.id.calendarView), String.valueOf(day.getDayOfMonth())).performClick();
        // Switches the picker from the calendar to the hour and minute wheels.
        picker.findViewById(R.id.fl_activity_time).performClick();
        withText(picker.findViewById(R.id.hourWheelView), "12").performClick();
        withText(picker.findViewById(R.id.minWheelView), "30").performClick();
        picker.findViewById(R.id.tvConfirm).performClick();
        assertEquals(day + " 12:30", textOf(action, R.id.tv_stop_time));
        click(action, R.id.ct_confirm);
        waitUntil(action::isFinishing);
        // The chosen time is shown as date plus "12:30" and stored with seconds added, as
        // "12:30:00".
        assertEquals(day + " 12:30:00", item("timedPromotions", "46002").get("endTime").getAsString());
    }
}
