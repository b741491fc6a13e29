// Stand-in for the qybaseutil library, written from the app's calls: a CommonNavigatorAdapter of
// coloured text tabs with a line indicator, linked to a ViewPager (tapping a tab selects its page).
package com.qinyang.qybaseutil.adapter;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class QyCommonNavigatorAdapter extends CommonNavigatorAdapter {
    private final MagicIndicator indicator;
    private final ViewPager pager;
    private final CommonNavigator navigator;
    private final int normalColor;
    private final int selectedColor;
    private final int indicatorColor;
    private final List<String> titles = new ArrayList<>();
    private int textSize = 14;

    public QyCommonNavigatorAdapter(MagicIndicator indicator, ViewPager pager, CommonNavigator navigator,
                                    boolean adjustMode, int normalColor, int selectedColor, int indicatorColor) {
        this.indicator = indicator;
        this.pager = pager;
        this.navigator = navigator;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.indicatorColor = indicatorColor;
        navigator.setAdjustMode(adjustMode);
    }

    /** Title text size in sp. */
    public void setTextSize(int sp) {
        this.textSize = sp;
        notifyDataSetChanged();
    }

    /** Puts this adapter on the navigator, the navigator on the indicator, and binds the pager. */
    public void bindView() {
        navigator.setAdapter(this);
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, pager);
    }

    /** Replaces the tab titles. */
    public void setData(List<String> titles) {
        this.titles.clear();
        if (titles != null) {
            this.titles.addAll(titles);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setNormalColor(normalColor);
        titleView.setSelectedColor(selectedColor);
        titleView.setTextSize(textSize);
        titleView.setText(titles.get(index));
        titleView.setOnClickListener(v -> pager.setCurrentItem(index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator line = new LinePagerIndicator(context);
        line.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        line.setColors(indicatorColor);
        return line;
    }
}
