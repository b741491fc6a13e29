/*
 * Shows one kind of wallet record as a paged pull-to-refresh list, with the kind chosen by the tab
 * title passed in the arguments. initData maps the title to a request type, builds an adapter that
 * keeps the title, and asks for page 1. Refresh and load-more go through getRecord, and the
 * IMvpView callbacks replace or append rows and roll the page counter back on failure. The title
 * also decides each row's sign, colour and status text, and which screen a tap opens. pageNum,
 * maxTime, minTime and type are shared by the listeners, getRecord and the callbacks.
 */
package com.zennedor.liaisononlinestore.fragment.balance;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.activity.aftersale.ReplacementDetailsActivity;
import com.zennedor.liaisononlinestore.activity.home.GoodsOrderInfoActivity;
import com.zennedor.liaisononlinestore.activity.home.WithdrawInfoActivity;
import com.zennedor.liaisononlinestore.activity.home.WithdrawalApplayActivity;
import com.zennedor.liaisononlinestore.base.LBaseFragment;
import com.zennedor.liaisononlinestore.entity.RecordListEntity;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;
import com.qinyang.qybaseutil.mvp.CreatePresenter;
import com.qinyang.qybaseutil.mvp.IMvpPresenter;
import com.qinyang.qybaseutil.mvp.IMvpView;
import com.qinyang.qybaseutil.mvp.RequestType;
import com.qinyang.qybaseutil.util.GsonUtil;
import com.qinyang.qybaseutil.util.ToastUtils;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

