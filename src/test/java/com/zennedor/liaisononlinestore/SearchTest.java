/*
 * Tests the search screen opened from home, where one keyword feeds two tabs: goods orders and
 * after-sale orders, each a fragment with its own list. Every test takes the same path through the
 * helpers search, results and status. It submits a keyword, brings the wanted tab's list forward,
 * then reads a row's status and action button as one string. Row lookup, order numbers, dialogs
 * and action taps come from GoodsOrderTest, and its stored helper reads server records back to
 * confirm what each action wrote. Paging goes through the search screen's shared refresh layout,
 * not through the lists themselves.
 */
package com.zennedor.liaisononlinestore;

import static com.zennedor.liaisononlinestore.GoodsOrderTest.action;
import static com.zennedor.liaisononlinestore.GoodsOrderTest.choose;
import static com.zennedor.liaisononlinestore.GoodsOrderTest.confirm;
import static com.zennedor.liaisononlinestore.GoodsOrderTest.dialog;
import static com.zennedor.liaisononlinestore.GoodsOrderTest.numbers;
import static com.zennedor.liaisononlinestore.GoodsOrderTest.row;
import static com.zennedor.liaisononlinestore.GoodsOrderTest.tap;
import static com.zennedor.liaisononlinestore.GoodsOrderTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennedor.liaisononlinestore.activity.aftersale.ReplacementDetailsActivity;
import com.zennedor.liaisononlinestore.activity.home.GoodsOrderInfoActivity;
import com.zennedor.liaisononlinestore.activity.home.SeacherActivity;
import com.zennedor.liaisononlinestore.fragment.search.SearchGoodsOrderFragment;
import com.zennedor.liaisononlinestore.fragment.search.SearchServiceOrderFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Search goods orders and after-sale orders from the home screen, and act on the results. */
public class SearchTest extends AppTestBase {

    /**
     * Opens a fresh home screen on each call, taps its search entry and returns the search
     * activity that starts.
     */
    SeacherActivity openSearch() {
        click(MainActivityTest.openHome(this), R.id.tv_search);
        return next(SeacherActivity.class);
    }

    /** Types the keyword and presses the keyboard's search key. */
    static void search(SeacherActivity s, String keyword) {
        EditText input = s.findViewById(R.id.et_input);
        input.requestFocus();
        // Robolectric's activity reports the focus it is told, not the view's.
        shadowOf(s).setCurrentFocus(input);
        input.setText(keyword);
        // The search is submitted through the editor action, as a keyboard's search key would send
        // it; setting the text is only the typing.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The results list of a tab (0 goods orders, 1 after-sale orders), shown. */
    static View results(SeacherActivity s, int tab) {
        ((ViewPager) s.findViewById(R.id.vpContent)).setCurrentItem(tab);
        // Gives the pager time to attach the tab's fragment before the fragment manager is
        // searched.
        settle(100);
        // Any tab other than 0 is taken as the after-sale tab.
        Class<?> cls = tab == 0 ? SearchGoodsOrderFragment.class : SearchServiceOrderFragment.class;
        for (Fragment f : s.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                // The list is looked up inside the matching fragment's own view, because both tabs
                // hold a view with the id recycler.
                return f.getView().findViewById(R.id.recycler);
            }
        }
        // Reached when the pager has not yet created the fragment for this tab.
        throw new AssertionError("no tab " + tab);
    }

    /**
     * Reads a stored after-sale record by id; a deleted record comes back null, as
     * reviewsAndDeletesAfterSaleOrders checks.
     */
    JsonObject afterSale(String id) {
        return GoodsOrderTest.stored(server, "afterSales", id);
    }

    /**
     * Gives the status label, then "/" and the button text only while the button is visible: a
     * shippable row reads 待发货/发货, while an unpaid one reads 待支付 alone.
     */
    static String status(View list, String number) {
        View r = row(list, number);
        TextView btn = r.findViewById(R.id.tv_btn);
        return ((TextView) r.findViewById(R.id.tv_status)).getText() + (btn.getVisibility() == View.VISIBLE ? "/" + btn.getText() : "");
    }

