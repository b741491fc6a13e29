/*
 * Shows after-sale service orders that match a search in a paged list, and lets the merchant act
 * on each order according to its state. Event-bus messages with id 101 start a new query, a
 * refresh or the next page. The presenter tags each request with one of four request codes, and
 * onViewResponse uses that code to replace or append list rows, reload after an order action, or
 * open the courier dialog. Row buttons choose their action from their label text. The id of the
 * tapped order reaches the dialog callbacks through currentId.
 */
package com.zennedor.liaisononlinestore.fragment.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.activity.aftersale.ReplacementDetailsActivity;
import com.zennedor.liaisononlinestore.adapter.SearchAdapter;
import com.zennedor.liaisononlinestore.dialog.RefundDialog;
import com.zennedor.liaisononlinestore.dialog.ReturnRequestDialog;
import com.zennedor.liaisononlinestore.dialog.SendGoodsDialog;
import com.zennedor.liaisononlinestore.entity.EventBusMsgEntity;
import com.zennedor.liaisononlinestore.entity.ExpressComEntity;
import com.zennedor.liaisononlinestore.entity.SearchGoodsListEntity;
import com.zennedor.liaisononlinestore.entity.SuccessEntity;
import com.zennedor.liaisononlinestore.util.StringUtil;
import com.qinyang.qybaseutil.app.BaseFragment;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;
import com.qinyang.qybaseutil.dialog.ConfirmDialog;
import com.qinyang.qybaseutil.interfaces.ActivityCallBackLisener;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@CreatePresenter(IMvpPresenter.class)
public class SearchServiceOrderFragment extends BaseFragment implements IMvpView, BaseRecyclerViewAdapter.OnMultiItemBindView<SearchGoodsListEntity.ListDataBean> {

    @BindView(R.id.recycler)
    QyRecyclerView recycler;

    /**
     * Set in initView; every request goes through it, and replies come back through the IMvpView
     * callbacks below.
     */
    private IMvpPresenter presenter;
    private SearchAdapter adapter;
    /**
     * Page number sent as pageNum, starting at 1. It is raised before a load-more request and
     * lowered again when that request fails, so it stays on the last page actually loaded: page 1,
     * load more to 2, failure back to 1.
     */
    private int pageInde = 1;
    /**
     * Id of the row whose button was last tapped; the send-goods and audit dialog callbacks read
     * it when they fire, later than the tap.
     */
    private String currentId;

