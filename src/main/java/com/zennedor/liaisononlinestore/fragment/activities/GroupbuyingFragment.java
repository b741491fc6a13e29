/*
 * Shows the merchant's group-buying items as a paged, pull-to-refresh list filtered by shelf
 * status, and lets each row be deleted, switched on or off, or opened in the goods detail screen.
 * The tab label from the arguments picks putawayStatus in initData. Becoming visible, pulling to
 * refresh and loading more all send list request code 1; the swipe-menu buttons send code 2
 * (delete) or 3 (status change). Every reply comes back through onViewResponse, which uses pageNum
 * to choose between replacing and appending rows, and uses the shared postion field to find the
 * row to drop.
 */
package com.zennedor.liaisononlinestore.fragment.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.activity.home.GoodsInfoActivity;
import com.zennedor.liaisononlinestore.entity.CodeEntity;
import com.zennedor.liaisononlinestore.entity.GroupListEntity;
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
public class GroupbuyingFragment extends BaseFragment implements IMvpView {

    @BindView(R.id.rc_activity)
    QyRecyclerView rcActivity;
    @BindView(R.id.content_layout)
    ContentLayout content_layout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private Context context = null;
    /**
     * Created in initView; the response handlers and the row callbacks all change its list
     * directly.
     */
    GroupbuyingAdapter adapter = null;
    /**
     * Tab label from the arguments, read again by the adapter to choose each row's toggle button
     * text and colour.
     */
    private String type = "";

    private IMvpPresenter presenter = null;

