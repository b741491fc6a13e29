/*
 * Drives the balance screen and its child screens under Robolectric against the backend server
 * AppTestBase starts, checking shown totals and record rows against the server's seeded data and
 * checking that top-ups and withdrawals change the shop balance the server holds. openBalance
 * reaches the screen through the home menu and waits for the loads it needs. rows, page and list
 * find a record tab's fragment by its "type" argument and lay out its RecyclerView so its rows
 * exist as children. menu and pick drive the title-bar popup and the date wheels. Tests change
 * server data inside synchronized(server.state()), then poll the UI with waitUntil, because
 * answers arrive on OkHttp threads.
 */
package com.zennedor.liaisononlinestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennedor.liaisononlinestore.activity.MainActivity;
import com.zennedor.liaisononlinestore.activity.home.BalanceRechargeActivity;
import com.zennedor.liaisononlinestore.activity.home.GoodsOrderInfoActivity;
import com.zennedor.liaisononlinestore.activity.home.ShopBalanceActivity;
import com.zennedor.liaisononlinestore.activity.home.WithdrawAccountActivity;
import com.zennedor.liaisononlinestore.activity.home.WithdrawInfoActivity;
import com.zennedor.liaisononlinestore.activity.home.WithdrawalApplayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** 交易管理 from the home screen: wallet totals, the record tabs, top-up and withdrawal. */
public class BalanceTest extends AppTestBase {
    /**
     * Home activity opened by openBalance or by a test; tipShown reads it later, after child
     * screens have come and gone.
     */
    private MainActivity main;

    /**
     * Goes through the home menu rather than launching the screen directly, so next() also checks
     * that the menu started this activity.
     */
    private ShopBalanceActivity openBalance() {
        main = MainActivityTest.openHome(this);
        MainActivityTest.openMenu(main, "交易管理");
        ShopBalanceActivity shop = next(ShopBalanceActivity.class);
        // Each total and each of the three tabs is filled by its own request, so all of them are
        // awaited before tests assert. The 提现记录 tab is not part of this wait, so tests that read
        // it click its tab and wait for it themselves.
        waitUntil(() -> !textOf(shop, R.id.tv_balance_total).isEmpty() && rows(shop, "交易记录").size() > 0
                && rows(shop, "退款记录").size() > 0 && rows(shop, "余额充值").size() > 0);
        return shop;
    }

