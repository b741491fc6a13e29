/*
 * Shows one tab of the merchant's goods list, filtered by the audit-status label passed in as the
 * "type" argument, and pages it from the server through the MVP presenter. Every page request uses
 * request code 1: onViewResponse replaces the list on page 1 and appends for later pages, and
 * failures roll pageNum back. In the "审核成功" tab each row gets a shelve/unshelve button that sends
 * code 2 or 3. The row index stored in postion is later used to flip that item's shelf state,
 * either from the response or from an EventBus message. initView must run before the visibility
 * and refresh callbacks, since they use presenter, adapter and type.
 */
package com.zennedor.liaisononlinestore.fragment.goods;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.activity.home.GoodsInfoActivity;
import com.zennedor.liaisononlinestore.base.LBaseFragment;
import com.zennedor.liaisononlinestore.entity.CodeEntity;
import com.zennedor.liaisononlinestore.entity.EventBusMsgEntity;
import com.zennedor.liaisononlinestore.entity.GoodsListEntity;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品管理列表
 */
@CreatePresenter(IMvpPresenter.class)
public class GoodsManageFragment extends LBaseFragment implements IMvpView {

    @BindView(R.id.content_layout)
    ContentLayout content_layout;
    @BindView(R.id.recycler)
    QyRecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private IMvpPresenter presenter = null;//mvp控制器
    private GoodsManageListAdapter adapter;//列表适配器
    /**
     * Audit-status tab label read from the arguments. It is compared with "审核成功", "待审核" and "审核失败"
     * to pick the request URL, the audit key and how each row is drawn.
     */
    private String type;
    /**
     * Page being requested. onViewResponse reads it to decide between replacing the list (page 1)
     * and appending to it.
     */
    private int pageNum = 1;//页数
    private int pageSize = 10;//每页显示数量
    private Context context = null;
    /**
     * Index of the row last tapped or toggled. The responses for codes 2 and 3, and refreshData,
     * write the new shelf state into the item at this index.
     */
    private int postion = 0;

    /**
     * Stores type in the arguments bundle, so initView can read it back even when the fragment is
     * recreated by the system.
     */
    public static GoodsManageFragment getInstance(String type) {
        GoodsManageFragment goodsManageFragment = new GoodsManageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        goodsManageFragment.setArguments(bundle);
        return goodsManageFragment;
    }

