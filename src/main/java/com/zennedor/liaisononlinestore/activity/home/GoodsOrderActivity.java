/*
 * Shows goods orders in five status tabs: unpaid, awaiting shipment, awaiting receipt, completed
 * and refused. Each tab is a GoodsOrderFragment paged by a ViewPager under a MagicIndicator strip.
 * initView builds the adapters and registers with EventBus. initData fills the tabs and may jump
 * to a page taken from the intent. Bus messages with id 1 or 2 show or hide a loading overlay, and
 * onDestroy unregisters from the bus.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.entity.EventBusMsgEntity;
import com.zennedor.liaisononlinestore.fragment.goods.GoodsOrderFragment;
import com.qinyang.qybaseutil.adapter.PageStatusFragmentAdapter;
import com.qinyang.qybaseutil.adapter.QyCommonNavigatorAdapter;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GoodsOrderActivity extends LBaseActivity {

    @BindView(R.id.appBar)
    AppTitleBar appBar;

    @BindView(R.id.md_tab)
    MagicIndicator md_tab;

    @BindView(R.id.vp_content)
    ViewPager vp_content;

    @BindView(R.id.content_layout)
    ContentLayout content_layout;


    private QyCommonNavigatorAdapter navigatorAdapter;
    private PageStatusFragmentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_order;
    }

    @Override
    protected void initView() {
        super.initView();
        setStatusBarStyle(appBar.getAppbarRoot(), true);
        adapter = new PageStatusFragmentAdapter(getSupportFragmentManager());
        vp_content.setAdapter(adapter);
        navigatorAdapter = new QyCommonNavigatorAdapter(md_tab, vp_content, new CommonNavigator(this),
                true, Color.parseColor("#555555"),
                Color.parseColor("#E33030"), Color.parseColor("#E33030"));
        navigatorAdapter.setTextSize(14);
        navigatorAdapter.bindView();
        // Five pages with a limit of 5 keep every order fragment alive.
        vp_content.setOffscreenPageLimit(5);
        // Paired with the unregister in onDestroy, so the bus does not keep delivering to a
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        super.initData();
        List<String> titles = new ArrayList<>();
        // Tab order here fixes the page index used by the "page" extra: 0 is unpaid and 4 is
        // refused.
        List<Fragment> fragments = new ArrayList<>();
        titles.add("未支付");
        fragments.add(GoodsOrderFragment.getInstance("未支付"));
        titles.add("待发货");
        fragments.add(GoodsOrderFragment.getInstance("待发货"));
        titles.add("待收货");
        fragments.add(GoodsOrderFragment.getInstance("待收货"));
        titles.add("已完成");
        fragments.add(GoodsOrderFragment.getInstance("已完成"));
        titles.add("已拒收");
        fragments.add(GoodsOrderFragment.getInstance("已拒收"));
        navigatorAdapter.setData(titles);
        adapter.setData(fragments);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // getInt returns 0 when the key is missing, so the first tab is shown. ViewPager
            // clamps values outside 0 to 4.
            int page = bundle.getInt("page");
            vp_content.setCurrentItem(page);
        }
    }

    @OnClick({R.id.re_left_btn})
    public void OnClick(View v) {
        if (v.getId() == R.id.re_left_btn) {
            onBackPressed();
        }
    }

    /**
     * With EventBus's default thread mode the handler runs on the posting thread, so these view
     * calls need the event posted from the main thread.
     */
    @Subscribe
    public void OnEvent(EventBusMsgEntity entity){
        // Id 1 shows the loading view and id 2 restores the content. Any other id is ignored.
        switch (entity.getMsgId()){
            case 1:
                content_layout.showLoading();
                break;
            case 2:
                content_layout.showContent();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
