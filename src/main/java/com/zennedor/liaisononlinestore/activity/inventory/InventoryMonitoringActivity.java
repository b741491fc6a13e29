/*
 * Shows a pull-to-refresh, load-more list of goods from GET_STOCK_TIPS, ten per page. ButterKnife
 * binds the views, and initView builds rows whose images are prefixed with the OSS base URL saved
 * in preferences. initData starts an automatic refresh, which the listener set in addLisener turns
 * into a request for page 1. requestData records the page in pageNum, and onViewResponse reads it
 * back to choose between replacing and appending rows, so pageNum ties each response to its
 * request. onViewComplete ends both the refresh and the load-more animations.
 */
package com.zennedor.liaisononlinestore.activity.inventory;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zennedor.liaisononlinestore.Api;
import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.activity.home.GoodsInfoActivity;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.entity.GoodsListEntity;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;
import com.qinyang.qybaseutil.mvp.CreatePresenter;
import com.qinyang.qybaseutil.mvp.IMvpPresenter;
import com.qinyang.qybaseutil.mvp.IMvpView;
import com.qinyang.qybaseutil.mvp.RequestType;
import com.qinyang.qybaseutil.util.GsonUtil;
import com.qinyang.qybaseutil.util.SharedPreferencesUtils;
import com.qinyang.qybaseutil.util.ToastUtils;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.qinyang.qybaseutil.view.QyRecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * 库存监控: the paged list of approved goods whose stock is low (GET_STOCK_TIPS); a row opens the goods detail.
 */
@CreatePresenter(IMvpPresenter.class)
public class InventoryMonitoringActivity extends LBaseActivity implements IMvpView {
    /**
     * ButterKnife fills these fields; initView uses appBar and recycler, so binding must happen
     * before it runs.
     */
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.recycler)
    QyRecyclerView recycler;
    @BindView(R.id.content_layout)
    ContentLayout content_layout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private IMvpPresenter presenter = null;
    private BaseRecyclerViewAdapter<GoodsListEntity.DataBean.ListBean> adapter;
    /**
     * Holds the page of the last request sent, not of the last response received; requestData sets
     * it before the call goes out.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inventory_monitoring;
    }

    /**
     * Tapping re_left_btn behaves like the system Back key.
     */
    @OnClick(R.id.re_left_btn)
    public void OnClick(View view) {
        onBackPressed();
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = (IMvpPresenter) getMvpPresenter();
        presenter.setModel(this);
        setStatusBarStyle(appBar.getAppbarRoot(), true);
        // Read once and captured by the row binder, so a later change to the "oss" preference
        // shows only after this screen is rebuilt.
        String ossUrl = (String) SharedPreferencesUtils.getParam("oss", "");
        adapter = new BaseRecyclerViewAdapter<>(this, R.layout.goods_manage_item_layout);
        adapter.setItemBindViewHolder((holder, bean, position) -> {
            // The image URL is the OSS base followed by the item's cover path, e.g. base B and
            // cover a.jpg give Ba.jpg.
            holder.setImageView(R.id.iv_goods_img, ossUrl + bean.getImgCover(), R.color.colorbg, R.color.colorbg);
            holder.setText(R.id.tv_goods_name, bean.getName());
            holder.setText(R.id.tv_goods_count, "库存：" + bean.getTotalRepertory());
            holder.setText(R.id.tv_goods_prices, "￥" + bean.getMinPrice());
            // The shared row layout includes a sold-out label, and every row on this screen hides
            // it.
            holder.setVisibility(R.id.tv_sold_out, View.GONE);
            holder.setItemOnCliclLisener(v -> {
                // A tap opens the goods detail with this row's id and skuId, plus the extra
                // "audio" set to "1".
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                bundle.putString("skuId", bean.getSkuId());
                bundle.putString("audio", "1");
                mystartActivity(GoodsInfoActivity.class, bundle);
            });
        });
        recycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // autoRefresh fires onRefresh below, so the first page loads through the same path as a
        // manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void addLisener() {
        super.addLisener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the page after the last one requested, e.g. after pages 1 and 2 it
                // sends 3.
                requestData(pageNum + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Turns load-more back on after finishLoadMoreWithNoMoreData turned it off at the
                // end of the previous list.
                refreshLayout.resetNoMoreData();
                requestData(1);
            }
        });
    }

    private void requestData(int page) {
        // Stored before the request is sent, so onViewResponse can tell a first page from a later
        // one.
        pageNum = page;
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", page + "");
        map.put("pageSize", "10");
        presenter.request(RequestType.GET, 1, Api.GET_STOCK_TIPS, map, null);
    }

    /**
     * No loading view is shown here, since the refresh header or the load-more footer already
     * shows progress.
     */
    @Override
    public void startRequest(int requestCode) {
    }

    @Override
    public void onViewResponse(int requestCode, String result, HashMap<String, Object> headers, File file) {
        GoodsListEntity entity = GsonUtil.BeanFormToJson(result, GoodsListEntity.class);
        if (200 == entity.getCode()) {
            // Page 1 replaces all rows (a first load or a pull-down), and any later page is
            // appended.
            if (pageNum == 1) {
                adapter.setData(entity.getData().getList());
            } else {
                adapter.addData(entity.getData().getList());
            }
            // When hasNextPage is false, load-more stays off until the next refresh resets it.
            if (!entity.getData().isHasNextPage()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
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
        // Both are finished because the callback does not know whether a refresh or a load-more
        // started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        content_layout.showContent();
    }
}
