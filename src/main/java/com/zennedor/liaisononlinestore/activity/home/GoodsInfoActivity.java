/*
 * Shows one merchant goods item and lets the merchant put it on or take it off the shelf. initView
 * reads the id, skuId and audio extras and getInfo issues one of two GET requests: request 1 loads
 * the full detail and request 3 loads the audit detail. onViewResponse then fills the banner, HTML
 * tabs, coupons, services and activity blocks. The submit button's label is the shared state that
 * drives several steps: the shelf request it sends, how its label is flipped after success, and
 * the isUse result that finish returns. The content field tracks the HTML in the WebView so
 * callBack can open its images in a full-screen viewer.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.adapter.GoodsInfoTagAdapter;
import com.zennedor.liaisononlinestore.adapter.GoodsInfoTopBannerAdapter;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.dialog.GoodsInfoServiceDialog;
import com.zennedor.liaisononlinestore.dialog.GoodsPromotionDialog;
import com.zennedor.liaisononlinestore.dialog.SharedDialg;
import com.zennedor.liaisononlinestore.dialog.specificationDialog;
import com.zennedor.liaisononlinestore.entity.EventBusMsgEntity;
import com.zennedor.liaisononlinestore.entity.GoodsInfoAuditEntity;
import com.zennedor.liaisononlinestore.entity.GoodsInfoBannerEntity;
import com.zennedor.liaisononlinestore.entity.GoodsInfoEntity;
import com.zennedor.liaisononlinestore.entity.SuccessEntity;
import com.zennedor.liaisononlinestore.util.StringUtil;
import com.zennedor.liaisononlinestore.view.CountDownTextView;
import com.zennedor.liaisononlinestore.view.DeleteLineTextView;
import com.qinyang.qybaseutil.activity.ShowImageActivity;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;
import com.qinyang.qybaseutil.mvp.CreatePresenter;
import com.qinyang.qybaseutil.mvp.IMvpPresenter;
import com.qinyang.qybaseutil.mvp.IMvpView;
import com.qinyang.qybaseutil.mvp.RequestType;
import com.qinyang.qybaseutil.util.ColorUtil;
import com.qinyang.qybaseutil.util.GsonUtil;
import com.qinyang.qybaseutil.util.ScreenUtil;
import com.qinyang.qybaseutil.util.SharedPreferencesUtils;
import com.qinyang.qybaseutil.util.TimeFormatUtil;
import com.qinyang.qybaseutil.util.ToastUtils;
import com.qinyang.qybaseutil.util.ViewHeightUtil;
import com.qinyang.qybaseutil.util.WebViewUtil;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.qinyang.qybaseutil.view.QyImageView;
import com.qinyang.qybaseutil.view.QyRecyclerView;
import com.stx.xhb.xbanner.XBanner;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情
 */
@CreatePresenter(IMvpPresenter.class)
public class GoodsInfoActivity extends LBaseActivity implements WebViewUtil.WebViewCallBackLisener, IMvpView {

