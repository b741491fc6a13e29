/*
 * One types array feeds the fragments, the tab titles and the offscreen page limit, so the tab at
 * index i always shows the fragment built for types[i]. initView only sets the title and the page
 * limit; initData builds the fragments and binds the tab strip to the same ViewPager.
 */
package com.zennedor.liaisononlinestore.activity.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.adapter.CommonViewPagerAdapter;
import com.zennedor.liaisononlinestore.fragment.activities.BuyGiveFragment;
import com.qinyang.qybaseutil.app.BaseActivity;
import com.qinyang.qybaseutil.adapter.QyCommonNavigatorAdapter;
import com.qinyang.qybaseutil.view.AppTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 买赠: one BuyGiveFragment per tab the fragment knows (使用中 / 已停用), like CouponListActivity.
 */
public class BuyGiveActivity extends BaseActivity {

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.magic)
    MagicIndicator magic;
    @BindView(R.id.viewpager)
    ViewPager viewpageContent;

    private String[] types = {"使用中", "已停用"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activities_list;
    }

    @Override
    protected void initView() {
        super.initView();
        appBar.setTitleText("买赠");
        setStatusBarStyle(appBar.getAppbarRoot(), true);
        // The limit equals the tab count, so both fragments stay alive and switching tabs does not
        // rebuild either one.
        viewpageContent.setOffscreenPageLimit(types.length);
    }

    @Override
    protected void initData() {
        super.initData();
        List<Fragment> fragments = new ArrayList<>();
        for (String type : types) {
            BuyGiveFragment fragment = new BuyGiveFragment();
            Bundle bundle = new Bundle();
            // The tab label itself is the only argument the fragment receives.
            bundle.putString("type", type);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        viewpageContent.setAdapter(new CommonViewPagerAdapter(getSupportFragmentManager(), fragments));
        // The navigator is bound to the same ViewPager as the fragments, so tab taps and swipes
        // move together. The text size is applied before bindView, and the titles are set last.
        QyCommonNavigatorAdapter navigatorAdapter = new QyCommonNavigatorAdapter(magic, viewpageContent, new CommonNavigator(this),
                true, Color.parseColor("#555555"), Color.parseColor("#E33030"), Color.parseColor("#E33030"));
        navigatorAdapter.setTextSize(14);
        navigatorAdapter.bindView();
        navigatorAdapter.setData(Arrays.asList(types));
    }

    @OnClick(R.id.re_left_btn)
    public void myClick(View view) {
        onBackPressed();
    }
}
