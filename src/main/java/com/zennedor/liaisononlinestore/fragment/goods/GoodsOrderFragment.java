/*
 * Shows one tab of merchant orders as a paged, pull-to-refresh list and lets the merchant delete
 * or ship orders from it. Each instance is built with a tab title. getList sends a page request
 * through the presenter when the tab becomes visible, when a matching EventBus action arrives, or
 * when the user pulls. onViewResponse then dispatches each reply by request code to replace or
 * extend the adapter's data. Row buttons start delete and ship requests; their replies reload the
 * list or remove the row saved in curpostion. A successful shipment posts an event so the "待收货"
 * tab reloads.
 */
package com.zennedor.liaisononlinestore.fragment.goods;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.activity.home.GoodsOrderInfoActivity;
import com.zennedor.liaisononlinestore.base.LBaseFragment;
import com.zennedor.liaisononlinestore.dialog.GoodsOrderSendDialog;
import com.zennedor.liaisononlinestore.entity.EventBusMsgEntity;
import com.zennedor.liaisononlinestore.entity.ExpressComEntity;
import com.zennedor.liaisononlinestore.entity.OrderGoodsListEntity;
import com.zennedor.liaisononlinestore.entity.OrderListEntity;
import com.zennedor.liaisononlinestore.entity.SuccessEntity;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;
import com.qinyang.qybaseutil.dialog.ConfirmDialog;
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@CreatePresenter(IMvpPresenter.class)
public class GoodsOrderFragment extends LBaseFragment implements IMvpView {
    /**
     * Filled by the generated binding class from the fragment layout and set back to null when it
     * unbinds.
     */
    @BindView(R.id.recycler)
    QyRecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.content_layout)
    ContentLayout content_layout;
    /**
     * Tab title passed to getInstance; it chooses orderStatus in getList and is matched against
     * incoming EventBus actions.
     */
    private String type;
    private String orderStatus;
    private MyAdapter adapter;
    private IMvpPresenter presenter;
    /**
     * Set true by both pull gestures so startRequest skips the full-page loading view;
     * onViewComplete clears it after every request.
     */
    private boolean isRefresh;
    /**
     * Delivery choices offered by the ship dialog; the dialog callback compares the chosen way
     * with "公司配送" to pick the request fields.
     */
    private List<String> typeList=new ArrayList<>();
    /**
     * Id of the order whose ship button was tapped last, read later by the ship dialog callback
     * when it builds the send request.
     */
    private String currentOrderId;

    /**
     * The type should be one of the tab titles getList switches on; any other value leaves
     * orderStatus unchanged, which is null on the first load.
     */
    public static GoodsOrderFragment getInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        GoodsOrderFragment fragment = new GoodsOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        isUnBinder = false;
        adapter = new MyAdapter(getActivity());
        recycler.setAdapter(adapter);
        type = getArguments().getString("type");
        // Registered here and unregistered in onDestroy, so the fragment receives tab reload
        // events for its whole lifetime.
        EventBus.getDefault().register(this);
        presenter = (IMvpPresenter) getMvpPresenter();
        // The presenter needs its model before the first request, which can come as soon as the
        // tab becomes visible.
        presenter.setModel(getActivity());
    }

    @Override
    protected void initData() {
        super.initData();
        // Clearing first keeps the two choices from being added twice if initData runs again.
        typeList.clear();
        typeList.add("公司配送");
        typeList.add("人员配送");
    }

    @Override
    public void pageFragmentVisibleStatus(boolean isVisible) {
        super.pageFragmentVisibleStatus(isVisible);
        // Loading happens only when the tab is shown, so every return to this tab reloads page 1.
        if (!isVisible) return;
        getList(false);
    }

    /**
     * One-based page number of the last requested page.
     */
    private int pageIndex = 1;

    private void getList(boolean isLoadMore) {
        // Maps the tab title to the server's order status code
        switch (type) {
            case "待发货":
                orderStatus = "5";
                break;
            case "待收货":
                orderStatus = "1";
                break;
            case "已完成":
                orderStatus = "2";
                break;
            case "已拒收":
                orderStatus = "4";
                break;
            case "未支付":
                orderStatus = "0";
                break;
        }
        // pageIndex goes up before the request is sent and is rolled back when that request
        // fails.
        if (isLoadMore) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }
        // For example, a load-more after page 1 sends pageNum "2" with pageSize "10".
        HashMap<String, String> params = new HashMap<>();
        params.put("orderStatus", orderStatus);
        params.put("pageNum", pageIndex + "");
        params.put("pageSize", "10");
        // The two request codes let onViewResponse tell whether to replace the list or append to
        // it.
        if (isLoadMore) {
            presenter.request(RequestType.GET, LOAD_LIST, "https://app.shop-api.example/leno/api/merchant/spu/ordersList", params, null);
        } else {
            presenter.request(RequestType.GET, GET_LIST, "https://app.shop-api.example/leno/api/merchant/spu/ordersList", params, null);
        }
    }

    @Override
    protected void addLisener() {
        super.addLisener();
        // Both gestures set isRefresh so the refresh layout's own indicator is shown instead of
        // the content layout's loading view.
        refresh.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            getList(false);
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = true;
            getList(true);
        });
    }

    @Subscribe
    public void OnEvent(EventBusMsgEntity message) {
        // Any screen can post an action equal to a tab title to make that tab reload page 1;
        // SEND_ORDER uses this to refresh "待收货".
        if (message.getAction().equals(type)) {
            getList(false);
        }
    }

    @Override
    public void startRequest(int requestCode) {
        if (isRefresh) return;
        content_layout.showLoading();
    }

    @Override
    public void onViewResponse(int requestCode, String response, HashMap<String, Object> resultMap, File file) {
        switch (requestCode) {
            case GET_LIST:
                OrderListEntity entity = GsonUtil.BeanFormToJson(response, OrderListEntity.class);
                // A code of 200 means success; otherwise the server message is shown and the list
                // keeps its current rows.
                if (entity.getCode() == 200) {
                    adapter.setData(entity.getData().getList());
                } else {
                    ToastUtils.showToast(entity.getMsg(), 1);
                }
                break;
            case LOAD_LIST:
                OrderListEntity entity2 = GsonUtil.BeanFormToJson(response, OrderListEntity.class);
                if (entity2.getCode() == 200) {
                    adapter.addData(entity2.getData().getList());
                } else {
                    pageIndex--;
                    ToastUtils.showToast(entity2.getMsg(), 1);
                }
                break;
            case DELETE_ORDER:
                SuccessEntity entity3 = GsonUtil.BeanFormToJson(response, SuccessEntity.class);
                // A successful delete reloads page 1 rather than removing the row locally; the
                // server message is shown either way.
                if (entity3.getCode() == 200) {
                    getList(false);
                }
                ToastUtils.showToast(entity3.getMsg(), 1);
                break;
            case GET_EXPRESS:
                ExpressComEntity comEntity = GsonUtil.BeanFormToJson(response, ExpressComEntity.class);
                if (comEntity.getCode() == 200) {
                    // With no express companies, the message is shown and the method returns
                    // before the dialog opens.
                    if (comEntity.getData() == null) {
                        ToastUtils.showToast("暂无物流公司信息", 100);
                        return;
                    }
                    // The callback runs only when the user confirms the dialog. A company delivery
                    // sends the express company and tracking number; any other way sends the
                    // courier name and phone.
                    GoodsOrderSendDialog.Show(getActivity(), typeList,comEntity.getData(), (way, nameOrCom, noOrPhone) -> {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id",currentOrderId);
                        if (way.equals("公司配送")) {
                            map.put("deliveryType","company");
                            map.put("deliveryCom",nameOrCom);
                            map.put("deliveryNo",noOrPhone);
                        } else {
                            map.put("deliveryType","people");
                            map.put("courierName",nameOrCom);
                            map.put("courierPhone",noOrPhone);
                        }
                        presenter.request(RequestType.POST,SEND_ORDER,"https://app.shop-api.example/leno/api/merchant/spu/ordersSend",map,null);
                    });
                } else {
                    ToastUtils.showToast(comEntity.getMsg(), 1);
                }
                break;
            case SEND_ORDER:
                SuccessEntity sendEntity=GsonUtil.BeanFormToJson(response, SuccessEntity.class);
                if(sendEntity.getCode()==200){
                    // Removes the row at the position saved when its ship button was tapped, then
                    // tells the "待收货" tab to reload.
                    adapter.getData().remove(curpostion);
                    adapter.notifyItemRemoved(curpostion);
                    EventBus.getDefault().post(new EventBusMsgEntity(100,"待收货",""));
                }
                ToastUtils.showToast(sendEntity.getMsg(),1);
                break;
        }
    }

    /**
     * Request codes passed to the presenter and returned to the callbacks so each reply can be
     * told apart.
     */
    private final int GET_LIST = 1;
    private final int LOAD_LIST = 2;
    private final int DELETE_ORDER = 3;
    private final int GET_EXPRESS = 4;
    private final int SEND_ORDER = 5;

    @Override
    public void onViewFailure(int requestCode, int code, IOException e) {
        // Matches the load-more rollback done for error replies, so a retry asks for the same page
        // again.
        if (LOAD_LIST == requestCode) pageIndex--;
        ToastUtils.showToast(R.string.service_error, 1);
    }

    @Override
    public void onViewNetWorkError(int requestCode) {
        if (LOAD_LIST == requestCode) pageIndex--;
        ToastUtils.showToast(R.string.not_net_work, 1);
    }

    @Override
    public void onViewComplete(int requestCode, boolean isSuccess) {
        // Runs after every request, successful or not: it clears isRefresh, hides the loading view
        // and stops both pull indicators.
        isRefresh = false;
        content_layout.showContent();
        refresh.finishRefresh(true);
        refresh.finishLoadMore(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_order_layout;
    }

    /**
     * Binds one order per row; ViewType chooses a single-goods or multi-goods layout from the
     * order's goods JSON.
     */
    private class MyAdapter extends BaseRecyclerViewAdapter<OrderListEntity.DataBean.ListBean> implements BaseRecyclerViewAdapter.OnMultiItemBindView<OrderListEntity.DataBean.ListBean> {
        private static final int VIEW_TYPE_ONE = 1;
        private static final int VIEW_TYPE_TWO = 2;
        private Context context;

        public MyAdapter(Context context) {
            super(context, new ViewType());
            this.context = context;
            setOnMultiItemBindView(this);
        }

        @Override
        public void setMultiItemBindViewHolder(BaseViewHolder holder, final OrderListEntity.DataBean.ListBean info, int viewType, int position) {
            // Kept so the click handler reads the button label at click time and picks the action
            // from it.
            final TextView view=holder.getView(R.id.tv_btn);
            holder.setText(R.id.tv_order_num, String.format("NO.%s", info.getOrderNo()));
            info.getPayPlatform();
            info.getPayWay();
            String refund=info.getCancelAudit();
            // payStatus sets the status label and the action button. Codes 0 and 6 hide the
            // button, 1 offers shipping, and 2 through 5 and -1 offer deletion.
            switch (info.getPayStatus()) {
                case 0:
                    holder.setText(R.id.tv_status, "待支付");
                    holder.setVisibility(R.id.tv_btn, View.GONE);
                    break;
                case 1:
                    holder.setText(R.id.tv_status, "待发货");
                    holder.setVisibility(R.id.tv_btn, View.VISIBLE);
                    holder.setText(R.id.tv_btn, "发货");
                    break;
                case 2:
                    holder.setText(R.id.tv_status, "待收货");
                    holder.setVisibility(R.id.tv_btn, View.VISIBLE);
                    holder.setText(R.id.tv_btn, "删除订单");
                    break;
                case 3:
                case 4:
                case 5:
                    holder.setText(R.id.tv_status, "已完成");
                    holder.setVisibility(R.id.tv_btn, View.VISIBLE);
                    holder.setText(R.id.tv_btn, "删除订单");
                    break;
                case -1:
                    holder.setText(R.id.tv_status, "已取消");
                    holder.setVisibility(R.id.tv_btn, View.VISIBLE);
                    holder.setText(R.id.tv_btn, "删除订单");
                    break;
                case 6:
                    holder.setText(R.id.tv_status, "待成团");
                    holder.setVisibility(R.id.tv_btn, View.GONE);
                    break;
            }
            // A cancel audit value of "7" overrides whatever label and button payStatus chose.
            if (refund!=null&&refund.equals("7")) {
                holder.setText(R.id.tv_status, "用户取消中");
                holder.setVisibility(R.id.tv_btn, View.GONE);
            }
            // For example, a payMoney of 12.5 shows as "￥12.50".
            holder.setText(R.id.tv_price, String.format(Locale.CHINA, "￥%.2f", info.getPayMoney()));
            holder.setText(R.id.tv_goods_count, String.format(Locale.CHINA, "共%d件", info.getCartClearingSpuNum()));

            // The goods list is stored as a JSON string and parsed again on each bind; ViewType
            // parses the same string.
            OrderGoodsListEntity[] entitys = GsonUtil.BeanFormToJson(info.getCartClearingSpuJson(), OrderGoodsListEntity[].class);
            List<OrderGoodsListEntity> orderGoodsListEntities = new ArrayList<>(Arrays.asList(entitys));
            // The single-goods layout shows the first item's image and name. The multi-goods
            // layout gets a nested adapter of thumbnails, each opening the order details.
            switch (viewType) {
                case VIEW_TYPE_ONE:
                    // Image URLs are the stored "oss" preference, or the given default, followed
                    // by the item's image path.
                    holder.setImageView(R.id.goods_cove, SharedPreferencesUtils.getParam("oss", "http://img.shop-api.example/") + orderGoodsListEntities.get(0).getSpuImg());
                    holder.setText(R.id.tv_goods_name, orderGoodsListEntities.get(0).getSpuName());
                    break;
                case VIEW_TYPE_TWO:
                    QyRecyclerView recy = holder.getView(R.id.recycler);
                    BaseRecyclerViewAdapter<OrderGoodsListEntity> adapter = new BaseRecyclerViewAdapter<>(context, R.layout.search_item_two_child_layout);
                    recy.setAdapter(adapter);
                    adapter.setData(orderGoodsListEntities);
                    adapter.setItemBindViewHolder((holder2, item, position2) -> {
                        holder2.setImageView(R.id.iv_goods_img, SharedPreferencesUtils.getParam("oss", "https://oss.shop-api.example/") + item.getSpuImg());
                        holder2.setItemOnCliclLisener(v -> {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", info.getId());
                            mystartActivity(GoodsOrderInfoActivity.class, bundle);
                        });
                    });
                    break;
            }
            holder.setOnClickLisener(R.id.tv_btn, v -> {
                // These cases must match the labels set by the payStatus switch above, or a tap
                // does nothing.
                switch (view.getText().toString().trim()){
                    case "删除订单":
                        ConfirmDialog.showIos(getActivity(), "系统提示", "是否删除该内容?", result -> {
                            // The position is saved as soon as the dialog returns, whatever the
                            // user chose.
                            curpostion = holder.getLayoutPosition();
                            if (result == 1) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("id", info.getId());
                                presenter.request(RequestType.POST, DELETE_ORDER, "https://app.shop-api.example/leno/api/merchant/spu/ordersDelete", params, null);
                            }
                        });
                        break;
                    case "发货":
                        // The id and position are saved before the express company request; the
                        // flow continues in the GET_EXPRESS reply and then the dialog callback.
                        currentOrderId=info.getId();
                        curpostion = holder.getLayoutPosition();
                        presenter.request(RequestType.GET,GET_EXPRESS,"https://app.shop-api.example/leno/common/expressCom",null,null);
                        break;
                }
            });
            // Tapping anywhere on the row opens the order detail screen with this order's id.
            holder.setItemOnCliclLisener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("id", info.getId());
                mystartActivity(GoodsOrderInfoActivity.class, bundle);
            });
        }
    }

    /**
     * Adapter position of the row last acted on; SEND_ORDER removes the row at this position.
     */
    private int curpostion=0;
    /**
     * Returns a pair of view type and layout id. An order whose goods JSON holds more than one
     * item, for example three, gets {VIEW_TYPE_TWO, search_item_two_layout}; otherwise it gets the
     * single-goods pair.
     */
    private class ViewType implements BaseRecyclerViewAdapter.OnItemViewTypeLayout<OrderListEntity.DataBean.ListBean> {
        @Override
        public int[] setItemViewType(OrderListEntity.DataBean.ListBean info, int position) {
            int type[] = new int[2];
            OrderGoodsListEntity[] entitys = GsonUtil.BeanFormToJson(info.getCartClearingSpuJson(), OrderGoodsListEntity[].class);
            List<OrderGoodsListEntity> orderGoodsListEntities = new ArrayList<>(Arrays.asList(entitys));
            if (orderGoodsListEntities.size() > 1) {
                type[0] = MyAdapter.VIEW_TYPE_TWO;
                type[1] = R.layout.search_item_two_layout;
            } else {
                type[0] = MyAdapter.VIEW_TYPE_ONE;
                type[1] = R.layout.search_item_one_layout;
            }
            return type;
        }
    }
}
