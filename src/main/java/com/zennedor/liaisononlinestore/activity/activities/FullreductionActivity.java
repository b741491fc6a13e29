/*
 * Shows a full-reduction screen with two swipeable pages, one FullreductionFragment per label in
 * types, under two equal-width tabs. initData creates the fragments, sets the pager adapter and
 * attaches a CommonNavigator to the indicator. The navigator's adapter builds one title per label,
 * and ViewPagerHelper.bind links the indicator to page swipes. Taps on a title move the pager,
 * while taps on the left title-bar button go back through onBackPressed.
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
import com.zennedor.liaisononlinestore.fragment.activities.FullreductionFragment;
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

public class FullreductionActivity extends BaseActivity {

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.magic)
    MagicIndicator magic;
    @BindView(R.id.viewpager)
    ViewPager viewpageContent;


    /**
     * Two labels, so two pages and two tabs each half the screen wide; order here is page order.
     */
    private String[] types = {"使用中","已停用"};
    /**
     * Rebuilt on every initPage call and passed to the adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activities_list;
    }

    @Override
    protected void initView() {
        // No offscreen limit is set, so the ViewPager default of one applies; with only two pages
        // the other page is always adjacent and both stay alive.
        super.initView();
        appBar.setTitleText("商品满减");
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
     * Needs magic and viewpageContent bound first; clearing the list prevents duplicate pages if
     * it runs again.
     */
    private void initPage() {
        fragments.clear();
        for(String type : types) {
            FullreductionFragment fullreductionFragment = new FullreductionFragment();
            Bundle bundle = new Bundle();
            // Each fragment gets its label under "type" and nothing else.
            bundle.putString("type",type);
            fullreductionFragment.setArguments(bundle);
            fragments.add(fullreductionFragment);
        }

        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewpageContent.setAdapter(adapter);

        CommonNavigator commonnavigator = new CommonNavigator(this);
        // Supplies the navigator with the tab count, one title view per index and the underline
        // indicator.
        commonnavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types == null ? 0 : types.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                // Title text fades from grey to red as the selection scrolls onto its tab.
                titleView.setNormalColor(getResources().getColor(R.color.blank_555555));
                titleView.setSelectedColor(getResources().getColor(R.color.red_E33030));
                titleView.setText(types[i]);
                // Two dp converted to pixels, for example 4px at density 2.
                int dip2px = UIUtil.dip2px(context, 2);
                titleView.setPadding(dip2px, 0, dip2px, 0);
                // With two labels, a 1080px-wide screen gives 540px per tab; any odd pixel is lost
                // to integer division.
                titleView.setWidth(ScreenUtil.getScreenSize(FullreductionActivity.this)[0] / types.length);
                // The captured index i sends the pager to this tab's page on tap.
                titleView.setOnClickListener(view->viewpageContent.setCurrentItem(i));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.red_E33030));
                // Line width follows the title's content, not the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magic.setNavigator(commonnavigator);

        // Pager scroll and selection events drive the indicator, so swipes update underline and
        // colours.
        ViewPagerHelper.bind(magic, viewpageContent);
    }

}
