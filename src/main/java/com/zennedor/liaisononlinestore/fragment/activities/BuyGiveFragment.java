/*
 * Lists the buy-and-give items for one tab, either in use or stopped, with paged loading, and lets
 * the user delete an item, switch its status or open its detail screen. Every server call goes
 * through the presenter with a request-type number: 1 for a list page, 2 for delete and 3 for a
 * status change. onViewResponse dispatches on that number. Two fields are shared across these
 * paths: pageNum advances before a load-more request and steps back when the request fails, and
 * postion is stored by a row click before its request so that the reply can remove that row.
 */
package com.zennedor.liaisononlinestore.fragment.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.activity.home.GoodsInfoActivity;
import com.zennedor.liaisononlinestore.entity.BuyGiveListEntity;
import com.zennedor.liaisononlinestore.entity.CodeEntity;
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
public class BuyGiveFragment extends BaseFragment implements IMvpView {


    @BindView(R.id.rc_activity)
    QyRecyclerView rcActivity;
    @BindView(R.id.content_layout)
    ContentLayout content_layout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Context context = null;

    BuyGiveAdapter adapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fullreduction_list;
    }

    private String type = "";
    private IMvpPresenter presenter = null;

    @Override
    protected void initView() {
        super.initView();
        isUnBinder = false;
        context = getActivity();
        // The adapter is created only after context is set on the line above, because its
        // constructor passes context to its base class.
        adapter = new BuyGiveAdapter();
        rcActivity.setAdapter(adapter);
        // Every request in this class goes through this presenter, which receives the activity
        // context as its model.
        presenter = (IMvpPresenter) getMvpPresenter();
        presenter.setModel(context);
    }

    @Override
    protected void initData() {
        super.initData();
        // The tab label arrives as the "type" argument. A missing argument gives "", which matches
        // neither case, so putawayStatus keeps its initial true. The same string also decides the
        // button labels in the adapter.
        type = getArguments().getString("type", "");
        switch (type) {
            case "使用中":
                putawayStatus = true;
                break;
            case "已停用":
                putawayStatus = false;
                break;
        }
    }

    @Override
    protected void addLisener() {
        super.addLisener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number advances before the request is sent. If the request fails,
                // onViewResponse, onViewFailure or onViewNetWorkError step it back; for example,
                // after page 2 has loaded, a failed load-more turns 3 back into 2.
                pageNum++;
                HashMap<String, String> map = new HashMap<>();
                map.put("pageNum", pageNum + "");
                map.put("pageSize", pageSize + "");
                // The boolean goes out as the text "true" or "false", unlike the status update,
                // which sends "1" or "0".
                map.put("putawayStatus", putawayStatus + "");

                presenter.request(RequestType.GET, 1, "https://app.shop.example/leno/api/merchant/spu/giveList", map, null);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, so the reply replaces the adapter data rather than
                // appending to it. resetNoMoreData re-enables the load-more that a final page may
                // have closed.
                pageNum = 1;
                HashMap<String, String> map = new HashMap<>();
                map.put("pageNum", pageNum + "");
                map.put("pageSize", pageSize + "");
                map.put("putawayStatus", putawayStatus + "");
                presenter.request(RequestType.GET, 1, "https://app.shop.example/leno/api/merchant/spu/giveList", map, null);
                refreshlayout.resetNoMoreData();
            }
        });
    }

    @Override
    public void pageFragmentVisibleStatus(boolean isVisibleToUser) {
        super.pageFragmentVisibleStatus(isVisibleToUser);
        // Each time the tab becomes visible, the first page is fetched again, so returning to the
        // tab shows fresh data and drops any pages loaded earlier.
        if (isVisibleToUser) {
            pageNum = 1;
            HashMap<String, String> map = new HashMap<>();
            map.put("pageNum", pageNum + "");
            map.put("pageSize", pageSize + "");
            map.put("putawayStatus", putawayStatus + "");
            presenter.request(RequestType.GET, 1, "https://app.shop.example/leno/api/merchant/spu/giveList", map, null);
            refreshLayout.resetNoMoreData();
        }
    }

    @Override
    public void startRequest(int type) {
        // The loading view is shown for every request type, including delete and status changes;
        // onViewComplete switches back to content.
        content_layout.showLoading();
    }

    /**
     * pageNum is the last page requested; pageSize stays 10 for every request.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    public void onViewResponse(int type, String response, HashMap<String, Object> headers, File file) {
        switch (type) {
            case 1:
                BuyGiveListEntity entity = GsonUtil.BeanFormToJson(response, BuyGiveListEntity.class);
                if (200 == entity.getCode()) {
                    boolean hasNextPage = entity.getData().isHasNextPage();
                    // Page 1 replaces the list and later pages are appended, decided by pageNum at
                    // the time the reply arrives.
                    if (1 == pageNum) {
                        adapter.setData(entity.getData().getList());
                    } else {
                        adapter.addData(entity.getData().getList());
                    }
                    // When the server reports no further page, load-more stays closed until a
                    // refresh or a visibility reload calls resetNoMoreData.
                    if (!hasNextPage) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A rejected page request steps pageNum back, so the next load-more asks for
                    // the same page again; pageNum never drops below 1.
                    if (pageNum > 1) pageNum--;
                    ToastUtils.showToast(entity.getMsg(), 100);
                }
                break;
            case 2:
            case 3:
                // deleted or status changed: the item no longer belongs to this list
                CodeEntity codeEntity = GsonUtil.BeanFormToJson(response, CodeEntity.class);
                if (200 == codeEntity.getCode()) {
                    // Removes the row at the position saved by the last click. Because postion is
                    // one shared field, it refers to whichever row was clicked most recently.
                    adapter.getData().remove(postion);
                    adapter.notifyItemRemoved(postion);
                } else {
                    ToastUtils.showToast(codeEntity.getMsg(), 100);
                }
                break;
        }
    }

    @Override
    public void onViewFailure(int type, int responseCode, IOException e) {
        // Only list requests (type 1) roll the page back; delete and status failures leave pageNum
        // alone.
        if (1 == type && pageNum > 1) pageNum--;
        ToastUtils.showToast(R.string.service_error, 100);
    }

    @Override
    public void onViewNetWorkError(int type) {
        if (1 == type && pageNum > 1) pageNum--;
        ToastUtils.showToast(R.string.no_net, 100);
    }

    @Override
    public void onViewComplete(int type, boolean isNetWork) {
        // Runs after every request of any type, ending both the refresh and load-more animations
        // and leaving the content view shown.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        content_layout.showContent();
    }


    /**
     * Adapter position of the last clicked row, read when a delete, status or detail reply removes
     * that row.
     */
    int postion = 0;
    /**
     * True for the in-use tab and false for the stopped tab; it is sent with list requests and
     * compared with the detail screen's result.
     */
    boolean putawayStatus = true;

    class BuyGiveAdapter extends BaseRecyclerViewAdapter<BuyGiveListEntity.DataBean.ListBean> implements BaseRecyclerViewAdapter.OnItemBindView<BuyGiveListEntity.DataBean.ListBean> {

        /**
         * Base address placed in front of each item's image path, read once when the adapter is
         * built from the "oss" preference, with a fallback.
         */
        private String ossUrl = "";

        public BuyGiveAdapter() {
            super(context, R.layout.item_activities_buygive);
            setItemBindViewHolder(this);
            ossUrl = (String) SharedPreferencesUtils.getParam("oss", "http://img.shop.example/");
        }

        @Override
        public void setItemBindViewHolder(BaseViewHolder holder, BuyGiveListEntity.DataBean.ListBean bean, int position) {

            SwipeMenuLayout swipemenu = holder.getView(R.id.swipemenu);
            TextView btn_isUse = holder.getView(R.id.btn_isUse);
            TextView btn_del = holder.getView(R.id.btn_del);
            holder.setImageView(R.id.iv_goods, ossUrl + bean.getImgCover(), R.color.colorbg, R.color.colorbg);

            holder.setText(R.id.tv_goods_name, bean.getName());
            holder.setText(R.id.tv_givegoods, bean.getGiveName());
            holder.setText(R.id.tv_goods_prices, "￥" + bean.getMerchantGivePrice());
            holder.setText(R.id.tv_goods_Stock, "库存" + bean.getTotalRepertory());

            // Here type is the fragment's tab label, not the request number passed to
            // onViewResponse. In-use rows offer 停用 and stopped rows offer 启用.
            if ("使用中".equals(type)) {
                btn_isUse.setBackgroundColor(getResources().getColor(R.color.gray_cccccc));
                btn_isUse.setText("停用");
            } else {
                btn_isUse.setBackgroundColor(getResources().getColor(R.color.oranage_FF9100));
                btn_isUse.setText("启用");
            }

            btn_del.setOnClickListener(v -> {
                postion = holder.getLayoutPosition();
                swipemenu.quickClose();
                HashMap<String, String> map = new HashMap<>();
                map.put("id", bean.getGiveId());
                presenter.request(RequestType.DELETE, 2, "https://app.shop.example/leno/api/merchant/spu/giveDelete", map, null);
            });

            btn_isUse.setOnClickListener(v -> {
                postion = holder.getLayoutPosition();
                swipemenu.quickClose();
                // The request sent follows the button label, not the bean: 启用 sends putawayStatus
                // 1 and 停用 sends 0, both as text.
                if ("启用".equals(btn_isUse.getText() + "")) {
                    HashMap<String, String> MMap = new HashMap<>();
                    MMap.put("putawayStatus", 1 + "");
                    MMap.put("id", bean.getGiveId());
                    presenter.request(RequestType.POST, 3, "https://app.shop.example/leno/api/merchant/spu/giveUpdate", MMap, null);
                } else {
                    HashMap<String, String> MMap = new HashMap<>();
                    MMap.put("putawayStatus", 0 + "");
                    MMap.put("id", bean.getGiveId());
                    presenter.request(RequestType.POST, 3, "https://app.shop.example/leno/api/merchant/spu/giveUpdate", MMap, null);
                }
            });

            holder.setOnClickLisener(R.id.layout_item, v -> {
                postion = holder.getLayoutPosition();
                swipemenu.quickClose();
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                bundle.putString("skuId", bean.getSkuId());
                bundle.putString("giveId", bean.getGiveId());
                // Tells the detail screen this tab's status as "1" or "0".
                bundle.putString("isUse", putawayStatus ? "1" : "0");
                mystartActivityForResult(GoodsInfoActivity.class, bundle, 101, new ActivityCallBackLisener() {
                    @Override
                    public void CallBack(int requestCode, int resultCode, Intent data) {
                        // Only a result with both request code and result code 101 is handled. If
                        // the detail screen returns an isUse different from this tab's value, the
                        // item now belongs to the other tab and its row is removed.
                        if (101 == requestCode && 101 == resultCode) {
                            String isUse = data.getStringExtra("isUse");
                            if (!(putawayStatus ? "1" : "0").equals(isUse)) {
                                adapter.getData().remove(postion);
                                adapter.notifyItemRemoved(postion);
                            }
                        }
                    }
                });

            });
        }
    }
}
