/*
 * Drives the goods-order screens under Robolectric and checks both what the UI shows and what the
 * backend server's JSON state holds afterwards. Static helpers lay out a QyRecyclerView's inner
 * RecyclerView so its rows exist as child views, find rows by their texts, tap a view and then run
 * the main looper's pending work, and pick entries in dialogs. Instance helpers go from the home
 * menu to GoodsOrderActivity, select a ViewPager tab, wait until that tab's GoodsOrderFragment
 * shows rows, and open an order's detail. Every read or edit of the server state holds that state
 * object's monitor, and reads through stored() return deep copies.
 */
package com.zennedor.liaisononlinestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import com.zennedor.liaisononlinestore.activity.aftersale.ProgressOrderActivity;
import com.zennedor.liaisononlinestore.activity.home.GoodsInfoActivity;
import com.zennedor.liaisononlinestore.activity.home.GoodsOrderActivity;
import com.zennedor.liaisononlinestore.activity.home.GoodsOrderInfoActivity;
import com.zennedor.liaisononlinestore.fragment.goods.GoodsOrderFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Goods orders by state, shipping, deletion, the order detail and its logistics trail. */
public class GoodsOrderTest extends AppTestBase {
    /**
     * Tab titles in ViewPager order; tab() turns a title into a page index with indexOf, so a
     * title not in this list gives -1.
     */
    static final List<String> TABS = Arrays.asList("未支付", "待发货", "待收货", "已完成", "已拒收");

    // ---------------------------------------------------------------- helpers shared with SearchTest

    /** The rows of a QyRecyclerView, laid out. */
    static List<View> rows(View qy) {
        // A RecyclerView only holds child views for rows its layout manager places, so it is
        // measured and laid out first; rows falling outside the 1080 by 8000 area are not
        // returned.
        RecyclerView list = ((QyRecyclerView) qy).getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 8000);
        List<View> out = new ArrayList<>();
        // Children are taken in layout order, so index i is the i-th row on screen, not an adapter
        // position.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /** The row showing that text. */
    static View row(View qy, String text) {
        // The first row containing a view with that text wins, so the text should be unique, such
        // as an order number with its "NO." prefix.
        for (View r : rows(qy)) {
            if (withText(r, text) != null) {
                return r;
            }
        }
        // The failure message lists each row's joined texts to show what the list held instead.
        throw new AssertionError("no row " + text + " in " + rowTexts(qy));
    }

    static List<String> rowTexts(View qy) {
        List<String> out = new ArrayList<>();
        for (View r : rows(qy)) {
            // Each row becomes one string of its texts joined by single spaces, e.g.
            // "NO.DD202400010004 待发货 赣南脐橙 共2件 ￥59.80 发货" as asserted in browsesTheFiveOrderStates.
            out.add(String.join(" ", texts(r)));
        }
        return out;
    }

    /** Order (or service) numbers of the rows, sorted, without the "NO."/"服务单号：" prefix. */
    static List<String> numbers(View qy) {
        List<String> out = new ArrayList<>();
        for (View r : rows(qy)) {
            // Every row must have a tv_order_num view, otherwise getText is called on null; both
            // prefixes are stripped so order rows and service rows yield bare numbers.
            out.add(((TextView) r.findViewById(R.id.tv_order_num)).getText().toString()
                    .replace("NO.", "").replace("服务单号：", ""));
        }
        // Sorting makes the comparison independent of the order the server returns rows in.
        Collections.sort(out);
        return out;
    }

