/*
 * Shows one page of return-goods after-sale orders, filtered by the status title it receives as
 * its "type" argument, and lets the merchant act on each order. Each time the page becomes
 * visible, pageFragmentVisibleStatus maps the title to an audit filter and reloads page one
 * through getList; pull-to-refresh reloads and load-more fetches the next page. Responses arrive
 * through the IMvpView callbacks keyed by request code: GET_LIST replaces the adapter's rows,
 * LOAD_LIST appends them, and APPLY_END, used by every row action, reloads page one on success.
 * The inner adapter draws each order's audit state and one action button whose label decides which
 * dialog or request a tap starts. currentId and pageIndex are shared between these paths.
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
import com.zennedor.liaisononlinestore.dialog.RefundDialog;
import com.zennedor.liaisononlinestore.dialog.ReturnRequestDialog;
import com.zennedor.liaisononlinestore.entity.AfterSaleListEntity;
import com.zennedor.liaisononlinestore.entity.EventBusMsgEntity;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

@CreatePresenter(value = IMvpPresenter.class)
public class ReturngoodsListFragment extends BaseFragment implements IMvpView{
    private Context context;
    private IMvpPresenter presenter;
    private String type="";
    private ReturngoodsListAdapter adapter=null;
    /**
     * One-based page number sent as pageNum; it is reset to 1 by every full reload.
     */
    private int pageIndex=1;
    /**
     * Set when a row's button is tapped and read later by the review dialog's callback, so the
     * most recently tapped row is the one acted on.
     */
    private String currentId;//当前操作的id
    private String auditStr;//审核状态筛选

    @BindView(R.id.rc_activity)
    QyRecyclerView rcActivity;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The request codes tell the callbacks which request answered; all row actions share APPLY_END
     * because each one is handled by reloading the list.
     */
    private final int GET_LIST=1;
    private final int LOAD_LIST=2;

    private final int APPLY_END=3;//售后单操作

    /**
     * True while a pull-to-refresh or load-more is running, so startRequest skips the loading
     * event that the refresh layout's own indicator already covers.
     */
    private boolean isRefresh;
    @Override
    protected void initView() {
        super.initView();
        isUnBinder=false;
        context=getActivity();
        // If the key is absent the type is empty, no case in pageFragmentVisibleStatus matches,
        // and no audit filter is chosen.
        type=getArguments().getString("type","");
        // The adapter is built after context is set, because its constructor passes context to its
        // base class.
        adapter=new ReturngoodsListAdapter();
        rcActivity.setAdapter(adapter);
        presenter= (IMvpPresenter) getMvpPresenter();
        presenter.setModel(getActivity());
    }

    @Override
    protected void addLisener() {
        super.addLisener();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh=true;
                getList(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh=true;
                getList(true);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fullreduction_list;
    }

    @Override
    public void pageFragmentVisibleStatus(boolean isVisibleToUser) {
        super.pageFragmentVisibleStatus(isVisibleToUser);
        if(!isVisibleToUser)
            return;
        // The switch runs on every visit, so returning to a tab always reloads page one with that
        // tab's filter.
        switch (type){
            case "审核申请":
                auditStr="0";
                break;
            case "未完成":
                // These audit codes match the states the item adapter handles for open orders.
                auditStr="2,3,5,6,7,8";
                break;
            case "已完成":
                // The completed tab covers both finished orders and failed reviews, the two states
                // whose only action is deletion.
                auditStr="-1,1";
                break;
        }
        getList(false);
    }

    /**
     * Load-more advances pageIndex before the request; a failed load-more rolls it back, so the
     * next try asks for that page again.
     */
    final void getList(boolean isLoadMore){
        if(isLoadMore){
            pageIndex=pageIndex+1;
        }else {
            pageIndex=1;
        }
        // All values are sent as strings, and pageSize is fixed at 10 rows per page.
        HashMap<String,String> map = new HashMap<>();
        map.put("auditStr",auditStr);
        map.put("pageNum",pageIndex+"");
        map.put("pageSize","10");
        map.put("type","salesReturn");
        // The request code picked here decides whether onViewResponse appends the rows or replaces
        // the whole list.
        if(isLoadMore){
            presenter.request(RequestType.GET,LOAD_LIST, "https://app.shop.example/leno/api/merchant/afterSale/afterSaleList",map,null);
        }else
            presenter.request(RequestType.GET,GET_LIST, "https://app.shop.example/leno/api/merchant/afterSale/afterSaleList",map,null);
    }

    @Override
    public void startRequest(int requestCode) {
        // Automatic loads, such as the first load on becoming visible, still post the event
        // because isRefresh is false for them.
        if(isRefresh)
            return;
        // Posts an event with code 1 and a loading message; onViewComplete posts the matching
        // code-1 event once the request ends.
        EventBus.getDefault().post(new EventBusMsgEntity(1,"加载售后列表"));
    }

    @Override
    public void onViewResponse(int requestCode, String response, HashMap<String, Object> params, File file) {
        switch (requestCode){
            case GET_LIST:
                AfterSaleListEntity listEntity = GsonUtil.BeanFormToJson(response, AfterSaleListEntity.class);
                // Code 200 means success; any other code shows the server's message as a toast and
                // leaves the current rows unchanged.
                if(listEntity.getCode()==200)
                    adapter.setData(listEntity.getData().getList());
                else {
                    ToastUtils.showToast(listEntity.getMsg(),1);
                }
                break;
            case LOAD_LIST:
                AfterSaleListEntity entity = GsonUtil.BeanFormToJson(response, AfterSaleListEntity.class);
                if(entity.getCode()==200)
                    adapter.addData(entity.getData().getList());
                else {
                    // Rolls back the increment made in getList, for example from 3 back to 2, so
                    // the next load-more asks for page 3 again.
                    pageIndex--;
                    ToastUtils.showToast(entity.getMsg(),1);
                }
                break;
            case APPLY_END://售后单操作结果
                SuccessEntity successEntity = GsonUtil.BeanFormToJson(response, SuccessEntity.class);
                // A successful action reloads from page one so the row's new state, or its
                // removal, shows up.
                if(successEntity.getCode()==200){
                    getList(false);
                }else {
                    ToastUtils.showToast(successEntity.getMsg(),1);
                }
                break;
        }
    }

    @Override
    public void onViewFailure(int requestCode, int code, IOException e) {
        // Only a load-more needs the rollback, because any other list load sets pageIndex to 1
        // anyway.
        if (LOAD_LIST == requestCode) pageIndex--;
        ToastUtils.showToast(R.string.service_error,1);
    }

    @Override
    public void onViewNetWorkError(int requestCode) {
        if (LOAD_LIST == requestCode) pageIndex--;
        ToastUtils.showToast(R.string.not_net_work,1);
    }

    @Override
    public void onViewComplete(int requestCode, boolean isSucceed) {
        // Runs after every request, row actions included, and closes both refresh indicators
        // whichever one started it.
        isRefresh=false;
        refreshLayout.finishLoadMore(true);
        refreshLayout.finishRefresh(true);
        EventBus.getDefault().post(new EventBusMsgEntity(1,"显示售后列表"));
    }

    /**
     * The adapter binds its own rows and uses the fragment's context, presenter and currentId to
     * start requests from row buttons.
     */
    class ReturngoodsListAdapter extends BaseRecyclerViewAdapter<AfterSaleListEntity.DataBean.ListBean> implements BaseRecyclerViewAdapter.OnItemBindView<AfterSaleListEntity.DataBean.ListBean>{
        String ossUrl="";
        public ReturngoodsListAdapter() {
            super(context, R.layout.item_returngoods_list);
            setItemBindViewHolder(this);
            // The prefix is read once when the adapter is built; each image URL is that prefix
            // followed directly by spuImg, so a prefix "P/" and image "a.jpg" give "P/a.jpg".
            ossUrl= (String) SharedPreferencesUtils.getParam("oss","http://img.shop.example/");
        }

        @Override
        public void setItemBindViewHolder(final BaseViewHolder holder, final AfterSaleListEntity.DataBean.ListBean listBean, int position) {
            holder.setText(R.id.tv_ord_num,"服务单号："+listBean.getAfterSaleNo());
            // Without product info the image and name are not set for this row.
            if(listBean.getSpuInfo()!=null){
                holder.setImageView(R.id.iv_goods_img,ossUrl+listBean.getSpuInfo().getSpuImg());
                holder.setText(R.id.tv_goods_name,listBean.getSpuInfo().getSpuName());
            }

            holder.setText(R.id.tv_num,"x"+listBean.getNum());
            TextView tv_state= holder.getView(R.id.tv_ord_state);
            TextView btn_apply= holder.getView(R.id.btn_appy);
            // The state and the button are made visible again because recycled rows may have
            // hidden them for an earlier item.
            tv_state.setVisibility(View.VISIBLE);
            btn_apply.setVisibility(View.VISIBLE);
            // Codes 6, 7 and 8 are also handled, as labelled below; the button label set in each
            // case is what the click handler later reads to choose an action.
            switch (listBean.getAudit()){//审核状态：0待审核，1已完成，2待用户回寄，3待收货，5待退款，-1审核失败
                case 0:
                    tv_state.setText("待审核");
                    btn_apply.setText("审核申请");
                    break;
                case 2:
                    tv_state.setText("待用户回寄");
                    btn_apply.setVisibility(View.GONE);
                    break;
                case 3:
                    tv_state.setText("待收货");
                    btn_apply.setText("确认收货");
                    break;
                case 5:
                    tv_state.setText("待退款");
                    btn_apply.setText("确认退款");
                    break;
                case -1:
                    tv_state.setText("审核失败");
                    btn_apply.setText("删除订单");
                    break;
                case 1:
                    tv_state.setText("已完成");
                    btn_apply.setText("删除订单");
                    break;
                case 6:
                case 7:
                case 8:
                    // Code 6, 7 and 8 each pick their own label from this nested choice, and all
                    // three offer deletion.
                    tv_state.setText(listBean.getAudit() == 6 ? "已新发" : listBean.getAudit() == 7 ? "退款审核中" : "退款审核失败");
                    btn_apply.setText("删除订单");
                    break;
                    // Any unknown code hides both the state and the button, so no action can be
                    // started for that row.
                    default:
                    tv_state.setVisibility(View.GONE);
                    btn_apply.setVisibility(View.GONE);
                    break;
            }
           // The listener is set again on every bind so that it uses this row's listBean rather
           // than the one from a recycled row.
           btn_apply.setOnClickListener(v -> {
               currentId=listBean.getId();
               // The action is chosen from the button's visible text, so these labels must match
               // the state switch exactly; any other text leaves type at -1 and the tap does
               // nothing. This local type hides the fragment's type field.
               String btnText = ((TextView) v).getText().toString();
               int type=-1;
               switch (btnText){
                   case "审核申请":
                       type=0;
                       break;
                   case "确认收货":
                       type=1;
                       break;
                   case "确认退款":
                       type=2;
                       break;
                   case "删除订单":
                       type=3;
                       break;
               }

               switch (type){
                   case 0:
                       showApplyDialog();
                       break;
                   case 1:
                       // Confirming receipt sends the request at once, with no confirmation
                       // dialog.
                       HashMap<String,String>   map = new HashMap<>();
                       map.put("id",listBean.getId());
                       map.put("type","salesReturn");
                       presenter.request(RequestType.POST,APPLY_END,"https://app.shop.example/leno/api/merchant/afterSale/afterSaleReceive",map,null);
                       break;
                   case 2:
                       // The order's maximum refund and its id are passed straight to the dialog
                       // instead of being read from currentId.
                       showRefundDialog(listBean.getAllMaxRefund(),listBean.getId());
                       break;
                   case 3:
                       ConfirmDialog.showIos(getActivity(), "系统提示", "是否删除该订单？", index -> {
                                       // The DELETE request is sent only when the dialog reports
                                       // index 1.
                                       if(index==1){
                                           HashMap<String,String>   params = new HashMap<>();
                                           params.put("id",listBean.getId());
                                           params.put("type","salesReturn");
                                           presenter.request(RequestType.DELETE,APPLY_END,"https://app.shop.example/leno/api/merchant/afterSale/afterSale",params,null);
                                       }
                               });
                       break;
               }
            });
            holder.setItemOnCliclLisener(v -> {
                Bundle bnd = new Bundle();
                bnd.putString("id",listBean.getId());
                // The list reloads only when the details screen returns with both request code and
                // result code equal to 101; any other result leaves the rows as they are.
                mystartActivityForResult(ReplacementDetailsActivity.class,bnd,101, new ActivityCallBackLisener() {
                    @Override
                    public void CallBack(int requestCode, int resultCode, Intent data) {
                        if(101==requestCode&&101==resultCode){
                            getList(false);
                        }
                    }
                });
            });
        }

        /**
         * 显示商家审核（同意或拒绝）的弹框
         */
        private void showApplyDialog() {
            ReturnRequestDialog.Show(getActivity(), (agree, content) -> {
                // The dialog callback reads currentId when it runs, which is the id of the row
                // whose button opened the dialog.
                HashMap<String, String> map = new HashMap<>();
                map.put("id",currentId);
                // An empty reason is left out of the request rather than sent blank.
                if(!TextUtils.isEmpty(content))
                    map.put("auditReason",content);
                // The dialog's choice picks the endpoint, agree or refuse; both reply under
                // APPLY_END and reload the list on success.
                if(agree){
                    presenter.request(RequestType.POST,APPLY_END, "https://app.shop.example/leno/api/merchant/afterSale/afterSaleAgree",map,null);
                }else {
                    presenter.request(RequestType.POST,APPLY_END, "https://app.shop.example/leno/api/merchant/afterSale/afterSaleRefuse",map,null);
                }
            });
        }

        /**
         * 显示退款弹框
         * @param allMaxRefund 最大可退金额
         * @param id 售后单id
         */
        private void showRefundDialog(float allMaxRefund,String id) {
            RefundDialog.Show(getActivity(), allRefund -> {
                HashMap map = new HashMap<>();
                map.put("id",id);
                // The amount is sent exactly as the refund dialog returns it, alongside the id
                // that was passed in.
                map.put("allRefund",allRefund);
                presenter.request(RequestType.POST,APPLY_END, "https://app.shop.example/leno/api/merchant/afterSale/afterSaleRefund",map,null);
            },allMaxRefund);
        }
    }
}
