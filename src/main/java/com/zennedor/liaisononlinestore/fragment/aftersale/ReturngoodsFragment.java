/*
 * Builds the return-goods after-sale home screen: three list pages, one per title in types, shown
 * in a ViewPager under a MagicIndicator tab strip. initData calls initPage, which creates one
 * ReturngoodsListFragment per title and passes that title under the "type" argument key. It then
 * sets the pager adapter and a CommonNavigator whose tabs are also built from types, so the array
 * order fixes both page order and tab order. ViewPagerHelper.bind keeps the selected tab and the
 * pager position in step. The list page matches on these exact title strings to pick its status
 * filter, so changing a title's text changes what that page loads.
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

public class ReturngoodsFragment extends BaseFragment {
    /**
     * Each title is both the tab label and the "type" argument the list page switches on to choose
     * its audit filter.
     */
    private String[] types={"审核申请","未完成","已完成"};
    /**
     * Cleared at the start of initPage so that building the pages again does not append duplicate
     * pages to the adapter's list.
     */
    private  List<Fragment> fragments = new ArrayList<Fragment>();
    @BindView(R.id.magic)
    MagicIndicator magic;
    @BindView(R.id.viewpager)
    ViewPager viewpageContent;
    @Override
    protected void initData() {
        super.initData();
        isUnBinder=false;
        initPage();
        // With three pages, a limit of 3 keeps every page within reach of the current one, so no
        // list page is destroyed when the user switches tabs.
        viewpageContent.setOffscreenPageLimit(3);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_returngoods_home;
    }
    private void initPage() {
        // Without this clear, a second initPage run would leave six fragments behind a three-tab
        // indicator.
        fragments.clear();
        for (int i=0;i<types.length;i++){
            ReturngoodsListFragment fragment = new ReturngoodsListFragment();
            Bundle bundle=new Bundle();
            // ReturngoodsListFragment.initView reads this key with an empty-string default.
            bundle.putString("type",types[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // The child fragment manager is used because the pages are nested inside this fragment
        // rather than hosted directly by the activity.
        final CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(getChildFragmentManager(), fragments);
        viewpageContent.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types == null ? 0 : types.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.blank_555555));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.red_E33030));
                simplePagerTitleView.setText(types[index]);
                int padding = UIUtil.dip2px(context, 2);
                simplePagerTitleView.setPadding(padding,0,padding,0);
                // The width is the first value from ScreenUtil.getScreenSize divided by the tab
                // count, so the tabs share it evenly; for example, a value of 1080 gives each of
                // the three tabs 360 pixels.
                simplePagerTitleView.setWidth(ScreenUtil.getScreenSize(getActivity())[0]/types.length);
                // index is the tab's position, which equals the page's position because pages and
                // tabs are both built from types in the same order.
                simplePagerTitleView.setOnClickListener(v -> viewpageContent.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.red_E33030));
                // In wrap-content mode the underline is as wide as the selected title's content
                // rather than the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });


        magic.setNavigator(commonNavigator);
        // Binding after setNavigator lets pager scrolls and page changes drive the indicator's tab
        // highlight and underline.
        ViewPagerHelper.bind(magic, viewpageContent);
    }
}
