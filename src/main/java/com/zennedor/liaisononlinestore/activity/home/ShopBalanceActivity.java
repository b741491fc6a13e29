/*
 * Shows a merchant wallet: four totals for a date range, plus a pager of four record lists
 * (trades, refunds, withdrawals, top-ups). The third list is a CashRecordFragment and the others
 * are RecordFragments. The range is held twice: as Date fields, used only to check the order of
 * the two dates, and as yyyy/MM/dd text in two labels. The text is what the server and the
 * fragments receive. initView must run before initData and addLisener, because it creates the
 * presenter, adapter and menu they use. Presenter results come back through the IMvpView
 * callbacks, keyed by request type: 1 for totals, 2 for the withdrawal account.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.dialog.DownMenu;
import com.zennedor.liaisononlinestore.dialog.WithdrawDialog;
import com.zennedor.liaisononlinestore.entity.BalanceTotalEntity;
import com.zennedor.liaisononlinestore.entity.BankInfoEntity;
import com.zennedor.liaisononlinestore.entity.EventBusMsgEntity;
import com.zennedor.liaisononlinestore.fragment.balance.CashRecordFragment;
import com.zennedor.liaisononlinestore.fragment.balance.RecordFragment;
import com.zennedor.liaisononlinestore.util.TimeSelect;
import com.qinyang.qybaseutil.adapter.PageStatusFragmentAdapter;
import com.qinyang.qybaseutil.interfaces.ActivityCallBackLisener;
import com.qinyang.qybaseutil.mvp.CreatePresenter;
import com.qinyang.qybaseutil.mvp.IMvpPresenter;
import com.qinyang.qybaseutil.mvp.IMvpView;
import com.qinyang.qybaseutil.mvp.RequestType;
import com.qinyang.qybaseutil.util.GsonUtil;
import com.qinyang.qybaseutil.util.LogUtil;
import com.qinyang.qybaseutil.util.ScreenUtil;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.qinyang.qybaseutil.util.TimeFormatUtil;
import com.qinyang.qybaseutil.util.ToastUtils;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Names the presenter class that getMvpPresenter is expected to return in initView.
 */