    /**
     * Request codes handed to the presenter and switched on in the reply callbacks.
     */
    private final int GET_LIST = 1;
    private final int LOAD_LIST = 2;
    /**
     * Shared by every order action (audit, send, refund, receive, delete), so all of them end with
     * the same toast and reload of page 1.
     */
    private final int APPLY_END = 3;
    private final int GET_EXPRESS = 4;
    /**
     * Keyword from the last search event; kept so that later refresh and page-load events repeat
     * the same query.
     */
    private String homeSearch;
    /**
     * True while a request started by a refresh or page-load event runs; it stops startRequest
     * from posting message 1 and is cleared in onViewComplete.
     */
    private boolean isRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_item_layout;
    }

    @Override
    protected void initView() {
        super.initView();

        // The fragment is passed as the row binder, so setMultiItemBindViewHolder fills every row.
        adapter = new SearchAdapter(getActivity(), this);
        recycler.setAdapter(adapter);
        presenter = (IMvpPresenter) getMvpPresenter();
        presenter.setModel(getActivity());



        // Registered after the presenter is set up, because OnEvent sends requests at once;
        // onDestroy removes the registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Subscribe
    public void OnEvent(EventBusMsgEntity msgEntity) {
        if (msgEntity.getMsgId() == 101 && msgEntity.getAction().equals("售后订单")) {
            homeSearch = msgEntity.getMsg();
            getList(false);
        } else if (msgEntity.getMsgId() == 101 && msgEntity.getAction().equals("售后订单下啦刷新")) {
            isRefresh = true;
            getList(false);
        } else if (msgEntity.getMsgId() == 101 && msgEntity.getAction().equals("售后订单上啦加载")) {
            isRefresh = true;
            getList(true);
        }
    }

    /**
     * Load-more increments the page; anything else resets it to 1 and replaces the list on reply.
     */
    void getList(boolean isLoadMore) {
        if (isLoadMore) {
            pageInde++;
        } else {
            pageInde = 1;
        }
        HashMap<String, String> params = new HashMap<>();
        // The keyword is left out entirely when null or empty, so the query then covers all
        // after-sale orders.
        if (!TextUtils.isEmpty(homeSearch)) {
            params.put("homeSearch", homeSearch);
        }
        params.put("pageNum", "" + pageInde);
        params.put("pageSize", "10");
        // The request code, not the URL, decides whether the reply replaces or appends rows.
        if (isLoadMore) {
            presenter.request(RequestType.GET, LOAD_LIST, "https://app.shop.example/leno/api/merchant/home/queryAfterSale", params, null);
        } else {
            presenter.request(RequestType.GET, GET_LIST, "https://app.shop.example/leno/api/merchant/home/queryAfterSale", params, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Courier companies from the last GET_EXPRESS reply; cleared and refilled before each
     * send-goods dialog.
     */
    private List<ExpressComEntity.DataBean> companyList = new ArrayList<>();

    /**
     * On confirm, posts the chosen courier and tracking number for the order in currentId.
     */
    private void showSendGoodsDialog() {
        SendGoodsDialog.Show(getActivity(), companyList, new SendGoodsDialog.OnCallBackListener() {
            @Override
            public void callBack(String expressCom, String expressNo) {
                HashMap<String, String> params = new HashMap<>();
                params.put("id", currentId);
                params.put("deliveryCom", expressCom);
                params.put("deliveryNo", expressNo);
                presenter.request(RequestType.POST, APPLY_END, "https://app.shop.example/leno/api/merchant/afterSale/afterSaleSend", params, null);
            }
        });
    }

    /**
     * Agree and refuse go to different endpoints with the same parameters; the remark is sent only
     * when not empty.
     */
    private void showApplyDialog() {
        ReturnRequestDialog.Show(getActivity(), new ReturnRequestDialog.OnCallBackListener() {
            @Override
            public void callBack(boolean isTrue, String remark) {
                HashMap<String, String> params = new HashMap<>();
                params.put("id", currentId);
                if (!TextUtils.isEmpty(remark)) {
                    params.put("auditReason", remark);
                }
                if (isTrue) {
                    presenter.request(RequestType.POST, APPLY_END, "https://app.shop.example/leno/api/merchant/afterSale/afterSaleAgree", params, null);
                } else {
                    presenter.request(RequestType.POST, APPLY_END, "https://app.shop.example/leno/api/merchant/afterSale/afterSaleRefuse", params, null);
                }
            }
        });
    }

    /**
     * Unlike the other dialogs, the order id is passed in directly rather than read from
     * currentId; price is passed on to the dialog, and the amount it returns is sent as allRefund.
     */
    private void showRefundDialog(float price, String After_ID) {
        RefundDialog.Show(getActivity(), new RefundDialog.OnCallBackListener() {
            @Override
            public void callBack(String realityPrice) {
                HashMap<String, String> params = new HashMap<>();
                params.put("id", After_ID);
                params.put("allRefund", realityPrice);
                presenter.request(RequestType.POST, APPLY_END, "https://app.shop.example/leno/api/merchant/afterSale/afterSaleRefund", params, null);
            }
        }, price);
    }

    @Override
    public void startRequest(int requestCode) {
        // Refresh and page-load requests skip message 1; message 2 is still posted when they
        // complete.
        if (isRefresh) return;
        EventBus.getDefault().post(new EventBusMsgEntity(1));
    }

    @Override
    public void onViewResponse(int requestCode, String response, HashMap<String, Object> params, File file) {
        switch (requestCode) {
            case GET_LIST: {
                SearchGoodsListEntity goodsList = GsonUtil.BeanFormToJson(response, SearchGoodsListEntity.class);
                // On code 200 the page replaces all rows; otherwise only the server message is
                // shown.
                if (goodsList.getCode() == 200) {
                    adapter.setData(goodsList.getData().getList());
                } else {
                    ToastUtils.showToast(goodsList.getMsg(), 1);
                }
            }
            break;
            case LOAD_LIST: {
                SearchGoodsListEntity goodsList = GsonUtil.BeanFormToJson(response, SearchGoodsListEntity.class);
                if (goodsList.getCode() == 200) {
                    adapter.addData(goodsList.getData().getList());
                } else {
                    // The page was already advanced in getList, so a rejected page is taken back.
                    pageInde--;
                    ToastUtils.showToast(goodsList.getMsg(), 1);
                }
            }
            break;
            case APPLY_END: {
                SuccessEntity successEntity = GsonUtil.BeanFormToJson(response, SuccessEntity.class);
                if (successEntity.getCode() == 200) {
                    // A successful action reloads from page 1 so the row shows its new state; the
                    // server message is toasted whether or not it succeeded.
                    getList(false);
                }
                ToastUtils.showToast(successEntity.getMsg(), 1);
            }
            break;
            case GET_EXPRESS: {
                ExpressComEntity expressComEntity = GsonUtil.BeanFormToJson(response, ExpressComEntity.class);
                if (expressComEntity.getCode() == 200) {
                    // Null company data ends here without opening the dialog.
                    if (expressComEntity.getData() == null) {
                        ToastUtils.showToast("暂无三方物流公司", 100);
                        return;
                    }
                    companyList.clear();
                    companyList.addAll(expressComEntity.getData());
                    showSendGoodsDialog();
                } else {
                    ToastUtils.showToast(expressComEntity.getMsg(), 1);
                }
            }
            break;
        }
    }

    @Override
    public void onViewFailure(int requestCode, int errorCode, IOException e) {
        // Same rollback as a rejected page, for server and network failures alike.
        if (LOAD_LIST == requestCode) pageInde--;
        ToastUtils.showToast(R.string.service_error, 1);
    }

    @Override
    public void onViewNetWorkError(int requestCode) {
        if (LOAD_LIST == requestCode) pageInde--;
        ToastUtils.showToast(R.string.not_net_work, 1);
    }

    @Override
    public void onViewComplete(int requestCode, boolean success) {
        // Runs after success or failure, so isRefresh never stays set past one request.
        isRefresh = false;
        EventBus.getDefault().post(new EventBusMsgEntity(2));
    }

    @Override
    public void setMultiItemBindViewHolder(BaseRecyclerViewAdapter.BaseViewHolder holder, SearchGoodsListEntity.ListDataBean model, int viewType, int position) {
        holder.setText(R.id.tv_order_num, "服务单号：" + model.getOrderNo());
        // Only the first entry of the spu list is shown; its cover path is appended to the stored
        // "oss" prefix.
        holder.setImageView(R.id.goods_cove, SharedPreferencesUtils.getParam("oss", "") + model.getSpuList().get(0).getImgCover());
        holder.setText(R.id.tv_goods_name, model.getSpuList().get(0).getSpuName());
        holder.setText(R.id.tv_goods_count, "x" + model.getSpuList().get(0).getNum());
        holder.setText(R.id.tv_price, "￥" + StringUtil.formatPrice(model.getAllMaxRefund()));
        TextView textView = holder.getView(R.id.tv_btn);
        // Rows are reused, so the button is made visible again before states 2, 7 and 8 hide it.
        textView.setVisibility(View.VISIBLE);

        // The label set here is what the click handler below switches on, so a label changed in
        // one switch must be changed in the other.
        switch (model.getState()) {
            case -1:
                holder.setText(R.id.tv_status, "审核失败");
                textView.setText("删除订单");
                break;

            case 0:
                holder.setText(R.id.tv_status, "待审核");
                textView.setText("审核申请");
                break;

            case 1:
                holder.setText(R.id.tv_status, "已完成");
                textView.setText("删除订单");
                break;

            case 2:
                holder.setText(R.id.tv_status, "用户回寄");
                textView.setText("确认收货");
                textView.setVisibility(View.GONE);
                break;

            case 3:
                holder.setText(R.id.tv_status, "商家收货");
                textView.setText("确认收货");
                break;

            case 4:
                holder.setText(R.id.tv_status, "商家发货");
                textView.setText("商品新发");
                break;

            case 5:
                holder.setText(R.id.tv_status, "退款中");
                textView.setText("确认退款");

                break;

            case 6:
                holder.setText(R.id.tv_status, "已新发");
                textView.setText("删除订单");

                break;

            case 7:
                holder.setText(R.id.tv_status, "退款审核中");
                textView.setVisibility(View.GONE);

                break;

            case 8:
                holder.setText(R.id.tv_status, "退款审核失败");
                textView.setVisibility(View.GONE);
                break;
        }

        // Records the row id in currentId before dispatching, for the dialogs that read it later.
        textView.setOnClickListener((View view) -> {
            currentId = model.getId();

            // The action is chosen by the button's current text, not by the order state.
            String s = ((TextView) view).getText().toString();
            switch (s) {
                case "审核申请":
                    showApplyDialog();
                    break;
                case "确认收货": {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("id", model.getId());
                    params.put("type", "salesReturn");
                    // Confirms receipt directly with type "salesReturn", with no dialog.
                    presenter.request(RequestType.POST, APPLY_END, "https://app.shop.example/leno/api/merchant/afterSale/afterSaleReceive", params, null);
                }
                break;
                case "确认退款":
                    showRefundDialog(model.getAllMaxRefund(), model.getId());
                    break;
                case "商品新发":
                    //获取物流公司
                    presenter.request(RequestType.GET, GET_EXPRESS, "https://app.shop.example/leno/common/expressCom", null, null);
                    break;
                case "删除订单":
                    ConfirmDialog.showIos(getActivity(), "系统提示", "是否删除该订单？", (int which) -> {
                        // The delete request is sent only when which is 1.
                        if (which == 1) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("id", model.getId());
                            presenter.request(RequestType.DELETE, APPLY_END, "https://app.shop.example/leno/api/merchant/afterSale/afterSale", params, null);
                        }
                    });

                    break;
            }
        });
        holder.setItemOnCliclLisener((View v) -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", model.getId());
            // Opens the order details with request code 101; the list is reloaded from page 1 only
            // when the result code is also 101.
            mystartActivityForResult(ReplacementDetailsActivity.class, bundle, 101, new ActivityCallBackLisener() {
                @Override
                public void CallBack(int requestCode, int resultCode, Intent data) {
                    if (101 == requestCode && 101 == resultCode) {
                        getList(false);
                    }
                }
            });
        });


    }
}
