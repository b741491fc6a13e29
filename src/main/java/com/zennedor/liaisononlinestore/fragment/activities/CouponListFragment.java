/*
 * Shows one tab of a merchant's coupons, filtered by a status that comes from the "type" argument,
 * and lets the user page through them, stop or start a coupon, or delete it. initView must run
 * first: it sets up the presenter and adapter that later calls use. initData then picks the status
 * filter before the first load, which starts when the page becomes visible. Every network call
 * goes through the presenter with a request code: 1 loads the list, 2 stops or starts a coupon, 3
 * deletes one. The presenter reports back through the IMvpView callbacks, which share pageNum and
 * postion with the code that sent each request.
 */
package com.zennedor.liaisononlinestore.fragment.activities;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.entity.CodeEntity;
import com.zennedor.liaisononlinestore.entity.CouponListEntity;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.qinyang.qybaseutil.app.BaseFragment;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;
import com.qinyang.qybaseutil.mvp.CreatePresenter;
import com.qinyang.qybaseutil.mvp.IMvpPresenter;
import com.qinyang.qybaseutil.mvp.IMvpView;
import com.qinyang.qybaseutil.mvp.RequestType;
import com.qinyang.qybaseutil.util.GsonUtil;
import com.qinyang.qybaseutil.util.LogUtil;
import com.qinyang.qybaseutil.util.ToastUtils;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.qinyang.qybaseutil.view.QyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

/**
 * 优惠券列表
 **/
@CreatePresenter(IMvpPresenter.class)
public class CouponListFragment extends BaseFragment implements IMvpView {

