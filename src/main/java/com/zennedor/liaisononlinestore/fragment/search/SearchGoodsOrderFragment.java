/*
 * Lists goods orders that match a home search term, page by page, and lets the merchant ship or
 * delete an order from its row. Event bus messages with id 100 trigger getList, which sends a GET
 * through the presenter tagged GET_LIST (replace the list from page 1) or LOAD_LIST (append the
 * next page), and onViewResponse dispatches on that tag. Shipping takes two steps: the row button
 * stores currentOrderId and fetches express companies, then the response opens
 * GoodsOrderSendDialog, whose callback posts SEND_ORDER for the stored id. Deleting stores the row
 * position in postion, asks for confirmation, and the DELETE_ORDER response removes that row.
 */
package com.zennedor.liaisononlinestore.fragment.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.activity.home.GoodsOrderInfoActivity;
import com.zennedor.liaisononlinestore.adapter.SearchAdapter;
import com.zennedor.liaisononlinestore.dialog.GoodsOrderSendDialog;
import com.zennedor.liaisononlinestore.entity.EventBusMsgEntity;
import com.zennedor.liaisononlinestore.entity.ExpressComEntity;
import com.zennedor.liaisononlinestore.entity.SearchGoodsListEntity;
import com.zennedor.liaisononlinestore.entity.SuccessEntity;
import com.qinyang.qybaseutil.app.BaseFragment;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;
import com.qinyang.qybaseutil.dialog.ConfirmDialog;
import com.qinyang.qybaseutil.mvp.CreatePresenter;
import com.qinyang.qybaseutil.mvp.IMvpPresenter;
import com.qinyang.qybaseutil.mvp.IMvpView;
import com.qinyang.qybaseutil.mvp.RequestType;
import com.qinyang.qybaseutil.util.GsonUtil;
import com.qinyang.qybaseutil.util.SharedPreferencesUtils;
import com.qinyang.qybaseutil.util.ToastUtils;
import com.qinyang.qybaseutil.view.QyRecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@CreatePresenter(IMvpPresenter.class)
public class SearchGoodsOrderFragment extends BaseFragment implements IMvpView, BaseRecyclerViewAdapter.OnMultiItemBindView<SearchGoodsListEntity.ListDataBean> {

    @BindView(R.id.recycler)
    QyRecyclerView recycler;

    private SearchAdapter adapter;

    /**
     * Current page number, starting at 1. getList raises it for a pull-up load and resets it to 1
     * otherwise, and a failed LOAD_LIST request steps it back.
     */
    private int pageInde = 1;

    private final int GET_LIST = 1;

    private final int LOAD_LIST = 2;

    /**
     * When true, startRequest skips posting its start event; onViewComplete resets it after every
     * request.
     */
    private boolean isRefresh;

    private IMvpPresenter presenter;