    // ---------------------------------------------------------------- goods orders

    @Test
    public void searchesGoodsOrdersByKeyword() {
        SeacherActivity s = openSearch();
        View list = results(s, 0);
        // A keyword of two spaces is refused with a toast instead of being searched.
        search(s, "  ");
        assertEquals("请输入关键词", toast());
        search(s, "苹果");
        waitUntil(() -> !numbers(list).isEmpty());
        // numbers returns the order numbers without the NO. prefix the rows show, in list order.
        assertEquals(Arrays.asList("DD202400010001", "DD202400010003", "DD202400010007", "DD202400010015"), numbers(list));
        assertEquals("待支付", status(list, "NO.DD202400010001"));
        assertEquals("待发货/发货", status(list, "NO.DD202400010003"));
        assertTrue(texts(row(list, "NO.DD202400010015")).containsAll(Arrays.asList("已完成", "共2件", "￥84.90")));
        // A phone number as keyword matches a different set of orders, so the wait is on the exact
        // new list.
        search(s, "13544445555");
        waitUntil(() -> numbers(list).equals(Arrays.asList("DD202400010004", "DD202400010008", "DD202400010012", "DD202400010016")));
        // a change made in the opened detail reaches the results
        tap(row(list, "NO.DD202400010008"));
        GoodsOrderInfoActivity info = next(GoodsOrderInfoActivity.class);
        // The detail's button text arrives with the order, so the test waits for the delete label
        // before tapping it.
        waitUntil(() -> "删除订单".equals(textOf(info, R.id.tv_btn)));
        tap(info.findViewById(R.id.tv_btn));
        confirm(true);
        // A delete made in the detail must remove the row from the results still open underneath,
        // taking four rows down to three.
        waitUntil(() -> numbers(list).size() == 3);
        assertFalse(numbers(list).contains("DD202400010008"));
    }

    /** Load-more and pull-to-refresh reach the shown tab through the search screen's refresh layout. */
    @Test
    public void pagesThroughTheResults() {
        SeacherActivity s = openSearch();
        View list = results(s, 0);
        search(s, "DD2024");
        // The first page holds 10 orders.
        waitUntil(() -> numbers(list).size() == 10);
        SmartRefreshLayout refresh = s.findViewById(R.id.refreshLayout);
        // refused is given the load-more call first; the real load-more after it then takes the
        // list from 10 to all 16 matches.
        refused(refresh::autoLoadMore);
        refresh.autoLoadMore();
        waitUntil(() -> numbers(list).size() == 16);
        // A refresh goes back to the first page, so the 16 rows fall back to 10.
        refresh.autoRefresh();
        waitUntil(() -> numbers(list).size() == 10);
        // Both spinner states must have ended, so no request is still pending.
        assertFalse(refresh.isRefreshing() || refresh.isLoading());

        // The same refresh layout now pages the after-sale tab, because that tab is the one shown.
        View services = results(s, 1);
        search(s, "2024000");
        waitUntil(() -> numbers(services).size() == 10);
        refused(refresh::autoLoadMore);
        refresh.autoLoadMore();
        // The after-sale matches stop at 15: 10 on the first page and 5 on the second.
        waitUntil(() -> numbers(services).size() == 15);
    }

