package com.zennedor.liaisononlinestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.qinyang.qybaseutil.view.QyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennedor.liaisononlinestore.activity.MainActivity;
import com.zennedor.liaisononlinestore.activity.aftersale.AftersaleActivity;
import com.zennedor.liaisononlinestore.activity.aftersale.AftersaleRecordActivity;
import com.zennedor.liaisononlinestore.activity.aftersale.ProgressActivity;
import com.zennedor.liaisononlinestore.activity.aftersale.ReplacementDetailsActivity;
import com.zennedor.liaisononlinestore.adapter.CommonViewPagerAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** After-sale returns and exchanges from the home screen's 售后订单 entry: lists, actions, detail. */
public class AftersaleTest extends AppTestBase {
    private static final String RETURNS = "tag1";
    private static final String EXCHANGES = "tag2";

    private AftersaleActivity open() {
        MainActivity main = MainActivityTest.openHome(this);
        MainActivityTest.openMenu(main, "售后订单");
        AftersaleActivity a = next(AftersaleActivity.class);
        waitUntil(() -> !texts(list(a, RETURNS, 0)).isEmpty());
        return a;
    }

    /** The list of tab index (0 审核申请, 1 未完成, 2 已完成) of the return or exchange lists, laid out. */
    private static RecyclerView list(AftersaleActivity a, String kind, int index) {
        Fragment host = a.getSupportFragmentManager().findFragmentByTag(kind);
        ViewPager pager = host.getView().findViewById(R.id.viewpager);
        Fragment page = ((CommonViewPagerAdapter) pager.getAdapter()).getItem(index);
        RecyclerView rv = ((QyRecyclerView) page.getView().findViewById(R.id.rc_activity)).getRecyclerView();
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    /** Shows that tab (switching to exchanges first if asked) and waits until its list shows the given text. */
    private static RecyclerView show(AftersaleActivity a, String kind, int index, String expected) {
        Fragment host = a.getSupportFragmentManager().findFragmentByTag(kind);
        if (host == null || host.isHidden()) {
            click(a, kind.equals(EXCHANGES) ? R.id.rb_exchange_goods : R.id.rb_return_goods);
        }
        ViewPager pager = a.getSupportFragmentManager().findFragmentByTag(kind).getView().findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        waitUntil(() -> texts(list(a, kind, index)).contains(expected));
        return list(a, kind, index);
    }

    /** The row of the list holding that service number. */
    private static View row(RecyclerView rv, String afterSaleNo) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (withText(rv.getChildAt(i), "服务单号：" + afterSaleNo) != null) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError(afterSaleNo + " not in " + texts(rv));
    }

    private static List<String> rowTexts(RecyclerView rv, String afterSaleNo) {
        return texts(row(rv, afterSaleNo));
    }