    private String homeSearch;
    /**
     * Delivery type labels offered in the shipping dialog; the callback treats the first label as
     * the "company" type and any other as "people".
     */
    private List<String> typeList = new ArrayList<>();
    private final int DELETE_ORDER = 3;
    private final int GET_EXPRESS = 4;
    /**
     * Order id from the last ship button tap, read later by the dialog callback when it posts
     * SEND_ORDER.
     */
    private String currentOrderId;
    private final int SEND_ORDER = 5;
    /**
     * Adapter position of the row whose button was last tapped; the DELETE_ORDER response removes
     * this row.
     */
    private int postion = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_item_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new SearchAdapter(getActivity(), this);
        recycler.setAdapter(adapter);
        presenter = (IMvpPresenter) getMvpPresenter();
        presenter.setModel(getActivity());
        // Stays registered until onDestroy, so OnEvent keeps receiving messages until then.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        super.initData();
        typeList.add("公司配送");
        typeList.add("人员配送");
    }

    @Subscribe
    public void OnEvent(EventBusMsgEntity msgEntity) {
        if (msgEntity.getMsgId() == 100 && msgEntity.getAction().equals("商品订单")) {
            homeSearch = msgEntity.getMsg();
            getList(false);
        } else if (msgEntity.getMsgId() == 100 && msgEntity.getAction().equals("商品订单下啦刷新")) {
            isRefresh = true;
            getList(false);
        } else if (msgEntity.getMsgId() == 100 && msgEntity.getAction().equals("商品订单上啦加载")) {
            isRefresh = true;
            getList(true);
        } else if (msgEntity.getMsgId() == 100 && "搜索".equals(msgEntity.getAction())) {
            isRefresh = true;
            getList(false);
        }
    }

    /**
     * Builds the query from homeSearch (left out when null or empty), pageNum and a fixed pageSize
     * of 10. For example, after two pull-ups pageInde is 3 and the request asks for page 3, while
     * a non-pull call resets it to 1 and sends GET_LIST.
     */
    private void getList(boolean isPull) {
        if (isPull) {
            pageInde++;
        } else {
            pageInde = 1;
        }
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(homeSearch)) {
            params.put("homeSearch", homeSearch);
        }
        params.put("pageNum", pageInde + "");
        params.put("pageSize", "10");
        if (isPull) {
            presenter.request(RequestType.GET, LOAD_LIST, "https://app.shop.example/leno/api/merchant/home/queryOrders", params, null);
        } else {
            presenter.request(RequestType.GET, GET_LIST, "https://app.shop.example/leno/api/merchant/home/queryOrders", params, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void startRequest(int requestType) {
        if (isRefresh) {
            return;
        }
        EventBus.getDefault().post(new EventBusMsgEntity(1));
    }

    @Override
    public void onViewResponse(int requestType, String result, HashMap<String, Object> returnParams, File file) {
        switch (requestType) {
            // Appends the page. On a non-200 code the counter steps back so the next pull-up asks
            // for the same page again, for example 3 drops to 2 and the next pull-up asks for 3.
            case LOAD_LIST:
                SearchGoodsListEntity loadListEntity = GsonUtil.BeanFormToJson(result, SearchGoodsListEntity.class);
                if (loadListEntity.getCode() == 200) {
                    adapter.addData(loadListEntity.getData().getList());
                } else {
                    pageInde--;
                    ToastUtils.showToast(loadListEntity.getMsg(), 1);
                }
                break;
            case SEND_ORDER:
                // A successful shipment reloads from page 1 so the order shows its new state; the
                // server message is toasted either way.
                SuccessEntity successEntity1 = GsonUtil.BeanFormToJson(result, SuccessEntity.class);
                if (successEntity1.getCode() == 200) {
                    getList(false);
                }
                ToastUtils.showToast(successEntity1.getMsg(), 1);
                break;
            case GET_EXPRESS:
                ExpressComEntity expressComEntity = GsonUtil.BeanFormToJson(result, ExpressComEntity.class);
                if (expressComEntity.getCode() == 200) {
                    // A 200 response with no company data stops here with a toast and opens no
                    // dialog.
                    if (expressComEntity.getData() == null) {
                        ToastUtils.showToast("暂无物流信息", 100);
                        return;
                    }
                    // The last two callback values mean different things by type, so they are sent
                    // as company and tracking number, or as courier name and phone.
                    GoodsOrderSendDialog.Show(getActivity(), typeList, expressComEntity.getData(), (type, nameOrCom, numberOrPhone) -> {
                        HashMap<String, String> props = new HashMap<>();
                        props.put("id", currentOrderId);
                        if (type.equals("公司配送")) {
                            props.put("deliveryType", "company");
                            props.put("deliveryCom", nameOrCom);
                            props.put("deliveryNo", numberOrPhone);
                        } else {
                            props.put("deliveryType", "people");
                            props.put("courierName", nameOrCom);
                            props.put("courierPhone", numberOrPhone);
                        }
                        presenter.request(RequestType.POST, SEND_ORDER, "https://app.shop.example/leno/api/merchant/spu/ordersSend", props, null);
                    });
                } else {
                    ToastUtils.showToast(expressComEntity.getMsg(), 1);
                }
                break;
            case DELETE_ORDER:
                SuccessEntity successEntity = GsonUtil.BeanFormToJson(result, SuccessEntity.class);
                if (successEntity.getCode() == 200) {
                    // Removes the row at once, then reloads from page 1 so later pages don't skip
                    // the row that moved up on the server.
                    adapter.getData().remove(postion);
                    adapter.notifyItemRemoved(postion);
                    getList(false);
                } else {
                    ToastUtils.showToast(successEntity.getMsg(), 1);
                }
                break;
            // Replaces all adapter data, so a new search or refresh drops every page loaded
            // before.
            case GET_LIST:
                SearchGoodsListEntity listEntity = GsonUtil.BeanFormToJson(result, SearchGoodsListEntity.class);
                if (listEntity.getCode() == 200) {
                    adapter.setData(listEntity.getData().getList());
                } else {
                    ToastUtils.showToast(listEntity.getMsg(), 1);
                }
                break;
        }
    }

    @Override
    public void onViewFailure(int requestType, int error, IOException e) {
        // Only pull-up loads step the page back, because GET_LIST requests already reset it to 1;
        // onViewNetWorkError does the same.
        if (LOAD_LIST == requestType) pageInde--;
        ToastUtils.showToast(R.string.service_error, 1);
    }

    @Override
    public void onViewNetWorkError(int requestType) {
        if (LOAD_LIST == requestType) pageInde--;
        ToastUtils.showToast(R.string.not_net_work, 1);
    }

    @Override
    public void onViewComplete(int requestType, boolean isSuccess) {
        // Runs after every request type, clearing isRefresh so the next request posts its start
        // event unless an action sets the flag again.
        isRefresh = false;
        EventBus.getDefault().post(new EventBusMsgEntity(2));
    }

    @Override
    public void setMultiItemBindViewHolder(BaseRecyclerViewAdapter.BaseViewHolder holder, SearchGoodsListEntity.ListDataBean bean, int viewType, int position) {
        // Kept for the click handler below, which picks the action from this button's text rather
        // than from the order state.
        TextView tvOrder = holder.getView(R.id.tv_btn);
        holder.setText(R.id.tv_order_num, "NO." + bean.getOrderNo());
        // States -1, 2, 3, 4 and 5 show the delete label, state 1 shows the ship label, and states
        // 0 and 6 hide the button; the label set here decides what the click does.
        switch (bean.getState()){
            case -1:
                holder.setText(R.id.tv_status,"已取消");
                holder.setVisibility(R.id.tv_btn,View.VISIBLE);
                holder.setText(R.id.tv_btn,"删除订单");
                break;
            case 0 :
                holder.setText(R.id.tv_status,"待支付");
                holder.setVisibility(R.id.tv_btn,View.GONE);
                break;
            case 1 :
                holder.setText(R.id.tv_status,"待发货");
                holder.setVisibility(R.id.tv_btn,View.VISIBLE);
                holder.setText(R.id.tv_btn,"发货");
                break;
            case 2 :
                holder.setText(R.id.tv_status,"待收货");
                holder.setVisibility(R.id.tv_btn,View.VISIBLE);
                holder.setText(R.id.tv_btn,"删除订单");
                break;
            case 3 :
            case 4 :
            case 5:
                holder.setText(R.id.tv_status,"已完成");
                holder.setVisibility(R.id.tv_btn,View.VISIBLE);
                holder.setText(R.id.tv_btn,"删除订单");
                break;
            case 6 :
                holder.setText(R.id.tv_status,"待成团");
                holder.setVisibility(R.id.tv_btn,View.GONE);
                break;
        }
        // For example, a payMoney of 12.5 prints as ￥12.50, and Locale.CHINA keeps a dot as the
        // decimal separator.
        holder.setText(R.id.tv_price, String.format(Locale.CHINA, "￥%.2f", bean.getPayMoney()));
        int goodsSum = 0;
        // Sums quantities over all goods in the order, counting a null list as zero; quantities 2
        // and 3 give 5.
        for (int i = 0; bean.getSpuList() != null && i < bean.getSpuList().size(); i++) {
            goodsSum += bean.getSpuList().get(i).getNum();
        }
        holder.setText(R.id.tv_goods_count, "共" + goodsSum + "件");
        switch (viewType) {
            // Shows the first goods' cover and name, falling back to a background color and a
            // blank name when the order has no goods.
            case SearchAdapter.VIEW_TYPE_ONE:
                if (bean.getSpuList() != null && bean.getSpuList().size() > 0) {
                    holder.setImageView(R.id.goods_cove, SharedPreferencesUtils.getParam("oss", "http://img.shop.example/") + bean.getSpuList().get(0).getImgCover());
                    holder.setText(R.id.tv_goods_name, bean.getSpuList().get(0).getSpuName());
                } else {
                    holder.setImageView(R.id.goods_cove, R.color.colorWindBg);
                    holder.setText(R.id.tv_goods_name," ");
                }
                break;
            case SearchAdapter.VIEW_TYPE_TWO:
                // Builds a new nested adapter on each bind to show every goods cover; tapping any
                // thumbnail opens the outer order's details.
                QyRecyclerView recycler = holder.getView(R.id.recycler);
                BaseRecyclerViewAdapter<SearchGoodsListEntity.ListDataBean.SpuListBean> adapter = new BaseRecyclerViewAdapter<>(getActivity(), R.layout.search_item_two_child_layout);
                recycler.setAdapter(adapter);
                adapter.setData(bean.getSpuList());
                adapter.setItemBindViewHolder((holder1, bean1, position1) -> {
                    holder1.setImageView(R.id.iv_goods_img, SharedPreferencesUtils.getParam("oss", "https://oss.shop.example/") + bean1.getImgCover());
                    holder1.setItemOnCliclLisener(v -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bean.getId());
                        mystartActivity(GoodsOrderInfoActivity.class, bundle);
                    });
                });
                break;
        }
        holder.setOnClickLisener(R.id.tv_btn, v -> {
            postion = holder.getLayoutPosition();
            String tag = tvOrder.getText().toString().trim();
            switch (tag) {
                case "发货":
                    currentOrderId = bean.getId();
                    presenter.request(RequestType.GET, GET_EXPRESS, "https://app.shop.example/leno/common/expressCom", null, null);
                    break;
                case "删除订单":
                    // Sends the delete only when the dialog reports 1, and postion still marks the
                    // row to remove when the response comes back.
                    ConfirmDialog.showIos(getActivity(), "系统提示", "是否删除该内容?", result -> {
                        if (result == 1) {
                            //执行操作
                            HashMap<String, String> params = new HashMap<>();
                            params.put("id", bean.getId());
                            presenter.request(RequestType.POST, DELETE_ORDER, "https://app.shop.example/leno/api/merchant/spu/ordersDelete", params, null);
                        }
                    });
                    break;
            }

        });
        // Tapping elsewhere on the row opens the order details for this order's id.
        holder.setItemOnCliclLisener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getId());
            mystartActivity(GoodsOrderInfoActivity.class, bundle);
        });
    }
}