@CreatePresenter(value = IMvpPresenter.class)
public class ShopBalanceActivity extends LBaseActivity implements ViewPager.OnPageChangeListener, IMvpView {
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.line_indicator)
    View line_indicator;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager vp_content;
    /**
     * Created in initView and filled once in initData with the fragments of fragmentList, in pager
     * order.
     */
    private PageStatusFragmentAdapter adapter = null;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    /**
     * startTime and endTime mirror the two date labels as Date values; the pickers compare them to
     * keep the start from passing the end.
     */
    private Date startTime;
    private Date endTime;
    @BindView(R.id.content_layout)
    ContentLayout content_layout;
    @BindView(R.id.tv_jiaoyi_money)
    TextView tv_jiaoyi_money;
    @BindView(R.id.tv_tuikuan_money)
    TextView tv_tuikuan_money;
    @BindView(R.id.tv_tixian_money)
    TextView tv_tixian_money;
    @BindView(R.id.tv_chongzhi_money)
    TextView tv_chongzhi_money;
    @BindView(R.id.tv_balance_total)
    TextView tv_balance_total;
    /**
     * Set in initView; every request reports back to this activity through the IMvpView callbacks
     * below.
     */
    IMvpPresenter presenter = null;
    private DownMenu downMenu;

    @Override
    protected void initView() {
        super.initView();
        // With four pages, a limit of three on each side keeps every page once created instead of
        // tearing it down during swipes.
        vp_content.setOffscreenPageLimit(3);
        presenter = (IMvpPresenter) getMvpPresenter();
        // Links the presenter back to this view so responses arrive in onViewResponse and the
        // other callbacks.
        presenter.setModel(this);
        setStatusBarStyle(appBar.getAppbarRoot(), true);
        adapter = new PageStatusFragmentAdapter(getSupportFragmentManager());
        vp_content.setAdapter(adapter);
        downMenu = new DownMenu(this);
    }

    /**
     * Requests the totals as type 1, widening the day-precision labels to whole days: a start
     * label S is sent as "S 00:00" and an end label E as "E 23:59".
     */
    private void getTotalMoney() {
        HashMap<String, Object> param = new HashMap<>();
        // Reads the labels, not startTime and endTime, so the labels must already hold the new
        // dates when this runs.
        param.put("maxTime", tv_end_time.getText() + " 23:59");
        param.put("minTime", tv_start_time.getText() + " 00:00");
        presenter.request(RequestType.GET, 1, "https://app.store.example/leno/api/merchant/deal/walletLogCount", param, null);
    }

    @Override
    protected void initData() {
        super.initData();
        // The default range runs from one year before now up to today.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -1);
        tv_start_time.setText(TimeFormatUtil.date2string(c.getTime(), "yyyy/MM/dd"));
        tv_end_time.setText(TimeFormatUtil.date2string(System.currentTimeMillis(), "yyyy/MM/dd"));
        // c is unchanged since the label was set, so startTime matches the shown start date
        // exactly.
        startTime = c.getTime();
        endTime = new Date(System.currentTimeMillis());
        List<String> types = new ArrayList<>();
        types.add("交易记录");
        types.add("退款记录");
        types.add("提现记录");
        types.add("余额充值");
        // Position 2 gets a CashRecordFragment. Every later cast picks the class by this same
        // index, so this order and those index checks must stay in step.
        for (int i = 0; i < types.size(); i++) {
            if (2 == i) {
                // Fragments take the end date before the start date, the same order every
                // getRecord call uses.
                fragmentList.add(CashRecordFragment.getInstance(types.get(i), tv_end_time.getText() + "", tv_start_time.getText() + ""));
            } else {
                fragmentList.add(RecordFragment.getInstance(types.get(i), tv_end_time.getText() + "", tv_start_time.getText() + ""));
            }
        }
        adapter.setData(fragmentList);
        getTotalMoney();

    }
    /**
     * Indexed by pager position: a CashRecordFragment at 2 and RecordFragments at 0, 1 and 3.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void addLisener() {
        super.addLisener();
        // The menu is opened from the right title-bar button; the text of the chosen item selects
        // the action.
        downMenu.setOnMenuEnventLisener(new DownMenu.OnMenuEnventLisener() {
            @Override
            public void OnEvent(String menu) {
                switch (menu) {
                    case "余额充值":
                        // Uses request code 101; the top-up screen signals success by also
                        // returning result 101.
                        mystartActivityForResult(BalanceRechargeActivity.class, 101, new ActivityCallBackLisener() {
                            @Override
                            public void CallBack(int requestCode, int resultCode, Intent data) {
                                // After a top-up succeeds: reload the totals, post event 1001
                                // "refresh" for other subscribers, and reload the withdrawal or
                                // top-up list if one of them is the page showing. Trade and refund
                                // pages are left as they are.
                                if (101 == requestCode && 101 == resultCode) {
                                    getTotalMoney();
                                    EventBus.getDefault().post(new EventBusMsgEntity(1001, "refresh"));
                                    if (vp_content.getCurrentItem() == 2) {
                                        ((CashRecordFragment) fragmentList.get(2)).getRecord(tv_end_time.getText() + "", tv_start_time.getText() + "", 1);
                                    } else if (vp_content.getCurrentItem() == 3) {
                                        ((RecordFragment) fragmentList.get(vp_content.getCurrentItem())).getRecord(tv_end_time.getText() + "", tv_start_time.getText() + "", 1);
                                    }
                                }
                            }
                        });
                        break;
                    case "提现申请":
                        // Type 2 fetches the withdrawal account; onViewResponse decides whether
                        // the application screen may open.
                        presenter.request(RequestType.GET, 2, "https://app.store.example/leno/api/merchant/deal/merchantExtract", null, null);
                        break;
                }
            }
        });
        // Size the indicator to a quarter of the screen width once it has been measured
        line_indicator.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // A positive height means layout has run, so the screen width can be split once
                // and the listener removed; before that it keeps waiting.
                if (line_indicator.getMeasuredHeight() > 0) {
                    // For example, a screen 1080 px wide gives tabWidth 270.
                    tabWidth = ScreenUtil.getScreenSize(ShopBalanceActivity.this)[0] / 4;
                    line_indicator.getLayoutParams().width = tabWidth;
                    line_indicator.requestLayout();
                    line_indicator.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                // Returning false cancels this drawing pass, so the next pass shows the indicator
                // at its new width.
                return false;
            }
        });
        // From here on, swipes move the indicator and page selection loads lists.
        vp_content.addOnPageChangeListener(this);
    }

    /**
     * Every bound click goes through this one switch on the view id.
     */
    @OnClick({R.id.ll_balance, R.id.ll_withdraw, R.id.re_left_btn, R.id.re_right_btn, R.id.ll_refund, R.id.tv_start_time, R.id.tv_end_time, R.id.ll_trading_record})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.re_left_btn:
                onBackPressed();
                break;
            case R.id.re_right_btn:
                downMenu.show(appBar.getRightText());
                break;
            case R.id.tv_start_time:
                // The picker targets tv_start_time. The callback rejects a start after endTime
                // with a toast; otherwise it stores the date, rewrites the label, then reloads
                // page 1 of the current list and the totals.
                TimeSelect.Show1(this, content_layout, 2, "请选择开始时间", tv_start_time, "yyyy/MM/dd", new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Equal times pass, so a start and end on the same day is allowed.
                        if (date.getTime() > endTime.getTime()) {
                            ToastUtils.showToast("开始时间不能大于结束时间", 1);
                            return;
                        }
                        startTime = date;
                        tv_start_time.setText(TimeFormatUtil.date2string(startTime, "yyyy/MM/dd"));
                        // The cast must match the class stored at that index: CashRecordFragment
                        // at 2, RecordFragment elsewhere.
                        if (2 == vp_content.getCurrentItem()) {
                            ((CashRecordFragment) fragmentList.get(2)).getRecord(tv_end_time.getText() + "", tv_start_time.getText() + "", 1);
                        } else {
                            ((RecordFragment) fragmentList.get(vp_content.getCurrentItem())).getRecord(tv_end_time.getText() + "", tv_start_time.getText() + "", 1);
                        }
                        getTotalMoney();
                    }
                });
                break;
            case R.id.tv_end_time:
                TimeSelect.Show1(this, content_layout, 2, "请选择结束时间", tv_end_time, "yyyy/MM/dd", new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Mirror of the start check: an end earlier than startTime is refused and
                        // nothing is reloaded.
                        if (startTime.getTime() > date.getTime()) {
                            ToastUtils.showToast("开始时间不能大于结束时间", 1);
                            return;
                        }
                        endTime = date;
                        tv_end_time.setText(TimeFormatUtil.date2string(endTime, "yyyy/MM/dd"));
                        if (2 == vp_content.getCurrentItem()) {
                            ((CashRecordFragment) fragmentList.get(2)).getRecord(tv_end_time.getText() + "", tv_start_time.getText() + "", 1);
                        } else {
                            ((RecordFragment) fragmentList.get(vp_content.getCurrentItem())).getRecord(tv_end_time.getText() + "", tv_start_time.getText() + "", 1);
                        }
                        getTotalMoney();
                    }
                });
                break;
            // Tapping a summary block snaps the indicator to that tab and switches the page;
            // onPageSelected then loads that page's list.
            case R.id.ll_trading_record:
                changeOffset(0, 0);
                vp_content.setCurrentItem(0);
                break;
            case R.id.ll_refund:
                changeOffset(1, 0);
                vp_content.setCurrentItem(1);
                break;
            case R.id.ll_withdraw:
                changeOffset(2, 0);
                vp_content.setCurrentItem(2);
                break;
            case R.id.ll_balance:
                changeOffset(3, 0);
                vp_content.setCurrentItem(3);
                break;
        }
    }

    /**
     * Stays 0 until the pre-draw listener sets it, so any offset computed earlier is 0.
     */
    private int tabWidth;

    /**
     * Sets the left margin to (index + positionOffset) × tabWidth. With tabWidth 270, a swipe
     * halfway from page 1 gives 270 + 135 = 405. The indicator's parent must use RelativeLayout
     * params for the cast.
     */
    private void changeOffset(int index, float positionOffset) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) line_indicator.getLayoutParams();
        params.leftMargin = (int) (index * tabWidth + tabWidth * positionOffset);
        line_indicator.requestLayout();
        LogUtil.v("map", "index=" + (index * tabWidth + tabWidth * positionOffset));
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        changeOffset(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // Every time a page is selected, its list reloads from page 1 with the current labels.
        if (2 == position) {
            ((CashRecordFragment) fragmentList.get(position)).getRecord(tv_end_time.getText() + "", tv_start_time.getText() + "", 1);
        } else {
            ((RecordFragment) fragmentList.get(position)).getRecord(tv_end_time.getText() + "", tv_start_time.getText() + "", 1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void startRequest(int requestType) {
        content_layout.showLoading();
    }

    @Override
    public void onViewResponse(int requestType, String json, HashMap<String, Object> param, File file) {
        switch (requestType) {
            case 1:
                try {
                    // Parsing and number formatting sit inside the try, so any exception there is
                    // only printed and the shown totals keep their old values.
                    BalanceTotalEntity entity = GsonUtil.BeanFormToJson(json, BalanceTotalEntity.class);
                    if (200 == entity.getCode()) {
                        BalanceTotalEntity.DataBean.CountBean countBean = entity.getData().getCount();
                        // Amounts are shown with two decimals, for example 12.5 becomes 12.50.
                        tv_balance_total.setText(String.format(Locale.CHINA, "%.2f", entity.getData().getBalance()));
                        tv_jiaoyi_money.setText(String.format(Locale.CHINA, "%.2f", countBean.getOrders()));
                        tv_tuikuan_money.setText(String.format(Locale.CHINA, "%.2f", countBean.getRefund()));
                        tv_tixian_money.setText(String.format(Locale.CHINA, "%.2f", countBean.getExtract()));
                        tv_chongzhi_money.setText(String.format(Locale.CHINA, "%.2f", countBean.getBalance()));
                    } else {
                        ToastUtils.showToast(entity.getMsg(), 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                BankInfoEntity bankInfoEntity = GsonUtil.BeanFormToJson(json, BankInfoEntity.class);
                if (200 == bankInfoEntity.getCode()) {
                    // A missing account, or an audit value other than 1, blocks the withdrawal and
                    // offers to open WithdrawAccountActivity instead.
                    if (bankInfoEntity.getData() == null || 1 != bankInfoEntity.getData().getAudit()) {
                        WithdrawDialog.Show(this, "提现账户未认证不能进行提现！", new WithdrawDialog.OnEventLisener() {
                            @Override
                            public void onEvent() {
                                mystartActivity(WithdrawAccountActivity.class);
                            }
                        });
                        return;
                    }
                    // Passes the account and the balance label text, which holds the last loaded
                    // balance to two decimals.
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "提交申请");
                    bundle.putSerializable("info", bankInfoEntity.getData());
                    bundle.putString("money", tv_balance_total.getText() + "");
                    mystartActivityForResult(WithdrawalApplayActivity.class, bundle, 101, new ActivityCallBackLisener() {
                        @Override
                        public void CallBack(int requestCode, int resultCode, Intent data) {
                            // Same refresh as after a top-up: totals, the 1001 event, and the
                            // withdrawal or top-up list if one is showing.
                            if (101 == requestCode && 101 == resultCode) {
                                getTotalMoney();
                                EventBus.getDefault().post(new EventBusMsgEntity(1001, "refresh"));
                                if (vp_content.getCurrentItem() == 2) {
                                    ((CashRecordFragment) fragmentList.get(2)).getRecord(tv_end_time.getText() + "", tv_start_time.getText() + "", 1);
                                } else if (vp_content.getCurrentItem() == 3) {
                                    ((RecordFragment) fragmentList.get(vp_content.getCurrentItem())).getRecord(tv_end_time.getText() + "", tv_start_time.getText() + "", 1);
                                }
                            }
                        }
                    });
                } else {
                    ToastUtils.showToast(bankInfoEntity.getMsg(), 100);
                }
                break;
        }
    }

    @Override
    public void onViewFailure(int requestType, int errorCode, IOException e) {
        ToastUtils.showToast(R.string.service_error, 100);
    }

    @Override
    public void onViewNetWorkError(int requestType) {
        ToastUtils.showToast(R.string.no_net, 100);
    }

    @Override
    public void onViewComplete(int requestType, boolean isSuccess) {
        // Restores the content view that startRequest replaced with the loading state.
        content_layout.showContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the page listener added in addLisener.
        vp_content.removeOnPageChangeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_balance;
    }
}
