/*
 * Shows a paged list of reviews, filtered by a date range and by one of six tags, together with a
 * count per tag. initView sets the date labels to one year ago and today, then sends request 1 for
 * the counts and request 2 for the first page of the list. onViewResponse uses that request number
 * to tell the answers apart: it rebuilds the tag labels from the counts, or it replaces or appends
 * list rows. pageNum, commentLevel and the two date labels feed every list request, so a tag
 * click, a date pick or a pull-to-refresh sets pageNum back to 1 before asking again. Rows open a
 * reply screen, a video player or a full-screen image viewer.
 */
package com.zennedor.liaisononlinestore.activity.evaluate;

import android.app.ActivityOptions;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.activity.home.VideoPlayActivity;
import com.zennedor.liaisononlinestore.adapter.EvaluaTagAdapter;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.entity.CommentCountEntity;
import com.zennedor.liaisononlinestore.entity.CommtentListEntity;
import com.zennedor.liaisononlinestore.util.StringUtil;
import com.zennedor.liaisononlinestore.util.TimeSelect;
import com.qinyang.qybaseutil.activity.ShowImageActivity;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;
import com.qinyang.qybaseutil.mvp.CreatePresenter;
import com.qinyang.qybaseutil.mvp.IMvpPresenter;
import com.qinyang.qybaseutil.mvp.IMvpView;
import com.qinyang.qybaseutil.mvp.RequestType;
import com.qinyang.qybaseutil.util.DisplayUtil;
import com.qinyang.qybaseutil.util.GsonUtil;
import com.qinyang.qybaseutil.util.SharedPreferencesUtils;
import com.qinyang.qybaseutil.util.TimeFormatUtil;
import com.qinyang.qybaseutil.util.ToastUtils;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.qinyang.qybaseutil.view.QyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xl.ratingbar.MyRatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * initView casts getMvpPresenter's result to IMvpPresenter. The activity passes itself to
 * setModel, so it receives every request callback defined below.
 */
