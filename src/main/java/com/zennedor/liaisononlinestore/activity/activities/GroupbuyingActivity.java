/*
 * Shows a group-buying screen as two swipeable pages, one GroupbuyingFragment per label in types,
 * beneath two equal tabs. initData fills the fragment list and pager adapter, then gives the
 * indicator a CommonNavigator that draws colour-shifting titles and a red underline.
 * ViewPagerHelper.bind makes swipes move the indicator, and title taps set the pager page, so both
 * directions agree. The left title-bar button returns via onBackPressed.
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
import com.zennedor.liaisononlinestore.fragment.activities.GroupbuyingFragment;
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

public class GroupbuyingActivity extends BaseActivity {

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.magic)
    MagicIndicator magic;
    @BindView(R.id.viewpager)
    ViewPager viewpageContent;

    /**
     * Tab labels in page order; the array length sets both page count and tab width.
     */
    private String[] types = {"使用中","已停用"};
    /**
     * Recreated by initPage and given to the pager adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activities_list;
    }

    @Override
    protected void initView() {
        // No offscreen limit is set; the ViewPager default of one still covers both pages here,
        // since the other page is always adjacent.
        super.initView();
        appBar.setTitleText("热火拼团");
        setStatusBarStyle(appBar.getAppbarRoot(), true);
    }

    @Override
    protected void initData() {
        super.initData();

        initPage();
    }

    @OnClick(R.id.re_left_btn)
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.re_left_btn:
                onBackPressed();
                break;
            default:
                break;
        }
    }




    /**
     * Depends on the pager and indicator already being bound; clearing first avoids duplicated
     * fragments on a second run.
     */
    private void initPage() {
        fragments.clear();
        for(int i=0;i<types.length;i++) {
            GroupbuyingFragment groupbuyingFragment = new GroupbuyingFragment();
            Bundle bundle = new Bundle();
            // The label is the sole argument, stored under "type".
            bundle.putString("type",types[i]);
            groupbuyingFragment.setArguments(bundle);
            fragments.add(groupbuyingFragment);
        }

        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewpageContent.setAdapter(adapter);

        CommonNavigator commonnavigator = new CommonNavigator(this);
        // The navigator asks this adapter for the count of tabs, each title view and the
        // indicator.
        commonnavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types == null ? 0 : types.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                // Colour moves from grey to red as the selection scrolls onto this tab.
                titleView.setNormalColor(getResources().getColor(R.color.blank_555555));
                titleView.setSelectedColor(getResources().getColor(R.color.red_E33030));
                titleView.setText(types[index]);
                // Two dp of side padding, for example 6px at density 3.
                int dip2px = UIUtil.dip2px(context, 2);
                titleView.setPadding(dip2px, 0, dip2px, 0);
                // Screen width divided by two: 1080px gives 540px per tab, with remainder pixels
                // dropped.
                titleView.setWidth(ScreenUtil.getScreenSize(GroupbuyingActivity.this)[0] / types.length);
                // Each lambda keeps its own final index, so a tap opens the matching page.
                titleView.setOnClickListener(view->viewpageContent.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.red_E33030));
                // The underline matches the title's content width.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magic.setNavigator(commonnavigator);

        // Sends pager scroll and page-change events to the indicator so swiping moves the
        // underline.
        ViewPagerHelper.bind(magic, viewpageContent);
    }

}