    @Test
    public void deletingThenLoadingMoreMissesNoOrder() {
        SeacherActivity s = openSearch();
        View list = results(s, 0);
        search(s, "DD2024");
        waitUntil(() -> numbers(list).size() == 10);
        // The loop does not stop at the first match, so the last row with the delete label is the
        // one used.
        View deletable = null;
        for (View r : GoodsOrderTest.rows(list)) {
            if ("删除订单".equals(((TextView) r.findViewById(R.id.tv_btn)).getText().toString())) {
                deletable = r;
            }
        }
        // The number is kept without its NO. prefix, so it compares with what numbers returns.
        String number = ((TextView) deletable.findViewById(R.id.tv_order_num)).getText().toString().replace("NO.", "");
        tap(deletable.findViewById(R.id.tv_btn));
        confirm(true);
        waitUntil(() -> !numbers(list).contains(number));
        // Pauses after the row is gone, so load-more starts from the list as it now stands.
        settle(500);
        ((SmartRefreshLayout) s.findViewById(R.id.refreshLayout)).autoLoadMore();
        // With one of the 16 deleted, the two pages must hold the other 15; if the offset were
        // counted from the old list, one order would be skipped.
        waitUntil(() -> numbers(list).size() == 15);
    }

    @Test
    public void shipsAndDeletesFromTheResults() {
        SeacherActivity s = openSearch();
        View list = results(s, 0);
        search(s, "赵六");
        waitUntil(() -> numbers(list).size() == 4);
        // Shipping opens a dialog, and the wait is for the one that holds the tv_fangshi view, not
        // for any dialog.
        action(list, "NO.DD202400010004", "发货");
        waitUntil(() -> dialog() != null && dialog().findViewById(R.id.tv_fangshi) != null);
        Dialog send = dialog();
        choose(send, R.id.tv_fangshi, "公司配送");
        choose(send, R.id.tv_gongshi, "韵达快递");
        type(send, R.id.et_input, "YD5500000001");
        tap(send.findViewById(R.id.tv_agree));
        // Once shipped, the row's status changes and its button becomes the delete action.
        waitUntil(() -> "待收货/删除订单".equals(status(list, "NO.DD202400010004")));
        assertEquals("发货成功", toast());

        action(list, "NO.DD202400010004", "删除订单");
        confirm(true);
        waitUntil(() -> numbers(list).size() == 3);
        assertFalse(numbers(list).contains("DD202400010004"));
        // The stored order 50004 is the row shown as DD202400010004; the courier picked by its
        // label is saved under the code yunda.
        JsonObject o = GoodsOrderTest.stored(server, "orders", "50004");
        assertEquals("yunda", o.get("deliveryCom").getAsString());
        assertEquals("YD5500000001", o.get("deliveryNo").getAsString());
        assertTrue(o.get("deleted").getAsBoolean());
    }

    // ---------------------------------------------------------------- after-sale orders

    @Test
    public void searchesAfterSaleOrders() {
        SeacherActivity s = openSearch();
        View list = results(s, 1);
        search(s, "纯棉T恤");
        waitUntil(() -> !numbers(list).isEmpty());
        // After-sale numbers come with two prefixes, HH and SH, each with its own statuses and
        // buttons.
        assertEquals(Arrays.asList("HH202400030001", "HH202400030007", "SH202400020003", "SH202400020008"), numbers(list));
        assertEquals("待审核/审核申请", status(list, "服务单号：HH202400030001"));
        assertEquals("审核失败/删除订单", status(list, "服务单号：HH202400030007"));
        assertEquals("商家收货/确认收货", status(list, "服务单号：SH202400020003"));
        // No button is visible on this row, so status returns the label alone.
        assertEquals("退款审核失败", status(list, "服务单号：SH202400020008"));
        assertTrue(texts(row(list, "服务单号：SH202400020003")).containsAll(Arrays.asList("纯棉T恤", "x1", "￥59.00")));
        tap(row(list, "服务单号：SH202400020003"));
        // Tapping a row opens the detail with the record's id, not the number shown in the row.
        assertEquals("70003", next(ReplacementDetailsActivity.class).getIntent().getStringExtra("id"));
    }