    /**
     * Filled in by the generated view-binding class once the layout is inflated, so they are null
     * before that.
     */
    @BindView(R.id.rc_activity)
    QyRecyclerView rcActivity;
    @BindView(R.id.content_layout)
    ContentLayout content_layout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Assigned in initView before the adapter is built, because the adapter constructor passes it
     * to its superclass.
     */
    private Context context = null;
    private CouponListAdapter adapter = null;
    /**
     * The tab label from the arguments; it is also shown as each row's state text and decides
     * which action button a row gets.
     */
    private String type = "";
    /**
     * One-based page of the list request; 1 means the next response replaces the list, anything
     * higher means it is appended.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Sent as the "status" filter; it keeps "1" when the label matches none of the three known
     * cases, including an empty label.
     */
    private String spuActivityState = "1";
    private IMvpPresenter presenter = null;
    /**
     * Adapter index of the row whose button was tapped last; onViewResponse reads it to remove
     * that row, so only one pending row is tracked at a time.
     */
    private int postion = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fullreduction_list;
    }

    @Override
    protected void initView() {
        super.initView();
        isUnBinder = false;
        context = getActivity();
        presenter = (IMvpPresenter) getMvpPresenter();
        // The model needs the context before any request can be sent.
        presenter.setModel(context);
        adapter = new CouponListAdapter();
        rcActivity.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // getArguments() must not be null here; a missing "type" key gives "" and so the default
        // filter.
        type = getArguments().getString("type", "");
        switch (type) {
            case "使用中":
                spuActivityState = "1";
                break;
            case "已停用":
                spuActivityState = "0";
                break;
            case "已过期":
                spuActivityState = "-1";
                break;
        }
    }

    @Override
    public void pageFragmentVisibleStatus(boolean isVisible) {
        super.pageFragmentVisibleStatus(isVisible);
        // Every time the tab becomes visible it reloads from page 1, so data changed on another
        // tab shows up when the user switches back.
        if (isVisible) {
            pageNum = 1;
            HashMap<String, String> map = new HashMap<>();
            map.put("pageNum", pageNum + "");
            map.put("pageSize", pageSize + "");
            map.put("status", spuActivityState + "");
            presenter.request(RequestType.GET, 1, "https://store.example/leno/api/merchant/spu/ticketList", map, null);
            // Clears an earlier end-of-data state so load-more works again after the reload.
            refreshLayout.resetNoMoreData();
        }
    }

    @Override
    protected void addLisener() {
        super.addLisener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; on failure pageNum is rolled back and
                // the next load-more asks for the same page.
                pageNum++;
                HashMap<String, String> map = new HashMap<>();
                map.put("pageNum", pageNum + "");
                map.put("pageSize", pageSize + "");
                map.put("status", spuActivityState + "");
                presenter.request(RequestType.GET, 1, "https://store.example/leno/api/merchant/spu/ticketList", map, null);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                HashMap<String, String> map = new HashMap<>();
                map.put("pageNum", pageNum + "");
                map.put("pageSize", pageSize + "");
                map.put("status", spuActivityState + "");
                presenter.request(RequestType.GET, 1, "https://store.example/leno/api/merchant/spu/ticketList", map, null);
                refreshLayout.resetNoMoreData();
            }
        });
    }

    @Override
    public void startRequest(int requestType) {
        content_layout.showLoading();
    }

    @Override
    public void onViewResponse(int requestType, String result, HashMap<String, Object> params, File file) {
        switch (requestType) {
            case 1:
                // Non-200 list responses go to the else branch, which undoes the page step: if
                // page 3 fails, pageNum goes back to 2 and the next load-more asks for 3 again.
                CouponListEntity listEntity = GsonUtil.BeanFormToJson(result, CouponListEntity.class);
                if (200 == listEntity.getCode()) {
                    boolean hasNextPage = listEntity.getData().isHasNextPage();
                    // Page 1, from a refresh or a visibility reload, replaces the rows; later
                    // pages append to them.
                    if (1 == pageNum) {
                        adapter.setData(listEntity.getData().getList());
                    } else {
                        adapter.addData(listEntity.getData().getList());
                    }
                    // Turns off load-more until a refresh or reload calls resetNoMoreData.
                    if (!hasNextPage) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (pageNum > 1) pageNum--;
                    ToastUtils.showToast(listEntity.getMsg(), 100);
                }
                break;
            // Toggle and delete share this handling through the fall-through.
            case 2://启用/停用
            case 3://删除
                CodeEntity codeEntity = GsonUtil.BeanFormToJson(result, CodeEntity.class);
                // On success the tapped row leaves this tab's list: after a delete it is gone, and
                // after a toggle its status no longer matches this tab's filter.
                if (200 == codeEntity.getCode()) {
                    //从列表中移除该项
                    adapter.getData().remove(postion);
                    adapter.notifyItemRemoved(postion);
                }
                // The server message is shown whether or not the action succeeded.
                ToastUtils.showToast(codeEntity.getMsg(), 100);
                break;
        }
    }

    @Override
    public void onViewFailure(int requestType, int stateCode, IOException exception) {
        // Only list requests change pageNum, so the rollback is limited to request code 1.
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
        // Runs after every request type; it stops both refresh animations and hides the loading
        // view that startRequest showed.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        content_layout.showContent();
    }

    /**
     * 优惠券列表
     */
    private class CouponListAdapter extends BaseRecyclerViewAdapter<CouponListEntity.DataBean.ListBean> implements BaseRecyclerViewAdapter.OnItemBindView<CouponListEntity.DataBean.ListBean> {

        /**
         * Binds each row with this adapter's own setItemBindViewHolder, using the coupon item
         * layout.
         */
        public CouponListAdapter() {
            super(context, R.layout.item_activities_couponlist);
            setItemBindViewHolder(this);
        }

        @Override
        public void setItemBindViewHolder(BaseViewHolder holder, CouponListEntity.DataBean.ListBean item, int position) {
            SwipeMenuLayout swipemenu = holder.getView(R.id.swipemenu);
            TextView tvState = holder.getView(R.id.tv_state);
            TextView btn_isUse = holder.getView(R.id.btn_isUse);
            TextView btn_del = holder.getView(R.id.btn_del);
            RelativeLayout layout_bg = holder.getView(R.id.layout_bg);
            TextView tvPrices = holder.getView(R.id.tv_prices);//金额
            TextView tvFull = holder.getView(R.id.tv_full_money);//满多少元可用

            // Rows are recycled and the default branch hides this button, so each bind has to show
            // it again first.
            btn_isUse.setVisibility(View.VISIBLE);

            tvState.setText(type);

            // Both amounts are formatted with %d, so denomination 50 shows "50元" and threshold 100
            // shows "满100可用".
            tvPrices.setText(String.format(Locale.CHINA, "%d元", item.getDenomination()));
            tvFull.setText(String.format(Locale.CHINA, "满%d可用", item.getSill()));
            holder.setText(R.id.tv_title, item.getName());
            holder.setText(R.id.tv_content, item.getTicketTypeStr());
            holder.setText(R.id.tv_time, "有效期至" + item.getPastDue());

            // If Color.parseColor rejects the colour string, the error is only logged and these
            // texts keep whatever colour they had before.
            try {
                tvPrices.setTextColor(Color.parseColor(item.getColor()));//金额颜色
                tvFull.setTextColor(Color.parseColor(item.getColor()));//使用门槛颜色
                tvState.setTextColor(Color.parseColor(item.getColor()));//状态颜色
            } catch (Exception e) {
                LogUtil.v("TAG", "色值错误-----------");
            }

            // The default branch covers "已过期" and any unknown label: it hides the action button
            // and overrides the colours set above with grey.
            switch (type) {
                case "使用中":
                    btn_isUse.setBackgroundColor(getResources().getColor(R.color.gray_cccccc));
                    btn_isUse.setText("停用");
                    layout_bg.setBackgroundResource(R.drawable.img_yhqbj);
                    break;
                case "已停用":
                    btn_isUse.setBackgroundColor(getResources().getColor(R.color.oranage_FF9100));
                    btn_isUse.setText("启用");
                    layout_bg.setBackgroundResource(R.drawable.img_yhqbj);
                    break;
                default:
                    btn_isUse.setVisibility(View.GONE);
                    layout_bg.setBackgroundResource(R.drawable.img_yhq_ygq);
                    tvPrices.setTextColor(getResources().getColor(R.color.gray_666666));
                    tvFull.setTextColor(getResources().getColor(R.color.gray_666666));
                    tvState.setTextColor(getResources().getColor(R.color.gray_666666));
                    break;
            }

            btn_del.setOnClickListener(view -> {
                // getLayoutPosition is read at click time, so it gives the row's current index
                // even if rows above it were removed after binding.
                postion = holder.getLayoutPosition();
                swipemenu.quickClose();
                HashMap<String, String> map = new HashMap<>();
                map.put("id", item.getId());
                presenter.request(RequestType.DELETE, 3, "https://store.example/leno/api/merchant/spu/ticketDelete", map, null);
            });
            btn_isUse.setOnClickListener(view -> {//停用 启用
                postion = holder.getLayoutPosition();
                swipemenu.quickClose();
                // The action depends on the button's text: "启用" sends status 1, and anything else,
                // meaning "停用", sends status 0.
                if ("启用".equals(btn_isUse.getText() + "")) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("status", "1");
                    map.put("id", item.getId());
                    presenter.request(RequestType.POST, 2, "https://store.example/leno/api/merchant/spu/ticketUpdate", map, null);
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("status", "0");
                    map.put("id", item.getId());
                    presenter.request(RequestType.POST, 2, "https://store.example/leno/api/merchant/spu/ticketUpdate", map, null);
                }
            });
        }
    }
}
