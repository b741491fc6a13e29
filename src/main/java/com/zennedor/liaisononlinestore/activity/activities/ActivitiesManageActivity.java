/*
 * Lists six promotion kinds with their in-use, stopped and total counts, reloading the counts on
 * every onResume. KINDS, SCREENS and the rows built in countText share one order: index i names a
 * kind, opens its screen and reads its counts. Adding a kind therefore means adding to all three
 * at the same index. Until the first successful reply the rows show names with empty count text.
 */
package com.zennedor.liaisononlinestore.activity.activities;

import android.app.Activity;

import com.zennedor.liaisononlinestore.Api;
import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.entity.HuoDongCountEntity;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;
import com.qinyang.qybaseutil.mvp.CreatePresenter;
import com.qinyang.qybaseutil.mvp.IMvpPresenter;
import com.qinyang.qybaseutil.mvp.IMvpView;
import com.qinyang.qybaseutil.mvp.RequestType;
import com.qinyang.qybaseutil.util.GsonUtil;
import com.qinyang.qybaseutil.util.ToastUtils;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.qinyang.qybaseutil.view.QyRecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 活动管理: the counts of each kind of promotion (GET_HUODONG_COUNT); a tap on a kind opens its list. The counts
 * are loaded again each time the screen shows.
 */
@CreatePresenter(IMvpPresenter.class)
public class ActivitiesManageActivity extends LBaseActivity implements IMvpView {
    private static final List<String> KINDS = Arrays.asList("限时秒杀", "买赠", "热火拼团", "商品满减", "优惠券", "限时折扣");
    /**
     * Screen opened for the row at the same index of KINDS.
     */
    private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(SeckillListActivity.class, BuyGiveActivity.class,
            GroupbuyingActivity.class, FullreductionActivity.class, CouponListActivity.class, TimeLimitedListActivity.class);
    private IMvpPresenter presenter = null;
    private ContentLayout content_layout;
    private BaseRecyclerViewAdapter<String> adapter;
    /**
     * Latest counts payload; null until the first 200 reply, and left unchanged by an error reply.
     */
    private HuoDongCountEntity.DataBean counts;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activities_manage;
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = (IMvpPresenter) getMvpPresenter();
        presenter.setModel(this);
        AppTitleBar appBar = findViewById(R.id.appBar);
        setStatusBarStyle(appBar.getAppbarRoot(), true);
        content_layout = findViewById(R.id.content_layout);
        findViewById(R.id.re_left_btn).setOnClickListener(v -> onBackPressed());
        adapter = new BaseRecyclerViewAdapter<>(this, R.layout.activities_count_item_layout);
        adapter.setItemBindViewHolder((holder, kind, position) -> {
            holder.setText(R.id.tv_name, kind);
            holder.setText(R.id.tv_count, countText(position));
            // The position is read when the tap happens, so the click and the row's label always
            // agree.
            holder.setItemOnCliclLisener(v -> mystartActivity(SCREENS.get(holder.getLayoutPosition())));
        });
        ((QyRecyclerView) findViewById(R.id.recycler)).setAdapter(adapter);
        // Rows appear at once with empty counts, because countText returns "" while counts is
        // null.
        adapter.setData(KINDS);
    }

    private String countText(int position) {
        if (counts == null) {
            return "";
        }
        // Rows follow the KINDS order and each holds {in use, stopped, total}. For example,
        // position 1 (买赠) with giveUse 2, giveStop 1 and giveTotal 3 formats as "使用中2  已停用1  共3".
        int[][] values = {
                {counts.getSkillUse(), counts.getSkillStop(), counts.getSkillTotal()},
                {counts.getGiveUse(), counts.getGiveStop(), counts.getGiveTotal()},
                {counts.getGroupUse(), counts.getGroupStop(), counts.getGroupTotal()},
                {counts.getOffUse(), counts.getOffStop(), counts.getOffTotal()},
                {counts.getTicketUse(), counts.getTicketStop(), counts.getTicketTotal()},
                {counts.getPromotionsUse(), counts.getPromotionsStop(), counts.getPromotionsTotal()}};
        int[] v = values[position];
        return String.format("使用中%d  已停用%d  共%d", v[0], v[1], v[2]);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fixed request id of 1 is enough because this screen makes only this one request.
        presenter.request(RequestType.GET, 1, Api.GET_HUODONG_COUNT, null, null);
    }

    @Override
    public void startRequest(int requestCode) {
        content_layout.showLoading();
    }

    @Override
    public void onViewResponse(int requestCode, String result, HashMap<String, Object> headers, File file) {
        HuoDongCountEntity entity = GsonUtil.BeanFormToJson(result, HuoDongCountEntity.class);
        if (200 == entity.getCode()) {
            counts = entity.getData();
            // Rebinds every row so each calls countText against the new counts.
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(entity.getMsg(), 100);
        }
    }

    @Override
    public void onViewFailure(int requestCode, int code, IOException e) {
        ToastUtils.showToast(R.string.service_error, 100);
    }

    @Override
    public void onViewNetWorkError(int requestCode) {
        ToastUtils.showToast(R.string.no_net, 100);
    }

    @Override
    public void onViewComplete(int requestCode, boolean success) {
        // The overlay is hidden on success and on failure alike.
        content_layout.showContent();
    }
}