    private static void tap(View root, String label) {
        withText(root, label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void tapIn(Dialog d, int id) {
        d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A copy of the stand-in's after-sale request, or null once deleted. */
    private JsonObject sale(String id) {
        synchronized (server.state()) {
            for (JsonElement e : server.state().getAsJsonArray("afterSales")) {
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                    return e.getAsJsonObject().deepCopy();
                }
            }
            return null;
        }
    }

    /** Changes a field of the stand-in's request, as the customer or another device would. */
    private void put(String id, String key, Object value) {
        synchronized (server.state()) {
            for (JsonElement e : server.state().getAsJsonArray("afterSales")) {
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                    e.getAsJsonObject().add(key, new Gson().toJsonTree(value));
                }
            }
        }
    }

    private static int audit(JsonObject sale) {
        return sale.get("audit").getAsInt();
    }

    private static String newestStep(JsonObject sale) {
        return sale.getAsJsonArray("afterSaleSteps").get(0).getAsJsonObject().get("info").getAsString();
    }

    private ReplacementDetailsActivity openDetail(AftersaleActivity a, String kind, int tab, String afterSaleNo) {
        row(show(a, kind, tab, "服务单号：" + afterSaleNo), afterSaleNo).performClick();
        ReplacementDetailsActivity d = next(ReplacementDetailsActivity.class);
        waitUntil(() -> afterSaleNo.equals(textOf(d, R.id.tv_fwdd)));
        return d;
    }

    @Test
    public void browsesReturnsByState() {
        AftersaleActivity a = open();
        assertEquals(List.of("服务单号：SH202400020001", "待审核", "精品香蕉", "x1", "审核申请"), texts(list(a, RETURNS, 0)));
        RecyclerView open = show(a, RETURNS, 1, "服务单号：SH202400020004");
        assertEquals(5, open.getAdapter().getItemCount());
        assertEquals(List.of("服务单号：SH202400020002", "待用户回寄", "精品香蕉", "x1"), rowTexts(open, "SH202400020002"));
        assertTrue(rowTexts(open, "SH202400020003").containsAll(List.of("待收货", "确认收货")));
        assertTrue(rowTexts(open, "SH202400020004").containsAll(List.of("待退款", "确认退款")));
        assertTrue(rowTexts(open, "SH202400020005").containsAll(List.of("退款审核中", "删除订单")));
        RecyclerView done = show(a, RETURNS, 2, "服务单号：SH202400020006");
        assertEquals(List.of("服务单号：SH202400020007", "审核失败", "农家土鸡蛋", "x1", "删除订单",
                "服务单号：SH202400020006", "已完成", "赣南脐橙", "x1", "删除订单"), texts(done));
    }

    @Test
    public void browsesExchangesByState() {
        AftersaleActivity a = open();
        assertEquals(List.of("服务单号：HH202400030001", "待审核", "纯棉T恤", "x1", "审核申请"),
                texts(show(a, EXCHANGES, 0, "服务单号：HH202400030001")));
        RecyclerView open = show(a, EXCHANGES, 1, "服务单号：HH202400030004");
        assertEquals(4, open.getAdapter().getItemCount());
        assertTrue(rowTexts(open, "HH202400030003").containsAll(List.of("待收货", "确认收货")));
        assertTrue(rowTexts(open, "HH202400030004").containsAll(List.of("待退款", "商品新发")));
        assertTrue(rowTexts(open, "HH202400030005").containsAll(List.of("已新发", "删除订单")));
        RecyclerView done = show(a, EXCHANGES, 2, "服务单号：HH202400030006");
        assertTrue(rowTexts(done, "HH202400030007").containsAll(List.of("审核失败", "删除订单")));
        assertTrue(rowTexts(done, "HH202400030006").containsAll(List.of("已完成", "删除订单")));
    }

    @Test
    public void recycledRowsShowTheirState() {
        put("71006", "audit", 7);
        put("71007", "audit", 8);
        AftersaleActivity a = open();
        assertFalse(texts(show(a, EXCHANGES, 2, "服务单号：HH202400030006")).contains("已完成"));
        put("71006", "audit", 1);
        put("71007", "audit", -1);
        show(a, EXCHANGES, 1, "服务单号：HH202400030002");
        show(a, EXCHANGES, 2, "已完成");
        assertTrue(rowTexts(list(a, EXCHANGES, 2), "HH202400030007").contains("审核失败"));
    }

    /** After a refused load-more of the tab, the next one brings the page that failed. */
    private static void loadMoreAfterRefusal(AftersaleActivity a, String kind, int index) {
        waitUntil(() -> list(a, kind, index).getAdapter().getItemCount() == 10);
        ViewPager pager = a.getSupportFragmentManager().findFragmentByTag(kind).getView().findViewById(R.id.viewpager);
        SmartRefreshLayout refresh = ((CommonViewPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.refreshLayout);
        refused(refresh::autoLoadMore);
        refresh.autoLoadMore();
        waitUntil(() -> list(a, kind, index).getAdapter().getItemCount() == 11);
    }

    @Test
    public void failedLoadMoreIsAskedAgain() {
        copies("afterSales", 1, 6); // SH202400020002
        copies("afterSales", 9, 7); // HH202400030002
        AftersaleActivity a = open();
        show(a, RETURNS, 1, "服务单号：SH202400020002");
        loadMoreAfterRefusal(a, RETURNS, 1);
        show(a, EXCHANGES, 1, "服务单号：HH202400030002");
        loadMoreAfterRefusal(a, EXCHANGES, 1);
    }

    @Test
    public void opensRequestFromItsRow() {
        AftersaleActivity a = open();
        ReplacementDetailsActivity d = openDetail(a, EXCHANGES, 1, "HH202400030003");
        assertEquals("71003", d.getIntent().getStringExtra("id"));
        assertEquals("商家收货", textOf(d, R.id.tv_status));
    }

    @Test
    public void rejectsWithReasonAndApproves() {
        AftersaleActivity a = open();
        tap(row(show(a, EXCHANGES, 0, "服务单号：HH202400030001"), "HH202400030001"), "审核申请");
        Dialog review = dialog();
        tapIn(review, R.id.tv_refuse);
        assertEquals("请输入审核理由", toast());
        assertEquals(0, audit(sale("71001")));
        ((TextView) review.findViewById(R.id.et_input)).setText("商品无质量问题");
        tapIn(review, R.id.tv_refuse);
        waitUntil(() -> "已拒绝换货申请".equals(toast()));
        assertEquals(-1, audit(sale("71001")));
        assertEquals("商品无质量问题", sale("71001").get("auditReason").getAsString());
        assertEquals("商家拒绝了换货申请：商品无质量问题", newestStep(sale("71001")));
        waitUntil(() -> list(a, EXCHANGES, 0).getAdapter().getItemCount() == 0);
        assertTrue(rowTexts(show(a, EXCHANGES, 2, "服务单号：HH202400030001"), "HH202400030001").contains("审核失败"));

        tap(row(show(a, RETURNS, 0, "服务单号：SH202400020001"), "SH202400020001"), "审核申请");
        tapIn(dialog(), R.id.tv_agree);
        waitUntil(() -> audit(sale("70001")) == 2);
        assertEquals("商家同意了退货申请，等待买家寄回商品", newestStep(sale("70001")));
        waitUntil(() -> list(a, RETURNS, 0).getAdapter().getItemCount() == 0);
        assertEquals(List.of("服务单号：SH202400020001", "待用户回寄", "精品香蕉", "x1"),
                rowTexts(show(a, RETURNS, 1, "服务单号：SH202400020001"), "SH202400020001"));
    }

    @Test
    public void confirmsReturnedGoodsArrived() {
        AftersaleActivity a = open();
        tap(row(show(a, RETURNS, 1, "服务单号：SH202400020003"), "SH202400020003"), "确认收货");
        waitUntil(() -> audit(sale("70003")) == 5);
        assertEquals("商家已收到退货，等待商家退款", newestStep(sale("70003")));
        waitUntil(() -> rowTexts(list(a, RETURNS, 1), "SH202400020003").containsAll(List.of("待退款", "确认退款")));
    }

    @Test
    public void refundsReturnWithinItsTotal() {
        AftersaleActivity a = open();
        tap(row(show(a, RETURNS, 1, "服务单号：SH202400020004"), "SH202400020004"), "确认退款");
        Dialog refund = dialog();
        assertEquals("退款总额：79.00", ((TextView) refund.findViewById(R.id.tv_total_price)).getText().toString());
        tapIn(refund, R.id.tv_agree);
        assertEquals("请输入退款金额", toast());
        TextView amount = refund.findViewById(R.id.et_price);
        amount.setText("0");
        tapIn(refund, R.id.tv_agree);
        assertEquals("退款额度不能小于等于0", toast());
        amount.setText("120");
        assertEquals("79.0", amount.getText().toString());
        amount.setText("50.567");
        assertEquals("50.56", amount.getText().toString());
        tapIn(refund, R.id.tv_agree);
        waitUntil(() -> audit(sale("70004")) == 7);
        assertEquals(50.56, sale("70004").get("allRefund").getAsDouble(), 1e-9);
        assertEquals("商家已申请退款50.56元，等待平台审核", newestStep(sale("70004")));
        waitUntil(() -> !rowTexts(list(a, RETURNS, 1), "SH202400020004").contains("确认退款"));
    }

    @Test
    public void sendsReplacementWithShipping() {
        AftersaleActivity a = open();
        tap(row(show(a, EXCHANGES, 1, "服务单号：HH202400030004"), "HH202400030004"), "商品新发");
        waitUntil(() -> dialog() != null && dialog().findViewById(R.id.tv_peisong) != null);
        Dialog send = dialog();
        tapIn(send, R.id.tv_agree);
        assertEquals("请选择物流公司", toast());
        tapIn(send, R.id.tv_peisong);
        RecyclerView companies = ((QyRecyclerView) dialog().findViewById(R.id.recycler)).getRecyclerView();
        companies.measure(0, 0);
        companies.layout(0, 0, 1080, 4000);
        tap(companies, "顺丰速运");
        tapIn(send, R.id.tv_agree);
        assertEquals("请填写物流单号", toast());
        ((TextView) send.findViewById(R.id.et_no)).setText("SF1000001");
        tapIn(send, R.id.tv_agree);
        waitUntil(() -> audit(sale("71004")) == 6);
        assertEquals("shunfeng", sale("71004").get("deliveryCom").getAsString());
        assertEquals("SF1000001", sale("71004").get("deliveryNo").getAsString());
        assertEquals("商家已发出新商品，顺丰速运运单号SF1000001", newestStep(sale("71004")));
        waitUntil(() -> rowTexts(list(a, EXCHANGES, 1), "HH202400030004").contains("已新发"));
    }

    @Test
    public void deletesFinishedRequestAfterConfirming() {
        AftersaleActivity a = open();
        tap(row(show(a, RETURNS, 2, "服务单号：SH202400020007"), "SH202400020007"), "删除订单");
        assertEquals(List.of("系统提示", "是否删除该订单？", "取消", "确定"), texts(dialog().getWindow().getDecorView()));
        tap(dialog().getWindow().getDecorView(), "取消");
        settle(300);
        assertTrue(sale("70007") != null);
        tap(row(list(a, RETURNS, 2), "SH202400020007"), "删除订单");
        tap(dialog().getWindow().getDecorView(), "确定");
        waitUntil(() -> sale("70007") == null);
        waitUntil(() -> !texts(list(a, RETURNS, 2)).contains("服务单号：SH202400020007"));
        assertEquals(1, list(a, RETURNS, 2).getAdapter().getItemCount());
    }

    @Test
    public void showsRequestWithItsSteps() {
        AftersaleActivity a = open();
        ReplacementDetailsActivity d = openDetail(a, RETURNS, 1, "SH202400020003");
        assertEquals("商家收货", textOf(d, R.id.tv_status));
        assertEquals(List.of("提交申请", "用户回寄", "商家收货", "商家退款", "售后完成"), texts(d.findViewById(R.id.step_view)));
        assertEquals("退货", textOf(d, R.id.tv_fwlx));
        assertEquals(View.GONE, d.findViewById(R.id.ll_user_info).getVisibility());
        assertEquals("买家已寄回商品，快递单号YT9800000001", textOf(d, R.id.tv_jindu_content));
        assertEquals("尺码偏小", textOf(d, R.id.tv_jilu_content));
        assertEquals("纯棉T恤", textOf(d, R.id.tv_goods_name));
        assertEquals("确认收货", textOf(d, R.id.btn_confirm));

        ReplacementDetailsActivity x = openDetail(a, EXCHANGES, 1, "HH202400030004");
        assertEquals("待商家新发", textOf(x, R.id.tv_status));
        assertEquals("商家发货", texts(x.findViewById(R.id.step_view)).get(3));
        assertEquals("换货", textOf(x, R.id.tv_fwlx));
        assertEquals(View.VISIBLE, x.findViewById(R.id.ll_user_info).getVisibility());
        assertEquals("商品新发", textOf(x, R.id.btn_confirm));
    }

    /** Receives, then refunds a return from its detail; each closes it with 101, the list reloads, the detail shows the new step. */
    @Test
    public void actsFromDetailAndListFollows() {
        AftersaleActivity a = open();
        ReplacementDetailsActivity d = openDetail(a, RETURNS, 1, "SH202400020003");
        click(d, R.id.btn_confirm);
        waitUntil(d::isFinishing);
        assertEquals("已确认收货", toast());
        assertEquals(101, shadowOf(d).getResultCode());
        assertEquals(5, audit(sale("70003")));
        shadowOf(a).receiveResult(d.getIntent(), 101, null);
        waitUntil(() -> rowTexts(list(a, RETURNS, 1), "SH202400020003").contains("确认退款"));

        ReplacementDetailsActivity r = openDetail(a, RETURNS, 1, "SH202400020003");
        assertEquals("退款中", textOf(r, R.id.tv_status));
        assertEquals("商家已收到退货，等待商家退款", textOf(r, R.id.tv_jindu_content));
        click(r, R.id.btn_confirm);
        ((TextView) dialog().findViewById(R.id.et_price)).setText("59");
        tapIn(dialog(), R.id.tv_agree);
        waitUntil(r::isFinishing);
        assertEquals(7, audit(sale("70003")));
        ReplacementDetailsActivity after = openDetail(a, RETURNS, 1, "SH202400020003");
        assertEquals("退款审核中", textOf(after, R.id.tv_status));
        assertEquals(View.GONE, after.findViewById(R.id.btn_confirm).getVisibility());
        assertEquals("商家已申请退款59.00元，等待平台审核", textOf(after, R.id.tv_jindu_content));
    }

    @Test
    public void chatsWithCustomer() {
        AftersaleActivity a = open();
        ReplacementDetailsActivity d = openDetail(a, RETURNS, 0, "SH202400020001");
        click(d, R.id.btn_Contactusers);
        assertEquals("u70001", NimUIKit.getLastP2PSessionAccount());
    }

    @Test
    public void showsTimelineAndNegotiation() {
        AftersaleActivity a = open();
        ReplacementDetailsActivity d = openDetail(a, RETURNS, 1, "SH202400020003");
        click(d, R.id.btn_jindu);
        ProgressActivity progress = next(ProgressActivity.class);
        List<String> steps = texts(progress.findViewById(R.id.rc_list));
        assertEquals(9, steps.size());
        assertEquals(List.of("16:10", "买家已寄回商品，快递单号YT9800000001"), steps.subList(1, 3));
        assertEquals("买家提交了售后申请", steps.get(8));
        click(d, R.id.btn_jilu);
        AftersaleRecordActivity record = next(AftersaleRecordActivity.class);
        List<String> logs = texts(record.findViewById(R.id.rc_list));
        assertEquals(List.of("用户", "申请原因", "尺码偏小"), List.of(logs.get(0), logs.get(2), logs.get(3)));
        assertEquals(List.of("商家", "审核意见", "同意退货"), List.of(logs.get(4), logs.get(6), logs.get(7)));
        assertEquals(12, logs.size());
    }

    @Test
    public void singleStepEndsTheTimeline() {
        AftersaleActivity a = open();
        ReplacementDetailsActivity d = openDetail(a, RETURNS, 0, "SH202400020001");
        click(d, R.id.btn_jindu);
        ProgressActivity progress = next(ProgressActivity.class);
        List<View> steps = GoodsOrderTest.rows(progress.findViewById(R.id.rc_list));
        assertEquals(1, steps.size());
        assertEquals(View.GONE, steps.get(0).findViewById(R.id.line_bottom).getVisibility());
    }

    /** The detail's own checks: no customer IM account, nothing to refund. */
    @Test
    public void detailRefusesChatWithoutAccountAndEmptyRefund() {
        put("70004", "userImAccid", "");
        put("70004", "allMaxRefund", 0);
        AftersaleActivity a = open();
        ReplacementDetailsActivity d = openDetail(a, RETURNS, 1, "SH202400020004");
        String lastChat = NimUIKit.getLastP2PSessionAccount();
        click(d, R.id.btn_Contactusers);
        assertEquals("暂无用户账号", toast());
        assertEquals(lastChat, NimUIKit.getLastP2PSessionAccount());
        click(d, R.id.btn_confirm);
        assertEquals("退款金额不能小于等于0", toast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** An action the stand-in refuses (the request moved on meanwhile) shows its message and leaves the list. */
    @Test
    public void staleActionShowsServerMessage() {
        AftersaleActivity a = open();
        RecyclerView open = show(a, RETURNS, 1, "服务单号：SH202400020003");
        put("70003", "audit", 5);
        tap(row(open, "SH202400020003"), "确认收货");
        waitUntil(() -> "当前售后状态不能进行此操作".equals(toast()));
        assertEquals(5, audit(sale("70003")));
        assertTrue(rowTexts(list(a, RETURNS, 1), "SH202400020003").contains("确认收货"));
    }
}
