/*
 * Shows one merchant order in detail and lets the merchant ship or delete it. The order id comes
 * from the launching intent, and the activity fetches the order info once. setViewData then fills
 * the address, the goods list, the payment and money rows, and picks the bottom button's label
 * from payStatus. Tapping that button acts on its current text: shipping first loads express
 * companies and then opens a send dialog, while deleting first asks for confirmation. Every
 * request goes through one presenter under a distinct what code, and onViewResponse routes each
 * reply by that code. After a successful delete or send, the activity posts EventBus messages and
 * finishes.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.activity.aftersale.ProgressOrderActivity;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.dialog.GoodsOrderSendDialog;
import com.zennedor.liaisononlinestore.entity.EventBusMsgEntity;
import com.zennedor.liaisononlinestore.entity.ExpressComEntity;
import com.zennedor.liaisononlinestore.entity.OrderGoodsInfoEntity;
import com.zennedor.liaisononlinestore.entity.OrderInfoEntity;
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
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.qinyang.qybaseutil.view.QyRecyclerView;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * getMvpPresenter() in initView returns the presenter of this annotated type, which is then cast
 * to IMvpPresenter.
 */
@CreatePresenter(IMvpPresenter.class)
public class GoodsOrderInfoActivity extends LBaseActivity implements IMvpView {

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.content_layout)
    ContentLayout content_layout;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.recycler)
    QyRecyclerView recycler;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_peison_type)
    TextView tv_peison_type;
    @BindView(R.id.tv_peison_info)
    TextView tv_peison_info;
    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;
    @BindView(R.id.tv_youhui)
    TextView tv_youhui;
    @BindView(R.id.tv_active_price)
    TextView tv_active_price;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    @BindView(R.id.tv_yunfei)
    TextView tv_yunfei;
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    @BindView(R.id.ll_pay_type)
    LinearLayout ll_pay_type;
    @BindView(R.id.ll_pay_time)
    LinearLayout ll_pay_time;
    @BindView(R.id.ll_wuliu)
    LinearLayout ll_wuliu;

    @BindView(R.id.tv_btn)
    TextView tv_btn;

    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.re_bottom)
    RelativeLayout re_bottom;

    @BindView(R.id.rvShop)
    QyRecyclerView rvShop;
    @BindView(R.id.layout_order)
    LinearLayout layout_order;
    @BindView(R.id.ll_goods_content)
    LinearLayout ll_goods_content;

    /**
     * adapter lists the order detail rows of orders past payStatus 0. shopAdapter lists merchant
     * groups parsed from the cart-clearing JSON, and is used only while payStatus is 0.
     */
    private BaseRecyclerViewAdapter<OrderInfoEntity.DataBean.OrderDetailsBean> adapter;
    private BaseRecyclerViewAdapter<OrderGoodsInfoEntity.CartClearingMerchantVosBean> shopAdapter;

    private IMvpPresenter presenter;
    /**
     * Read from the intent extra "id" and sent as the "id" parameter of the info, delete and send
     * requests.
     */
    private String id;


    /**
     * initData fills this with the two delivery choices, and it is handed to the send dialog.
     * OnEvent compares the chosen type with the first label to decide which parameter names to
     * send.
     */
    private List<String> typeList = new ArrayList<>();
    private List<String> companyList = new ArrayList<>();//物流公司
    /**
     * Request codes given to presenter.request and returned as what to every callback, so
     * onViewResponse can tell the replies apart. Each code must stay distinct.
     */
    private final int GET_INFO = 1;
    private final int DELETE_ORDER = 3;
    private final int GET_EXPRESS = 4;//获取物流
    private final int SEND_ORDER = 5;//发货
    /**
     * Set by setViewData and passed to ProgressOrderActivity when the logistics row is tapped. It
     * stays null until the order info has loaded.
     */
    private List<OrderInfoEntity.DataBean.OrderDetailsBean.ExpressLogs> expressLogs = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_order_info;
    }

    @Override
    protected void initView() {
        super.initView();
        setStatusBarStyle(appBar.getAppbarRoot(), false);
        adapter = new BaseRecyclerViewAdapter<>(this, R.layout.goods_order_info_item_layout);
        recycler.setAdapter(adapter);
        presenter = (IMvpPresenter) getMvpPresenter();
        // Makes this activity the IMvpView that receives startRequest, onViewResponse,
        // onViewFailure, onViewNetWorkError and onViewComplete for every request below.
        presenter.setModel(this);
        id = getIntent().getStringExtra("id");
        shopAdapter = new BaseRecyclerViewAdapter<>(this, R.layout.rvshop_item_layout);
        rvShop.setAdapter(shopAdapter);
        // Both lists sit inside the page layout. With nested scrolling off, they move with the
        // page instead of scrolling on their own.
        recycler.getRecyclerView().setHasFixedSize(true);
        recycler.getRecyclerView().setNestedScrollingEnabled(false);
        rvShop.getRecyclerView().setHasFixedSize(true);
        rvShop.getRecyclerView().setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {
        super.initData();
        typeList.add("公司配送");
        typeList.add("人员配送");
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        // The reply arrives in onViewResponse under GET_INFO and is passed to setViewData.
        presenter.request(RequestType.GET, GET_INFO, "https://app.shop.example/mall/api/merchant/spu/ordersInfo", map, null);
    }

    @Override
    protected void addLisener() {
        super.addLisener();
        adapter.setItemBindViewHolder(new BaseRecyclerViewAdapter.OnItemBindView<OrderInfoEntity.DataBean.OrderDetailsBean>() {
            @Override
            public void bind(BaseRecyclerViewAdapter.BaseRecyclerViewHolder holder, OrderInfoEntity.DataBean.OrderDetailsBean bean, int position) {
                holder.setImageView(R.id.goods_iamg, SharedPreferencesUtils.getParam("oss", "http://img.shop.example/") + bean.getSpuImg());
                holder.setText(R.id.tv_goods_name, bean.getSpuName());
                // The price is a string parsed with Float.valueOf, so it must be numeric. For
                // example, "12.5" is shown as "12.50".
                holder.setText(R.id.tv_price, String.format(Locale.CHINA,"%.2f", Float.valueOf(bean.getPrice())));
                holder.setText(R.id.tv_guige, bean.getSpeTranslateName());
                holder.setText(R.id.tv_goods_count, "x" + bean.getNum());
                // The gift row is shown only when the gift name is non-empty, and the label is
                // prefixed to that name.
                if(TextUtils.isEmpty(bean.getMerchantGiveName())){
                    holder.setVisibility(R.id.ll_give, View.GONE);
                }else{
                    holder.setVisibility(R.id.ll_give, View.VISIBLE);
                    holder.setText(R.id.tv_give_name, String.format("【赠品】%s",  bean.getMerchantGiveName()));
                }
                // Tapping the goods row and tapping the gift row both open GoodsInfoActivity. Each
                // passes this item's spu and sku ids with the flag "audio" set to "1".
                holder.setOnClickLisener(R.id.ll_goods, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bean.getSpuId());
                        bundle.putString("skuId", bean.getSkuId());
                        bundle.putString("audio", "1");
                        mystartActivity(GoodsInfoActivity.class, bundle);
                    }
                });
                holder.setOnClickLisener(R.id.ll_give, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bean.getSpuId());
                        bundle.putString("skuId", bean.getSkuId());
                        bundle.putString("audio", "1");
                        mystartActivity(GoodsInfoActivity.class, bundle);
                    }
                });
            }
        });

        // Binds one merchant group of an unpaid order: its name, an optional remark, and a nested
        // list of goods. Each bind builds a new nested adapter for the row's recycler.
        shopAdapter .setItemBindViewHolder(new BaseRecyclerViewAdapter.OnItemBindView<OrderGoodsInfoEntity.CartClearingMerchantVosBean>() {
            @Override
            public void bind(BaseRecyclerViewAdapter.BaseRecyclerViewHolder holder, OrderGoodsInfoEntity.CartClearingMerchantVosBean bean, int position) {
                holder.setText(R.id.tv_shop_name,bean.getName());
                if(TextUtils.isEmpty(bean.getRemark())){
                    holder.setVisibility(R.id.tv_remak,View.GONE);
                }else{
                    holder.setVisibility(R.id.tv_remak,View.VISIBLE);
                    holder.setText(R.id.tv_remak,bean.getRemark());
                }
                QyRecyclerView view=holder.getView(R.id.recycler);
                BaseRecyclerViewAdapter adapter=new BaseRecyclerViewAdapter(GoodsOrderInfoActivity.this,R.layout.goods_order_info_item_layout);
                view.setAdapter(adapter);
                List<OrderGoodsInfoEntity.CartClearingMerchantVosBean.CartClearingTypeVosBean.CartClearingSpuVosBean> list=new ArrayList<>();
                // Flattens every type group's spu list into one list, keeping group order. For
                // example, groups of 2 and 3 items give 5 rows. getCartClearingTypeVos must not be
                // null.
                for(int i=0;i<bean.getCartClearingTypeVos().size();i++){
                    list.addAll(bean.getCartClearingTypeVos().get(i).getCartClearingSpuVos());
                }
                adapter.setData(list);
                adapter.setItemBindViewHolder(new BaseRecyclerViewAdapter.OnItemBindView<OrderGoodsInfoEntity.CartClearingMerchantVosBean.CartClearingTypeVosBean.CartClearingSpuVosBean>() {
                    @Override
                    public void bind(BaseRecyclerViewAdapter.BaseRecyclerViewHolder holder, OrderGoodsInfoEntity.CartClearingMerchantVosBean.CartClearingTypeVosBean.CartClearingSpuVosBean bean, int position) {
                        holder.setImageView(R.id.goods_iamg, SharedPreferencesUtils.getParam("oss", "") + bean.getImgCover());
                        holder.setText(R.id.tv_goods_name, bean.getSpuName());
                        // The nested rows take their price from getApiPrice and their image from
                        // getImgCover, not from the fields the detail rows use.
                        holder.setText(R.id.tv_price, String.format(Locale.CHINA,"%.2f", Float.valueOf(bean.getApiPrice())));
                        holder.setText(R.id.tv_guige, bean.getSpeTranslateName());
                        holder.setText(R.id.tv_goods_count, "x" + bean.getNum());
                        if(TextUtils.isEmpty(bean.getMerchantGiveSpuName())){
                            holder.setVisibility(R.id.ll_give, View.GONE);
                        }else{
                            holder.setVisibility(R.id.ll_give, View.VISIBLE);
                            holder.setText(R.id.tv_give_name, "【赠品】" +  bean.getMerchantGiveSpuName());
                        }
                        holder.setOnClickLisener(R.id.ll_goods, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        holder.setOnClickLisener(R.id.ll_give, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                });
            }
        });

    }

    @OnClick({R.id.re_left_btn, R.id.ll_wuliu, R.id.tv_btn})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.re_left_btn:
                onBackPressed();
                break;
            case R.id.ll_wuliu:
                Bundle bundle = new Bundle();
                // The log list is cast to Serializable for the bundle. The logistics row is only
                // made visible when this list is non-empty.
                bundle.putSerializable("list", (Serializable) expressLogs);
                mystartActivity(ProgressOrderActivity.class, bundle);
                break;
            case R.id.tv_btn:
                // The action depends on the label set in setViewData. Any text other than the two
                // labels matched below does nothing.
                String btnStr = tv_btn.getText().toString().trim();
                switch (btnStr) {
                    case "发货":
                        // Shipping is two steps: this request loads the express companies, and the
                        // send dialog opens only when that reply arrives under GET_EXPRESS.
                        presenter.request(RequestType.GET, GET_EXPRESS, "https://app.shop.example/mall/common/expressCom", null, null);
                        break;
                    case "删除订单":
                        ConfirmDialog.showIos(this, "系统提示", "是否删除该内容?", new ConfirmDialog.OnCloseListener() {
                            @Override
                            public void close(int confirm) {
                                // The delete request is sent only when the dialog reports confirm
                                // == 1. Any other value leaves the order untouched.
                                if (confirm == 1) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("id", id);
                                    presenter.request(RequestType.POST, DELETE_ORDER, "https://app.shop.example/mall/api/merchant/spu/ordersDelete", map, null);
                                }
                            }
                        });
                        break;
                }
                break;
        }
    }

    @Override
    public void startRequest(int what) {
        // Every request switches the content layout to loading, and onViewComplete switches it
        // back.
        content_layout.showLoading();
    }

    @Override
    public void onViewResponse(int what, String result, HashMap<String, Object> requestMap, File file) {
        switch (what) {
            case GET_INFO:
                OrderInfoEntity entity = GsonUtil.BeanFormToJson(result, OrderInfoEntity.class);
                // A code of 200 means success. Any other code shows the server's message and
                // leaves the screen as it is.
                if (entity.getCode() == 200) {
                    setViewData(entity.getData());
                } else {
                    ToastUtils.showToast(entity.getMsg(), 1);
                }
                break;
            case DELETE_ORDER:
                SuccessEntity successEntity = GsonUtil.BeanFormToJson(result, SuccessEntity.class);
                if (successEntity.getCode() == 200) {
                    // Posts code 100 with four different labels before finishing. The server
                    // message is toasted whether or not the delete succeeded.
                    EventBus.getDefault().post(new EventBusMsgEntity(100, "待收货", ""));
                    EventBus.getDefault().post(new EventBusMsgEntity(100, "已完成", ""));
                    EventBus.getDefault().post(new EventBusMsgEntity(100, "已拒收", ""));
                    EventBus.getDefault().post(new EventBusMsgEntity(100, "搜索", ""));
                    finish();
                }
                ToastUtils.showToast(successEntity.getMsg(), 1);
                break;
            case GET_EXPRESS:
                ExpressComEntity expressComEntity = GsonUtil.BeanFormToJson(result, ExpressComEntity.class);
                if (expressComEntity.getCode() == 200) {
                    // With no company data, the code shows a toast and returns, so no dialog
                    // opens.
                    if (expressComEntity.getData() == null) {
                        ToastUtils.showToast("暂无物流公司信息", 100);
                        return;
                    }
                    // The dialog receives the delivery choices and the company list. Its callback
                    // builds and posts the send request.
                    GoodsOrderSendDialog.Show(this, typeList, expressComEntity.getData(), new GoodsOrderSendDialog.OnEventLisenr() {
                        @Override
                        public void OnEvent(String type, String nameOrCom, String no) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", id);
                            // Company delivery sends nameOrCom as deliveryCom and no as
                            // deliveryNo. Any other choice sends deliveryType "people", with
                            // nameOrCom as courierName and no as courierPhone.
                            if (type.equals("公司配送")) {
                                map.put("deliveryType", "company");
                                map.put("deliveryCom", nameOrCom);
                                map.put("deliveryNo", no);
                            } else {
                                map.put("deliveryType", "people");
                                map.put("courierName", nameOrCom);
                                map.put("courierPhone", no);
                            }
                            presenter.request(RequestType.POST, SEND_ORDER, "https://app.shop.example/mall/api/merchant/spu/ordersSend", map, null);
                        }
                    });
                } else {
                    ToastUtils.showToast(expressComEntity.getMsg(), 1);
                }
                break;
            case SEND_ORDER:
                SuccessEntity sendEntity = GsonUtil.BeanFormToJson(result, SuccessEntity.class);
                if (sendEntity.getCode() == 200) {
                    // A successful send posts code 100 with three labels and then finishes. The
                    // message is toasted in either case.
                    EventBus.getDefault().post(new EventBusMsgEntity(100, "待发货", ""));
                    EventBus.getDefault().post(new EventBusMsgEntity(100, "待收货", ""));
                    EventBus.getDefault().post(new EventBusMsgEntity(100, "搜索", ""));
                    finish();
                }
                ToastUtils.showToast(sendEntity.getMsg(), 1);
                break;
        }
    }

    @Override
    public void onViewFailure(int what, int stateCode, IOException e) {
        // Failures and network errors only show a toast. The screen keeps whatever it last
        // displayed.
        ToastUtils.showToast(R.string.service_error, 1);
    }

    @Override
    public void onViewNetWorkError(int what) {
        ToastUtils.showToast(R.string.not_net_work, 1);
    }

    @Override
    public void onViewComplete(int what, boolean success) {
        content_layout.showContent();
    }

    /**
     * Cached from the last loaded order. payPlatform and payWay build the payment row. previewBean
     * holds the parsed cart-clearing JSON.
     */
    private String payPlatform;
    private String payWay;
    private int payStatus;
    private OrderGoodsInfoEntity previewBean;

    private void setViewData(OrderInfoEntity.DataBean bean) {
        if (bean == null) {
            return;
        }
        // The bottom bar is shown by default, and the status switch may hide it again. A payStatus
        // outside the listed cases keeps it visible with the layout's own button text.
        re_bottom.setVisibility(View.VISIBLE);

        payPlatform = bean.getPayPlatform();
        payWay = bean.getPayWay();
        payStatus = bean.getPayStatus();

        String cancelAudit = bean.getCancelAudit();
        // Parsed on every load, though only read when payStatus is 0.
        previewBean = GsonUtil.BeanFormToJson(bean.getCartClearingVoJson(), OrderGoodsInfoEntity.class);

        // Maps payStatus to the status text and the button. 0 hides the bottom bar and the order
        // block. 1 offers shipping. 2, 3–5 and -1 offer deletion. 6 hides the bottom bar.
        switch (bean.getPayStatus()) {
            case 0:
                tv_status.setText("待支付");
                re_bottom.setVisibility(View.GONE);
                layout_order.setVisibility(View.GONE);
                break;
            case 1:
                tv_status.setText("待发货");
                tv_btn.setText("发货");
                re_bottom.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_status.setText("待收货");
                re_bottom.setVisibility(View.VISIBLE);
                tv_btn.setText("删除订单");
                break;
            case 3:
            case 4:
            case 5:
                tv_status.setText("已完成");
                re_bottom.setVisibility(View.VISIBLE);
                tv_btn.setText("删除订单");
                break;
            case -1:
                tv_status.setText("已取消");
                re_bottom.setVisibility(View.VISIBLE);
                tv_btn.setText("删除订单");
                break;
            case 6:
                tv_status.setText("待成团");
                re_bottom.setVisibility(View.GONE);
                break;
        }
        // Unpaid orders show the merchant-grouped preview from previewBean. All other statuses
        // show the order detail rows.
        if (bean.getPayStatus() == 0) {
            ll_goods_content.setVisibility(View.GONE);
            rvShop.setVisibility(View.VISIBLE);
            shopAdapter.setData(previewBean.getCartClearingMerchantVos());
        } else {
            ll_goods_content.setVisibility(View.VISIBLE);
            rvShop.setVisibility(View.GONE);
            adapter.setData(bean.getOrderDetails());
        }
        // Runs after the status switch, so a cancelAudit of "7" overrides both the status text and
        // the bottom bar, whatever payStatus set.
        if (cancelAudit != null) {
            if (cancelAudit.equals("7")) {
                tv_status.setText("用户取消中");
                re_bottom.setVisibility(View.GONE);
            }
        }
        tv_user_name.setText(String.format("%s %s", bean.getShippingName(), bean.getShippingPhone()));
        tv_address.setText(String.format("地址：%s", bean.getShippingAddress()));
        expressLogs = bean.getExpressLogs();
        // The logistics row appears only when logs exist and a delivery type is set. "company"
        // shows the delivery number, any other type shows the courier name, and the first log's
        // node is used as the latest entry.
        if (expressLogs != null && expressLogs.size() > 0) {
            if (bean.getDeliveryType() != null) {
                ll_wuliu.setVisibility(View.VISIBLE);
                if ("company".equals(bean.getDeliveryType())) {
                    tv_peison_type.setText(String.format("公司配送: %s", bean.getDeliveryNo()));
                } else {
                    tv_peison_type.setText(String.format("人员配送: %s", bean.getCourierName()));
                }
                tv_peison_info.setText(bean.getExpressLogs().get(0).getNode());
            } else {
                ll_wuliu.setVisibility(View.GONE);
            }

        } else {
            ll_wuliu.setVisibility(View.GONE);
        }

        tv_order_num.setText(bean.getOrderNo());
        tv_create_time.setText(bean.getCreateTime());
        // An empty payWay hides the row. Otherwise the text is "platform-way": payPlatform
        // "advance" maps to the first label, and every other platform maps to the second. For
        // example, "advance" with "alipayapp" gives "全款支付-支付宝". payPlatform must be non-null
        // whenever payWay is set.
        if (TextUtils.isEmpty(bean.getPayWay())) {
            ll_pay_type.setVisibility(View.GONE);
        } else {
            String type = payPlatform.equals("advance") ? "全款支付" : "货到付款";
            String way;
            switch (payWay) {
                case "wechatapp":
                    way = "微信";
                    break;
                case "alipayapp":
                    way = "支付宝";
                    break;
                case "offline":
                    way = "对公";
                    break;
                case "wechatpc":
                    way = "微信电脑端";
                    break;
                case "alipaypc":
                    way = "支付宝电脑端";
                    break;
                default:
                    way = "其他";
                    break;
            }
            tv_pay_type.setText(String.format("%s-%s", type, way));
        }
        // The pay time row is shown only when a pay time exists.
        if (TextUtils.isEmpty(bean.getPayTime())) {
            ll_pay_time.setVisibility(View.GONE);
        } else {
            ll_pay_time.setVisibility(View.VISIBLE);
            tv_pay_time.setText(bean.getPayTime());
        }
        // Each amount is a numeric string shown with two decimals and a sign. Deductions get "-¥"
        // and freight gets "+¥", so a ticketMoney of "5" shows "-¥5.00".
        tv_goods_price.setText(String.format(Locale.CHINA,"¥%.2f", Float.valueOf(bean.getSpuMoney())));
        tv_youhui.setText(String.format(Locale.CHINA,"-¥%.2f", Float.valueOf(bean.getTicketMoney())));
        tv_active_price.setText(String.format(Locale.CHINA,"-¥%.2f", Float.valueOf(bean.getDiscount())));
        tv_jifen.setText(String.format(Locale.CHINA,"-¥%.2f", Float.valueOf(bean.getIntegralMoney())));
        tv_yunfei.setText(String.format(Locale.CHINA,"+¥%.2f", Float.valueOf(bean.getFreightMoney())));
        tv_pay_money.setText(String.format(Locale.CHINA,"¥%.2f", Float.valueOf(bean.getPayMoney())));
        tv_shop_name.setText(bean.getMerchantName());
        // The remark view is hidden when the remark is empty.
        if (!TextUtils.isEmpty(bean.getRemark())) {
            tv_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(bean.getRemark());
        } else {
            tv_remark.setVisibility(View.GONE);
        }
    }
}