    /**
     * Page number of the most recent list request, starting at 1. Load-more raises it before
     * sending, and every failure path lowers it again. For example, on page 3 a failed load-more
     * drops it back to 2, so the next load-more asks for page 3 again.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Layout position of the row last clicked. The delete, status and detail results read it to
     * know which row to remove, so only one pending row is tracked at a time.
     */
    int postion = 0;
    /**
     * Filter value sent with every list request. It stays "0" unless initData matches the in-use
     * label.
     */
    String putawayStatus = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fullreduction_list;
    }

    @Override
    protected void initView() {
        super.initView();
        isUnBinder = false;

        context = getActivity();
        // The presenter gets the activity context here, before addLisener or a visibility change
        // can send a request.
        presenter = (IMvpPresenter) getMvpPresenter();
        presenter.setModel(context);
        // The adapter constructor passes the context field to its superclass, so context must
        // already be set above.
        adapter = new GroupbuyingAdapter();
        rcActivity.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        super.initData();
        // A missing arguments bundle makes getArguments() return null and this call throw. A
        // missing key yields "".
        type = getArguments().getString("type", "");
        // Maps the tab label to the server's status value. Labels not listed fall through and keep
        // the default "0".
        switch (type) {
            case "使用中":

                putawayStatus = "1";
                break;
            case "已停用":

                putawayStatus = "0";
                break;
        }
    }

    @Override
    protected void addLisener() {
        super.addLisener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request so it asks for the next page. The
                // response and failure handlers undo this if the page does not arrive.
                pageNum++;
                HashMap<String, String> map = new HashMap<>();
                map.put("pageNum", "" + pageNum);
                map.put("pageSize", "" + pageSize);
                map.put("putawayStatus", putawayStatus);
                presenter.request(RequestType.GET, 1, "https://app.shop.example/leno/api/merchant/spu/groupSpuList", map, null);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                HashMap<String, String> map = new HashMap<>();
                map.put("pageNum", "" + pageNum);
                map.put("pageSize", "" + pageSize);
                map.put("putawayStatus", putawayStatus);
                presenter.request(RequestType.GET, 1, "https://app.shop.example/leno/api/merchant/spu/groupSpuList", map, null);
                // Clears any earlier end-of-list state so that load-more works again after a
                // refresh.
                refreshLayout.resetNoMoreData();
            }
        });
    }

    @Override
    public void pageFragmentVisibleStatus(boolean isVisible) {
        super.pageFragmentVisibleStatus(isVisible);
        // Every time the page becomes visible it reloads from page 1, replacing whatever list was
        // shown before.
        if (isVisible) {
            pageNum = 1;
            HashMap<String, String> map = new HashMap<>();
            map.put("pageNum", "" + pageNum);
            map.put("pageSize", "" + pageSize);
            map.put("putawayStatus", putawayStatus);
            presenter.request(RequestType.GET, 1, "https://app.shop.example/leno/api/merchant/spu/groupSpuList", map, null);
            refreshLayout.resetNoMoreData();
        }
    }

    @Override
    public void startRequest(int requestCode) {
        // Runs for every request code, so deletes and status changes also show the loading view
        // until onViewComplete.
        content_layout.showLoading();
    }

    @Override
    public void onViewResponse(int requestCode, String response, HashMap<String, Object> hashMap, File file) {
        // 1: list page, 2: delete, 3: status change (item leaves this tab)
        switch (requestCode) {
            case 1:

                // pageNum tells this reply apart. A refresh or visibility reload leaves it at 1,
                // so the rows are replaced. A load-more leaves it at 2 or more, so the rows are
                // appended.
                GroupListEntity entity = GsonUtil.BeanFormToJson(response, GroupListEntity.class);
                if (200 == entity.getCode()) {
                    boolean hasNext = entity.getData().isHasNextPage();
                    if (1 == pageNum) {
                        adapter.setData(entity.getData().getList());
                    } else {
                        adapter.addData(entity.getData().getList());
                    }
                    if (!hasNext) {
                        // Stops further load-more calls until a refresh or visibility reload
                        // resets the flag.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // Undoes the increment from onLoadMore so the same page is requested next
                    // time. Page 1 is never lowered.
                    if (pageNum > 1) pageNum--;
                    ToastUtils.showToast(entity.getMsg(), 100);
                }

                break;
            case 2:
            // On success both cases drop the row at postion: a deleted item is gone, and a
            // switched item no longer matches this tab's filter.
            case 3:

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
        // Only list requests change pageNum. The same rollback as a non-200 reply keeps the page
        // count in step.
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
        // Both animations are finished whichever one started the request, and the loading view
        // from startRequest is cleared.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        content_layout.showContent();
    }


    /**
     * Non-static inner class, so its row callbacks can reach the fragment's presenter, type,
     * putawayStatus, postion and adapter fields.
     */
    class GroupbuyingAdapter extends BaseRecyclerViewAdapter<GroupListEntity.DataBean.ListBean> implements BaseRecyclerViewAdapter.OnItemBindView<GroupListEntity.DataBean.ListBean> {
        private String ossUrl = "";

        public GroupbuyingAdapter() {
            super(context, R.layout.item_activities_groupbuy);
            setItemBindViewHolder(this);

            // Image prefix read once per adapter. Each cover is loaded from this prefix followed
            // by the row's imgCover value.
            ossUrl = (String) SharedPreferencesUtils.getParam("oss", "http://img.shop.example/");

        }

        @Override
        public void setItemBindViewHolder(BaseViewHolder viewHolder, GroupListEntity.DataBean.ListBean bean, int position) {
            SwipeMenuLayout swipeMenu = viewHolder.getView(R.id.swipemenu);
            TextView isUse = viewHolder.getView(R.id.btn_isUse);
            TextView del = viewHolder.getView(R.id.btn_del);

            viewHolder.setImageView(R.id.iv_goods, ossUrl + bean.getImgCover(), R.color.colorbg, R.color.colorbg);
            viewHolder.setText(R.id.tv_goods_name, bean.getName());
            viewHolder.setText(R.id.tv_ycd, "已成团：" + bean.getGroupNum());
            viewHolder.setText(R.id.tv_dct, "待成团：" + bean.getNoGroupNum());
            viewHolder.setText(R.id.tv_goods_prices, "￥" + bean.getMerchantGroupPrice());
            viewHolder.setText(R.id.tv_goods_Stock, "库存" + bean.getTotalRepertory());

            // On the in-use tab the button shows "停用" on gray; on any other tab it shows "启用" on
            // orange. The click handler reads this text back to decide which status to send.
            if ("使用中".equals(type)) {
                isUse.setBackgroundColor(getResources().getColor(R.color.gray_cccccc));
                isUse.setText("停用");
            } else {
                isUse.setBackgroundColor(getResources().getColor(R.color.oranage_FF9100));
                isUse.setText("启用");
            }
            del.setOnClickListener(clickView -> {

                // Read at click time instead of using the bound position. notifyItemRemoved does
                // not rebind the rows below, so their bound positions go stale after a removal.
                postion = viewHolder.getLayoutPosition();
                swipeMenu.quickClose();
                HashMap<String, String> map = new HashMap<>();
                map.put("id", bean.getId());
                presenter.request(RequestType.DELETE, 2, "https://app.shop.example/leno/api/merchant/spu/groupSpuDelete", map, null);
            });

            isUse.setOnClickListener(view -> {

                postion = viewHolder.getLayoutPosition();
                swipeMenu.quickClose();
                // Compares the shown label, which the bind step set. "启用" sends status 1 and
                // anything else sends 0, both under request code 3.
                if ("启用".equals("" + isUse.getText())) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("putawayStatus", "1");
                    map.put("id", bean.getId());
                    presenter.request(RequestType.POST, 3, "https://app.shop.example/leno/api/merchant/spu/groupSpuUpdate", map, null);
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("putawayStatus", "0");
                    map.put("id", bean.getId());
                    presenter.request(RequestType.POST, 3, "https://app.shop.example/leno/api/merchant/spu/groupSpuUpdate", map, null);
                }
            });

            viewHolder.setOnClickLisener(R.id.layout_item, view -> {
                // The position is saved here as well, because the detail result below removes the
                // row by postion.
                postion = viewHolder.getLayoutPosition();
                swipeMenu.quickClose();
                Bundle bundle = new Bundle();
                bundle.putString("gpId", bean.getId());
                bundle.putString("id", bean.getSpuId());
                bundle.putString("skuId", bean.getSkuId());
                // Passes this tab's filter value, not the row's own status, as the item's current
                // status.
                bundle.putString("isUse", putawayStatus);
                mystartActivityForResult(GoodsInfoActivity.class, bundle, 101, new ActivityCallBackLisener() {
                    @Override
                    public void CallBack(int requestCode, int resultCode, Intent intent) {
                        if (101 == requestCode && 101 == resultCode) {
                            String isUse = intent.getStringExtra("isUse");
                            // The detail screen reports the item's status on exit. If it differs
                            // from this tab's filter, the item now belongs to the other tab and
                            // its row is removed.
                            if (!putawayStatus.equals(isUse)) {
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