    @BindView(R.id.content_layout)
    ContentLayout content_layout;
    @BindView(R.id.top_banner)
    XBanner top_banner;
    @BindView(R.id.tab_line_1)
    View tab_line_1;
    @BindView(R.id.tab_line_2)
    View tab_line_2;
    @BindView(R.id.tab_line_3)
    View tab_line_3;
    @BindView(R.id.tab_ct_1)
    CheckedTextView tab_ct_1;
    @BindView(R.id.tab_ct_2)
    CheckedTextView tab_ct_2;
    @BindView(R.id.tab_ct_3)
    CheckedTextView tab_ct_3;
    @BindView(R.id.tab_goods_introduce)
    WebView tab_goods_introduce;
    @BindView(R.id.tv_goodsName)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_intro)
    TextView tvGoodsIntro;
    @BindView(R.id.tv_original_price)
    DeleteLineTextView tvOriginalPrice;
    @BindView(R.id.tv_selling_price)
    TextView tvSellingPrice;
    @BindView(R.id.layout_skill)
    LinearLayout layoutSkill;
    @BindView(R.id.tv_group_all)
    TextView tvGroupAll;
    @BindView(R.id.tv_group_num)
    TextView tvGroupNum;
    @BindView(R.id.re_all_group)
    RelativeLayout reAllGroup;
    @BindView(R.id.layout_group)
    LinearLayout layoutGroup;
    @BindView(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @BindView(R.id.layout_Promotion)
    LinearLayout layoutPromotion;
    @BindView(R.id.re_share)
    RelativeLayout reShare;
    @BindView(R.id.re_tab_1)
    RelativeLayout reTab1;
    @BindView(R.id.re_tab_2)
    RelativeLayout reTab2;
    @BindView(R.id.re_tab_3)
    RelativeLayout reTab3;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.re_back)
    RelativeLayout reBack;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.re_title)
    RelativeLayout re_title;
    @BindView(R.id.back_bt)
    QyImageView back_bt;
    @BindView(R.id.share_bt)
    QyImageView share_bt;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.skill_time)
    CountDownTextView skill_time;
    @BindView(R.id.tv_skil_tip)
    TextView tv_skil_tip;
    @BindView(R.id.recycler)
    QyRecyclerView recycler;
    @BindView(R.id.layout_give)
    LinearLayout layoutGive;
    @BindView(R.id.tv_subtraction)
    TextView tvSubtraction;
    @BindView(R.id.layout_subtraction)
    LinearLayout layoutSubtraction;
    @BindView(R.id.ll_specification)
    LinearLayout llSpecification;
    @BindView(R.id.tv_give)
    TextView tvGive;
    @BindView(R.id.tag_flow)
    TagFlowLayout tag_flow;
    @BindView(R.id.ll_service)
    LinearLayout ll_service;
    @BindView(R.id.tv_server)
    TextView tvServer;
    @BindView(R.id.specification_recycler)
    QyRecyclerView specification_recycler;
    @BindView(R.id.tv_select_sku)
    TextView tvSelectSku;
    @BindView(R.id.ll_huodong)
    LinearLayout ll_huodong;
    @BindView(R.id.ll_serversku)
    LinearLayout ll_serversku;
    @BindView(R.id.tv_manjian)
    TextView tv_manjian;




    /**
     * HTML currently loaded into tab_goods_introduce; callBack extracts image URLs from it, so it
     * must be updated whenever the WebView content changes.
     */
    private String content;
    /**
     * Detail HTML of the selected SKU, shown by tab 1; replaced when a response arrives or another
     * SKU is chosen.
     */
    private String goodsDetails ;
    /**
     * After-sale description HTML from the detail response, shown by tab 3.
     */
    private String goodsShouHou ;
    /**
     * Banner entries in display order; a video entry, when present, comes first and reuses the
     * first image path as its frame.
     */
    private List<GoodsInfoBannerEntity> bannerList = new ArrayList<>();
    /**
     * Coupon names displayed by tagAdapter; the adapter holds this list, so it is cleared and
     * refilled in place rather than reassigned.
     */
    private List<String> tagList = new ArrayList<>();
    /**
     * Every group-buy entry from the response; the page shows at most two, and the full list is
     * passed to GroupAllListActivity.
     */
    private List<GoodsInfoEntity.DataBean.MerchantGroupSpuInfoVosBean> groupList = new ArrayList<>();
    private GoodsInfoTagAdapter tagAdapter;
    private BaseRecyclerViewAdapter<GoodsInfoEntity.DataBean.MerchantGroupSpuInfoVosBean> adapter;
    private IMvpPresenter presenter = null;
    private String id = "";
    private String skuId = "";
    /**
     * Stays empty unless passed as an extra; empty or "1" selects the full-detail request, and any
     * other value selects the audit-detail request.
     */
    private String audio = "";

    private BaseRecyclerViewAdapter<GoodsInfoEntity.DataBean.SpuPropertyTranslateVosBean> specificationAdapter;
    /**
     * SKUs offered by specificationDialog; the one picked is passed to setSkuInfo.
     */
    private List<GoodsInfoEntity.DataBean.SkuVosBean> skuVosBeanList = new ArrayList<>();
    /**
     * Gift entries tagged with the type 赠品, shown by GoodsPromotionDialog.
     */
    private List<GoodsInfoEntity.DataBean.SpuInfoGiveVosBean> giveList = new ArrayList<>();
    /**
     * Money-off entries built from plain strings with the type 满减, so the same dialog and bean
     * type can show them.
     */
    private List<GoodsInfoEntity.DataBean.SpuInfoGiveVosBean> manjianList = new ArrayList<>();
    /**
     * Service labels split on commas, shown by GoodsInfoServiceDialog.
     */
    private List<String> serviceList = new ArrayList<>();

    /**
     * Coupons passed whole to TicketApiActivity; tagList holds only their names.
     */
    private List<GoodsInfoEntity.DataBean.TicketApiVosBean> ticketList = new ArrayList<>();



    /**
     * Wires adapters and views, reads the launch extras and then starts the first request; getInfo
     * must run last because it depends on id, skuId and audio.
     */
    @Override
    protected void initView() {
        super.initView();
        // setModel registers this activity as the view, so startRequest, onViewResponse and the
        // other callbacks arrive here.
        presenter = (IMvpPresenter) getMvpPresenter();
        presenter.setModel(this);

        setStatusBarStyle(re_title, true);

        WebViewUtil.initView(tab_goods_introduce, this);

        top_banner.loadImage(new GoodsInfoTopBannerAdapter(this));

        tagAdapter = new GoodsInfoTagAdapter(this,tagList);
        tag_flow.setAdapter(tagAdapter);

        adapter = new BaseRecyclerViewAdapter<>(this, R.layout.goods_info_spell_item_layout);
        recycler.setAdapter(adapter);

        // Used as the scroll distance over which the title bar fades in.
        screenWidth = ScreenUtil.getScreenSize(this)[0];


        specificationAdapter = new BaseRecyclerViewAdapter<>(this, R.layout.goods_info_guige_item_layout);
        specification_recycler.setAdapter(specificationAdapter);

        Bundle extras = getIntent().getExtras();

        // Missing extras leave id, skuId and audio as empty strings, so the request still goes
        // out, with empty parameters.
        if (null != extras) {
            id = extras.getString("id","");
            skuId = extras.getString("skuId","");
            audio = extras.getString("audio", "");
        }
        getInfo();
    }

    /**
     * Both branches send id and skuId; only the request id and endpoint differ. onViewResponse
     * dispatches on 1 or 3 to parse GoodsInfoEntity or GoodsInfoAuditEntity.
     */
    private void getInfo() {
        if (TextUtils.isEmpty(audio)||audio.equals("1")) {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", id);
            map.put("skuId", skuId);
            presenter.request(RequestType.GET, 1, "https://app.shop.example/leno/api/merchant/spu/spuInfo", map, null);
        }else {
            HashMap<String,String> map = new HashMap<>();
            map.put("id", id);
            map.put("skuId", skuId);
            presenter.request(RequestType.GET, 3, "https://app.shop.example/leno/api/merchant/spu/spuAuditInfo", map, null);
        }
    }

    /**
     * Registers the WebView client, banner sizing and clicks, group row binding, title fade and
     * specification row binding.
     */
    @Override
    protected void addLisener() {
        super.addLisener();

        // Returning true from shouldOverrideUrlLoading means navigation requests are not loaded,
        // so the description page stays in place.
        tab_goods_introduce.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });


        // Sizes the banner once before its first draw; removing the listener inside the callback
        // stops it from running on later frames.
        top_banner.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewHeightUtil.setViewHeight(GoodsInfoActivity.this, top_banner, 0, 1, 1, 1);
                top_banner.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning false cancels this draw pass, so the banner is first drawn after its
                // new height is applied.
                return false;
            }
        });

        // A video entry opens the player with its frame and video path. An image opens the viewer
        // over the image-only list, and the index is shifted because the video entry is not in
        // that list.
        top_banner.setOnItemClickListener((banner, recyclableView, view, position) -> {
            if ("video".equals(bannerList.get(position).getType())) {
                Bundle bundle = new Bundle();
                bundle.putString("firstFrame", bannerList.get(position).getPath());
                bundle.putString("video", bannerList.get(position).getVideoPath());
                mystartActivity(VideoPlayActivity.class, bundle);
            } else {
                List<String> listImage = new ArrayList<>();
                for (GoodsInfoBannerEntity goodsInfoBannerEntity : bannerList) {
                    if (!"video".equals(goodsInfoBannerEntity.getType())) {
                        listImage.add(goodsInfoBannerEntity.getPath());
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("resList", (Serializable) listImage);
                // Example: banner [video(a), image(a), image(b)] gives listImage [a, b]; clicking
                // banner position 2 opens index 1. With no video the sizes match and the position
                // is used unchanged.
                bundle.putInt("position", listImage.size() == bannerList.size() ? position : position - 1);
                bundle.putBoolean("isBlack", true);
                mystartActivity(ShowImageActivity.class, ActivityOptions.makeSceneTransitionAnimation(GoodsInfoActivity.this), bundle);
            }
        });
        // Binds one group-buy row: avatar from the oss prefix plus headImg, nickname, remaining
        // count, and a countdown to the parsed endTime.
        adapter.setItemBindViewHolder((holder, dataBean, position) -> {
            // Rows are not recycled, so each row's running countdown stays attached to its own
            // entry.
            holder.setIsRecyclable(false);
            holder.setImageView(R.id.user_iamge, SharedPreferencesUtils.getParam("oss", "http://img.shop.example/") + dataBean.getHeadImg());
            holder.setText(R.id.tv_user_name, dataBean.getNickname());
            holder.setText(R.id.tv_count, dataBean.getResidueNum() + "");
            CountDownTextView textView = holder.getView(R.id.item_count_down);
            textView.startCountDown(TimeFormatUtil.string2date(dataBean.getEndTime(), "yyyy-MM-dd HH:mm:ss").getTime());
        });


        // Fades the title bar from transparent to solid red over the first screenWidth pixels of
        // scroll, while the back and share backgrounds move the opposite way.
        scroll_view.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY >= screenWidth) {
                re_title.setBackgroundColor(Color.parseColor("#E73C3C"));
                back_bt.setBackgroundColor(Color.parseColor("#00000000"));
                share_bt.setBackgroundColor(Color.parseColor("#00000000"));
            } else {
                // b is the scrolled fraction; example: screenWidth 1080 and scrollY 270 give b
                // 0.25, so the title gets factor 0.25 and the buttons get 1 - 0.25 - 0.65 = 0.1.
                // At scrollY 0 the buttons get 0.35.
                float b = Math.abs(scrollY) * 1.0f / screenWidth;
                re_title.setBackgroundColor(ColorUtil.getColorWithAlpha(b,Color.parseColor("#E73C3C")));
                back_bt.setBackgroundColor(ColorUtil.getColorWithAlpha(1 - b - 0.65f, Color.parseColor("#5C000000")));
                share_bt.setBackgroundColor(ColorUtil.getColorWithAlpha(1 - b - 0.65f, Color.parseColor("#5C000000")));
            }

        });

        // Each specification row shows one property name and its value from
        // getSpuPropertyTranslateVos.
        specificationAdapter.setItemBindViewHolder((holder, dataBean, position) -> {
            holder.setText(R.id.tv_key,dataBean.getPropertyName());
            holder.setText(R.id.tv_value,dataBean.getPrivateValue());
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_info;
    }

    /**
     * Selects tab 1 at start; goodsDetails is still empty here, so only the tab state changes
     * until the detail response loads the HTML.
     */
    @Override
    protected void initData() {
        super.initData();

        changeTabStatus(1);

    }

    /**
     * Banner autoplay and the WebView are resumed here and paused or released in onPause and
     * onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        top_banner.startAutoPlay();
        tab_goods_introduce.onResume();
    }

    /**
     * Single handler for every clickable area; the submit branch chooses its shelf endpoint from
     * underwayActivity.
     */
    @OnClick({R.id.layout_coupon,R.id.re_all_group, R.id.re_back, R.id.re_share, R.id.re_tab_1, R.id.re_tab_2, R.id.re_tab_3, R.id.tv_submit, R.id.ll_specification,R.id.layout_give,R.id.layout_subtraction,R.id.ll_service})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                onBackPressed();
                break;
            case R.id.re_share:
                SharedDialg.ShowShared(this, "", "", "", "");
                break;
            case R.id.re_tab_1:
                changeTabStatus(1);
                break;
            case R.id.re_tab_2:
                changeTabStatus(2);
                break;
            case R.id.re_tab_3:
                changeTabStatus(3);
                break;
            case R.id.tv_submit:
                // sellPrice stays 0 until a detail response sets it, so the audit path and
                // unpriced items stop here with a prompt.
                if (sellPrice <= 0){
                    ToastUtils.showToast("请先完善相关商品信息",100);
                    return;
                }

                // When audio is "1", the activity type is cleared so the request falls to the
                // default branch.
                if ("1".equals(audio)){
                    underwayActivity="";
                }

                // The current label decides the direction: 上架 (put on shelf) sends 1 or true, and
                // any other label sends 0 or false.
                String content = tvSubmit.getText().toString();
                HashMap<String,String> map = new HashMap<>();
                // Prefixing "" makes a null underwayActivity become the string "null", which
                // reaches default instead of throwing in the string switch.
                switch ("" + underwayActivity){
                    case "off":   // 满减
                        if (content.equals("上架")){
                            map.put("putawayStatus","1");
                        }else {
                            map.put("putawayStatus","0");
                        }
                        map.put("spuId", id);
                        presenter.request(RequestType.POST, UPDAT_GOODS_STATUS, "https://app.shop.example/leno/api/merchant/spu/updateMoneyOff", map, null);
                        break;
                    case "give":  // 赠品
                        if (content.equals("上架")){
                            map.put("putawayStatus","1");
                        }else {
                            map.put("putawayStatus","0");
                        }
                        // The gift record id comes from the launch extras, not from the response.
                        String giveId = getIntent().getExtras().getString("giveId", "");
                        map.put("id", giveId);
                        presenter.request(RequestType.POST, UPDAT_GOODS_STATUS, "https://app.shop.example/leno/api/merchant/spu/giveUpdate", map, null);
                        break;
                    case "seckill":      // 秒杀
                        if (content.equals("上架")){
                            map.put("putawayStatus","1");
                        }else {
                            map.put("putawayStatus","0");
                        }
                        // The flash-sale request needs both the goods id and the time slot id from
                        // the extras.
                        String timeId = getIntent().getExtras().getString("timeId", "");
                        map.put("spuId", id);
                        map.put("timeId",timeId);
                        presenter.request(RequestType.POST, UPDAT_GOODS_STATUS, "https://app.shop.example/leno/api/merchant/spu/merchantSeckillJoin", map, null);
                        break;
                    case "group":     // 拼团
                        if (content.equals("上架")){
                            map.put("putawayStatus","1");
                        }else {
                            map.put("putawayStatus","0");
                        }
                        // This local id is in scope for the rest of the switch block, which is why
                        // the default branch must write this.id.
                        String id = getIntent().getExtras().getString("gpId", "");
                        map.put("id", id);
                        presenter.request(RequestType.POST, UPDAT_GOODS_STATUS, "https://app.shop.example/leno/api/merchant/spu/groupSpuUpdate", map, null);
                        break;
                    // The plain shelf update uses GET with putawayState true or false and the
                    // goods id under ids.
                    default:
                        if (content.equals("上架")){
                            map.put("putawayState","true");
                        }else {
                            map.put("putawayState","false");
                        }
                        map.put("ids", this.id);
                        presenter.request(RequestType.GET, UPDAT_GOODS_STATUS, "https://app.shop.example/leno/api/merchant/spu/spuUpdateById", map, null);
                        break;
                }
                break;
            case R.id.re_all_group:
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) groupList);
                mystartActivity(GroupAllListActivity.class, bundle);
                break;
            // Picking a SKU in the dialog calls setSkuInfo, which swaps the selected spec text,
            // details HTML and banner.
            case R.id.ll_specification:    //规格
                specificationDialog.Show(GoodsInfoActivity.this, skuVosBeanList, (index, skuVosBean) -> setSkuInfo(skuVosBean));
                break;
            case R.id.layout_give:     //赠品
                GoodsPromotionDialog.Show(GoodsInfoActivity.this,giveList);
                break;
            case R.id.layout_subtraction:     //满减
                GoodsPromotionDialog.Show(GoodsInfoActivity.this,manjianList);
                break;
            case R.id.ll_service:     //服务
                GoodsInfoServiceDialog.Show(GoodsInfoActivity.this,serviceList);
                break;
            case R.id.layout_coupon:      //查看优惠券
                Bundle bundle2= new Bundle();
                bundle2.putSerializable("list", (Serializable) ticketList);
                mystartActivity(TicketApiActivity.class, bundle2);
                break;
        }
    }

    /**
     * Shelf state returned to the caller as isUse; it starts as "1", can be replaced by the isUse
     * extra, and is recomputed from the button label in finish.
     */
    private String isUseState = "1";

    /**
     * Index 1 shows detail HTML, 2 shows the specification list and 3 shows after-sale HTML. Any
     * other index changes nothing.
     */
    private void changeTabStatus(int index) {
        switch (index) {
            case 1:
                tab_ct_1.setChecked(true);
                tab_ct_2.setChecked(false);
                tab_ct_3.setChecked(false);

                tab_line_1.setVisibility(View.VISIBLE);
                tab_line_2.setVisibility(View.GONE);
                tab_line_3.setVisibility(View.GONE);

                tab_goods_introduce.setVisibility(View.VISIBLE);
                specification_recycler.setVisibility(View.GONE);

                // content is set before loading so callBack resolves images against the HTML now
                // shown; empty HTML leaves the WebView as it was.
                content = goodsDetails;
                if (!TextUtils.isEmpty(content)) {
                    WebViewUtil.InitData(tab_goods_introduce, content);
                }
                break;

            case 2:
                tab_ct_1.setChecked(false);
                tab_ct_2.setChecked(true);
                tab_ct_3.setChecked(false);

                tab_line_1.setVisibility(View.GONE);
                tab_line_2.setVisibility(View.VISIBLE);
                tab_line_3.setVisibility(View.GONE);

                tab_goods_introduce.setVisibility(View.GONE);
                specification_recycler.setVisibility(View.VISIBLE);

                // Tab 2 does not touch content, so it keeps the last HTML shown.
                break;

            case 3:
                tab_ct_1.setChecked(false);
                tab_ct_2.setChecked(false);
                tab_ct_3.setChecked(true);

                tab_line_1.setVisibility(View.GONE);
                tab_line_2.setVisibility(View.GONE);
                tab_line_3.setVisibility(View.VISIBLE);

                tab_goods_introduce.setVisibility(View.VISIBLE);
                specification_recycler.setVisibility(View.GONE);
                content = goodsShouHou;
                if (!TextUtils.isEmpty(content)) {
                    WebViewUtil.InitData(tab_goods_introduce, content);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        top_banner.stopAutoPlay();
        tab_goods_introduce.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        tab_goods_introduce.onPause();
    }

    /**
     * Called by WebViewUtil with a tapped image URL. It finds that URL among the images in content
     * and opens the viewer there; if no match is found the viewer opens at index 0.
     */
    @Override
    public void callBack(String url) {
        List<String> listImage = Arrays.asList(WebViewUtil.getImageUrlsFromHtml(this.content));
        int index = 0;
        for (int i = 0; i < listImage.size(); i++) {
            if (listImage.get(i).equals(url)) {
                index = i;
                break;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("resList", (Serializable) listImage);
        bundle.putInt("position", index);
        bundle.putBoolean("isBlack", true);
        mystartActivity(ShowImageActivity.class, ActivityOptions.makeSceneTransitionAnimation(GoodsInfoActivity.this), bundle);
    }

    /**
     * Every request shows the loading view, and onViewComplete switches back to content.
     */
    @Override
    public void startRequest(int requsetId) {
        content_layout.showLoading();
    }

    @Override
    public void onViewResponse(int requestId, String response, HashMap<String, Object> headers, File file) {
        // 1 is the full detail, UPDAT_GOODS_STATUS (2) is a shelf change and 3 is the audit
        // detail.
        switch (requestId) {
            case 1:
                GoodsInfoEntity entity = GsonUtil.BeanFormToJson(response, GoodsInfoEntity.class);

                // A non-200 code only shows the server message; a 200 with no data returns after
                // clearing the banner and SKU lists.
                if (200 == entity.getCode()) {
                    bannerList.clear();
                    skuVosBeanList.clear();
                    GoodsInfoEntity.DataBean data = entity.getData();
                    if (data == null) {
                        return;
                    }

                    // audit 1 labels the button by shelf state; 0 or any other value disables it
                    // with an under-review or review-failed label.
                    if(data.getAudit()==1){
                        if (data.isPutawayState()){
                            tvSubmit.setText("下架");
                        }else {
                            tvSubmit.setText("上架");
                        }
                    }else if(data.getAudit()==0){
                        tvSubmit.setEnabled(false);
                        tvSubmit.setText("审核中");
                    }else {
                        tvSubmit.setEnabled(false);
                        tvSubmit.setText("审核失败");
                    }

                    // 规格展示
                    if (data.getSkuVos()!=null&&data.getSkuVos().size()>0){
                        skuVosBeanList.addAll(data.getSkuVos());
                        tvSelectSku.setText(StringUtil.getSkuStr(data.getSkuVos().get(0).getSpeJsonValue()));
                        GoodsInfoEntity.DataBean.SkuVosBean.SpuPublicityBean skuPublicity = data.getSkuVos().get(0).getSpuPublicity();
                        String[] listImage = StringUtil.String2Array(skuPublicity.getImgs(), ",");
                        goodsDetails = skuPublicity.getInfo();
                        goodsShouHou = data.getSaleDesc();
                        content = goodsDetails;
                        WebViewUtil.InitData(tab_goods_introduce, content);

                        specificationAdapter.setData(data.getSpuPropertyTranslateVos());


                        // Example with a video and imgs "a,b": bannerList becomes [video(a),
                        // image(a), image(b)]. The video entry is added only when i is 0, so no
                        // images means no video entry.
                        if (!TextUtils.isEmpty(skuPublicity.getVideo())) {
                            for (int i = 0; i < listImage.length; i++) {
                                if (i == 0) {
                                    GoodsInfoBannerEntity goodsInfoBannerEntity = new GoodsInfoBannerEntity();
                                    goodsInfoBannerEntity.setPath(listImage[i]);
                                    goodsInfoBannerEntity.setType("video");
                                    goodsInfoBannerEntity.setVideoPath(skuPublicity.getVideo());
                                    bannerList.add(goodsInfoBannerEntity);
                                }
                                GoodsInfoBannerEntity goodsInfoBannerEntity = new GoodsInfoBannerEntity();
                                goodsInfoBannerEntity.setPath(listImage[i]);
                                goodsInfoBannerEntity.setType("image");
                                bannerList.add(goodsInfoBannerEntity);
                            }
                        } else {
                            for (int i = 0; i < listImage.length; i++) {
                                String path = listImage[i];
                                GoodsInfoBannerEntity goodsInfoBannerEntity = new GoodsInfoBannerEntity();
                                goodsInfoBannerEntity.setPath(path);
                                goodsInfoBannerEntity.setType("image");
                                bannerList.add(goodsInfoBannerEntity);
                            }
                        }
                        top_banner.setBannerData(R.layout.goods_info_banner_item_layout, bannerList);

                    }

                    // Both coupon lists are cleared before rebuilding; when there are no coupons
                    // the coupon row is hidden.
                    tagList.clear();
                    ticketList.clear();
                    // 可领取的优惠券
                    if (data.getTicketApiVos()!=null&&data.getTicketApiVos().size()>0){
                        layoutCoupon.setVisibility(View.VISIBLE);
                        for (GoodsInfoEntity.DataBean.TicketApiVosBean ticketApiVosBean : data.getTicketApiVos()) {
                            tagList.add(ticketApiVosBean.getName());
                        }
                        tagAdapter.notifyDataChanged();
                        ticketList.addAll(data.getTicketApiVos());
                    }else {
                        layoutCoupon.setVisibility(View.GONE);
                    }

                    tvGoodsName.setText(data.getName());
                    tvGoodsIntro.setText(data.getSellTitile());
                    // Stored for the submit check; the same price is shown with two decimals, e.g.
                    // 12.5 becomes ¥12.50.
                    sellPrice = data.getApiPrice();
                    tvSellingPrice.setText(String.format(Locale.CHINA, "¥%.2f", data.getApiPrice()));

                    // 服务商品
                    serviceList.clear();
                    // Labels "A,B" become the list [A, B] and the text "A · B"; empty labels hide
                    // the row.
                    if (TextUtils.isEmpty(data.getSellServeLabels())){
                        ll_service.setVisibility(View.GONE);
                    }else {
                        serviceList.addAll(Arrays.asList(StringUtil.String2Array(data.getSellServeLabels(), ",")));
                        ll_service.setVisibility(View.VISIBLE);
                        tvServer.setText(data.getSellServeLabels().replaceAll(",", " · "));
                    }

                    // A non-empty activity type shows the market price as the original price and
                    // one activity block; an empty one hides the original price.
                    underwayActivity = data.getUnderwayActivity();
                    if (!TextUtils.isEmpty(underwayActivity)) {

                        // For an activity, the isUse extra (default "0") sets the button label
                        // unless audio is "1", overriding the audit-based label set above.
                        isUseState = getIntent().getExtras().getString("isUse","0");

                        if (!"1".equals(audio)){
                            if ("1".equals(isUseState)){
                                tvSubmit.setText("下架");
                            }else {
                                tvSubmit.setText("上架");
                            }
                        }

                        tvOriginalPrice.setVisibility(View.VISIBLE);
                        tvOriginalPrice.setText(String.format(Locale.CHINA, "¥%.2f", data.getMarketPrice()));
                        switch (underwayActivity) {
                            case "off":   // 满减
                                manjianList.clear();

                                layoutPromotion.setVisibility(View.VISIBLE);
                                layoutSubtraction.setVisibility(View.VISIBLE);
                                layoutGive.setVisibility(View.GONE);

                                // Joins money-off strings with commas, e.g. ["a","b"] gives "a,b",
                                // and builds one dialog entry per string.
                                String manjian = "";
                                if (data.getMoneyOffStrs()!=null&&data.getMoneyOffStrs().size()>0){
                                    for (String s : data.getMoneyOffStrs()) {
                                        GoodsInfoEntity.DataBean.SpuInfoGiveVosBean bean = new GoodsInfoEntity.DataBean.SpuInfoGiveVosBean();
                                        bean.setType("满减");
                                        bean.setName(s);
                                        manjianList.add(bean);

                                        if (TextUtils.isEmpty(manjian)){
                                            manjian += s;
                                        }else {
                                            manjian += "," + s;
                                        }
                                    }
                                    tv_manjian.setText(manjian);
                                }
                                break;
                            case "give":  // 赠品
                                layoutPromotion.setVisibility(View.VISIBLE);
                                layoutSubtraction.setVisibility(View.GONE);
                                layoutGive.setVisibility(View.VISIBLE);

                                giveList.clear();
                                if (data.getSpuInfoGiveVos()!=null&&data.getSpuInfoGiveVos().size()>0){
                                    // The row shows the first gift name; all gifts go to the
                                    // dialog, and the row is hidden when there are none.
                                    tvGive.setText(data.getSpuInfoGiveVos().get(0).getName());
                                    for (GoodsInfoEntity.DataBean.SpuInfoGiveVosBean dataBean : data.getSpuInfoGiveVos()) {
                                        dataBean.setType("赠品");
                                        giveList.add(dataBean);

                                    }
                                }
                                layoutGive.setVisibility(giveList.size()>0?View.VISIBLE:View.GONE);

                                break;
                            case "seckill":      // 秒杀
                                // Status 0 counts down to the begin time, 1 counts down to the end
                                // time, and -1 hides the timer and shows the ended tip. Any other
                                // status leaves the timer as it was.
                                if (data.isSeckill()) {
                                    if (data.getActivitySpuInfoVo()!=null){
                                        layoutSkill.setVisibility(View.VISIBLE);
                                        if (data.getActivitySpuInfoVo().getStatus() == 0) {
                                            skill_time.setVisibility(View.VISIBLE);
                                            skill_time.startCountDown(TimeFormatUtil.string2date(data.getActivitySpuInfoVo().getBeginTime(), "yyyy-MM-dd HH:mm:ss").getTime());
                                            tv_skil_tip.setText("距开始还剩");
                                        } else if (data.getActivitySpuInfoVo().getStatus() == 1) {
                                            skill_time.setVisibility(View.VISIBLE);
                                            skill_time.startCountDown(TimeFormatUtil.string2date(data.getActivitySpuInfoVo().getEndTime(), "yyyy-MM-dd HH:mm:ss").getTime());
                                            tv_skil_tip.setText("距结束还剩");
                                        } else if (data.getActivitySpuInfoVo().getStatus() == -1) {
                                            skill_time.setVisibility(View.GONE);
                                            tv_skil_tip.setText("已结束");
                                        }
                                    }
                                }
                                break;
                            case "group":     // 拼团
                                groupList.clear();
                                groupList.addAll(data.getMerchantGroupSpuInfoVos());
                                layoutGroup.setVisibility(View.VISIBLE);
                                // The count comes from getGroupCount, not from the list size.
                                tvGroupNum.setText(String.format(Locale.CHINA, "%d人在拼单", data.getGroupCount()));
                                List<GoodsInfoEntity.DataBean.MerchantGroupSpuInfoVosBean> list = new ArrayList<>();
                                // Example: five groups show rows 0 and 1; the full list opens from
                                // re_all_group.
                                if (groupList.size() <= 2) {
                                    list.addAll(groupList);
                                } else {
                                    list.add(groupList.get(0));
                                    list.add(groupList.get(1));
                                }
                                adapter.setData(list);
                                layoutGroup.setVisibility(groupList.size() > 0 ? View.VISIBLE : View.GONE);
                                break;
                        }
                    } else {
                        tvOriginalPrice.setVisibility(View.GONE);
                    }

                    // The activity section is shown when either the coupon row or the promotion
                    // block is visible.
                    if (layoutCoupon.getVisibility()==View.VISIBLE||layoutPromotion.getVisibility()==View.VISIBLE){
                        ll_huodong.setVisibility(View.VISIBLE);
                    }else {
                        ll_huodong.setVisibility(View.GONE);
                    }


                } else {
                    ToastUtils.showToast(entity.getMsg(), 100);
                }
                break;
            // On success the label is flipped and an EventBusMsgEntity with 1 (now on shelf) or 0
            // (now off) is posted; the server message is shown whether or not it succeeded.
            case UPDAT_GOODS_STATUS:
                SuccessEntity success = GsonUtil.BeanFormToJson(response, SuccessEntity.class);
                if (success.getCode() == 200) {
                    String submitText = tvSubmit.getText() + "";
                    if ("上架".equals(submitText)) {
                        tvSubmit.setText("下架");
                        EventBus.getDefault().post(new EventBusMsgEntity(1));
                    } else {
                        tvSubmit.setText("上架");
                        EventBus.getDefault().post(new EventBusMsgEntity(0));
                    }
                }
                ToastUtils.showToast(success.getMsg(), 1);
                break;

            // The audit view hides prices, activities, services and flash-sale parts and shows
            // only the name, details and banner.
            case 3:

                tvGoodsIntro.setVisibility(View.GONE);
                tvOriginalPrice.setVisibility(View.GONE);
                tvSellingPrice.setVisibility(View.GONE);
                ll_huodong.setVisibility(View.GONE);
                ll_serversku.setVisibility(View.GONE);
                layoutSkill.setVisibility(View.GONE);

                GoodsInfoAuditEntity auditEntity = GsonUtil.BeanFormToJson(response, GoodsInfoAuditEntity.class);
                if (200 == auditEntity.getCode()) {
                    GoodsInfoAuditEntity.DataBean data = auditEntity.getData();
                    if (data == null) {
                        return;
                    }
                    List<GoodsInfoAuditEntity.DataBean.SpuPublicitiesBean> spuPublicities = data.getSpuPublicities();
                    if (spuPublicities!=null&&spuPublicities.size()>0){
                        GoodsInfoAuditEntity.DataBean.SpuPublicitiesBean spuPublicitiesBean = spuPublicities.get(0);
                        goodsDetails = spuPublicitiesBean.getInfo();
                        content = goodsDetails;
                        WebViewUtil.InitData(tab_goods_introduce, content);
                        tvGoodsName.setText(data.getName());

                        // Splits imgs with String.split, unlike the other paths, which use
                        // StringUtil.String2Array.
                        String[] listImage = spuPublicitiesBean.getImgs().split(",");

                        if (!TextUtils.isEmpty(spuPublicitiesBean.getVideo())) {
                            for (int i = 0; i < listImage.length; i++) {
                                if (i == 0) {
                                    GoodsInfoBannerEntity goodsInfoBannerEntity = new GoodsInfoBannerEntity();
                                    goodsInfoBannerEntity.setPath(listImage[i]);
                                    goodsInfoBannerEntity.setType("video");
                                    goodsInfoBannerEntity.setVideoPath(spuPublicitiesBean.getVideo());
                                    bannerList.add(goodsInfoBannerEntity);
                                }
                                GoodsInfoBannerEntity goodsInfoBannerEntity = new GoodsInfoBannerEntity();
                                goodsInfoBannerEntity.setPath(listImage[i]);
                                goodsInfoBannerEntity.setType("image");
                                bannerList.add(goodsInfoBannerEntity);
                            }
                        } else {
                            for (String path : listImage) {
                                GoodsInfoBannerEntity goodsInfoBannerEntity = new GoodsInfoBannerEntity();
                                goodsInfoBannerEntity.setPath(path);
                                goodsInfoBannerEntity.setType("image");
                                bannerList.add(goodsInfoBannerEntity);
                            }
                        }
                        top_banner.setBannerData(R.layout.goods_info_banner_item_layout, bannerList);
                    }

                    


                    // Audit 0 and -1 set their labels; in every case the button is disabled, so
                    // the shelf cannot be changed from this view.
                    int audit = data.getAudit();
                    if (0 == audit) {
                        tvSubmit.setText("审核中");
                    } else if (-1 == audit) {
                        tvSubmit.setText("审核失败");
                    }

                    tvSubmit.setEnabled(false);
                } else {

                    ToastUtils.showToast(auditEntity.getMsg(), 100);
                }

        }
    }
    /**
     * Activity type from the detail response: off, give, seckill, group, or empty.
     */
    private String underwayActivity = "";
    /**
     * Set from getApiPrice; the submit handler refuses values of 0 or below.
     */
    private float sellPrice = 0f;
    /**
     * Shares one id space with the literals 1 and 3 used for the two detail requests.
     */
    private final int UPDAT_GOODS_STATUS = 2;

    @Override
    public void onViewFailure(int requestId, int what, IOException e) {
        ToastUtils.showToast(R.string.service_error, 1);
    }

    @Override
    public void onViewNetWorkError(int requsetId) {
        ToastUtils.showToast(R.string.not_net_work, 1);
    }

    @Override
    public void onViewComplete(int requestId, boolean isSuc) {
        content_layout.showContent();
    }


    /**
     * Goes straight to finish so the isUse result is set on back navigation too.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Derives isUse from the final label: 上架 means the item is currently off shelf, giving "0";
     * any other label, including the audit labels, gives "1". The result code is 101.
     */
    @Override
    public void finish() {
        String content = tvSubmit.getText()+"";
        if ("上架".equals(content)){
            isUseState = "0";
        }else {
            isUseState = "1";
        }

        Intent intent = new Intent();
        intent.putExtra("isUse", isUseState);
        setResult(101, intent);
        super.finish();
    }

    /**
     * Set in initView and used as the fade distance in the scroll listener.
     */
    private int screenWidth;

    /**
     * Applies a SKU chosen in the dialog: its spec text, details HTML and banner replace the
     * current ones, and goodsDetails is kept so that returning to tab 1 shows this SKU.
     */
    private void setSkuInfo(GoodsInfoEntity.DataBean.SkuVosBean skuVosBean) {
        tvSelectSku.setText(StringUtil.getSkuStr(skuVosBean.getSpeJsonValue()));
        GoodsInfoEntity.DataBean.SkuVosBean.SpuPublicityBean spuPublicityBean = skuVosBean.getSpuPublicity();
        String[] listImage = StringUtil.String2Array(spuPublicityBean.getImgs(), ",");
        goodsDetails = spuPublicityBean.getInfo();
        content = goodsDetails;
        WebViewUtil.InitData(tab_goods_introduce, content);
        // 更换banner

        if (!TextUtils.isEmpty(spuPublicityBean.getVideo())) {
            bannerList.clear();
            for (int i = 0; i < listImage.length; i++) {
                if (i == 0) {
                    GoodsInfoBannerEntity goodsInfoBannerEntity = new GoodsInfoBannerEntity();
                    goodsInfoBannerEntity.setPath(listImage[i]);
                    goodsInfoBannerEntity.setType("video");
                    goodsInfoBannerEntity.setVideoPath(spuPublicityBean.getVideo());
                    bannerList.add(goodsInfoBannerEntity);
                }
                GoodsInfoBannerEntity goodsInfoBannerEntity = new GoodsInfoBannerEntity();
                goodsInfoBannerEntity.setPath(listImage[i]);
                goodsInfoBannerEntity.setType("image");
                bannerList.add(goodsInfoBannerEntity);
            }
        } else {
            bannerList.clear();
            for (String path : listImage) {
                GoodsInfoBannerEntity goodsInfoBannerEntity = new GoodsInfoBannerEntity();
                goodsInfoBannerEntity.setPath(path);
                goodsInfoBannerEntity.setType("image");
                bannerList.add(goodsInfoBannerEntity);
            }
        }
        top_banner.setBannerData(R.layout.goods_info_banner_item_layout, bannerList);
    }


}
