/*
 * Shows a screen titled 限时秒杀 with three tabs of seckill lists: one SeckillListFragment per entry
 * in types, paged by a ViewPager and labelled by a MagicIndicator strip. initView sets the title
 * bar, status bar style and page limit. initData then calls initPage, which builds the fragments,
 * hands them to CommonViewPagerAdapter, and creates a CommonNavigator whose titles and underline
 * come from the same types array. The types array is the one source for the page count, the
 * fragment arguments and the tab labels, so all three stay aligned by index.
 */
package com.zennedor.liaisononlinestore.activity.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.adapter.CommonViewPagerAdapter;
import com.zennedor.liaisononlinestore.fragment.activities.SeckillListFragment;
import com.qinyang.qybaseutil.app.BaseActivity;
import com.qinyang.qybaseutil.util.ScreenUtil;
import com.qinyang.qybaseutil.view.AppTitleBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 活动列表Activity
 */

public class SeckillListActivity extends BaseActivity {
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.magic)
    MagicIndicator magic;
    @BindView(R.id.viewpager)
    ViewPager viewpageContent;

    /**
     * Tab labels, in order: in progress, not started, expired. Each string is also passed to its
     * fragment as the "type" argument, so editing an entry changes both the label and what that
     * fragment receives.
     */
    private String[] types = {"进行中", "未开始", "已过期"};

    /**
     * Filled by initPage in the same order as types, so page i of the adapter is the fragment
     * built for types[i].
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activities_list;
    }

    @Override
    protected void initView() {
        super.initView();
        appBar.setTitleText("限时秒杀");
        setStatusBarStyle(appBar.getAppbarRoot(), true);

        // Keeps up to three pages on each side of the current one alive. With only three tabs, no
        // fragment is torn down while swiping between them.
        viewpageContent.setOffscreenPageLimit(3);
    }

    @Override
    protected void initData() {
        super.initData();
        // initPage uses viewpageContent and magic, so those views must already be bound when this
        // runs.
        initPage();
    }

    @OnClick({R.id.re_left_btn})
    public void myClick(View view) {
        // Only the back button is routed here; the default branch ignores any other id.
        switch (view.getId()) {
            default:
                break;
            case R.id.re_left_btn://返回
                onBackPressed();
                break;
        }
    }

    private void initPage() {
        // Clearing first means a second call to initPage rebuilds the three fragments instead of
        // appending three more.
        fragments.clear();
        for (String type : types) {
            SeckillListFragment fragment = new SeckillListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewpageContent.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types == null ? 0 : types.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.blank_555555));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.red_E33030));
                colorTransitionPagerTitleView.setText(types[index]);
                int padding = UIUtil.dip2px(context, 2);
                colorTransitionPagerTitleView.setPadding(padding, 0, padding, 0);
                // Each title gets an equal share of the first value from ScreenUtil.getScreenSize.
                // For example, 1080 / 3 types gives 360 pixels per tab.
                colorTransitionPagerTitleView.setWidth(ScreenUtil.getScreenSize(SeckillListActivity.this)[0] / types.length);
                // Tapping a title moves the pager to that index. The other direction, where
                // swiping moves the highlight, comes from ViewPagerHelper.bind below.
                colorTransitionPagerTitleView.setOnClickListener(v -> {
                    viewpageContent.setCurrentItem(index);
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.red_E33030));
                // MODE_WRAP_CONTENT makes the underline only as wide as the title text, not the
                // whole 1/3-width tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magic.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so title colours and
        // the underline follow swipes.
        ViewPagerHelper.bind(magic, viewpageContent);
    }

}