    /** Review: refusing needs a reason, approving moves the request on; a refused request can be deleted. */
    @Test
    public void reviewsAndDeletesAfterSaleOrders() {
        SeacherActivity s = openSearch();
        View list = results(s, 1);
        search(s, "纯棉T恤");
        waitUntil(() -> numbers(list).size() == 4);
        action(list, "服务单号：HH202400030001", "审核申请");
        Dialog review = dialog();
        // Refusing without a reason is stopped by a toast, and the same dialog is then used to
        // approve.
        tap(review.findViewById(R.id.tv_refuse));
        assertEquals("请输入审核理由", toast());
        tap(review.findViewById(R.id.tv_agree));
        waitUntil(() -> "用户回寄".equals(status(list, "服务单号：HH202400030001")));
        // Approval stores audit 2 on the request, and the row shows no button afterwards.
        assertEquals(2, afterSale("71001").get("audit").getAsInt());

        action(list, "服务单号：HH202400030007", "删除订单");
        // The delete asks for confirmation in a dialog before anything is sent.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("是否删除该订单？"));
        confirm(true);
        waitUntil(() -> numbers(list).size() == 3);
        // Deleting removes the stored record itself, so the lookup gives null.
        assertNull(afterSale("71007"));
    }

    /** Receive the returned goods, then refund with the refund dialog's checks; send an exchange's new item. */
    @Test
    public void receivesRefundsAndSendsFromTheResults() {
        SeacherActivity s = openSearch();
        View list = results(s, 1);
        search(s, "赵六");
        waitUntil(() -> !numbers(list).isEmpty());
        action(list, "服务单号：SH202400020003", "确认收货");
        // Confirming receipt moves the return into refunding, with a confirm-refund button.
        waitUntil(() -> "退款中/确认退款".equals(status(list, "服务单号：SH202400020003")));
        action(list, "服务单号：SH202400020003", "确认退款");
        Dialog refund = dialog();
        // The dialog shows the refundable total of 59.00, which caps the amount.
        assertEquals("退款总额：59.00", ((TextView) refund.findViewById(R.id.tv_total_price)).getText().toString());
        tap(refund.findViewById(R.id.tv_agree));
        assertEquals("请输入退款金额", toast());
        type(refund, R.id.et_price, "100");
        // Typing 100, over the 59.00 total, is cut to the cap and shown as 59.0.
        assertEquals("59.0", ((TextView) refund.findViewById(R.id.et_price)).getText().toString());
        type(refund, R.id.et_price, "0");
        tap(refund.findViewById(R.id.tv_agree));
        // Zero is refused: the amount must be above 0.
        assertEquals("退款额度不能小于等于0", toast());
        type(refund, R.id.et_price, "20.5");
        tap(refund.findViewById(R.id.tv_agree));
        waitUntil(() -> "退款审核中".equals(status(list, "服务单号：SH202400020003")));
        // The partial refund of 20.5 is stored as allRefund and compared within 0.001, since it is
        // a double.
        assertEquals(20.5, afterSale("70003").get("allRefund").getAsDouble(), 0.001);

        // A second keyword finds an exchange whose new item has not been sent yet.
        search(s, "东北有机大米");
        waitUntil(() -> numbers(list).contains("HH202400030004"));
        action(list, "服务单号：HH202400030004", "商品新发");
        waitUntil(() -> dialog() != null && dialog().findViewById(R.id.tv_peisong) != null);
        Dialog send = dialog();
        tap(send.findViewById(R.id.tv_agree));
        // The send dialog checks the courier first and then the tracking number, with one toast
        // each.
        assertEquals("请选择物流公司", toast());
        choose(send, R.id.tv_peisong, "京东物流");
        tap(send.findViewById(R.id.tv_agree));
        assertEquals("请填写物流单号", toast());
        type(send, R.id.et_no, "JD0000000001");
        tap(send.findViewById(R.id.tv_agree));
        waitUntil(() -> "已新发/删除订单".equals(status(list, "服务单号：HH202400030004")));
        // The courier picked by its label is stored as its code, here jd.
        assertEquals("jd", afterSale("71004").get("deliveryCom").getAsString());
    }
}
