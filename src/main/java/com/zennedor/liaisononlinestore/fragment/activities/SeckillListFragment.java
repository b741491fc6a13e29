/*
 * Shows the merchant's flash-sale items as a paged, pull-to-refresh list filtered by activity
 * status, and lets rows be deleted or opened in the goods detail screen. The tab label picks
 * activityStatus in initData. Visibility changes, refresh and load-more send list request code 1,
 * and the delete button sends code 2. Unlike the group-buying list, a detail result updates the
 * row's shelf status in place instead of removing the row.
 */
package com.zennedor.liaisononlinestore.fragment.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.activity.home.GoodsInfoActivity;
import com.zennedor.liaisononlinestore.entity.CodeEntity;
import com.zennedor.liaisononlinestore.entity.SeckillListEntity;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.qinyang.qybaseutil.app.BaseFragment;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;
import com.qinyang.qybaseutil.interfaces.ActivityCallBackLisener;
import com.qinyang.qybaseutil.mvp.CreatePresenter;
import com.qinyang.qybaseutil.mvp.IMvpPresenter;
import com.qinyang.qybaseutil.mvp.IMvpView;
import com.qinyang.qybaseutil.mvp.RequestType;
import com.qinyang.qybaseutil.util.GsonUtil;
import com.qinyang.qybaseutil.util.SharedPreferencesUtils;
import com.qinyang.qybaseutil.util.ToastUtils;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.qinyang.qybaseutil.view.QyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

@CreatePresenter(IMvpPresenter.class)
public class SeckillListFragment extends BaseFragment implements IMvpView {

    @BindView(R.id.rc_activity)
    QyRecyclerView rcActivity;
    @BindView(R.id.content_layout)
    ContentLayout content_layout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private Context context = null;
    /**
     * Created in initView; the response handler and the detail callback change its list directly.
     */
    SeckillListAdapter adapter = null;
    private String type = "";

    private IMvpPresenter presenter = null;

