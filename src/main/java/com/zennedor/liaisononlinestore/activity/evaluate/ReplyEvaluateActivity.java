/*
 * Shows one customer review to the merchant and lets the merchant post replies to it. initView
 * links the presenter to this view and sends three GET requests: the review detail, the first page
 * of replies and the shop's saved phrases. Each request is tagged with a request code, and
 * onViewResponse switches on that code to fill the review header, the reply list or the phrase
 * list. A reply is typed or picked in InputPopDialog and posted. On success the reply is built
 * from local data and put at the top of the list without a reload. pageNum is shared by the
 * load-more listener, the reply-list request and the failure callbacks, which roll it back.
 */
package com.zennedor.liaisononlinestore.activity.evaluate;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.activity.home.VideoPlayActivity;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.dialog.InputPopDialog;
import com.zennedor.liaisononlinestore.entity.CodeEntity;
import com.zennedor.liaisononlinestore.entity.CommentInfoEntity;
import com.zennedor.liaisononlinestore.entity.ReplyListEntity;
import com.zennedor.liaisononlinestore.entity.UsedLanguageEntity;
import com.zennedor.liaisononlinestore.util.StringUtil;
import com.qinyang.qybaseutil.activity.ShowImageActivity;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;
import com.qinyang.qybaseutil.mvp.CreatePresenter;
import com.qinyang.qybaseutil.mvp.IMvpPresenter;
import com.qinyang.qybaseutil.mvp.IMvpView;
import com.qinyang.qybaseutil.mvp.RequestType;
import com.qinyang.qybaseutil.util.DisplayUtil;
import com.qinyang.qybaseutil.util.GsonUtil;
import com.qinyang.qybaseutil.util.ImageLoadUtil;
import com.qinyang.qybaseutil.util.SharedPreferencesUtils;
import com.qinyang.qybaseutil.util.ToastUtils;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.qinyang.qybaseutil.view.QyImageView;
import com.qinyang.qybaseutil.view.QyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xl.ratingbar.MyRatingBar;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 回复评价页
 */