    static void tap(View v) {
        v.performClick();
        // Idling the main looper runs what the click posted, such as showing a dialog or starting
        // an activity, before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row's action button (tv_btn) after checking its label. */
    static void action(View qy, String rowText, String label) {
        View btn = row(qy, rowText).findViewById(R.id.tv_btn);
        // Visibility and label are checked before tapping, so a hidden or relabelled button fails
        // here instead of silently clicking.
        assertEquals(View.VISIBLE, btn.getVisibility());
        assertEquals(label, ((TextView) btn).getText().toString());
        tap(btn);
    }

    static Dialog dialog() {
        // This is the latest dialog shown, so after choose() opens a SelectDialog it returns that
        // one; tests keep their own reference to the ship dialog for that reason.
        return ShadowDialog.getLatestDialog();
    }

    /** Picks an entry in the SelectDialog opened by tapping the view with that id in the dialog. */
    static void choose(Dialog d, int id, String item) {
        // Tapping the field opens a SelectDialog, which then becomes the latest dialog; the chosen
        // row must close it, as the assertion checks.
        tap(d.findViewById(id));
        Dialog select = dialog();
        tap(row(select.findViewById(R.id.recycler), item));
        assertFalse(select.isShowing());
    }

    static void type(Dialog d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }

    static void confirm(boolean ok) {
        // Presses the button labelled "确定" or "取消" in the latest dialog's window.
        tap(withText(dialog().getWindow().getDecorView(), ok ? "确定" : "取消"));
    }

    /** A copy of the stand-in's entry of that list with that id, or null. */
    static JsonObject stored(BackendServer server, String list, String id) {
        // Reads under the state object's monitor, the same one the tests take before editing the
        // state.
        synchronized (server.state()) {
            for (JsonElement e : server.state().getAsJsonArray(list)) {
                // Matches by the "id" field compared as a string; an entry lacking "id" would
                // throw.
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                    // A deep copy, so later changes on the server do not alter what the caller
                    // holds.
                    return e.getAsJsonObject().deepCopy();
                }
            }
        }
        // Null when nothing matches, so callers like order("50004").get(...) then fail with a
        // NullPointerException.
        return null;
    }

    JsonObject order(String id) {
        // Orders are looked up by their stored id, such as "50003", not by the number a row shows,
        // such as DD202400010003.
        return stored(server, "orders", id);
    }

    // ---------------------------------------------------------------- screens

    GoodsOrderActivity openOrders() {
        MainActivityTest.openMenu(MainActivityTest.openHome(this), "商品订单");
        return next(GoodsOrderActivity.class);
    }