@CreatePresenter(IMvpPresenter.class)
public class EvaluateCenterActivity extends LBaseActivity implements IMvpView {
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.tag_flow)
    TagFlowLayout tag_flow;
    @BindView(R.id.recycler)
    QyRecyclerView recycler;
    @BindView(R.id.content_layout)
    ContentLayout content_layout;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Shared with tagAdapter. It is cleared and refilled with six labels on each count response,
     * and its index order must match the position switch in the tag click listener.
     */
    private List<String> tagList = new ArrayList<>();
    private EvaluaTagAdapter tagAdapter;
    private BaseRecyclerViewAdapter<CommtentListEntity.DataBean.ListBean> adapter;
    private IMvpPresenter presenter = null;
    /**
     * 1-based page number. A response that arrives while it is 1 replaces the rows, and a higher
     * value appends them.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Prefix joined to every relative avatar, product, image and video path before loading.
     * initData replaces it.
     */
    private String ossUrl = "";
    /**
     * Level sent with every list request: an empty string for tag 0, and "0" to "4" for tags 1 to
     * 5.
     */
    private String commentLevel = "";
    /**
     * The range is kept as Date values next to the labels so the pickers can compare ends. The
     * requests themselves read the label text.
     */
    private Date startTime;
    private Date endTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_center;
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = (IMvpPresenter) getMvpPresenter();
        presenter.setModel(this);
        setStatusBarStyle(appBar.getAppbarRoot(),true);
        tagAdapter = new EvaluaTagAdapter(this, tagList);
        tag_flow.setAdapter(tagAdapter);

        adapter = new BaseRecyclerViewAdapter<CommtentListEntity.DataBean.ListBean>(this, R.layout.evaluate_item_layout);
        recycler.setAdapter(adapter);
        recycler.getRecyclerView().setHasFixedSize(true);
        recycler.getRecyclerView().setNestedScrollingEnabled(false);

        // Default range starts exactly one year before now.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);
        tv_start_time.setText(TimeFormatUtil.date2string(calendar.getTime(), "yyyy/MM/dd"));
        tv_end_time.setText(TimeFormatUtil.date2string(System.currentTimeMillis(), "yyyy/MM/dd"));
        startTime = calendar.getTime();
        endTime = new Date(System.currentTimeMillis());
        // The two requests are independent, and each carries its own request number for routing in
        // onViewResponse.
        getCommentCount();
        getCommentList();
    }

    private void getCommentCount() {
        HashMap param = new HashMap();
        // Bounds are built from the label text, so a label must be updated before this is called.
        // Start gets 00:00 and end gets 23:59, so both chosen days are covered in full.
        param.put("minTime", tv_start_time.getText() + " 00:00");
        param.put("maxTime", tv_end_time.getText() + " 23:59");
        // Request number 1 sends this answer to the count branch of onViewResponse.
        presenter.request(RequestType.GET, 1, "https://app.shop.example/api/merchant/afterSale/commentCount", param, null);
    }

    private void getCommentList() {
        HashMap param = new HashMap();
        param.put("commentLevel", commentLevel);
        param.put("minTime", tv_start_time.getText() + " 00:00");
        param.put("maxTime", tv_end_time.getText() + " 23:59");
        // Paging values go as strings, so the third page sends pageNum "3" and pageSize "10".
        param.put("pageNum", "" + pageNum);
        param.put("pageSize", "" + pageSize);
        presenter.request(RequestType.GET, 2, "https://app.shop.example/api/merchant/afterSale/commentList", param, null);
    }

    @Override
    protected void initData() {
        super.initData();
        // Read from the "oss" preference, with the given host as the fallback when that key is
        // absent.
        ossUrl = (String) SharedPreferencesUtils.getParam("oss", "http://img.shop.example/");

    }

    @Override
    protected void addLisener() {
        super.addLisener();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The next page number makes the response append rather than replace.
                pageNum += 1;
                getCommentList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the response replace every row.
                pageNum = 1;
                getCommentList();
            }
        });

        adapter.setItemBindViewHolder((holder, data, position) -> {
            holder.setImageView(R.id.iv_head, ossUrl + data.getHeadImg(), R.color.colorbg, R.color.colorbg);
            holder.setText(R.id.tv_userName, data.getNickname());
            holder.setText(R.id.tv_time, data.getCreateTime());
            MyRatingBar bar1 = holder.getView(R.id.bar1);
            // The score is halved before it reaches the star bar, so a score of "7" shows 3.5
            // stars.
            float score = Float.parseFloat(data.getScore());
            bar1.setStar(score / 2);

            holder.setText(R.id.tv_content, data.getContent());
            holder.setText(R.id.tv_sku, StringUtil.getSkuStr(data.getSpeJsonValue()));
            holder.setText(R.id.tv_replyNum, data.getCommentResCount());
            holder.setImageView(R.id.iv_goods_img, ossUrl + data.getSpuImg());
            holder.setText(R.id.tv_goods_name, data.getSpuName());

            LinearLayout linearLayout = holder.getView(R.id.ll_append_comment);

            String affixType = data.getAffixType();
            // Image branch: the affix is a comma-separated list of relative paths.
            if ("image".equals(affixType) && data.getAffix() != null && data.getAffix().length() > 0) {
                holder.setVisibility(R.id.item_recycler, View.VISIBLE);
                holder.setVisibility(R.id.re_video, View.GONE);
                QyRecyclerView pv_img = holder.getView(R.id.item_recycler);
                List<String> stringList = new ArrayList<>();
                String[] split = data.getAffix().split(",");
                // Empty pieces are skipped, so "a.jpg,,b.jpg" yields two full URLs.
                for (String path : split) {
                    if (path.length() > 0)
                        stringList.add(ossUrl + path);
                }
                // Each bind builds a fresh adapter around the same list it shows, so a tap can
                // hand the whole gallery to the viewer.
                ItemAdapter mAdapter = new ItemAdapter(pv_img, stringList);
                pv_img.setAdapter(mAdapter);
                mAdapter.setData(stringList);
            } else if ("video".equals(affixType) && data.getAffixImgCover() != null && data.getAffixImgCover().length() > 0 && data.getAffix() != null && data.getAffix().length() > 0) {
                holder.setViewHeight(R.id.re_video, DisplayUtil.dip2px(56), 3, 1, 1);
                holder.setVisibility(R.id.item_recycler, View.GONE);
                holder.setVisibility(R.id.re_video, View.VISIBLE);
                holder.setImageView(R.id.video_cove, ossUrl + data.getAffixImgCover());
                holder.setOnClickLisener(R.id.re_video, v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("firstFrame", ossUrl + data.getAffixImgCover());
                    bundle.putString("video", ossUrl + data.getAffix());
                    mystartActivity(VideoPlayActivity.class, bundle);
                });
            } else {
                // Both media areas are hidden so that a reused row holder shows nothing left over
                // from an earlier review.
                holder.setVisibility(R.id.item_recycler, View.GONE);
                holder.setVisibility(R.id.re_video, View.GONE);
            }

            // TextUtils.isEmpty treats null like an empty string, so the follow-up block is hidden
            // in both cases.
            if (TextUtils.isEmpty(data.getAddToComment())) {
                linearLayout.setVisibility(View.GONE);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_append_comment, data.getAddToComment());
            }
            // Tapping the info area opens the reply screen with this review's id.
            holder.setOnClickLisener(R.id.ll_info, v -> {
                Bundle bundle = new Bundle();
                bundle.putString("id", data.getId());
                mystartActivity(ReplyEvaluateActivity.class, bundle);
            });
        });

        tag_flow.setOnTagClickListener((view, position, parent) -> {

            tagAdapter.setSelectedList(position);
            // Maps tag index to level, so tapping tag 3 sends "2". Any other position leaves
            // commentLevel as it was but still reloads page 1.
            switch (position) {
                case 0:
                    commentLevel = "";
                    break;
                case 1:
                    commentLevel = "0";
                    break;
                case 2:
                    commentLevel = "1";
                    break;
                case 3:
                    commentLevel = "2";
                    break;
                case 4:
                    commentLevel = "3";
                    break;
                case 5:
                    commentLevel = "4";
                    break;
            }
            pageNum = 1;
            getCommentList();
            return false;
        });

    }

    /**
     * All four ids are wired to this method by EvaluateCenterActivity_ViewBinding.
     */
    @OnClick({R.id.re_left_btn,R.id.re_right_btn,R.id.tv_start_time,R.id.tv_end_time})
    public void OnClick(View v){
        switch (v.getId()) {
            case R.id.re_left_btn:
                onBackPressed();
                break;
            case R.id.re_right_btn:
                mystartActivity(CommonUseTxtActivity.class);
                break;

            case R.id.tv_start_time:
                TimeSelect.Show1(this, content_layout, 2, "请选择开始时间", tv_start_time, "yyyy/MM/dd", (date, view) -> {
                    // A new start date is checked against the stored endTime. If it is later, a
                    // toast is shown and nothing is reloaded.
                    if (date.getTime() > endTime.getTime()) {
                        ToastUtils.showToast("开始时间不能大于结束时间", 1);
                        return;
                    }
                    // The Date and the label are updated before the requests, because the requests
                    // read the label text.
                    startTime = date;
                    tv_start_time.setText(TimeFormatUtil.date2string(date, "yyyy/MM/dd"));
                        pageNum = 1;
                        // The count reply selects tag 0 again, so the list goes back to all levels.
                        commentLevel = "";
                        // Counts and list both depend on the range, so both are fetched again.
                        getCommentCount();

                        getCommentList();
                });
                break;
            case R.id.tv_end_time:
                TimeSelect.Show1(this, content_layout, 2, "请选择结束时间", tv_end_time, "yyyy/MM/dd", (date, view) -> {
                    // A new end date is checked against the stored startTime. If it is earlier,
                    // the same toast is shown and nothing is reloaded.
                    if (startTime.getTime() > date.getTime()) {
                        ToastUtils.showToast("开始时间不能大于结束时间", 1);
                        return;
                    }
                    endTime = date;
                    tv_end_time.setText(TimeFormatUtil.date2string(date, "yyyy/MM/dd"));
                        pageNum = 1;
                        commentLevel = "";
                        getCommentCount();

                        getCommentList();
                });
                break;
        }
    }

    @Override
    public void startRequest(int requestType) {
        // The loading overlay covers either request; onViewComplete removes it.
        content_layout.showLoading();
    }

    @Override
    public void onViewResponse(int requestType, String result, HashMap<String, Object> param, File file) {
        switch (requestType) {
            case 1:
                CommentCountEntity commentCount = GsonUtil.BeanFormToJson(result, CommentCountEntity.class);
                // Code 200 means success; any other code shows the server's message.
                if (200 == commentCount.getCode()) {
                    tagList.clear();
                    CommentCountEntity.DataBean data = commentCount.getData();
                    // Fixed order: the total first, then three rating groups, then the image and
                    // video counts. This matches tag positions 0 to 5 in the click listener.
                    tagList.add("全部(" + data.getAllCount() + ")");
                    tagList.add("好评(" + data.getExcellentCount() + ")");
                    tagList.add("中评(" + data.getWellCount() + ")");
                    tagList.add("差评(" + data.getBadCount() + ")");
                    tagList.add("晒图(" + data.getImgCount() + ")");
                    tagList.add("视频(" + data.getVideoCount() + ")");

                    tagAdapter.notifyDataChanged();
                    // After the labels are rebuilt, the selection goes back to tag 0.
                    Set<Integer> selectedList = new HashSet<>();
                    selectedList.add(0);
                    tagAdapter.setSelectedList(selectedList);

                } else {
                    ToastUtils.showToast(commentCount.getMsg(), 100);
                }
                break;
            case 2:
                CommtentListEntity commtentList = GsonUtil.BeanFormToJson(result, CommtentListEntity.class);
                if (200 == commtentList.getCode()) {
                    boolean hasNextPage = commtentList.getData().isHasNextPage();
                    // Page 1 replaces the rows and later pages append to them.
                    if (1 == pageNum) {
                        adapter.setData(commtentList.getData().getList());
                    } else {
                        adapter.addData(commtentList.getData().getList());
                    }

                    // When the server reports no next page, the refresh layout is told there is no
                    // more to load.
                    if (!hasNextPage) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (pageNum > 1) pageNum--;
                    ToastUtils.showToast(commtentList.getMsg(), 100);
                }
                break;
        }
    }

    @Override
    public void onViewFailure(int requestType, int code, IOException e) {
        if (2 == requestType && pageNum > 1) pageNum--;
        // The same toast is shown for both request numbers.
        ToastUtils.showToast(R.string.service_error, 100);
    }

    @Override
    public void onViewNetWorkError(int requestType) {
        if (2 == requestType && pageNum > 1) pageNum--;
        ToastUtils.showToast(R.string.no_net, 100);
    }

    @Override
    public void onViewComplete(int requestType, boolean useCash) {
        // Runs for either request, so both the refresh and load-more indicators are stopped every
        // time.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        content_layout.showContent();
    }

    /**
     * Adapter for one review's image grid. It acts as its own bind callback.
     */
    private class ItemAdapter extends BaseRecyclerViewAdapter<String>
            implements BaseRecyclerViewAdapter.OnItemBindView<String> {

        private QyRecyclerView recyclerView;
        private List<String> imags;


        public ItemAdapter(QyRecyclerView recyclerView,List<String> imags) {
            super(EvaluateCenterActivity.this, R.layout.evaluate_childe_item_layout);
            // Registers this adapter as the bind callback, so binding goes to the
            // setItemBindViewHolder override below.
            setItemBindViewHolder(this);
            this.recyclerView = recyclerView;
            this.imags = imags;
        }

        @Override
        public void setItemBindViewHolder(BaseViewHolder holder, String data, int position) {
            holder.setViewSize(R.id.re_item_root, DisplayUtil.dip2px(56), 3, 1, 1);
            holder.setImageView(R.id.item_content, data);
            holder.setItemOnCliclLisener(v -> {
                Bundle bundle = new Bundle();
                // The whole list and the tapped index are passed, so the viewer opens on the
                // tapped image, with a scene transition from this activity.
                bundle.putSerializable("resList", (Serializable) imags);
                bundle.putInt("position", position);
                bundle.putBoolean("isBlack", true);
                mystartActivity(ShowImageActivity.class
                        , ActivityOptions.makeSceneTransitionAnimation(EvaluateCenterActivity.this)
                        , bundle);
            });
        }
    }
}