    @Override
    protected void initView() {
        super.initView();
        context = getActivity();
        isUnBinder = false;
        presenter = (IMvpPresenter) getMvpPresenter();
        presenter.setModel(getActivity());
        type = getArguments().getString("type");
        adapter = new GoodsManageListAdapter();
        recycler.setAdapter(adapter);

        // Only the "审核成功" tab subscribes to EventBus, and onDestroy unregisters under the same
        // test, so register and unregister stay paired.
        if ("审核成功".equals(type)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if ("审核成功".equals(type)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread. A msgId of 1 marks the item at postion as on shelf, any other id
     * marks it off shelf, and then the whole list is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventBusMsgEntity entity) {
        adapter.getData().get(postion).setPutawayState(1 == entity.getMsgId());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Page 1 is fetched each time the tab becomes visible and replaces the list, and load-more is
     * enabled again.
     */
    @Override
    public void pageFragmentVisibleStatus(boolean isVisible) {
        super.pageFragmentVisibleStatus(isVisible);
        if (isVisible) {
            pageNum = 1;
            refreshLayout.resetNoMoreData();
            if ("审核成功".equals(type)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("pageNum", "" + pageNum);
                map.put("pageSize", "" + pageSize);
                presenter.request(RequestType.GET, 1, "https://app.store.example/leno/api/merchant/spu/spuQueryVoList", map, null);
            } else {
                // Any type other than "待审核" sends audit -1, so "审核失败" and any unexpected label
                // share that key.
                String key = "";
                if ("待审核".equals(type)) {
                    key = "0";
                } else {
                    key = "-1";
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("pageNum", "" + pageNum);
                map.put("pageSize", "" + pageSize);
                map.put("audit", key);
                presenter.request(RequestType.GET, 1, "https://app.store.example/leno/api/merchant/spu/spuAuditVoList", map, null);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_layout;
    }

    @Override
    protected void addLisener() {
        super.addLisener();
        // Both callbacks rebuild the same parameters as pageFragmentVisibleStatus, so a change to
        // the request has to be made in all three places.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is incremented before the request is sent and decremented if the request
                // fails, so a retry asks for that page again.
                pageNum++;
                if ("审核成功".equals(type)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("pageNum", "" + pageNum);
                    map.put("pageSize", "" + pageSize);
                    presenter.request(RequestType.GET, 1, "https://app.store.example/leno/api/merchant/spu/spuQueryVoList", map, null);
                } else {
                    String key = "";
                    if ("待审核".equals(type)) {
                        key = "0";
                    } else {
                        key = "-1";
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("pageNum", "" + pageNum);
                    map.put("pageSize", "" + pageSize);
                    map.put("audit", key);
                    presenter.request(RequestType.GET, 1, "https://app.store.example/leno/api/merchant/spu/spuAuditVoList", map, null);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes onViewResponse replace the list instead of appending
                // to it.
                pageNum = 1;
                if ("审核成功".equals(type)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("pageNum", "" + pageNum);
                    map.put("pageSize", "" + pageSize);
                    presenter.request(RequestType.GET, 1, "https://app.store.example/leno/api/merchant/spu/spuQueryVoList", map, null);
                } else {
                    String key = "";
                    if ("待审核".equals(type)) {
                        key = "0";
                    } else {
                        key = "-1";
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("pageNum", "" + pageNum);
                    map.put("pageSize", "" + pageSize);
                    map.put("audit", key);
                    presenter.request(RequestType.GET, 1, "https://app.store.example/leno/api/merchant/spu/spuAuditVoList", map, null);
                }
            }
        });
    }

    @Override
    public void startRequest(int requestCode) {
        // Shows the loading state for every request code, including the shelve toggles;
        // onViewComplete switches back to the content.
        content_layout.showLoading();
    }

    @Override
    public void onViewResponse(int requestCode, String data, HashMap<String, Object> paramsMaps, File file) {
        switch (requestCode) {
            case 1:
                GoodsListEntity entity = GsonUtil.BeanFormToJson(data, GoodsListEntity.class);
                // A code other than 200 shows the server message and leaves the list as it was. If
                // the JSON fails to parse, entity is null and no message is shown.
                if (entity != null && 200 == entity.getCode()) {
                    // Example: after pages 1 and 2 have been appended, a page 3 reporting
                    // hasNextPage false still appends its items, then stops further load-more
                    // until the tab is shown again.
                    boolean isHas = entity.getData().isHasNextPage();
                    // Page 1 (first show or pull-to-refresh) replaces the adapter contents; any
                    // larger page is appended.
                    if (1 == pageNum) {
                        adapter.setData(entity.getData().getList());
                    } else {
                        adapter.addData(entity.getData().getList());
                    }
                    if (!isHas)
                        refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Undoes the increment made in onLoadMore. Page 1 is never decremented, so
                    // pageNum cannot drop to 0.
                    if (pageNum > 1) pageNum--;
                    if (entity != null) ToastUtils.showToast(entity.getMsg(), 100);
                }
                break;
            case 2:
                CodeEntity codeEntity = GsonUtil.BeanFormToJson(data, CodeEntity.class);
                // Code 2 is the put-on-shelf request, and on success the item at postion is marked
                // on shelf. The server message is shown whether or not it succeeded.
                if (200 == codeEntity.getCode()) {
                    adapter.getData().get(postion).setPutawayState(true);
                    adapter.notifyDataSetChanged();
                }
                ToastUtils.showToast(codeEntity.getMsg(), 100);
                break;
            case 3:
                CodeEntity codeEntity1 = GsonUtil.BeanFormToJson(data, CodeEntity.class);
                // Code 3 is the take-off-shelf request and mirrors code 2 with the opposite state.
                if (200 == codeEntity1.getCode()) {
                    adapter.getData().get(postion).setPutawayState(false);
                    adapter.notifyDataSetChanged();
                }
                ToastUtils.showToast(codeEntity1.getMsg(), 100);
                break;
        }
    }

    @Override
    public void onViewFailure(int requestCode, int serverCode, IOException e) {
        // Only list requests (code 1) roll the page back; a failed toggle leaves pageNum
        // unchanged.
        if (1 == requestCode && pageNum > 1) pageNum--;
        ToastUtils.showToast(R.string.service_error, 100);
    }

    @Override
    public void onViewNetWorkError(int requestCode) {
        if (1 == requestCode && pageNum > 1) pageNum--;
        ToastUtils.showToast(R.string.no_net, 100);
    }

    @Override
    public void onViewComplete(int requestCode, boolean success) {
        // Both finish calls run whatever the outcome, so any pull or load-more indicator stops and
        // the loading overlay gives way to the content.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        content_layout.showContent();
    }

    /**
     * Inner class, so it reads the fragment's type, context, presenter and postion directly.
     */
    private class GoodsManageListAdapter extends BaseRecyclerViewAdapter<GoodsListEntity.DataBean.ListBean>
            implements BaseRecyclerViewAdapter.OnItemBindView<GoodsListEntity.DataBean.ListBean> {

        private String ossUrl = "";

        public GoodsManageListAdapter() {
            super(context, R.layout.goods_manage_item_layout);
            setItemBindViewHolder(this);
            // Image base URL saved in preferences under "oss", with a built-in default when none
            // is saved. Each cover path is appended to it.
            ossUrl = (String) SharedPreferencesUtils.getParam("oss", "http://img.store.example/");
        }

        @Override
        public void setItemBindViewHolder(BaseViewHolder holder, GoodsListEntity.DataBean.ListBean bean, int position) {
            holder.setImageView(R.id.iv_goods_img, ossUrl + bean.getImgCover(), R.color.colorbg, R.color.colorbg);
            holder.setText(R.id.tv_goods_name, bean.getName());
            TextView tv_sold_out = holder.getView(R.id.tv_sold_out);
            holder.setText(R.id.tv_goods_count, "库存：" + (TextUtils.isEmpty(bean.getTotalRepertory()) ? "暂无" : bean.getTotalRepertory()));
            // The button text names the action to take. An item on shelf shows "下架" (take off),
            // otherwise "上架" (put on). The click handler reads this text back to choose the
            // request.
            tv_sold_out.setText(bean.isPutawayState() ? "下架" : "上架");
            switch (type) {
                case "待审核"://待审核－不显示上下架按钮
                    holder.setVisibility(R.id.tv_sold_out, View.GONE);
                    break;
                case "审核失败"://审核失败－不显示上下架按钮
                    holder.setVisibility(R.id.tv_sold_out, View.GONE);
                    break;
                case "审核成功"://审核成功－显示最低价格，有价格时显示上下架按钮
                    if (!TextUtils.isEmpty(bean.getMinPrice())) {
                        holder.setText(R.id.tv_goods_prices, "￥" + bean.getMinPrice());
                        tv_sold_out.setVisibility(View.VISIBLE);
                    } else {
                        holder.setText(R.id.tv_goods_prices, "暂无价格");
                        tv_sold_out.setVisibility(View.GONE);
                    }
                    // The position is read from the holder at click time rather than from the
                    // bound position, so it matches the row's current place in the list.
                    holder.setOnClickLisener(R.id.tv_sold_out, v -> {
                        //上下架－获取当前条目的值
                        postion = holder.getLayoutPosition();
                        // Text "上架" means the item is off shelf, so code 2 sends putawayState
                        // true; otherwise code 3 sends false. The ids parameter carries only this
                        // item's id.
                        if ("上架".equals("" + tv_sold_out.getText())) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("putawayState", "true");
                            map.put("ids", bean.getId());
                            presenter.request(RequestType.GET, 2, "https://app.store.example/leno/api/merchant/spu/spuUpdateById", map, null);
                        } else {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("putawayState", "false");
                            map.put("ids", bean.getId());
                            presenter.request(RequestType.GET, 3, "https://app.store.example/leno/api/merchant/spu/spuUpdateById", map, null);
                        }
                    });

                    break;
                default://其他－显示原价格
                    if (!TextUtils.isEmpty(bean.getMerchantPrice())) {
                        holder.setText(R.id.tv_goods_prices, "￥" + bean.getMerchantPrice());
                    } else {
                        holder.setText(R.id.tv_goods_prices, "暂无价格");
                    }
                    break;
            }


            // Opens the detail screen with the item id, the sku id and an "audio" value of 1, 0 or
            // -1 matching the tab. A type matching none of the three adds no "audio" entry.
            holder.setItemOnCliclLisener(v -> {
                postion = holder.getLayoutPosition();
                Bundle mBundle = new Bundle();
                mBundle.putString("id", bean.getId());
                mBundle.putString("skuId", bean.getSkuId());
                if (type.equals("审核成功"))
                    mBundle.putString("audio", "1");
                else if (type.equals("待审核"))
                    mBundle.putString("audio", "0");
                else if (type.equals("审核失败"))
                    mBundle.putString("audio", "-1");

                mystartActivity(GoodsInfoActivity.class, mBundle);
            });
        }
    }
}
