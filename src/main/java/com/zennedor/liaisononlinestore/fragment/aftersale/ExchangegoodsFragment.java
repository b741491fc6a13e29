/*
 * Builds the exchange after-sale screen: a swipeable pager of three list pages with a tab strip
 * above it that follows the pager. initData calls initPage. initPage creates one
 * ExchangegoodsListFragment per label in types, passes the label as its "type" argument, and hands
 * the pages to a pager adapter on the child fragment manager. The tab strip gets one colored title
 * per label and an underline indicator. ViewPagerHelper.bind keeps the strip and the pager in step
 * during swipes. The labels array therefore sets both the page count and the filter that each list
 * page applies.
 */
package com.zennedor.liaisononlinestore.fragment.aftersale;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.adapter.CommonViewPagerAdapter;
import com.qinyang.qybaseutil.app.BaseFragment;
import com.qinyang.qybaseutil.util.ScreenUtil;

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

public class ExchangegoodsFragment extends BaseFragment {
    @BindView(R.id.magic)
    MagicIndicator magic;
    @BindView(R.id.viewpager)
    ViewPager viewpageContent;

    /**
     * The order here is both the tab order and the page order. Each label is also matched as-is in
     * the list fragment's status switch, so renaming one changes which records that page requests.
     */
    private String[] types = new String[]{"审核申请", "未完成", "已完成"};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initData() {
        super.initData();
        isUnBinder = false;
        initPage();
    }

    private void initPage() {
        // Cleared first so that a repeated initPage does not append a second set of pages.
        fragments.clear();
        for (String type : types) {
            ExchangegoodsListFragment fragment = new ExchangegoodsListFragment();
            Bundle args = new Bundle();
            args.putString("type", type);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(getChildFragmentManager(), fragments);
        viewpageContent.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types != null ? types.length : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.blank_555555));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.red_E33030));
                colorTransitionPagerTitleView.setText(types[index]);
                int padding = UIUtil.dip2px(context, 2);
                colorTransitionPagerTitleView.setPadding(padding, 0, padding, 0);
                // Each title takes an equal share of the screen width: on a 1080-pixel-wide screen
                // with three labels, each title is 360 pixels wide.
                colorTransitionPagerTitleView.setWidth(ScreenUtil.getScreenSize(ExchangegoodsFragment.this.getActivity())[0] / types.length);
                // Tapping a title only moves the pager; the strip then updates through the binding
                // below.
                colorTransitionPagerTitleView.setOnClickListener(view -> viewpageContent.setCurrentItem(index));

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(getResources().getColor(R.color.red_E33030));
                // The underline is as wide as the title's text rather than the whole title cell.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return linePagerIndicator;
            }
        });
        magic.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic, viewpageContent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_returngoods_home;
    }
}