@CreatePresenter(IMvpPresenter.class)
public class ReplyEvaluateActivity extends LBaseActivity implements IMvpView {

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.tv_show_list)
    TextView tvShowList;
    @BindView(R.id.tv_send)
    TextView tvSend;

    @BindView(R.id.iv_goods)
    QyImageView ivGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.ratingBar_goods)
    MyRatingBar ratingBarGoods;
    @BindView(R.id.ratingBar_logistics)
    MyRatingBar ratingBarLogistics;
    @BindView(R.id.ratingBar_server)
    MyRatingBar ratingBarServer;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recycler)
    QyRecyclerView recycler;
    @BindView(R.id.re_video)
    RelativeLayout re_video;
    @BindView(R.id.video_cove)
    QyImageView video_cove;

    @BindView(R.id.revert_recycler)
    QyRecyclerView revert_recycler;

    /**
     * Set in initView and used for every request, so no request method may run before initView has
     * assigned it.
     */
    private IMvpPresenter presenter = null;
    /**
     * Holds full image URLs (ossUrl plus each relative path) for the review's picture grid.
     */
    private BaseRecyclerViewAdapter<String> adapter;
    /**
     * Replies to the review. A response for page 1 replaces the contents, later pages are
     * appended, and a reply posted here is inserted at index 0.
     */
    private BaseRecyclerViewAdapter<ReplyListEntity.DataBean.ListBean> revertAdapter;
    /**
     * Prefix joined to every relative image or video path that this screen shows; it is read from
     * preferences in initData.
     */
    private String ossUrl = "";
    /**
     * URLs handed to the image viewer. It stays null until a review with images arrives, and until
     * then taps on the grid do nothing.
     */
    List<String> list = null;

    /**
     * Review id from the intent's "id" extra. It is sent as "id" for the detail request and as
     * "commentId" for listing and posting replies.
     */
    private String id;

    @BindView(R.id.tv_input)
    TextView tv_input;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.content_layout)
    ContentLayout content_layout;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_append_comment)
    LinearLayout ll_append_comment;
    @BindView(R.id.tv_append_comment)
    TextView tv_append_comment;

    /**
     * Both are filled only when the review's attachment is a video, and the re_video click passes
     * them to VideoPlayActivity.
     */
    private String videoImage = "";
    private String videoPath = "";
    /**
     * Codes that tag each presenter request, so the response and failure callbacks can tell which
     * call they belong to.
     */
    private final int GET_COMMENT_INFO = 1;
    private final int POST_COMMENT_REPLY = 2;
    private final int GET_COMMENT_REPLYLIST = 3;
    private final int GET_COMMENT_USETEXT = 4;

    /**
     * Saved phrases offered in InputPopDialog. The list is cleared and refilled on each successful
     * phrase response.
     */
    private List<String> datas = new ArrayList<>();
    /**
     * 1-based page of the reply list. When a reply-list response arrives while pageNum is 1, it
     * replaces the list instead of appending.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Text of the last reply submitted from the dialog. The POST_COMMENT_REPLY handler builds the
     * new list item from this field, not from the response.
     */
    private String content = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply_evaluate;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registers this activity as the view, so the presenter can call startRequest,
        // onViewResponse and the other callbacks on it.
        presenter = (IMvpPresenter) getMvpPresenter();
        presenter.setModel(this);
        setStatusBarStyle("#F2F2F2", true);
        id = getIntent().getStringExtra("id");
        adapter = new BaseRecyclerViewAdapter<>(this, R.layout.evaluate_childe_item_layout);
        recycler.setAdapter(adapter);

        revertAdapter = new BaseRecyclerViewAdapter<>(this, R.layout.reply_item_layout);
        revert_recycler.setAdapter(revertAdapter);

        // The three requests are sent back to back. Each response is matched by its request code,
        // not by the order of these calls.
        getCommentInfo();
        getReplyList();
        getCommentUsetext();
    }

    private void getCommentInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        presenter.request(RequestType.GET, GET_COMMENT_INFO, "https://app.shop.example/leno/api/merchant/afterSale/commentList", map, null);
    }

    /**
     * Reads pageNum at call time, so callers set or change pageNum before calling it.
     */
    private void getReplyList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("commentId", id);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        presenter.request(RequestType.GET, GET_COMMENT_REPLYLIST, "https://app.shop.example/leno/api/merchant/afterSale/commentReplyList", map, null);
    }

    private void getCommentUsetext() {
        // Falls back to an empty merchant id when no "shopId" is stored. pageSize 9999 asks for
        // all saved phrases in a single page.
        String shopId = (String) SharedPreferencesUtils.getParam("shopId", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("merchantId", shopId);
        map.put("pageNum", "1");
        map.put("pageSize", "9999");
        presenter.request(RequestType.GET, GET_COMMENT_USETEXT, "https://app.shop.example/leno/api/merchant/afterSale/usefulList", map, null);
    }

    @Override
    protected void initData() {
        super.initData();
        // The second argument is the default used when no "oss" value has been stored.
        ossUrl = (String) SharedPreferencesUtils.getParam("oss", "http://img.shop.example/");
    }

    @Override
    protected void addLisener() {
        super.addLisener();
        // Each grid cell loads its URL. A tap opens ShowImageActivity with the whole URL list and
        // the tapped position, so the viewer can page through every image.
        adapter.setItemBindViewHolder((holder, item, position) -> {
            holder.setViewSize(R.id.re_item_root, DisplayUtil.dip2px(70), 4, 1, 1);
            holder.setImageView(R.id.item_content, item);
            holder.setItemOnCliclLisener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (list == null) return;
                    Bundle b = new Bundle();
                    b.putSerializable("resList", (Serializable) list);
                    b.putInt("position", position);
                    b.putBoolean("isBlack", true);
                    mystartActivity(ShowImageActivity.class, ActivityOptions.makeSceneTransitionAnimation(ReplyEvaluateActivity.this), b);
                }
            });
        });

        revertAdapter.setItemBindViewHolder((holder, bean, i) -> {
            // Head images are relative paths joined to ossUrl; this includes replies posted here,
            // whose headImg comes from preferences.
            holder.setImageView(R.id.iv_head, ossUrl + bean.getHeadImg(), R.color.colorWindBg, R.color.colorWindBg);
            holder.setText(R.id.tv_name, bean.getNickname());
            holder.setText(R.id.tv_time, bean.getCreateTime());
            holder.setText(R.id.tv_content, bean.getContent());
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is raised before the request and rolled back if the request fails, so
                // the next load-more asks for that page again.
                pageNum++;
                getReplyList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the review and resets to page 1, so the reply response
                // replaces the list. The saved phrases are not requested again.
                getCommentInfo();
                pageNum = 1;
                getReplyList();
            }
        });
    }

    /**
     * All five views share this handler. tv_input and tv_send fall through to the same free-text
     * dialog.
     */
    @OnClick({R.id.re_left_btn, R.id.tv_show_list, R.id.tv_send, R.id.re_video, R.id.tv_input})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.re_left_btn:
                onBackPressed();
                break;
            case R.id.tv_show_list:
                // Opens the dialog in phrase-picking mode only after phrases have loaded;
                // otherwise it shows a toast.
                if (datas != null && datas.size() > 0) {
                    InputPopDialog.Show(this, true, content_layout, "", datas, content -> {
                        // The text is stored before posting so the success branch of
                        // onViewResponse can show it in the new list item.
                        this.content = content;
                        HashMap<String, String> map = new HashMap<>();
                        map.put("commentId", id);
                        map.put("content", content);
                        presenter.request(RequestType.POST, POST_COMMENT_REPLY, "https://app.shop.example/leno/api/merchant/afterSale/commentReply", map, null);
                    });
                } else {
                    ToastUtils.showToast("请先添加常用语", 100);
                }
                break;
            case R.id.tv_input:
            case R.id.tv_send:
                InputPopDialog.Show(this, false, content_layout, "", datas, content -> {
                    this.content = content;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("commentId", id);
                    map.put("content", content);
                    presenter.request(RequestType.POST, POST_COMMENT_REPLY, "https://app.shop.example/leno/api/merchant/afterSale/commentReply", map, null);
                });
                break;
            case R.id.re_video:
                Bundle b = new Bundle();
                b.putString("firstFrame", videoImage);
                b.putString("video", videoPath);
                mystartActivity(VideoPlayActivity.class, b);
                break;
        }
    }

    //强制关闭软键盘
    public static void closeKeybord(Activity act) {
        // Hides the keyboard using the decor view's window token, so it works whichever view has
        // focus. If the service is null, it does nothing.
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(act.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void startRequest(int requestType) {
        // Each request shows the loading overlay; onViewComplete hides it again.
        content_layout.showLoading();
    }

    @Override
    public void onViewResponse(int requestType, String data, HashMap<String, Object> dataMap, File file) {
        switch (requestType) {
            case GET_COMMENT_INFO:
                CommentInfoEntity infoEntity = GsonUtil.BeanFormToJson(data, CommentInfoEntity.class);
                if (200 == infoEntity.getCode()) {
                    CommentInfoEntity.DataBean bean = infoEntity.getData();
                    // When data is null the method returns before any view is touched, so the
                    // append-comment section is left as it was.
                    if (bean == null) return;
                    ImageLoadUtil.showImage(this, ossUrl + bean.getSpuImg(), R.color.colorWindBg, R.color.colorWindBg, ivGoods);
                    tvGoodsName.setText(bean.getSpuName());
                    tvType.setText(StringUtil.getSkuStr(bean.getSpeJsonValue()));
                    tvPrice.setText(bean.getPrice());
                    tvGoodsNum.setText(String.format("x%s", bean.getOrderNum()));

                    // Each score string is halved to get the star count. For example, "7" shows
                    // 3.5 stars and "10" shows 5.
                    ratingBarGoods.setStar(Float.parseFloat(bean.getScore()) / 2);
                    ratingBarLogistics.setStar(Float.parseFloat(bean.getLogisticsContent()) / 2);
                    ratingBarServer.setStar(Float.parseFloat(bean.getServeContent()) / 2);

                    tvContent.setText(bean.getContent());
                    // A video takes precedence, and its affix is then a single path. Otherwise the
                    // affix is read as comma-separated image paths: "a.jpg,b.jpg" becomes two
                    // URLs, ossUrl+"a.jpg" and ossUrl+"b.jpg".
                    if ("video".equals(bean.getAffixType())) {
                        videoImage = ossUrl + bean.getAffixImgCover();
                        videoPath = ossUrl + bean.getAffix();
                        re_video.setVisibility(View.VISIBLE);
                        recycler.setVisibility(View.GONE);
                        ImageLoadUtil.showImage(this, videoImage, video_cove);
                    } else if (!TextUtils.isEmpty(bean.getAffix())) {
                        // An empty image string leaves the grid alone; the append-comment section
                        // below is still updated.
                        re_video.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                        list = new ArrayList<>();
                        String[] split = bean.getAffix().split(",");
                        for (String s : split) {
                            list.add(ossUrl + s);
                        }
                        adapter.setData(list);
                    }

                    if (TextUtils.isEmpty(bean.getAddToComment())) {
                        ll_append_comment.setVisibility(View.GONE);
                    } else {
                        ll_append_comment.setVisibility(View.VISIBLE);
                        tv_append_comment.setText(bean.getAddToComment());
                    }

                } else {
                    ToastUtils.showToast(infoEntity.getMsg(), 100);
                }
                break;

            case POST_COMMENT_REPLY:
                CodeEntity entity = GsonUtil.BeanFormToJson(data, CodeEntity.class);
                if (200 == entity.getCode()) {
                    // On success the reply is built locally from the stored shop name, head image,
                    // the submitted text and the current time as "yyyy-MM-dd HH:mm:ss". It is then
                    // inserted as the first row.
                    SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    ReplyListEntity.DataBean.ListBean listBean = new ReplyListEntity.DataBean.ListBean();
                    String headImg = (String) SharedPreferencesUtils.getParam("headImg", "");
                    String shopName = (String) SharedPreferencesUtils.getParam("shopName", "");
                    listBean.setNickname(shopName);
                    listBean.setHeadImg(headImg);
                    listBean.setContent(content);
                    listBean.setCreateTime(sd.format(System.currentTimeMillis()));

                    revertAdapter.addData(0, listBean);
                }
                // The server's message is shown whether or not the post succeeded.
                ToastUtils.showToast(entity.getMsg(), 100);

                break;
            case GET_COMMENT_REPLYLIST:
                ReplyListEntity listEntity = GsonUtil.BeanFormToJson(data, ReplyListEntity.class);
                if (200 == listEntity.getCode()) {
                    boolean hasNextPage = listEntity.getData().isHasNextPage();
                    if (1 == pageNum) {
                        revertAdapter.setData(listEntity.getData().getList());
                    } else {
                        revertAdapter.addData(listEntity.getData().getList());
                    }
                    // With no next page, the footer switches to its no-more-data state and later
                    // load-more pulls stop.
                    if (!hasNextPage) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // Rolls the page back when the server answers with a non-200 code too, not
                    // only when the request fails. Page 1 is never lowered.
                    if (pageNum > 1) pageNum--;
                    ToastUtils.showToast(listEntity.getMsg(), 100);
                }
                break;
            case GET_COMMENT_USETEXT:
                UsedLanguageEntity langEntity = GsonUtil.BeanFormToJson(data, UsedLanguageEntity.class);
                if (200 == langEntity.getCode()) {
                    datas.clear();
                    for (UsedLanguageEntity.DataBean languageBean : langEntity.getData()) {
                        datas.add(languageBean.getContent());
                    }

                } else {
                    ToastUtils.showToast(langEntity.getMsg(), 100);
                }
                break;
        }
    }

    @Override
    public void onViewFailure(int requestType, int statusCode, IOException e) {
        // Only a failed reply-list request rolls the page back. A failed review, phrase or post
        // request leaves pageNum unchanged.
        if (GET_COMMENT_REPLYLIST == requestType && pageNum > 1) pageNum--;
        ToastUtils.showToast(R.string.service_error, 100);
    }

    @Override
    public void onViewNetWorkError(int requestType) {
        if (GET_COMMENT_REPLYLIST == requestType && pageNum > 1) pageNum--;
        ToastUtils.showToast(R.string.no_net, 100);
    }

    @Override
    public void onViewComplete(int requestType, boolean success) {
        // Runs after every request type, so it ends both the refresh and load-more animations and
        // hides the overlay whichever request has finished.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        content_layout.showContent();
    }
}
