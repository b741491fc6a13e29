/*
 * Shows a paged list of records, each drawn with a number, a time, a negative amount and an audit
 * status, inside a pull-to-refresh container. initData sets up the list and adapter, reads the
 * date bounds from the arguments and asks for the first page. The refresh and load-more listeners
 * ask for page 1 or the next page through getRecord, and every request carries id 1. The IMvpView
 * callbacks parse the reply, replace or append rows, set the no-more-data state, and roll the page
 * counter back when a request fails. pageNum, maxTime and minTime are shared by the listeners,
 * getRecord and the callbacks.
 */
package com.zennedor.liaisononlinestore.fragment.balance;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zennedor.liaisononlinestore.R;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * initData casts getMvpPresenter() to IMvpPresenter, the same class named in this annotation.
 */
@CreatePresenter(IMvpPresenter.class)
public class CashRecordFragment extends LBaseFragment implements IMvpView {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.content_layout)
    ContentLayout content_layout;
    private Context context;
    private IMvpPresenter presenter = null;
    /**
     * Sent as the type parameter of every request; nothing in this class reassigns it, so the type
     * argument stored by getInstance is not read here.
     */
    private String type = "order";
    List<RecordListEntity.DataBean.ListBean> datas = new ArrayList<>();
    private ChildAdapter adapter = null;
    /**
     * Current page, starting at 1. Load-more advances it and refresh resets it. A successful reply
     * overwrites it with the page number the server reports.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Date bounds, where an empty string means no bound; getRecord adds a time of day before
     * sending them.
     */
    private String maxTime = "";
    private String minTime = "";

    public static CashRecordFragment getInstance(String type, String maxTime, String minTime) {
        CashRecordFragment cashRecordFragment = new CashRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("maxTime", maxTime);
        bundle.putString("minTime", minTime);
        cashRecordFragment.setArguments(bundle);
        return cashRecordFragment;
    }

    @Override
    protected int getLayoutId() {
        // Captured here because ChildAdapter's constructor hands context to its superclass; if
        // initData ran before getLayoutId, the adapter would receive null.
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
        adapter = new ChildAdapter();
        recycler.setAdapter(adapter);
        // A missing argument defaults to an empty string, which getRecord treats as no bound.
        maxTime = getArguments().getString("maxTime", "");
        minTime = getArguments().getString("minTime", "");
        // The first load uses pageNum's initial value of 1, so the reply replaces the adapter's
        // rows.
        getRecord(maxTime, minTime, pageNum);
    }

    @Override
    protected void addLisener() {
        super.addLisener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page counter advances before the request; onViewResponse later overwrites it
                // with the page number the server reports, or a failure rolls it back.
                pageNum++;
                getRecord(maxTime, minTime, pageNum);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getRecord(maxTime, minTime, pageNum);
                // Clears a no-more-data state left by an earlier last page, so load-more works
                // again after a refresh.
                refreshLayout.resetNoMoreData();
            }
        });
    }



    /**
     * Stores the bounds and page, then sends one GET request with id 1; onViewResponse only handles id 1.
     */
    public void getRecord(String maxTime, String minTime, int pageNum){
        this.maxTime = maxTime;
        this.minTime = minTime;
        this.pageNum = pageNum;
        // Every value is stored as a string; for example, pageNum 3 with pageSize 10 sends "3" and
        // "10".
        HashMap map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("type", type);
        if(!TextUtils.isEmpty(maxTime)){
            // The upper bound is padded to the last minute of its day and the lower bound to the
            // first minute, so both end days are included; an empty bound leaves its key out of
            // the map.
            map.put("maxTime", maxTime + " 23:59");
        }
        if(!TextUtils.isEmpty(minTime)){
            map.put("minTime", minTime + " 00:00");
        }

        presenter.request(RequestType.GET, 1, "https://api.shop.example/leno/api/merchant/deal/extractLogList", map, null);

    }
    @Override
    public void startRequest(int requestType) {

    }

    @Override
    public void onViewResponse(int requestType, String response, HashMap<String, Object> requestParams, File file) {
        // Replies for any id other than 1 are ignored.
        if(requestType == 1) {
            RecordListEntity entity = GsonUtil.BeanFormToJson(response, RecordListEntity.class);
            if(200 == entity.getCode()) {
                boolean hasNext = entity.getData().isHasNextPage();
                // The server's page number becomes the counter, so a reply for page 1 replaces the
                // list and a reply for any other page appends to it.
                pageNum = entity.getData().getPageNum();
                if(1 == pageNum){
                    adapter.setData(entity.getData().getList());
                }else {
                    adapter.addData(entity.getData().getList());
                }
                // While more pages exist the no-more-data state is cleared; the last page sets it
                // so load-more stops firing.
                if(hasNext){
                    refreshLayout.resetNoMoreData();
                }else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }else{
                // A non-200 code undoes the load-more increment, but page 1 is never lowered. For
                // example, load-more moves the counter from 2 to 3, the reply fails, and the
                // counter returns to 2, so the next load-more asks for page 3 again.
                if (pageNum > 1) pageNum--;
                ToastUtils.showToast(entity.getMsg(), 100);
            }
        }
    }

    @Override
    public void onViewFailure(int requestType, int errorCode, IOException e) {
        // This is the same rollback as a non-200 reply, applied only to request id 1.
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
        // Runs after each request whatever the outcome, so the refresh and load-more animations
        // stop even when a request fails.
        content_layout.showContent();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private class ChildAdapter extends BaseRecyclerViewAdapter<RecordListEntity.DataBean.ListBean> implements BaseRecyclerViewAdapter.OnItemBindView<RecordListEntity.DataBean.ListBean> {


        public ChildAdapter() {
            // Each row inflates shop_balance_child_item_layout, and the adapter registers itself
            // as the row binder.
            super(CashRecordFragment.this.context, R.layout.shop_balance_child_item_layout);
            setItemBindViewHolder(this);
        }

        @Override
        public void setItemBindViewHolder(BaseRecyclerViewAdapter.BaseViewHolder holder, RecordListEntity.DataBean.ListBean item,int position) {
            holder.setText(R.id.tv_no, "NO." +item.getExtractNo());
            holder.setText(R.id.tv_time, item.getCreateTime());
            TextView tv_balance = holder.getView(R.id.tv_balance);
            tv_balance.setTextColor(Color.parseColor("#019CFF"));
            // The amount is always shown as negative with two decimals.
            tv_balance.setText(String.format(Locale.CHINA, "-%.2f", item.getMoney()));
            // An audit value of "0" shows "under review" and "1" shows "review succeeded". Any
            // other value, including null, shows "review failed".
            if("0".equals(item.getAudit())){
                holder.setText(R.id.tv_status, "审核中");
            }else if("1".equals(item.getAudit())){
                holder.setText(R.id.tv_status, "审核成功");
            }else {
                holder.setText(R.id.tv_status, "审核失败");
            }
            // A tap opens WithdrawalApplayActivity with the row's record as a Serializable and a
            // type label meaning the application succeeded.
            holder.setItemOnCliclLisener(v -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", item);
                bundle.putString("type","申请成功");
                mystartActivity(WithdrawalApplayActivity.class,bundle);
            });
        }
    }

}
