/*
 * Shows a paged, pull-to-refresh list of time-limited promotion activities and lets each row be
 * opened for editing or deleted through an action dialog. A refresh or load-more gesture calls
 * requestData, which sets pageNum and sends request type 1 through the presenter. onViewResponse
 * then replaces the list on page 1 or appends to it on later pages. A delete from the dialog
 * stores the row index in the shared position field before sending request type 2, and the success
 * branch removes that same index. An EventBus message with action LimitedTimeEnd starts a new
 * refresh.
 */
package com.zennedor.liaisononlinestore.activity.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.dialog.TimeLimitedActionDialog;
import com.zennedor.liaisononlinestore.entity.CodeEntity;
import com.zennedor.liaisononlinestore.entity.EventBusMsgEntity;
import com.zennedor.liaisononlinestore.entity.LimitedTimeListEntity;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;
import com.qinyang.qybaseutil.mvp.CreatePresenter;
import com.qinyang.qybaseutil.mvp.IMvpPresenter;
import com.qinyang.qybaseutil.mvp.IMvpView;
import com.qinyang.qybaseutil.mvp.RequestType;
import com.qinyang.qybaseutil.util.GsonUtil;
import com.qinyang.qybaseutil.util.ToastUtils;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.qinyang.qybaseutil.view.QyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(IMvpPresenter.class)
public class TimeLimitedListActivity extends LBaseActivity implements IMvpView {

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.content_layout)
    ContentLayout content_layout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rc_activity)
    QyRecyclerView rcActivity;

    private ActivitiesTimeLimitedAdapter adapter = null;
    private IMvpPresenter presenter = null;
    /**
     * One-based page last requested: 0 until the first refresh, set to 1 on refresh and
     * incremented on load-more. It is stepped back after a failed page beyond the first.
     */
    private int pageNum = 0;
    private static final int pageSize = 10;
    /**
     * Adapter index of the row whose delete is in flight. The dialog's delete callback writes it
     * and the successful type 2 response reads it, so only one delete at a time maps to the right
     * row.
     */
    private int position = 0;

    @OnClick(R.id.re_left_btn)
    public void myClick(View view) {
        int id = view.getId();
        if (id == R.id.re_left_btn) {
            onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activites_time_limited;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registers for EventBus so OnEvent receives the LimitedTimeEnd action.
        EventBus.getDefault().register(this);
        presenter = (IMvpPresenter) getMvpPresenter();
        // Hands this IMvpView to the presenter before requestData or deleteRequest can send
        // anything through it.
        presenter.setModel(this);
        setStatusBarStyle(appBar.getAppbarRoot(), true);

        adapter = new ActivitiesTimeLimitedAdapter();
        rcActivity.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // autoRefresh runs the onRefresh listener, so the first page comes from requestData(true).
        refreshLayout.autoRefresh();
    }

    @Override
    protected void addLisener() {
        super.addLisener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true);
                // Clears the no-more-data state that finishLoadMoreWithNoMoreData set, so
                // load-more works again after a refresh.
                refreshLayout.resetNoMoreData();
            }
        });
    }

    /**
     * MAIN delivery lets the handler touch refreshLayout directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(EventBusMsgEntity msgEntity) {
        String action = msgEntity.getAction();
        switch (action) {
            case "LimitedTimeEnd":
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void startRequest(int requestType) {
        // The list request shows its progress through the refresh spinner. Any other type, such as
        // the delete (2), covers the content with the loading view, which onViewComplete hides
        // again.
        switch (requestType) {
            case 1:
                break;
            default:
                content_layout.showLoading();
                break;
        }
    }

    @Override
    public void onViewResponse(int requestType, String response, HashMap<String, Object> params, File file) {
        switch (requestType) {
            case 0:
                break;
            case 1:
                LimitedTimeListEntity limitedTimeListEntity = GsonUtil.BeanFormToJson(response, LimitedTimeListEntity.class);
                if (200 == limitedTimeListEntity.getCode()) {
                    boolean hasNextPage = limitedTimeListEntity.getData().isHasNextPage();
                    // Page 1 replaces the rows and later pages append. Example: a refresh gives
                    // page 1 (replace), then two load-mores give pages 2 and 3 (append).
                    if (pageNum == 1) {
                        adapter.setData(limitedTimeListEntity.getData().getList());
                    } else {
                        adapter.addData(limitedTimeListEntity.getData().getList());
                    }
                    // Once the server reports no next page, load-more stays disabled until
                    // onRefresh resets it.
                    if (!hasNextPage) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // Rolls pageNum back so the next load-more asks for the same page again.
                    // Example: page 3 fails, pageNum returns to 2, and the next load-more requests
                    // 3. Page 1 is never decremented.
                    if (pageNum > 1) pageNum--;
                    ToastUtils.showToast(limitedTimeListEntity.getMsg(), 100);
                }
                break;
            case 2:
                CodeEntity codeEntity = GsonUtil.BeanFormToJson(response, CodeEntity.class);
                if (200 == codeEntity.getCode()) {
                    // Removes the row saved in position, and notifyItemRemoved updates only that
                    // row.
                    adapter.getData().remove(position);
                    adapter.notifyItemRemoved(position);
                } else {
                    ToastUtils.showToast(codeEntity.getMsg(), 100);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewFailure(int requestType, int statusCode, IOException exception) {
        // Network and server failures apply the same rollback, but only for the list request.
        if (1 == requestType && pageNum > 1) pageNum--;
        ToastUtils.showToast(R.string.service_error, 100);
    }

    @Override
    public void onViewNetWorkError(int requestType) {
        if (1 == requestType && pageNum > 1) pageNum--;
        ToastUtils.showToast(R.string.no_net, 100);
    }

    @Override
    public void onViewComplete(int requestType, boolean isCache) {
        // Both spinners are finished because either gesture may have started the request, and the
        // content view is restored after any loading shown by startRequest.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        content_layout.showContent();
    }


    /**
     * Sends the list request for pageNum, using isRefresh to choose between page 1 and the next
     * page.
     */
    private void requestData(boolean isRefresh) {
        if (isRefresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        // The parameters are sent as strings, for example pageNum "2" and pageSize "10".
        paramsMap.put("pageNum", pageNum + "");
        paramsMap.put("pageSize", pageSize + "");
        presenter.request(RequestType.GET, 1, "https://app.example/leno/api/merchant/spu/activityTimedPromotionsList", paramsMap, null);
    }

    /**
     * Sends a DELETE for one activity id as request type 2. The reply is handled in
     * onViewResponse.
     */
    private void deleteRequest(String id) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        presenter.request(RequestType.DELETE, 2, "https://app.example/leno/api/merchant/spu/activityTimedPromotionsDelete", paramsMap, null);
    }

    /**
     * Binds rows of LimitedTimeListEntity list items. The adapter registers itself as its own item
     * binder.
     */
    private class ActivitiesTimeLimitedAdapter extends BaseRecyclerViewAdapter<LimitedTimeListEntity.DataBean.ListBean>
            implements BaseRecyclerViewAdapter.OnItemBindView<LimitedTimeListEntity.DataBean.ListBean> {
        ActivitiesTimeLimitedAdapter() {
            super(TimeLimitedListActivity.this, R.layout.item_activites_time_limited);
            setItemBindViewHolder(this);
        }

        @Override
        public void setItemBindViewHolder(BaseViewHolder holder, final LimitedTimeListEntity.DataBean.ListBean data, int position) {
            holder.setText(R.id.tv_activity_title, data.getActivityName());
            holder.setText(R.id.tv_activity_time_start, data.getStartTime());
            holder.setText(R.id.tv_activity_time_end, data.getEndTime());
            holder.setText(R.id.tv_activity_time_length, data.getActivityPromotionsDuration());
            View viewState = holder.getView(R.id.fl_activity_state);
            TextView textState = holder.getView(R.id.tv_activity_state);
            // Only status values 1, 2 and 3 set a badge background, text and colour.
            switch (data.getStatus()) {
                case 1://未开始
                    viewState.setBackgroundResource(R.drawable.activity_state_start_bg);
                    textState.setText(R.string.activity_state_start);
                    textState.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.colorActivityStateStart));
                    break;
                case 2://进行中
                    viewState.setBackgroundResource(R.drawable.activity_state_running_bg);
                    textState.setText(R.string.activity_state_running);
                    textState.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.colorActivityStateRunning));
                    break;
                case 3://已结束
                    viewState.setBackgroundResource(R.drawable.activity_state_end_bg);
                    textState.setText(R.string.activity_state_end);
                    textState.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.colorActivityStateEnd));
                    break;
            }
            holder.setOnClickLisener(R.id.iv_more_action, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is told whether the activity has status 2. Its first callback
                    // opens TimeLimitedActionActivity with the id in the bundle, and the second
                    // deletes the row.
                    TimeLimitedActionDialog.Show(TimeLimitedListActivity.this, data.getStatus() == 2, () -> {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("id", data.getId());
                        mystartActivity(TimeLimitedActionActivity.class, bundle);
                    }, () -> {
                        // The layout position is read at click time rather than the bind-time
                        // position, because earlier removals can shift rows after binding.
                        TimeLimitedListActivity.this.position = holder.getLayoutPosition();
                        deleteRequest(data.getId());
                    });
                }
            });
        }
    }
}
