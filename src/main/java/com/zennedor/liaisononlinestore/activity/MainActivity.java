/*
 * Drives the store's home screen. initView wires the views, the menu grid and the EventBus
 * subscription, and initData asks once for the image base URL. All five requests go through one
 * presenter and come back to onViewResponse, which tells them apart by the request ids below. The
 * logo needs both the stored image base and homeData, so showShop is called from both the GET_OSS
 * and the GET_HOME branch. It draws only once homeData is set, whichever of the two replies
 * arrives last. A refresh event repeats the shop and account requests without waiting for
 * onResume.
 */
package com.zennedor.liaisononlinestore.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zennedor.liaisononlinestore.Api;
import com.zennedor.liaisononlinestore.Contents;
import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.activity.activities.ActivitiesManageActivity;
import com.zennedor.liaisononlinestore.activity.aftersale.AftersaleActivity;
import com.zennedor.liaisononlinestore.activity.evaluate.EvaluateCenterActivity;
import com.zennedor.liaisononlinestore.activity.home.EditTextActivity;
import com.zennedor.liaisononlinestore.activity.home.GoodsManagementActivity;
import com.zennedor.liaisononlinestore.activity.home.GoodsOrderActivity;
import com.zennedor.liaisononlinestore.activity.home.SafetyCenterActivity;
import com.zennedor.liaisononlinestore.activity.home.SeacherActivity;
import com.zennedor.liaisononlinestore.activity.home.SessionActivity;
import com.zennedor.liaisononlinestore.activity.home.ShopBalanceActivity;
import com.zennedor.liaisononlinestore.activity.home.ShopInfoActivity;
import com.zennedor.liaisononlinestore.activity.home.WithdrawAccountActivity;
import com.zennedor.liaisononlinestore.activity.inventory.InventoryMonitoringActivity;
import com.zennedor.liaisononlinestore.activity.inventory.ServiceCenterActivity;
import com.zennedor.liaisononlinestore.adapter.HomeMenuAdapter;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.entity.BankInfoEntity;
import com.zennedor.liaisononlinestore.entity.CodeEntity;
import com.zennedor.liaisononlinestore.entity.EventBusMsgEntity;
import com.zennedor.liaisononlinestore.entity.GoodsListEntity;
import com.zennedor.liaisononlinestore.entity.HomeInfoEntity;
import com.zennedor.liaisononlinestore.entity.HomeMenuEntity;
import com.qinyang.qybaseutil.mvp.CreatePresenter;
import com.qinyang.qybaseutil.mvp.IMvpPresenter;
import com.qinyang.qybaseutil.mvp.IMvpView;
import com.qinyang.qybaseutil.mvp.RequestType;
import com.qinyang.qybaseutil.util.GsonUtil;
import com.qinyang.qybaseutil.util.ImageLoadUtil;
import com.qinyang.qybaseutil.util.SharedPreferencesUtils;
import com.qinyang.qybaseutil.util.ToastUtils;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.qinyang.qybaseutil.view.QyImageView;
import com.qinyang.qybaseutil.view.QyRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * 首页: the shop's name and logo from GET_HOME_DATA, the image base from GET_OSS_URL, the twelve menu
 * entries of HomeMenuAdapter, each opening its screen, the order search entry, the low-stock warning
 * (GET_STOCK_TIPS) and the tip on 提现账户 while no approved withdrawal account exists.
 */
