/*
 * Shows one page of exchange after-sale orders, filtered by review status, and lets the merchant
 * act on each order. Each time the page becomes visible, the "type" argument from the parent
 * screen is turned into a status filter, and getList asks the presenter for the first page or the
 * next page of ten. Every response comes back through onViewResponse, keyed by request code. List
 * codes replace or append adapter rows, and the code shared by all order actions reloads page one
 * after a success. Row buttons pick their action from their own label, and currentId carries the
 * chosen order into the dialogs.
 */
package com.zennedor.liaisononlinestore.fragment.aftersale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.activity.aftersale.ReplacementDetailsActivity;
import com.zennedor.liaisononlinestore.dialog.ReturnRequestDialog;
import com.zennedor.liaisononlinestore.dialog.SendGoodsDialog;
import com.zennedor.liaisononlinestore.entity.AfterSaleListEntity;
import com.zennedor.liaisononlinestore.entity.EventBusMsgEntity;
import com.zennedor.liaisononlinestore.entity.ExpressComEntity;
import com.zennedor.liaisononlinestore.entity.SuccessEntity;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@CreatePresenter(IMvpPresenter.class)
public class ExchangegoodsListFragment extends BaseFragment implements IMvpView {
    @BindView(R.id.rc_activity)
    QyRecyclerView rcActivity;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private Context context;
    /**
     * 售后订单类型
     */
    private String type = "";
    /**
     * 审核状态
     */
    private String auditStr;
    /**
     * Created in initView; holds the rows shown in rcActivity and receives replaced or appended
     * pages.
     */
    private ReturngoodsListAdapter adapter = null;
    /**
     * Id of the order whose button was pressed last. The review and shipping dialogs read it when
     * they send their request, not when they open.
     */
    private String currentId;
    /**
     * Courier list from the last successful company lookup, refilled before each shipping dialog
     * is shown.
     */
    private List<ExpressComEntity.DataBean> companyList = new ArrayList<>();
    //====================================================================
    //                             对象声明区
    //====================================================================
    private IMvpPresenter presenter;
    //====================================================================
    //                              常量
    //====================================================================
    private final int GET_LIST = 1;
    /**
     * Request codes passed to presenter.request and matched in the response and failure callbacks.
     * APPLY_END is shared by every order action, because all of them end the same way.
     */
    private final int LOAD_LIST = 2;
    private final int APPLY_END = 3;
    private final int GET_EXPRESS = 4;
    //====================================================================
    //                              变量声明区
    //====================================================================
    private boolean isRefresh = false;
    /**
     * Page number of the last list request, starting at 1.
     */
    private int pageIndex = 1;

    @Override
    protected void initView() {
        super.initView();
        isUnBinder = false;
        context = getActivity();
        // Requires the arguments Bundle set by the parent. A missing "type" key gives an empty
        // string, which matches no status case.
        type = getArguments().getString("type", "");

        adapter = new ReturngoodsListAdapter();
        rcActivity.setAdapter(adapter);

        // The presenter is created here, and getList and every button action call it, so this must
        // run before any request is made.
        presenter = (IMvpPresenter) getMvpPresenter();
        presenter.setModel(getActivity());
    }