    /** Shows the tab and waits for its list; returns the tab's list view. */
    static View tab(GoodsOrderActivity orders, String title) {
        ((ViewPager) orders.findViewById(R.id.vp_content)).setCurrentItem(TABS.indexOf(title));
        // A one-element array lets the lambda hand back the view it found, since a lambda cannot
        // assign a local variable.
        View[] list = new View[1];
        waitUntil(() -> {
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                // The fragment manager can hold several tab fragments at once, so the right one is
                // picked by its "type" argument equal to the title and must already have a view.
                if (f instanceof GoodsOrderFragment && title.equals(f.getArguments().getString("type")) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recycler);
                }
            }
            // The wait also needs at least one row, so a tab whose list stays empty never
            // satisfies it.
            return list[0] != null && !rows(list[0]).isEmpty();
        });
        return list[0];
    }

    GoodsOrderInfoActivity openDetail(String tab, String orderNo) {
        tap(row(tab(openOrders(), tab), "NO." + orderNo));
        GoodsOrderInfoActivity info = next(GoodsOrderInfoActivity.class);
        // The detail is ready once its order number, without the "NO." prefix, has been filled in.
        waitUntil(() -> textOf(info, R.id.tv_order_num).equals(orderNo));
        return info;
    }

    // ---------------------------------------------------------------- order lists

    @Test
    public void browsesTheFiveOrderStates() {
        GoodsOrderActivity orders = openOrders();
        assertEquals(Arrays.asList("DD202400010001", "DD202400010002"), numbers(tab(orders, "未支付")));
        View toShip = tab(orders, "待发货");
        assertEquals(Arrays.asList("DD202400010003", "DD202400010004", "DD202400010005", "DD202400010006"), numbers(toShip));
        // Texts appear in view order: number, state, goods name, count, price and the action
        // button; the cancelling order below has no action text.
        assertEquals("NO.DD202400010004 待发货 赣南脐橙 共2件 ￥59.80 发货", String.join(" ", texts(row(toShip, "NO.DD202400010004"))));
        assertEquals("NO.DD202400010006 用户取消中 农家土鸡蛋 共1件 ￥45.00", String.join(" ", texts(row(toShip, "NO.DD202400010006"))));
        assertEquals(Arrays.asList("DD202400010007", "DD202400010008"), numbers(tab(orders, "待收货")));
        View done = tab(orders, "已完成");
        assertEquals(Arrays.asList("DD202400010009", "DD202400010010", "DD202400010011", "DD202400010015", "DD202400010016"), numbers(done));
        // two goods: the thumbnail strip instead of the single goods row
        View strip = row(done, "NO.DD202400010015").findViewById(R.id.recycler);
        // With two goods the row shows a nested list with one thumbnail per goods item.
        assertEquals(2, rows(strip).size());
        assertTrue(texts(row(done, "NO.DD202400010015")).containsAll(Arrays.asList("已完成", "共2件", "￥84.90", "删除订单")));
        assertEquals(Arrays.asList("DD202400010012", "DD202400010013"), numbers(tab(orders, "已拒收")));
    }

    @Test
    public void failedLoadMoreIsAskedAgain() {
        copies("orders", 8, 6); // DD202400010009, done
        View done = tab(openOrders(), "已完成");
        // The first page shows 10 rows; after the failed and then retried load-more the next page
        // adds one more, giving 11.
        waitUntil(() -> rows(done).size() == 10);
        SmartRefreshLayout refresh = ((View) done.getParent()).findViewById(R.id.refresh);
        refused(refresh::autoLoadMore);
        refresh.autoLoadMore();
        waitUntil(() -> rows(done).size() == 11);
    }

    @Test
    public void shipsAnOrderByCompany() {
        GoodsOrderActivity orders = openOrders();
        View toShip = tab(orders, "待发货");
        action(toShip, "NO.DD202400010003", "发货");
        // Waits for a dialog that has the delivery-mode field, so an earlier dialog or none at all
        // does not count.
        waitUntil(() -> dialog() != null && dialog().findViewById(R.id.tv_fangshi) != null);
        // Kept in a local because each choose() makes a SelectDialog the latest dialog.
        Dialog send = dialog();
        choose(send, R.id.tv_fangshi, "公司配送");
        choose(send, R.id.tv_gongshi, "顺丰速运");
        type(send, R.id.et_input, "SF9900000001");
        tap(send.findViewById(R.id.tv_agree));
        waitUntil(() -> "发货成功".equals(toast()));
        // After shipping, the order leaves the 待发货 list.
        waitUntil(() -> !numbers(toShip).contains("DD202400010003"));
        JsonObject o = order("50003");
        // payStatus is 1 before shipping (checked in shipDialogChecksEachFieldAndShipsByCourier)
        // and 2 after it.
        assertEquals(2, o.get("payStatus").getAsInt());
        assertEquals("company", o.get("deliveryType").getAsString());
        assertEquals("shunfeng", o.get("deliveryCom").getAsString());
        assertEquals("SF9900000001", o.get("deliveryNo").getAsString());
        View shipped = tab(orders, "待收货");
        waitUntil(() -> numbers(shipped).contains("DD202400010003"));
        // In the 待收货 tab the row's action changes from 发货 to 删除订单.
        assertEquals("删除订单", ((TextView) row(shipped, "NO.DD202400010003").findViewById(R.id.tv_btn)).getText());
        tap(row(shipped, "NO.DD202400010003"));
        GoodsOrderInfoActivity info = next(GoodsOrderInfoActivity.class);
        // The detail shows the delivery mode with the tracking number, and a shipping line naming
        // the chosen company.
        waitUntil(() -> textOf(info, R.id.tv_peison_type).equals("公司配送: SF9900000001"));
        assertEquals("商家已发货，顺丰速运运单号SF9900000001", textOf(info, R.id.tv_peison_info));
    }

    /** Each empty field of the ship dialog shows its message; a courier shipment sends name and phone. */
    @Test
    public void shipDialogChecksEachFieldAndShipsByCourier() {
        View toShip = tab(openOrders(), "待发货");
        action(toShip, "NO.DD202400010004", "发货");
        waitUntil(() -> dialog() != null && dialog().findViewById(R.id.tv_fangshi) != null);
        Dialog send = dialog();
        // Each tap on tv_agree shows the message for the first empty field, in the order mode,
        // company, tracking number, then courier name and phone.
        tap(send.findViewById(R.id.tv_agree));
        assertEquals("发货方式不能为空", toast());
        choose(send, R.id.tv_fangshi, "公司配送");
        tap(send.findViewById(R.id.tv_agree));
        assertEquals("配送公司不能为空", toast());
        choose(send, R.id.tv_gongshi, "中通快递");
        tap(send.findViewById(R.id.tv_agree));
        assertEquals("物流单号不能为空", toast());
        choose(send, R.id.tv_fangshi, "人员配送");
        // Switching to 人员配送 hides the company block, and the checks move on to the courier fields.
        assertEquals(View.GONE, send.findViewById(R.id.ll_com).getVisibility());
        tap(send.findViewById(R.id.tv_agree));
        assertEquals("配送人员名称不能为空", toast());
        type(send, R.id.tv_user_name, "刘师傅");
        tap(send.findViewById(R.id.tv_agree));
        assertEquals("配送人员电话不能为空", toast());
        assertTrue(send.isShowing());
        // Nothing was sent while a field was empty, so the stored order still has payStatus 1.
        assertEquals(1, order("50004").get("payStatus").getAsInt());
        type(send, R.id.et_user_phone, "13800001111");
        tap(send.findViewById(R.id.tv_agree));
        waitUntil(() -> order("50004").get("payStatus").getAsInt() == 2);
        waitUntil(() -> !numbers(toShip).contains("DD202400010004"));
        JsonObject o = order("50004");
        assertEquals("people", o.get("deliveryType").getAsString());
        assertEquals("刘师傅", o.get("courierName").getAsString());
        assertEquals("13800001111", o.get("courierPhone").getAsString());
        // A courier shipment stores an empty tracking number.
        assertEquals("", o.get("deliveryNo").getAsString());
    }

    /** The stand-in refuses to ship an order the buyer is cancelling: its message shows and the row stays. */
    @Test
    public void refusedShipmentKeepsTheRow() {
        View toShip = tab(openOrders(), "待发货");
        // Sets cancelAudit on order 50005 in the server state, under its lock, before the ship
        // request is made.
        synchronized (server.state()) {
            for (JsonElement e : server.state().getAsJsonArray("orders")) {
                if ("50005".equals(e.getAsJsonObject().get("id").getAsString())) {
                    e.getAsJsonObject().addProperty("cancelAudit", "7");
                }
            }
        }
        action(toShip, "NO.DD202400010005", "发货");
        waitUntil(() -> dialog() != null && dialog().findViewById(R.id.tv_fangshi) != null);
        Dialog send = dialog();
        choose(send, R.id.tv_fangshi, "人员配送");
        type(send, R.id.tv_user_name, "刘师傅");
        type(send, R.id.et_user_phone, "13800001111");
        tap(send.findViewById(R.id.tv_agree));
        waitUntil(() -> "用户正在申请取消订单，暂不能发货".equals(toast()));
        // All four 待发货 rows remain and the stored payStatus stays 1.
        assertEquals(4, numbers(toShip).size());
        assertEquals(1, order("50005").get("payStatus").getAsInt());
    }

    @Test
    public void deletesAnOrder() {
        View shipped = tab(openOrders(), "待收货");
        action(shipped, "NO.DD202400010007", "删除订单");
        // The confirmation dialog shows a title and a question; cancelling it must leave the order
        // in place.
        assertTrue(texts(dialog().getWindow().getDecorView()).containsAll(Arrays.asList("系统提示", "是否删除该内容?")));
        confirm(false);
        settle(300);
        assertFalse(order("50007").get("deleted").getAsBoolean());
        action(shipped, "NO.DD202400010007", "删除订单");
        confirm(true);
        waitUntil(() -> "删除成功".equals(toast()));
        // Only DD202400010008 is left in the 待收货 tab.
        waitUntil(() -> numbers(shipped).equals(Collections.singletonList("DD202400010008")));
        // The stored order is flagged as deleted rather than removed, since order() still finds
        // it.
        assertTrue(order("50007").get("deleted").getAsBoolean());
    }

    @Test
    public void opensTheOrderDetail() {
        tap(row(tab(openOrders(), "已完成"), "NO.DD202400010010"));
        // The detail receives the order's stored id "50010" as its "id" extra.
        assertEquals("50010", next(GoodsOrderInfoActivity.class).getIntent().getStringExtra("id"));
    }

    // ---------------------------------------------------------------- order detail

    @Test
    public void showsAnOrder() {
        GoodsOrderInfoActivity info = openDetail("待发货", "DD202400010004");
        assertEquals("待发货", textOf(info, R.id.tv_status));
        assertEquals("发货", textOf(info, R.id.tv_btn));
        assertEquals("赵六 13544445555", textOf(info, R.id.tv_user_name));
        assertEquals("地址：北京市西城区金融街18号", textOf(info, R.id.tv_address));
        assertEquals("全款支付-支付宝", textOf(info, R.id.tv_pay_type));
        // Goods price, freight and amount paid: 59.80 goods plus 0.00 freight gives 59.80 paid.
        assertEquals("¥59.80", textOf(info, R.id.tv_goods_price));
        assertEquals("+¥0.00", textOf(info, R.id.tv_yunfei));
        assertEquals("¥59.80", textOf(info, R.id.tv_pay_money));
        assertEquals("示例小店", textOf(info, R.id.tv_shop_name));
        // An order still waiting to ship shows no logistics block.
        assertEquals(View.GONE, info.findViewById(R.id.ll_wuliu).getVisibility());
        List<String> goods = rowTexts(info.findViewById(R.id.recycler));
        // The goods row also carries its gift line, here 【赠品】精品香蕉.
        assertEquals(Collections.singletonList("赣南脐橙 规格:3斤装 29.90 x2 【赠品】精品香蕉"), goods);
    }

    /** An unpaid order shows its cart snapshot and no actions; a cancelling order shows no actions either. */
    @Test
    public void unpaidAndCancellingOrdersOfferNoAction() {
        GoodsOrderInfoActivity unpaid = openDetail("未支付", "DD202400010002");
        assertEquals("待支付", textOf(unpaid, R.id.tv_status));
        // The unpaid detail hides the bottom action bar and the payment-type line, and lists goods
        // per shop in rvShop.
        assertEquals(View.GONE, unpaid.findViewById(R.id.re_bottom).getVisibility());
        assertEquals(View.GONE, unpaid.findViewById(R.id.ll_pay_type).getVisibility());
        List<String> shops = rowTexts(unpaid.findViewById(R.id.rvShop));
        assertEquals(1, shops.size());
        assertTrue(shops.get(0), shops.get(0).contains("请尽快发货") && shops.get(0).contains("纯棉T恤 颜色:红 尺码:M 59.00 x2")
                && shops.get(0).contains("精品香蕉 产地:海南 19.90 x1"));
        // The unpaid detail is finished before the second detail is opened.
        unpaid.finish();

        GoodsOrderInfoActivity cancelling = openDetail("待发货", "DD202400010006");
        assertEquals("用户取消中", textOf(cancelling, R.id.tv_status));
        assertEquals(View.GONE, cancelling.findViewById(R.id.re_bottom).getVisibility());
    }

    @Test
    public void shipsFromTheDetail() {
        GoodsOrderActivity orders = openOrders();
        View toShip = tab(orders, "待发货");
        // Both tabs are loaded before opening the detail so both lists can be checked after it
        // closes.
        View shipped = tab(orders, "待收货");
        tap(row(toShip, "NO.DD202400010005"));
        GoodsOrderInfoActivity info = next(GoodsOrderInfoActivity.class);
        waitUntil(() -> textOf(info, R.id.tv_btn).equals("发货"));
        tap(info.findViewById(R.id.tv_btn));
        waitUntil(() -> dialog() != null && dialog().findViewById(R.id.tv_fangshi) != null);
        Dialog send = dialog();
        choose(send, R.id.tv_fangshi, "公司配送");
        choose(send, R.id.tv_gongshi, "EMS");
        type(send, R.id.et_input, "EM1000000001");
        tap(send.findViewById(R.id.tv_agree));
        // A successful shipment from the detail closes it; the toast is checked after that.
        waitUntil(info::isFinishing);
        assertEquals("发货成功", toast());
        assertEquals("EM1000000001", order("50005").get("deliveryNo").getAsString());
        waitUntil(() -> numbers(shipped).contains("DD202400010005") && !numbers(toShip).contains("DD202400010005"));
    }

    @Test
    public void deletesFromTheDetail() {
        GoodsOrderActivity orders = openOrders();
        View done = tab(orders, "已完成");
        tap(row(done, "NO.DD202400010011"));
        GoodsOrderInfoActivity info = next(GoodsOrderInfoActivity.class);
        waitUntil(() -> textOf(info, R.id.tv_btn).equals("删除订单"));
        tap(info.findViewById(R.id.tv_btn));
        confirm(true);
        waitUntil(info::isFinishing);
        assertEquals("删除成功", toast());
        assertTrue(order("50011").get("deleted").getAsBoolean());
        waitUntil(() -> !numbers(done).contains("DD202400010011"));
        // Five finished orders minus the deleted one leave 4 rows.
        assertEquals(4, rows(done).size());
    }

    @Test
    public void followsTheLogisticsTrail() {
        GoodsOrderInfoActivity info = openDetail("待收货", "DD202400010007");
        // A shipped order shows the logistics block with its mode, tracking number and the newest
        // log text.
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_wuliu).getVisibility());
        assertEquals("公司配送: SF1300000001", textOf(info, R.id.tv_peison_type));
        assertEquals("【北京朝阳】快件已到达分拣中心", textOf(info, R.id.tv_peison_info));
        tap(info.findViewById(R.id.ll_wuliu));
        ProgressOrderActivity trail = next(ProgressOrderActivity.class);
        List<String> steps = rowTexts(trail.findViewById(R.id.rc_list));
        // The day is cut from the first stored log's updateTime: for a value shaped
        // year-month-day, characters 5 to 9 are the month and day part.
        String day = order("50007").getAsJsonArray("expressLogs").get(0).getAsJsonObject().get("updateTime").getAsString().substring(5, 10);
        // The trail lists logs newest first, each as day, time and text.
        assertEquals(Arrays.asList(day + " 23:10 【北京朝阳】快件已到达分拣中心", day + " 18:00 【北京】快件已发出，运单号SF1300000001（顺丰速运）"), steps);
    }

    @Test
    public void aSingleLogEndsTheTrail() {
        synchronized (server.state()) {
            for (JsonElement e : server.state().getAsJsonArray("orders")) {
                if ("50007".equals(e.getAsJsonObject().get("id").getAsString())) {
                    // Drops the second entry of order 50007's expressLogs, leaving a single log.
                    e.getAsJsonObject().getAsJsonArray("expressLogs").remove(1);
                }
            }
        }
        GoodsOrderInfoActivity info = openDetail("待收货", "DD202400010007");
        tap(info.findViewById(R.id.ll_wuliu));
        ProgressOrderActivity trail = next(ProgressOrderActivity.class);
        List<View> logs = rows(trail.findViewById(R.id.rc_list));
        assertEquals(1, logs.size());
        // The last step of the trail hides its bottom connector line.
        assertEquals(View.GONE, logs.get(0).findViewById(R.id.line_bottom).getVisibility());
    }

    @Test
    public void opensAnOrderedProduct() {
        GoodsOrderInfoActivity info = openDetail("待收货", "DD202400010008");
        // A courier shipment shows the courier's name instead of a tracking number.
        assertEquals("人员配送: 刘师傅", textOf(info, R.id.tv_peison_type));
        tap(row(info.findViewById(R.id.recycler), "坚果礼盒").findViewById(R.id.ll_goods));
        GoodsInfoActivity goods = next(GoodsInfoActivity.class);
        assertEquals("30012", goods.getIntent().getStringExtra("id"));
        assertEquals("31015", goods.getIntent().getStringExtra("skuId"));
        // The product page gets the goods id, the ordered SKU id and "1" as its "audio" extra.
        assertEquals("1", goods.getIntent().getStringExtra("audio"));
    }
}