    /**
     * Page number of the most recent list request. It is raised before a load-more and lowered
     * again on any failure or non-200 reply, never below 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Filter sent with each list request. It stays "1" when the tab label matches none of the
     * cases in initData.
     */
    private String activityStatus = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fullreduction_list;
    }

    @Override
    protected void initView() {
        super.initView();
        isUnBinder = false;

        context = getActivity();
        presenter = (IMvpPresenter) getMvpPresenter();
        presenter.setModel(context);
        // The adapter constructor reads the context field, so context must be assigned first.
        adapter = new SeckillListAdapter();
        rcActivity.setAdapter(adapter);

    }

    /**
     * Layout position of the last clicked row. The delete reply and the detail callback use it to
     * find which row to remove or update.
     */
    int postion = 0;

    @Override
    protected void initData() {
        super.initData();
        type = getArguments().getString("type", "");

        // Maps the three tab labels to "0", "1" and "-1". Any other label leaves the default "1".
        switch (type) {
            case "未开始":
                activityStatus = "0";

                break;
            case "进行中":

                activityStatus = "1";
                break;
            case "已过期":

                activityStatus = "-1";
                break;
        }
    }

    @Override
    protected void addLisener() {
        super.addLisener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so it asks for the following page. A failed reply
                // brings it back down.
                pageNum++;
                HashMap<String, String> map = new HashMap<>();
                map.put("pageNum", "" + pageNum);
                map.put("pageSize", "" + pageSize);
                map.put("activityStatus", activityStatus);
                presenter.request(RequestType.GET, 1, "https://app.shop.example/leno/api/merchant/spu/skillSkuVoList", map, null);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                HashMap<String, String> map = new HashMap<>();
                map.put("pageNum", "" + pageNum);
                map.put("pageSize", "" + pageSize);
                map.put("activityStatus", activityStatus);
                presenter.request(RequestType.GET, 1, "https://app.shop.example/leno/api/merchant/spu/skillSkuVoList", map, null);
                // Clears any end-of-list state so load-more can run again.
                refreshLayout.resetNoMoreData();
            }
        });
    }

    @Override
    public void pageFragmentVisibleStatus(boolean isVisible) {
        super.pageFragmentVisibleStatus(isVisible);
        // Each time the page becomes visible, the list reloads from page 1 and replaces what was
        // shown.
        if (isVisible) {
            pageNum = 1;
            HashMap<String, String> map = new HashMap<>();
            map.put("pageNum", "" + pageNum);
            map.put("pageSize", "" + pageSize);
            map.put("activityStatus", activityStatus);
            presenter.request(RequestType.GET, 1, "https://app.shop.example/leno/api/merchant/spu/skillSkuVoList", map, null);
            refreshLayout.resetNoMoreData();
        }
    }

    @Override
    public void startRequest(int requestCode) {
        content_layout.showLoading();
    }

    @Override
    public void onViewResponse(int requestCode, String response, HashMap<String, Object> hashMap, File file) {
        switch (requestCode) {
            case 1:

                SeckillListEntity entity = GsonUtil.BeanFormToJson(response, SeckillListEntity.class);
                if (200 == entity.getCode()) {
                    boolean hasNext = entity.getData().isHasNextPage();
                    // A pageNum of 1 means a refresh or reload, so the rows are replaced. For
                    // example, the second load-more leaves pageNum at 3, so the rows are appended.
                    if (1 == pageNum) {
                        adapter.setData(entity.getData().getList());
                    } else {
                        adapter.addData(entity.getData().getList());
                    }
                    if (!hasNext) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // Rolls back the load-more increment so the same page is asked for again.
                    if (pageNum > 1) pageNum--;
                    ToastUtils.showToast(entity.getMsg(), 100);
                }

                break;
            // Only deletes use code 2 here. On success the row at postion is removed, shifting
            // later rows up.
            case 2:

                CodeEntity codeEntity = GsonUtil.BeanFormToJson(response, CodeEntity.class);
                if (200 == codeEntity.getCode()) {
                    adapter.getData().remove(postion);
                    adapter.notifyItemRemoved(postion);
                } else {
                    ToastUtils.showToast(codeEntity.getMsg(), 100);
                }
                break;
        }
    }

    @Override
    public void onViewFailure(int requestCode, int statusCode, IOException e) {
        // Only the list request owns pageNum, so other request codes leave it alone.
        if (1 == requestCode && pageNum > 1) pageNum--;
        ToastUtils.showToast(R.string.service_error, 100);
    }

    @Override
    public void onViewNetWorkError(int requestCode) {
        if (1 == requestCode && pageNum > 1) pageNum--;
        ToastUtils.showToast(R.string.no_net, 100);
    }

    @Override
    public void onViewComplete(int requestCode, boolean isContent) {
        // Ends whichever animation started the request and clears the loading view shown by
        // startRequest.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        content_layout.showContent();
    }


    /**
     * Inner class, so its handlers share the fragment's presenter, postion and adapter fields.
     */
    class SeckillListAdapter extends BaseRecyclerViewAdapter<SeckillListEntity.DataBean.ListBean> implements BaseRecyclerViewAdapter.OnItemBindView<SeckillListEntity.DataBean.ListBean> {
        private String ossUrl = "";

        public SeckillListAdapter() {
            super(context, R.layout.item_activities_seckill);
            setItemBindViewHolder(this);

            // Image prefix read once per adapter. Each cover loads from this prefix followed by
            // imgCover.
            ossUrl = (String) SharedPreferencesUtils.getParam("oss", "http://img.shop.example/");

        }

        @Override
        public void setItemBindViewHolder(BaseViewHolder viewHolder, SeckillListEntity.DataBean.ListBean bean, int position) {

            SwipeMenuLayout swipeMenu = viewHolder.getView(R.id.swipemenu);

            viewHolder.setImageView(R.id.iv_goods, ossUrl + bean.getImgCover(), R.color.colorbg, R.color.colorbg);
            viewHolder.setText(R.id.tv_goods_name, bean.getSpuName());
            // Keeps only the part of beginTime before the first space, then a tab, the session
            // hour and the "点场" suffix. A beginTime with no space is used whole.
            viewHolder.setText(R.id.tv_skill_time, bean.getBeginTime().split(" ")[0] + "\t" + bean.getTime() + "点场");
            viewHolder.setText(R.id.tv_goods_limit, "每人" + bean.getMerchantSeckillQuota() + "件");
            viewHolder.setText(R.id.tv_goods_prices, "￥" + bean.getMerchantSeckillPrice());
            viewHolder.setText(R.id.tv_goods_Stock, "库存" + bean.getMerchantSeckillRepertory());
            // The state label shows only when putawayStatus is 0. Otherwise it is INVISIBLE, so it
            // keeps its space in the layout.
            viewHolder.setVisibility(R.id.tv_state, "0".equals("" + bean.getPutawayStatus()) ? View.VISIBLE : View.INVISIBLE);
            TextView del = viewHolder.getView(R.id.btn_del);
            del.setOnClickListener(clickView -> {

                // Taken at click time because rows below a removal are not rebound, and their
                // bound positions go stale.
                postion = viewHolder.getLayoutPosition();
                swipeMenu.quickClose();
                HashMap<String, String> map = new HashMap<>();
                map.put("id", bean.getId());
                presenter.request(RequestType.DELETE, 2, "https://app.shop.example/leno/api/merchant/spu/skillSkuDelete", map, null);
            });

            viewHolder.setOnClickLisener(R.id.layout_item, view -> {
                postion = viewHolder.getLayoutPosition();
                swipeMenu.quickClose();
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getSpuId());
                bundle.putString("skuId", bean.getSkuId());
                // Unlike the group-buying list, this sends the row's own status, together with its
                // time slot id.
                bundle.putString("isUse", bean.getPutawayStatus() + "");
                bundle.putString("timeId", bean.getTimeId());
                mystartActivityForResult(GoodsInfoActivity.class, bundle, 101, new ActivityCallBackLisener() {
                    @Override
                    public void CallBack(int requestCode, int resultCode, Intent intent) {
                        if (101 == requestCode && 101 == resultCode) {
                            String isUse = intent.getStringExtra("isUse");
                            // The returned isUse must be an integer string, or parseInt throws.
                            // The row is updated in place, and notifyDataSetChanged rebinds every
                            // row so the state label follows the new value.
                            adapter.getData().get(postion).setPutawayStatus(Integer.parseInt(isUse));
                            notifyDataSetChanged();
                        }
                    }
                });
            });
        }

    }
}
