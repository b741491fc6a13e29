/*
 * Hosts a search screen with a keyword box above a two-tab pager of order-search fragments, and
 * relays user actions to them over the default EventBus. initView builds the pager and tab
 * adapters, initData fills them, and addLisener turns pull-to-refresh, load-more and the keyboard
 * search action into EventBusMsgEntity posts. Those posts use id 100 when the first tab is showing
 * and 101 for any other tab. Incoming events with id 1 and 2 switch the ContentLayout between its
 * loading and content states and end the refresh animations.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.entity.EventBusMsgEntity;
import com.zennedor.liaisononlinestore.fragment.search.SearchGoodsOrderFragment;
import com.zennedor.liaisononlinestore.fragment.search.SearchServiceOrderFragment;
import com.qinyang.qybaseutil.adapter.PageStatusFragmentAdapter;
import com.qinyang.qybaseutil.adapter.QyCommonNavigatorAdapter;
import com.qinyang.qybaseutil.util.ToastUtils;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SeacherActivity extends LBaseActivity {
    @BindView(R.id.re_app_title)
    RelativeLayout re_app_title;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.vpContent)
    ViewPager vpContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.content_layout)
    ContentLayout content_layout;
    @BindView(R.id.md_tab)
    MagicIndicator md_tab;
    /**
     * Tab-strip adapter that ties md_tab to vpContent; it is created in initView and given its
     * titles in initData.
     */
    private QyCommonNavigatorAdapter navigatorAdapter;
    private PageStatusFragmentAdapter adapter;

    @OnClick({R.id.im_back})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.im_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seacher;
    }

    @Override
    protected void initView() {
        super.initView();
        setStatusBarStyle(re_app_title,true);
        adapter = new PageStatusFragmentAdapter(getSupportFragmentManager());
        vpContent.setAdapter(adapter);
        navigatorAdapter = new QyCommonNavigatorAdapter(md_tab,vpContent,new CommonNavigator(this),true,Color.parseColor("#555555"),Color.parseColor("#E33030"),Color.parseColor("#E33030"));
        navigatorAdapter.setTextSize(14);
        navigatorAdapter.bindView();
        // With only two pages, a limit of 2 keeps both fragments alive when the user switches
        // tabs, so neither page is torn down and rebuilt.
        vpContent.setOffscreenPageLimit(2);
        // Paired with the unregister in onDestroy; EventBus throws if the same instance registers
        // twice, so this must run once per activity instance.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void OnEvent(EventBusMsgEntity entity){
        switch (entity.getMsgId()) {
            case 1:
                content_layout.showLoading();
                break;
            case 2:
                content_layout.showContent();
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                break;
            default:
                break;
        }
    }

    /**
     * Last trimmed keyword from the search box; it is set only when the search action fires with
     * non-empty text, so it stays null until then.
     */
    private String content;
    @Override
    protected void initData() {
        super.initData();
        List<String> names = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        names.add("商品订单");
        fragments.add(new SearchGoodsOrderFragment());
        names.add("售后订单");
        fragments.add(new SearchServiceOrderFragment());
        navigatorAdapter.setData(names);
        adapter.setData(fragments);
    }

    @Override
    protected void addLisener() {
        // Every listener below chooses the event id from the current page: index 0 maps to 100,
        // and any other index maps to 101, so an added third tab would also get 101.
        super.addLisener();
        // For a given tab, refresh and load-more post the same id and differ only in their message
        // text.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if(vpContent.getCurrentItem()==0){
                    EventBus.getDefault().post(new EventBusMsgEntity(100,"商品订单上啦加载"));
                }else{
                    EventBus.getDefault().post(new EventBusMsgEntity(101,"售后订单上啦加载"));
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if(vpContent.getCurrentItem()==0){
                    EventBus.getDefault().post(new EventBusMsgEntity(100,"商品订单下啦刷新"));
                }else{
                    EventBus.getDefault().post(new EventBusMsgEntity(101,"售后订单下啦刷新"));
                }
            }
        });
        // Reacts only to the keyboard's search action; returning false for any other action leaves
        // it to the default handling.
        et_input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //软件盘关闭
                InputMethodManager imm = (InputMethodManager) et_input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                content = et_input.getText().toString().trim();
                // An empty or whitespace-only keyword shows a toast and still returns true, so the
                // action is consumed and no event is posted.
                if(TextUtils.isEmpty(content)){
                    ToastUtils.showToast("请输入关键词",1);
                    return true;
                }
                if(vpContent.getCurrentItem()==0){
                    // Unlike the refresh and load-more posts, this one carries the keyword as a
                    // third argument.
                    EventBus.getDefault().post(new EventBusMsgEntity(100,"商品订单",content));
                }else{
                    EventBus.getDefault().post(new EventBusMsgEntity(101,"售后订单",content));
                }
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus delivery to the destroyed activity, so the bus no longer holds a reference to
        // it.
        EventBus.getDefault().unregister(this);
    }
}