@CreatePresenter(IMvpPresenter.class)
public class RecordFragment extends LBaseFragment implements IMvpView {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.content_layout)
    ContentLayout content_layout;
    private Context context;
    private IMvpPresenter presenter = null;
    /**
     * Default request type, kept only when the tab title matches none of the cases in initData.
     */
    private String type = "order";
    private ChildAdapter adapter = null;
    /**
     * Page counter, starting at 1. Load-more advances it, refresh resets it, and replies overwrite
     * it with the server's page number.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private String maxTime = "";
    private String minTime = "";

    public static RecordFragment getInstance(String type, String maxTime, String minTime) {
        RecordFragment recordFragment = new RecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("maxTime", maxTime);
        bundle.putString("minTime", minTime);
        recordFragment.setArguments(bundle);
        return recordFragment;
    }

    @Override
    protected int getLayoutId() {
        // Set here because ChildAdapter's constructor passes context to its superclass; the
        // adapter built in initData would get null if getLayoutId had not run first.
        context = getActivity();
        return R.layout.shop_balance_content_item_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        recycler.setHasFixedSize(true);
        recycler.setNestedScrollingEnabled(false);
        isUnBinder = false;
        presenter = (IMvpPresenter) getMvpPresenter();
        presenter.setModel(getActivity());
        // This local shadows the type field: the adapter keeps the raw tab title, while the field
        // receives the request type from the switch below.
        String type = getArguments().getString("type", "");
        maxTime = getArguments().getString("maxTime", "");
        minTime = getArguments().getString("minTime", "");
        // The adapter receives the title rather than the mapped request type, because its binding
        // and click rules switch on the titles.
        adapter = new ChildAdapter(type);
        recycler.setAdapter(adapter);
        // Map the tab title to the request's record type
        switch (type) {
            // Transaction records ask for two types at once, order and freight, joined in one
            // comma-separated value.
            case "交易记录":
                this.type="order,freight";
                break;
            case "退款记录":
                this.type="refund";
                break;
            case "提现记录":
                this.type="extract";
                break;
            case "余额充值":
                this.type="balance";
                break;
        }
        // Must come after the switch, since getRecord reads the type field when it builds the
        // request.
        getRecord(maxTime, minTime, pageNum);
    }

    @Override
    protected void addLisener() {
        super.addLisener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter advances before the request; onViewResponse replaces it with the
                // page the server reports, or a failure rolls it back.
                pageNum++;
                // For example, after the server reports page 2, load-more asks for page 3, and a
                // failed reply rolls the counter back to 2.
                getRecord(maxTime, minTime, pageNum);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getRecord(maxTime, minTime, pageNum);
                // Clears any earlier no-more-data state so load-more can fire again on the fresh
                // list.
                refreshLayout.resetNoMoreData();
            }
        });
    }


    public void getRecord(String maxTime, String minTime, int pageNum){
        this.maxTime = maxTime;
        this.minTime = minTime;
        this.pageNum = pageNum;
        HashMap map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("type", type);
        // The bounds are padded to the last and first minutes of their days so both end days are
        // included; an empty bound leaves its key out.
        if(!TextUtils.isEmpty(maxTime)){
            map.put("maxTime", maxTime + " 23:59");
        }
        if(!TextUtils.isEmpty(minTime)){
            map.put("minTime", minTime + " 00:00");
        }
        // Logs the unpadded bounds, not the padded values sent in the map.
        Log.v("TAG--","type="+type+"\t"+maxTime+"---"+minTime);
        // The request id is always 1, so every tab shares the same reply handling.
        presenter.request(RequestType.GET, 1, "https://api.shop.example/leno/api/merchant/deal/walletLogList", map, null);

    }

    @Override
    public void startRequest(int requestType) {

    }

    @Override
    public void onViewResponse(int requestType, String response, HashMap<String, Object> requestParams, File file) {
        if(requestType == 1) {
            RecordListEntity entity = GsonUtil.BeanFormToJson(response, RecordListEntity.class);
            if(200 == entity.getCode()) {
                boolean hasNext = entity.getData().isHasNextPage();
                // The reported page decides the action: page 1 replaces the rows and any later
                // page appends to them.
                pageNum = entity.getData().getPageNum();
                if(1 == pageNum){
                    adapter.setData(entity.getData().getList());
                }else {
                    adapter.addData(entity.getData().getList());
                }
                if(hasNext){
                    refreshLayout.resetNoMoreData();
                }else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }else{
                // Rolls back the load-more increment on a non-200 code, never going below page 1,
                // and shows the server's message.
                if (pageNum > 1) pageNum--;
                ToastUtils.showToast(entity.getMsg(), 100);
            }
        }
    }

    @Override
    public void onViewFailure(int requestType, int errorCode, IOException e) {
        // Rolls back for request id 1 only; the toast appears for any id.
        if (1 == requestType && pageNum > 1) pageNum--;
        ToastUtils.showToast(R.string.service_error, 100);
    }

    @Override
    public void onViewNetWorkError(int requestType) {
        if (1 == requestType && pageNum > 1) pageNum--;
        ToastUtils.showToast(R.string.no_net, 100);
    }

    @Override
    public void onViewComplete(int requestType, boolean success) {
        // Runs after every request, successful or not, so the loading state and both animations
        // always end.
        content_layout.showContent();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private class ChildAdapter extends BaseRecyclerViewAdapter<RecordListEntity.DataBean.ListBean> implements BaseRecyclerViewAdapter.OnItemBindView<RecordListEntity.DataBean.ListBean> {

        /**
         * The tab title. It is fixed for the adapter's lifetime, so every row in one list takes
         * the same switch branch.
         */
        private String action;

        public ChildAdapter(String action) {
            super(RecordFragment.this.context, R.layout.shop_balance_child_item_layout);
            this.action = action;
            setItemBindViewHolder(this);

        }

        @Override
        public void setItemBindViewHolder(BaseRecyclerViewAdapter.BaseViewHolder holder, RecordListEntity.DataBean.ListBean item,int position) {
            holder.setText(R.id.tv_no, "NO." +item.getTradeNo());
            holder.setText(R.id.tv_time, item.getCreateTime());
            TextView tv_balance = holder.getView(R.id.tv_balance);
            TextView tv_status = holder.getView(R.id.tv_status);
            // A title outside these four cases leaves the amount and status views as the layout
            // provides them.
            switch (action){
                case "交易记录":
                    // Income rows read "completed order" and show a plus amount in orange. Other
                    // rows read "platform freight" and show a minus amount in red; for example,
                    // 12.5 becomes +12.50 or -12.50.
                    if(item.isIsIncome()){
                        tv_status.setText("完成订单");
                        tv_balance.setTextColor(Color.parseColor("#FFAE21"));
                        tv_balance.setText(String.format(Locale.CHINA, "+%.2f", item.getMoney()));
                    }else {
                        tv_status.setText("平台运费");
                        tv_balance.setTextColor(Color.parseColor("#E33030"));
                        tv_balance.setText(String.format(Locale.CHINA, "-%.2f", item.getMoney()));
                    }
                    break;
                // Refund rows show a red minus amount, and withdrawal rows a blue minus amount;
                // neither sets the status text.
                case "退款记录":
                    tv_balance.setTextColor(Color.parseColor("#E33030"));
                    tv_balance.setText(String.format(Locale.CHINA, "-%.2f", item.getMoney()));
                    break;
                case "提现记录":
                    tv_balance.setTextColor(Color.parseColor("#019CFF"));
                    tv_balance.setText(String.format(Locale.CHINA, "-%.2f", item.getMoney()));
                    break;
                case "余额充值":
                    // Only the top-up branch hides the status view. Because one adapter serves one
                    // title, a recycled row is never rebound under a branch that expects the
                    // status to be visible.
                    holder.setVisibility(R.id.tv_status, View.INVISIBLE);
                    tv_balance.setTextColor(Color.parseColor("#FFAE21"));
                    tv_balance.setText(String.format(Locale.CHINA, "+%.2f", item.getMoney()));
                    break;
            }

            holder.setItemOnCliclLisener(v -> {
                // For transaction and refund titles a tap opens details only when orderStatus is
                // 0; otherwise it shows a toast saying the order does not exist or was deleted.
                // Withdrawal and top-up rows open on every tap, and a title matching no case opens
                // nothing.
                if (!(action.equals("交易记录") || action.equals("退款记录")) || item.getOrderStatus()==0) {
                    Bundle bundle = new Bundle();
                    switch (action){
                        case "交易记录":
                            // Order and refund details receive only the record's objId, while the
                            // withdrawal and top-up screens receive the whole record as a
                            // Serializable.
                            bundle.putString("id", item.getObjId());
                            mystartActivity(GoodsOrderInfoActivity.class, bundle);
                            break;
                        case "退款记录":
                            bundle.putString("id", item.getObjId());
                            mystartActivity(ReplacementDetailsActivity.class, bundle);
                            break;
                        case "提现记录":
                            // The type label says the application succeeded, the same extras
                            // CashRecordFragment sends to this screen.
                            bundle.putString("type", "申请成功");
                            bundle.putSerializable("data", item);
                            mystartActivity(WithdrawalApplayActivity.class, bundle);
                            break;
                        case "余额充值":
                            bundle.putSerializable("data", item);
                            mystartActivity(WithdrawInfoActivity.class, bundle);
                            break;
                    }
                }else{
                    ToastUtils.showToast("订单不存在或已被删除",1);
                }

            });
        }
    }

}