@CreatePresenter(IMvpPresenter.class)
public class MainActivity extends LBaseActivity implements IMvpView {
    /**
     * Request ids passed to presenter.request and handed back to every IMvpView callback. They
     * must stay distinct because onViewResponse switches on them, and only GET_HOME drives the
     * loading overlay.
     */
    private static final int GET_HOME = 1, GET_OSS = 2, GET_STOCK = 3, GET_BANK = 4, POST_FEEDBACK = 5;
    private IMvpPresenter presenter;
    private ContentLayout content_layout;
    private QyImageView im_logo;
    private TextView tv_shop_name, tv_stock_tips;
    private HomeMenuAdapter menuAdapter;
    /**
     * Last successful GET_HOME payload. It is null until then, which makes showShop return early
     * and makes the 店铺管理 entry do nothing.
     */
    private HomeInfoEntity.DataBean homeData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        setStatusBarStyle(findViewById(R.id.re_title), true);
        // setModel registers this activity as the IMvpView that receives startRequest,
        // onViewResponse and the other callbacks below.
        presenter = (IMvpPresenter) getMvpPresenter();
        presenter.setModel(this);
        content_layout = findViewById(R.id.content_layout);
        im_logo = findViewById(R.id.im_logo);
        tv_shop_name = findViewById(R.id.tv_shop_name);
        tv_stock_tips = findViewById(R.id.tv_stock_tips);
        // A tap on the low-stock warning opens the inventory monitoring screen.
        tv_stock_tips.setOnClickListener(v -> mystartActivity(InventoryMonitoringActivity.class));
        findViewById(R.id.tv_search).setOnClickListener(v -> mystartActivity(SeacherActivity.class));
        // Registered here and unregistered in onDestroy, so onEvent is delivered only while this
        // activity exists.
        EventBus.getDefault().register(this);
        menuAdapter = new HomeMenuAdapter(this);
        // right_line is set INVISIBLE rather than GONE, so the cell keeps its space; read_dot and
        // tip_view collapse entirely when off.
        menuAdapter.setItemBindViewHolder((holder, data, position) -> {
            holder.setImageView(R.id.menu_icon, data.getMenuIcon());
            holder.setText(R.id.menu_name, data.getMenuName());
            holder.setVisibility(R.id.right_line, data.isShowRightLine() ? View.VISIBLE : View.INVISIBLE);
            holder.setVisibility(R.id.read_dot, data.isReadMsg() ? View.VISIBLE : View.GONE);
            holder.setVisibility(R.id.tip_view, data.isTips() ? View.VISIBLE : View.GONE);
            // The position is read at tap time with getLayoutPosition rather than taken from the
            // bind-time position, so a cell that was recycled or moved after binding still opens
            // the right entry.
            holder.setItemOnCliclLisener(v -> openMenu(holder.getLayoutPosition()));
        });
        ((QyRecyclerView) findViewById(R.id.recycler)).setAdapter(menuAdapter);
        menuAdapter.initData();
    }

    @Override
    protected void initData() {
        super.initData();
        // Asked once per activity instance; the base URL is kept in SharedPreferences and reused
        // for every later logo load.
        presenter.request(RequestType.GET, GET_OSS, Api.GET_OSS_URL, null, null);
    }

    /**
     * The shop data, the stock warning and the withdrawal-account tip are checked each time the home screen shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.request(RequestType.GET, GET_HOME, Api.GET_HOME_DATA, null, null);
        HashMap<String, String> map = new HashMap<>();
        // A page size of 1 is enough because GET_STOCK only checks whether the returned list is
        // non-empty to decide on the warning.
        map.put("pageNum", "1");
        map.put("pageSize", "1");
        presenter.request(RequestType.GET, GET_STOCK, Api.GET_STOCK_TIPS, map, null);
        // The bank info reply decides whether the 提现账户 menu entry shows its tip.
        presenter.request(RequestType.GET, GET_BANK, Api.GET_JY_BANCKINFO, null, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ShopBalanceActivity posts 1001 "refresh" after a top-up or a withdrawal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsgEntity msgEntity) {
        // Events with any other id or action are ignored.
        if (msgEntity.getMsgId() == 1001 && "refresh".equals(msgEntity.getAction())) {
            // Only the shop data and the account state are reloaded; the stock warning waits for
            // the next onResume.
            presenter.request(RequestType.GET, GET_HOME, Api.GET_HOME_DATA, null, null);
            presenter.request(RequestType.GET, GET_BANK, Api.GET_JY_BANCKINFO, null, null);
        }
    }

    /**
     * Opens the screen of the menu entry at the given position of HomeMenuAdapter.initData.
     */
    private void openMenu(int position) {
        HomeMenuEntity entity = menuAdapter.getData().get(position);
        // Dispatches on the entry's menu name, so names set by the adapter must match these labels
        // exactly; an unmatched name falls to default and does nothing.
        switch (entity.getMenuName()) {
            case "安全中心":
                mystartActivity(SafetyCenterActivity.class);
                break;
            case "店铺管理":
                // homeData stays null until GET_HOME succeeds, so a tap before that is ignored
                // with no message.
                if (homeData != null) {
                    Bundle bundle = new Bundle();
                    // The whole GET_HOME payload is passed as a Serializable under "data".
                    bundle.putSerializable("data", homeData);
                    mystartActivity(ShopInfoActivity.class, bundle);
                }
                break;
            case "商品管理":
                mystartActivity(GoodsManagementActivity.class);
                break;
            case "活动管理":
                mystartActivity(ActivitiesManageActivity.class);
                break;
            case "商品订单":
                mystartActivity(GoodsOrderActivity.class);
                break;
            case "售后订单":
                mystartActivity(AftersaleActivity.class);
                break;
            case "评价中心":
                mystartActivity(EvaluateCenterActivity.class);
                break;
            case "会话管理":
                mystartActivity(SessionActivity.class);
                break;
            case "交易管理":
                mystartActivity(ShopBalanceActivity.class);
                break;
            case "提现账户":
                mystartActivity(WithdrawAccountActivity.class);
                break;
            case "意见反馈":
                Bundle bundle = new Bundle();
                bundle.putString("title", "意见反馈");
                bundle.putInt("reqestCode", 120);
                // 120 goes both into the bundle as "reqestCode" and to the launcher. The callback
                // posts only when requestCode and resultCode are both 120 and data is non-null;
                // any other result posts nothing.
                mystartActivityForResult(EditTextActivity.class, bundle, 120, (requestCode, resultCode, data) -> {
                    if (requestCode == 120 && resultCode == 120 && data != null) {
                        HashMap<String, String> map = new HashMap<>();
                        // The typed text comes back in the "value" extra.
                        map.put("content", data.getStringExtra("value"));
                        presenter.request(RequestType.POST, POST_FEEDBACK, Api.POST_FEEDBACK, map, null);
                    }
                });
                break;
            case "服务中心":
                mystartActivity(ServiceCenterActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void startRequest(int requestId) {
        // Only the shop-data request shows the full loading overlay; the other four run without
        // it, and onViewComplete likewise hides it for GET_HOME alone.
        if (requestId == GET_HOME) {
            content_layout.showLoading();
        }
    }

    @Override
    public void onViewResponse(int requestId, String body, HashMap<String, Object> extra, File file) {
        switch (requestId) {
            case GET_HOME:
                HomeInfoEntity homeInfoEntity = GsonUtil.BeanFormToJson(body, HomeInfoEntity.class);
                // Anything short of a 200 with data, including a 200 whose data is null, toasts
                // the server message. An unparseable body (null entity) shows nothing.
                if (homeInfoEntity != null && 200 == homeInfoEntity.getCode() && homeInfoEntity.getData() != null) {
                    homeData = homeInfoEntity.getData();
                    // Id, name and logo are cached in SharedPreferences, so they outlive this
                    // activity.
                    SharedPreferencesUtils.setParam("shopId", homeData.getId());
                    SharedPreferencesUtils.setParam("shopName", homeData.getName());
                    SharedPreferencesUtils.setParam("headImg", homeData.getLogo());
                    showShop();
                } else if (homeInfoEntity != null) {
                    ToastUtils.showToast(homeInfoEntity.getMsg(), 100);
                }
                break;
            case GET_OSS:
                CodeEntity ossEntity = GsonUtil.BeanFormToJson(body, CodeEntity.class);
                if (ossEntity != null && 200 == ossEntity.getCode()) {
                    // The base URL is stored before showShop builds the logo URL from it. If
                    // GET_HOME has not answered yet, showShop returns, and the GET_HOME branch
                    // draws the logo later.
                    SharedPreferencesUtils.setParam(Contents.OSS_URL, ossEntity.getData());
                    showShop();
                }
                break;
            case GET_STOCK:
                GoodsListEntity stockEntity = GsonUtil.BeanFormToJson(body, GoodsListEntity.class);
                // The warning shows only for a 200 reply with a non-empty list; an unparseable
                // reply or any other code hides it.
                boolean lowStock = stockEntity != null && 200 == stockEntity.getCode()
                        && stockEntity.getData().getList() != null && !stockEntity.getData().getList().isEmpty();
                tv_stock_tips.setVisibility(lowStock ? View.VISIBLE : View.GONE);
                break;
            case GET_BANK:
                BankInfoEntity bankInfoEntity = GsonUtil.BeanFormToJson(body, BankInfoEntity.class);
                if (bankInfoEntity != null && 200 == bankInfoEntity.getCode()) {
                    // The tip stays on while there is no account or its audit is anything but 1.
                    // For example, audit 0, which WithdrawAccountActivity shows as 审核中, keeps the
                    // tip on; a non-200 reply leaves the tip as it was.
                    menuAdapter.isShowTips(bankInfoEntity.getData() == null || bankInfoEntity.getData().getAudit() != 1);
                }
                break;
            case POST_FEEDBACK:
                CodeEntity feedbackEntity = GsonUtil.BeanFormToJson(body, CodeEntity.class);
                // A 200 reply gets a fixed thank-you toast; any other reply toasts the server's
                // message.
                ToastUtils.showToast(200 == feedbackEntity.getCode() ? "感谢您的反馈" : feedbackEntity.getMsg(), 100);
                break;
        }
    }

    /**
     * The logo URL is the stored base and the logo path joined with nothing between them. A base B
     * and a path p give B + p, so any separator must already be in one of them. With no base
     * stored yet, the default "" leaves just the path.
     */
    private void showShop() {
        if (homeData == null) {
            return;
        }
        tv_shop_name.setText(homeData.getName());
        ImageLoadUtil.showImage(this, SharedPreferencesUtils.getParam(Contents.OSS_URL, "") + homeData.getLogo(),
                R.drawable.default_ic_stub, R.drawable.default_ic_error, im_logo);
    }

    /**
     * Failures of any request only toast; homeData, the stock warning and the menu tip keep their
     * last state.
     */
    @Override
    public void onViewFailure(int requestId, int code, IOException e) {
        ToastUtils.showToast(R.string.service_error, 100);
    }

    @Override
    public void onViewNetWorkError(int requestId) {
        ToastUtils.showToast(R.string.no_net, 100);
    }

    @Override
    public void onViewComplete(int requestId, boolean success) {
        // Pairs with startRequest: the overlay shown for GET_HOME is dismissed whether the request
        // succeeded or not.
        if (requestId == GET_HOME) {
            content_layout.showContent();
        }
    }
}
