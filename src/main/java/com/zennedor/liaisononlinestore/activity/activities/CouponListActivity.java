/*
 * Shows a coupon screen as three swipeable pages, one CouponListFragment per label in types, under
 * a row of equal-width tabs. initData builds the fragments and pager adapter, then a
 * CommonNavigator whose adapter supplies one colour-changing title per label and a red underline
 * indicator. ViewPagerHelper.bind keeps the indicator in step with swipes, and each title's click
 * listener moves the pager, so tabs and pages stay in sync both ways. The left title-bar button
 * leaves through onBackPressed.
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
import com.zennedor.liaisononlinestore.fragment.activities.CouponListFragment;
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

public class CouponListActivity extends BaseActivity {

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.magic)
    MagicIndicator magic;
    @BindView(R.id.viewpager)
    ViewPager viewpageContent;


    /**
     * Tab labels in page order; a label's position fixes both its tab and its page, so adding one
     * adds a page and narrows every tab.
     */
    private String[] types = {"使用中","已停用","已过期"};
    /**
     * Filled by initPage and handed to the pager adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activities_list;
    }

    @Override
    protected void initView() {
        super.initView();
        appBar.setTitleText("优惠券");
        setStatusBarStyle(appBar.getAppbarRoot(), true);

        // A ViewPager keeps this many pages on each side of the current one, so with three pages
        // every page stays alive while switching tabs.
        viewpageContent.setOffscreenPageLimit(3);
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
     * Relies on magic and viewpageContent being bound before it runs. Clearing first keeps a
     * repeated call from stacking duplicate fragments.
     */
    private void initPage() {
        fragments.clear();
        for(int i=0;i<types.length;i++) {
            CouponListFragment couponListFragment = new CouponListFragment();
            Bundle bundle = new Bundle();
            // The label is the only argument each fragment receives, stored under the "type" key.
            bundle.putString("type",types[i]);
            couponListFragment.setArguments(bundle);
            fragments.add(couponListFragment);
        }

        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewpageContent.setAdapter(adapter);

        CommonNavigator commonnavigator = new CommonNavigator(this);
        // The navigator asks this adapter for the tab count, each tab's title view and the shared
        // indicator.
        commonnavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types == null ? 0 : types.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                // The title colour blends from this grey to the red selected colour as the page
                // scroll moves toward its tab.
                titleView.setNormalColor(getResources().getColor(R.color.blank_555555));
                titleView.setSelectedColor(getResources().getColor(R.color.red_E33030));
                titleView.setText(types[index]);
                // Two dp of padding on each side, for example 6px at a screen density of 3.
                int dip2px = UIUtil.dip2px(context, 2);
                titleView.setPadding(dip2px, 0, dip2px, 0);
                // Splits the screen width evenly: a 1080px-wide screen gives three tabs of 360px
                // each; integer division drops leftover pixels.
                titleView.setWidth(ScreenUtil.getScreenSize(CouponListActivity.this)[0] / types.length);
                // index is final, so each lambda keeps its own tab position and a tap jumps the
                // pager to that page.
                titleView.setOnClickListener(view->viewpageContent.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.red_E33030));
                // The underline spans the title's content width rather than the full tab width.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magic.setNavigator(commonnavigator);

        // Forwards the pager's scroll and selection events to the indicator, so swiping moves the
        // underline and shifts title colours.
        ViewPagerHelper.bind(magic, viewpageContent);
    }

}