    @Override
    protected void addLisener() {
        super.addLisener();
        // isRefresh marks a pull gesture so that startRequest skips its loading broadcast. Pulling
        // down reloads page one; pulling up fetches the next page.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            getList(false);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = true;
            getList(true);
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void pageFragmentVisibleStatus(boolean isVisibleToUser) {
        super.pageFragmentVisibleStatus(isVisibleToUser);
        // Becoming visible always reloads page one, so switching tabs refreshes the list.
        if (!isVisibleToUser) return;
        // Example: the label "未完成" sets auditStr to "2,3,4,6", so that tab requests those four
        // audit values. A label outside these cases leaves auditStr unchanged.
        switch (type) {
            case "审核申请":
                auditStr = "0";
                break;
            case "未完成":
                auditStr = "2,3,4,6";
                break;
            case "已完成":
                auditStr = "-1,1,7,8";
                break;
        }
        getList(false);
    }

    final void getList(boolean isLoadMore) {
        // pageIndex advances before the request; a failed load-more rolls it back, so the same
        // page is asked for next time.
        if (isLoadMore) {
            pageIndex += 1;
        } else {
            pageIndex = 1;
        }
        // Example: the third load-more after a fresh list sends pageNum "4" with pageSize "10",
        // auditStr and the fixed type "barter".
        HashMap<String, String> header = new HashMap<>();
        header.put("auditStr", auditStr);
        header.put("pageNum", "" + pageIndex);
        header.put("pageSize", "10");
        header.put("type", "barter");
        // The request code, not the parameters, later decides whether the returned rows replace
        // the list or extend it.
        if (isLoadMore) {
            presenter.request(RequestType.GET, LOAD_LIST, "https://app.shop.example/leno/api/merchant/afterSale/afterSaleList", header, null);
        } else {
            presenter.request(RequestType.GET, GET_LIST, "https://app.shop.example/leno/api/merchant/afterSale/afterSaleList", header, null);
        }
    }

    private void showSendGoodsDialog() {
        // The callback supplies the chosen courier and tracking number. The request reuses
        // currentId and APPLY_END, so a success reloads page one.
        SendGoodsDialog.Show(getActivity(), companyList, (company, num) -> {
            HashMap<String, String> header = new HashMap<>();
            header.put("id", currentId);
            header.put("deliveryCom", company);
            header.put("deliveryNo", num);
            presenter.request(RequestType.POST, APPLY_END, "https://app.shop.example/leno/api/merchant/afterSale/afterSaleSend", header, null);
        });
    }

    @Override
    public void startRequest(int requestCode) {
        // The loading broadcast is posted only when no pull gesture is active; during a gesture
        // the refresh layout shows its own progress.
        if (isRefresh) return;
        EventBus.getDefault().post(new EventBusMsgEntity(1, "加载售后列表"));
    }

    @Override
    public void onViewResponse(int requestCode, String json, HashMap<String, Object> params, File file) {
        switch (requestCode) {
            case GET_LIST:
                // A fresh list replaces all rows; an error code keeps the old rows and shows the
                // server message.
                AfterSaleListEntity entity = GsonUtil.BeanFormToJson(json, AfterSaleListEntity.class);
                if (entity.getCode() == 200) {
                    adapter.setData(entity.getData().getList());
                } else {
                    ToastUtils.showToast(entity.getMsg(), 1);
                }
                break;
            case LOAD_LIST:
                AfterSaleListEntity loadEntity = GsonUtil.BeanFormToJson(json, AfterSaleListEntity.class);
                if (loadEntity.getCode() == 200) {
                    adapter.addData(loadEntity.getData().getList());
                } else {
                    pageIndex--;
                    ToastUtils.showToast(loadEntity.getMsg(), 1);
                }
                break;
            // Agree, refuse, receive, send and delete all land here. A success reloads page one,
            // and the server message is shown either way.
            case APPLY_END:
                SuccessEntity successEntity = GsonUtil.BeanFormToJson(json, SuccessEntity.class);
                if (successEntity.getCode() == 200) {
                    getList(false);
                }
                ToastUtils.showToast(successEntity.getMsg(), 1);
                break;
            case GET_EXPRESS:
                ExpressComEntity companyEntity = GsonUtil.BeanFormToJson(json, ExpressComEntity.class);
                if (companyEntity.getCode() == 200) {
                    // A successful answer with no data shows a notice instead of an empty dialog.
                    // Otherwise the list is replaced before the dialog opens, so the dialog gets
                    // the couriers just fetched.
                    if (companyEntity.getData() == null) {
                        ToastUtils.showToast("暂无三方物流公司", 100);
                    } else {
                        companyList.clear();
                        companyList.addAll(companyEntity.getData());
                        showSendGoodsDialog();
                    }
                } else {
                    ToastUtils.showToast(companyEntity.getMsg(), 1);
                }
                break;
        }
    }

    @Override
    public void onViewFailure(int requestCode, int httpCode, IOException e) {
        // Only a failed load-more moves pageIndex back; failed action requests and failed
        // first-page requests leave it alone.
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
        // Clears the gesture flag so the next non-gesture request posts its loading broadcast
        // again. It also stops both the refresh and the load-more animations, whichever was
        // running, and posts the display broadcast.
        isRefresh = false;
        refreshLayout.finishLoadMore(true);
        refreshLayout.finishRefresh(true);
        EventBus.getDefault().post(new EventBusMsgEntity(1, "显示售后列表"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fullreduction_list;
    }

    //====================================================================
//                               适配器区
//====================================================================
    class ReturngoodsListAdapter extends BaseRecyclerViewAdapter<AfterSaleListEntity.DataBean.ListBean> implements BaseRecyclerViewAdapter.OnItemBindView<AfterSaleListEntity.DataBean.ListBean> {
        /**
         * Image base URL read once per adapter from shared preferences, with a built-in default.
         * Each row's image address is this prefix plus the product image path.
         */
        private String ossUrl = "";

        public ReturngoodsListAdapter() {
            super(context, R.layout.item_returngoods_list);
            setItemBindViewHolder(this);
            ossUrl = (String) SharedPreferencesUtils.getParam("oss", "http://img.shop.example/");
        }

        @Override
        public void setItemBindViewHolder(BaseViewHolder holder, AfterSaleListEntity.DataBean.ListBean bean, int position) {
            //订单号
            holder.setText(R.id.tv_ord_num, "服务单号：" + bean.getAfterSaleNo());
            //图片
            holder.setImageView(R.id.iv_goods_img, ossUrl + bean.getSpuInfo().getSpuImg());
            //商品名称
            holder.setText(R.id.tv_goods_name, bean.getSpuInfo().getSpuName());
            //商品数量
            holder.setText(R.id.tv_num, "x" + bean.getNum());
            TextView order_state = holder.getView(R.id.tv_ord_state);
            TextView apply_btn = holder.getView(R.id.btn_appy);
            // Rows are recycled, so the state and the button are reset to visible before the
            // status switch may hide them.
            order_state.setVisibility(View.VISIBLE);
            apply_btn.setVisibility(View.VISIBLE);
            //审核状态
            switch (bean.getAudit()) {
                case -1:
                    order_state.setText("审核失败");
                    apply_btn.setText("删除订单");
                    break;
                case 0:
                    order_state.setText("待审核");
                    apply_btn.setText("审核申请");
                    break;
                case 1:
                    order_state.setText("已完成");
                    apply_btn.setText("删除订单");
                    break;
                case 2:
                    order_state.setText("待用户回寄");
                    apply_btn.setVisibility(View.GONE);
                    break;
                case 3:
                    order_state.setText("待收货");
                    apply_btn.setText("确认收货");
                    break;
                case 4:
                    order_state.setText("待退款");
                    apply_btn.setText("商品新发");
                    break;
                case 6:
                    order_state.setText("已新发");
                    apply_btn.setText("删除订单");
                    break;
                default:
                    order_state.setVisibility(View.GONE);
                    apply_btn.setVisibility(View.GONE);
                    break;
            }
            // The action follows the label set above, so these cases must match the texts in the
            // status switch exactly. currentId is stored first so the dialogs can read it.
            apply_btn.setOnClickListener(v -> {
                currentId = bean.getId();
                switch (((TextView) v).getText() + "") {
                    case "审核申请":
                        showApplyDialog();
                        break;
                    case "确认收货":
                        HashMap<String, String> header = new HashMap<>();
                        header.put("id", bean.getId());
                        header.put("type", "barter");
                        presenter.request(RequestType.POST, APPLY_END, "https://app.shop.example/leno/api/merchant/afterSale/afterSaleReceive", header, null);
                        break;
                    case "商品新发":
                        // Only fetches the couriers here; the shipping dialog opens from the
                        // GET_EXPRESS branch of onViewResponse once the list arrives.
                        presenter.request(RequestType.GET, GET_EXPRESS, "https://app.shop.example/leno/common/expressCom", null, null);
                        break;
                    case "删除订单":
                        // which == 1 is taken as the confirm choice; any other value sends
                        // nothing.
                        ConfirmDialog.showIos(getActivity(), "系统提示", "是否删除该订单？", which -> {
                            if (which == 1) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("id", bean.getId());
                                params.put("type", "barter");
                                presenter.request(RequestType.DELETE, APPLY_END, "https://app.shop.example/leno/api/merchant/afterSale/afterSale", params, null);
                            }
                        });
                        break;
                }
            });
            holder.setItemOnCliclLisener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                // The details screen opens with request code 101, and the list reloads page one
                // only when the screen returns result code 101 as well.
                mystartActivityForResult(ReplacementDetailsActivity.class, bundle, 101, new ActivityCallBackLisener() {
                    @Override
                    public void CallBack(int requestCode, int resultCode, Intent intent) {
                        if (101 == requestCode && 101 == resultCode) {
                            getList(false);
                        }
                    }
                });
            });
        }

        private void showApplyDialog() {
            ReturnRequestDialog.Show(getActivity(), (isAgree, reason) -> {
                HashMap<String, String> header = new HashMap<>();
                header.put("id", currentId);
                // An empty reason is left out of the parameters rather than sent as an empty
                // value.
                if (!TextUtils.isEmpty(reason)) {
                    header.put("auditReason", reason);
                }
                // Agree and refuse differ only in their endpoint. Both use APPLY_END, so either
                // one reloads the list on success.
                if (isAgree) {
                    presenter.request(RequestType.POST, APPLY_END, "https://app.shop.example/leno/api/merchant/afterSale/afterSaleAgree", header, null);
                } else {
                    presenter.request(RequestType.POST, APPLY_END, "https://app.shop.example/leno/api/merchant/afterSale/afterSaleRefuse", header, null);
                }
            });
        }
    }

}