    /** The shown rows (texts of each) of the record tab with that title. */
    static List<List<String>> rows(ShopBalanceActivity shop, String tab) {
        // Each row becomes its visible texts in layout order; tests read index 0 as the record
        // number, 2 as the signed amount and 3 as the status. A tab whose page doesn't exist yet
        // gives an empty list, not an error, so waits on its size keep polling.
        List<List<String>> out = new ArrayList<>();
        RecyclerView list = list(shop, tab);
        if (list != null) {
            for (int i = 0; i < list.getChildCount(); i++) {
                out.add(texts(list.getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Returns the view of the first fragment whose "type" argument equals the tab title. It
     * returns null when none matches, and also while a matching fragment's view is not yet
     * created.
     */
    static View page(ShopBalanceActivity shop, String tab) {
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (tab.equals(f.getArguments().getString("type"))) {
                return f.getView();
            }
        }
        return null;
    }

    static RecyclerView list(ShopBalanceActivity shop, String tab) {
        View page = page(shop, tab);
        if (page == null) {
            return null;
        }
        // measure(0, 0) is an UNSPECIFIED spec of size 0. The layout at 1080 by 4000 makes the
        // RecyclerView bind rows, and it is redone on every call so rows that arrived after a
        // reload show up as children.
        RecyclerView list = page.findViewById(R.id.id_stickynavlayout_innerscrollview);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Taps the title-bar menu item with that label. */
    static void menu(ShopBalanceActivity shop, String item) {
        // click idles the main looper, so the popup is showing before its content view is searched
        // for the item with that exact label.
        click(shop, R.id.re_right_btn);
        withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), item).performClick();
    }


    /** Sets the date picker the activity shows to that day and confirms it. */
    static void pick(Activity activity, LocalDate day) {
        // The wheels are taken in view order as year, month and day, and only the first three are
        // used. Each wheel's value becomes an item index: the year counts from 1970, and month and
        // day start at zero. For example, the year 1970 plus 5, month 3 and day 7 give {5, 2, 6}.
        List<WheelView> wheels = new ArrayList<>();
        wheels(activity.getWindow().getDecorView(), wheels);
        int[] items = {day.getYear() - 1970, day.getMonthValue() - 1, day.getDayOfMonth() - 1};
        for (int i = 0; i < 3; i++) {
            ((ViewGroup) wheels.get(i).getChildAt(0)).getChildAt(items[i]).performClick();
        }
        // The final idle runs what the picker posts on confirm, so the screen's date text and any
        // check on it are in place before the caller asserts.
        withText(activity.getWindow().getDecorView(), "确定").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The walk stops at a WheelView instead of descending into it, so the wheels' own children are
     * never collected.
     */
    private static void wheels(View view, List<WheelView> out) {
        if (view instanceof WheelView) {
            out.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * First withdrawal account in the server's data; callers that change it hold the state lock.
     */
    private JsonObject account() {
        return server.state().getAsJsonArray("extractAccounts").get(0).getAsJsonObject();
    }

    /**
     * Read under the state lock because the server's request threads write this balance.
     */
    private double balance() {
        synchronized (server.state()) {
            return server.state().getAsJsonArray("shops").get(0).getAsJsonObject().get("balance").getAsDouble();
        }
    }

    @Test
    public void totalsOfTheLastYear() {
        ShopBalanceActivity shop = openBalance();
        waitUntil(() -> !textOf(shop, R.id.tv_jiaoyi_money).isEmpty());
        assertEquals("3280.50", textOf(shop, R.id.tv_balance_total));
        assertEquals("442.50", textOf(shop, R.id.tv_jiaoyi_money));
        assertEquals("128.80", textOf(shop, R.id.tv_tuikuan_money));
        assertEquals("1300.00", textOf(shop, R.id.tv_tixian_money));
        assertEquals("1700.00", textOf(shop, R.id.tv_chongzhi_money));
        assertEquals(LocalDate.now().minusYears(1).toString().replace('-', '/'), textOf(shop, R.id.tv_start_time));
    }

    @Test
    public void changeRange() {
        ShopBalanceActivity shop = openBalance();
        String start = textOf(shop, R.id.tv_start_time);
        click(shop, R.id.tv_start_time);
        pick(shop, LocalDate.now().plusYears(1));
        assertEquals("开始时间不能大于结束时间", toast());
        assertEquals(start, textOf(shop, R.id.tv_start_time));

        click(shop, R.id.tv_start_time);
        pick(shop, LocalDate.now());
        assertEquals(textOf(shop, R.id.tv_end_time), textOf(shop, R.id.tv_start_time));
        waitUntil(() -> "0.00".equals(textOf(shop, R.id.tv_jiaoyi_money)) && rows(shop, "交易记录").isEmpty());
        assertEquals("0.00", textOf(shop, R.id.tv_tixian_money));
        assertEquals("3280.50", textOf(shop, R.id.tv_balance_total));

        click(shop, R.id.tv_end_time);
        pick(shop, LocalDate.now().minusDays(1));
        assertEquals("开始时间不能大于结束时间", toast());
    }

    @Test
    public void switchTabReloadsIt() {
        ShopBalanceActivity shop = openBalance();
        assertEquals(3, rows(shop, "退款记录").size());
        // Copies wallet log 8 with a new id and a time five minutes back so it falls inside the
        // default range. Clicking the refund tab moves the pager to page 1 and reloads it: 3 rows
        // become 4, and the new -39.90 record is expected first.
        synchronized (server.state()) {
            JsonObject log = server.state().getAsJsonArray("walletLogs").get(8).getAsJsonObject().deepCopy();
            log.addProperty("id", "99999");
            log.addProperty("createTime", java.time.LocalDateTime.now().minusMinutes(5)
                    .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            server.state().getAsJsonArray("walletLogs").add(log);
        }
        click(shop, R.id.ll_refund);
        assertEquals(1, ((ViewPager) shop.findViewById(R.id.id_stickynavlayout_viewpager)).getCurrentItem());
        waitUntil(() -> rows(shop, "退款记录").size() == 4);
        assertEquals("-39.90", rows(shop, "退款记录").get(0).get(2));
    }

    @Test
    public void topUpRaisesBalanceAndIsListed() {
        ShopBalanceActivity shop = openBalance();
        synchronized (server.state()) {
            account().addProperty("audit", 0);
        }
        click(shop, R.id.ll_balance);
        menu(shop, "余额充值");
        BalanceRechargeActivity recharge = next(BalanceRechargeActivity.class);
        click(recharge, R.id.re_right_btn);
        assertEquals("请输入充值金额", toast());
        setText(recharge, R.id.et_money, "100");
        click(recharge, R.id.re_right_btn);
        waitUntil(recharge::isFinishing);
        assertEquals(3380.5, balance(), 1e-9);
        returnResult(shop, recharge);
        waitUntil(() -> "3380.50".equals(textOf(shop, R.id.tv_balance_total)) && rows(shop, "余额充值").size() == 4);
        assertEquals("+100.00", rows(shop, "余额充值").get(0).get(2));
        // MainActivity's subscriber to 1001 "refresh" asks for the account again: the tip follows it.
        waitUntil(() -> tipShown(main));
    }

    @Test
    public void totalsAfterTopUpAndWithdrawalKeepTheRange() {
        ShopBalanceActivity shop = openBalance();
        click(shop, R.id.tv_start_time);
        pick(shop, LocalDate.now());
        waitUntil(() -> "0.00".equals(textOf(shop, R.id.tv_chongzhi_money)));
        menu(shop, "余额充值");
        BalanceRechargeActivity recharge = next(BalanceRechargeActivity.class);
        setText(recharge, R.id.et_money, "100");
        click(recharge, R.id.re_right_btn);
        waitUntil(recharge::isFinishing);
        returnResult(shop, recharge);
        waitUntil(() -> "3380.50".equals(textOf(shop, R.id.tv_balance_total)));
        assertEquals("100.00", textOf(shop, R.id.tv_chongzhi_money));

        menu(shop, "提现申请");
        // The withdrawal item starts its screen only after a server answer; the next test shows a
        // dialog appearing on that same path instead, so the start is awaited before next().
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        WithdrawalApplayActivity apply = next(WithdrawalApplayActivity.class);
        setText(apply, R.id.et_balance, "500");
        click(apply, R.id.tv_submit);
        waitUntil(apply::isFinishing);
        returnResult(shop, apply);
        waitUntil(() -> "2880.50".equals(textOf(shop, R.id.tv_balance_total)));
        assertEquals("500.00", textOf(shop, R.id.tv_tixian_money));
    }

    @Test
    public void loneDotIsNoAmount() {
        ShopBalanceActivity shop = openBalance();
        menu(shop, "余额充值");
        BalanceRechargeActivity recharge = next(BalanceRechargeActivity.class);
        setText(recharge, R.id.et_money, ".");
        click(recharge, R.id.re_right_btn);
        assertEquals("请输入充值金额", toast());
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void withdrawalNeedsApprovedAccount() {
        ShopBalanceActivity shop = openBalance();
        menu(shop, "提现申请");
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        WithdrawalApplayActivity apply = next(WithdrawalApplayActivity.class);
        assertEquals("可用余额 3280.50元", textOf(apply, R.id.tv_has_balance));
        assertEquals("6222020200112233445", textOf(apply, R.id.tv_bank_num));

        synchronized (server.state()) {
            account().addProperty("audit", 0);
        }
        menu(shop, "提现申请");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("提现账户未认证不能进行提现！", ((android.widget.TextView) dialog.findViewById(R.id.tv_tip)).getText().toString());
        dialog.findViewById(R.id.tv_confrim).performClick();
        next(WithdrawAccountActivity.class);
    }

    @Test
    public void tradeAndTopUpRows() {
        ShopBalanceActivity shop = openBalance();
        List<List<String>> trades = rows(shop, "交易记录");
        assertEquals(8, trades.size());
        assertEquals(List.of("-6.00", "平台运费"), trades.get(0).subList(2, 4));
        assertEquals("+59.70", trades.get(1).get(2));
        assertEquals("完成订单", trades.get(1).get(3));
        List<List<String>> topUps = rows(shop, "余额充值");
        assertEquals(3, topUps.size());
        assertEquals(3, topUps.get(0).size()); // no status on top-ups
        assertEquals("+200.00", topUps.get(0).get(2));
    }

    @Test
    public void moreThanAPageLoadsOnDemand() {
        synchronized (server.state()) {
            for (int i = 0; i < 5; i++) {
                JsonObject log = server.state().getAsJsonArray("walletLogs").get(0).getAsJsonObject().deepCopy();
                log.addProperty("id", "9990" + i);
                server.state().getAsJsonArray("walletLogs").add(log);
            }
        }
        ShopBalanceActivity shop = openBalance();
        waitUntil(() -> rows(shop, "交易记录").size() == 10);
        SmartRefreshLayout refresh = page(shop, "交易记录").findViewById(R.id.refreshLayout);
        refused(refresh::autoLoadMore);
        refresh.autoLoadMore();
        waitUntil(() -> list(shop, "交易记录").getAdapter().getItemCount() == 13);
    }

    @Test
    public void failedLoadMoreIsAskedAgain() {
        copies("extracts", 0, 8);
        ShopBalanceActivity shop = openBalance();
        click(shop, R.id.ll_withdraw);
        waitUntil(() -> rows(shop, "提现记录").size() == 10);
        SmartRefreshLayout refresh = page(shop, "提现记录").findViewById(R.id.refreshLayout);
        refused(refresh::autoLoadMore);
        refresh.autoLoadMore();
        waitUntil(() -> list(shop, "提现记录").getAdapter().getItemCount() == 12);
    }

    @Test
    public void recordOpensItsDetail() {
        ShopBalanceActivity shop = openBalance();
        RecyclerView trades = list(shop, "交易记录");
        trades.getChildAt(0).performClick();
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsOrderInfoActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("50009", order.getStringExtra("id"));
        trades.getChildAt(7).performClick(); // its order no longer exists
        assertEquals("订单不存在或已被删除", toast());

        list(shop, "余额充值").getChildAt(0).performClick();
        WithdrawInfoActivity info = next(WithdrawInfoActivity.class);
        assertEquals("+200.00", textOf(info, R.id.tv_balance));
        assertEquals("NO.LS", textOf(info, R.id.tv_no).substring(0, 5));
    }

    @Test
    public void withdrawalRecordsShowTheirAudit() {
        ShopBalanceActivity shop = openBalance();
        click(shop, R.id.ll_withdraw);
        waitUntil(() -> rows(shop, "提现记录").size() == 4);
        List<List<String>> rows = rows(shop, "提现记录");
        assertEquals(List.of("NO.TX2024000004", rows.get(0).get(1), "-200.00", "审核中"), rows.get(0));
        assertEquals("审核失败", rows.get(1).get(3));
        assertEquals("审核成功", rows.get(2).get(3));
        list(shop, "提现记录").getChildAt(2).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals("申请成功", intent.getStringExtra("type"));
        assertEquals("申请编号：TX2024000002", textOf(next(WithdrawalApplayActivity.class), R.id.tv_apply_num));
    }

    @Test
    public void refreshKeepsTheChosenRange() {
        ShopBalanceActivity shop = openBalance();
        click(shop, R.id.tv_end_time);
        pick(shop, LocalDate.now().minusDays(20));
        click(shop, R.id.tv_start_time);
        pick(shop, LocalDate.now().minusDays(35));
        click(shop, R.id.ll_withdraw);
        waitUntil(() -> rows(shop, "提现记录").size() == 1);
        SmartRefreshLayout refresh = page(shop, "提现记录").findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        waitUntil(() -> !refresh.isRefreshing());
        assertEquals("NO.TX2024000002", rows(shop, "提现记录").get(0).get(0));
        assertEquals(1, rows(shop, "提现记录").size());
    }

    @Test
    public void submitWithdrawal() {
        ShopBalanceActivity shop = openBalance();
        click(shop, R.id.ll_withdraw);
        menu(shop, "提现申请");
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        WithdrawalApplayActivity apply = next(WithdrawalApplayActivity.class);
        click(apply, R.id.tv_submit);
        assertEquals("提现金额不能为空", toast());
        setText(apply, R.id.et_balance, "0");
        click(apply, R.id.tv_submit);
        assertEquals("提现金额不能为0", toast());
        setText(apply, R.id.et_balance, "99999");
        assertEquals("3280.5", textOf(apply, R.id.et_balance)); // capped at the balance
        setText(apply, R.id.et_balance, "99999.123");
        assertEquals("3280.5", textOf(apply, R.id.et_balance));
        setText(apply, R.id.et_balance, "500");
        click(apply, R.id.tv_submit);
        waitUntil(apply::isFinishing);
        assertEquals("提现申请已提交，请等待审核", toast());
        assertEquals(2780.5, balance(), 1e-9);
        returnResult(shop, apply);
        waitUntil(() -> "2780.50".equals(textOf(shop, R.id.tv_balance_total)) && rows(shop, "提现记录").size() == 5);
        assertEquals(List.of("-500.00", "审核中"), rows(shop, "提现记录").get(0).subList(2, 4));
    }

    @Test
    public void viewSubmittedWithdrawal() {
        ShopBalanceActivity shop = openBalance();
        click(shop, R.id.ll_withdraw);
        list(shop, "提现记录").getChildAt(1).performClick();
        WithdrawalApplayActivity failed = next(WithdrawalApplayActivity.class);
        assertEquals("审核失败", textOf(failed, R.id.tv_submit));
        assertEquals("银行账户信息有误，请核对后重新申请", textOf(failed, R.id.tv_Reason));
        assertEquals("150.00", textOf(failed, R.id.et_balance));
        assertFalse(failed.findViewById(R.id.tv_submit).isEnabled());
        list(shop, "提现记录").getChildAt(0).performClick();
        WithdrawalApplayActivity pending = next(WithdrawalApplayActivity.class);
        assertEquals("审核中", textOf(pending, R.id.tv_submit));
        assertEquals(View.GONE, pending.findViewById(R.id.ll_withdraw_btn).getVisibility());
    }

    /**
     * The home list's tenth row, index 9, holds the tip view. It is laid out on each call so that
     * row exists as a child.
     */
    static boolean tipShown(MainActivity main) {
        RecyclerView list = ((com.qinyang.qybaseutil.view.QyRecyclerView) main.findViewById(R.id.recycler)).getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(9).findViewById(R.id.tip_view).getVisibility() == View.VISIBLE;
    }

    @Test
    public void accountChangeGoesToAuditAndCanBeCancelled() {
        main = MainActivityTest.openHome(this);
        MainActivityTest.openMenu(main, "提现账户");
        WithdrawAccountActivity acc = next(WithdrawAccountActivity.class);
        waitUntil(() -> "已认证".equals(textOf(acc, R.id.tv_audit)));
        assertEquals("中国工商银行北京朝阳支行", textOf(acc, R.id.et_deposit_bank));
        assertEquals(View.GONE, acc.findViewById(R.id.tv_cancel).getVisibility());

        setText(acc, R.id.et_deposit_bank, "中国银行上海分行");
        click(acc, R.id.re_right_btn);
        waitUntil(() -> "审核中".equals(textOf(acc, R.id.tv_audit)));
        assertEquals("提交成功，请等待审核", toast());
        assertEquals(View.VISIBLE, acc.findViewById(R.id.tv_cancel).getVisibility());
        MainActivity home = launch(MainActivity.class);
        waitUntil(() -> tipShown(home));

        click(acc, R.id.tv_cancel);
        waitUntil(() -> "已认证".equals(textOf(acc, R.id.tv_audit)));
        assertEquals("中国工商银行北京朝阳支行", textOf(acc, R.id.et_deposit_bank));
        synchronized (server.state()) {
            assertEquals(1, account().get("audit").getAsInt());
        }
    }

    @Test
    public void newAccountNeedsEveryField() {
        synchronized (server.state()) {
            server.state().getAsJsonArray("extractAccounts").remove(0);
        }
        main = MainActivityTest.openHome(this);
        waitUntil(() -> tipShown(main));
        MainActivityTest.openMenu(main, "提现账户");
        WithdrawAccountActivity acc = next(WithdrawAccountActivity.class);
        waitUntil(() -> "未设置提现账户".equals(textOf(acc, R.id.tv_audit)));
        setText(acc, R.id.et_receipt_name, "示例小店");
        click(acc, R.id.re_right_btn);
        assertEquals("请填写完整的提现账户信息", toast());
        setText(acc, R.id.et_receipt_account, "6222020200998877");
        setText(acc, R.id.et_deposit_bank, "中国银行");
        setText(acc, R.id.et_linkman, "李四");
        setText(acc, R.id.et_phone, "13900000000");
        click(acc, R.id.re_right_btn);
        waitUntil(() -> "审核中".equals(textOf(acc, R.id.tv_audit)));
        click(acc, R.id.tv_cancel);
        waitUntil(() -> "未设置提现账户".equals(textOf(acc, R.id.tv_audit)));
        synchronized (server.state()) {
            assertTrue(server.state().getAsJsonArray("extractAccounts").isEmpty());
        }
    }
}
