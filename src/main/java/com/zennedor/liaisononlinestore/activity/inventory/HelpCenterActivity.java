/*
 * Builds a tabbed help center from one GET request. initView links a MagicIndicator tab strip and
 * a ViewPager through the navigator adapter, and both start empty. When the response arrives, each
 * help type becomes one tab title and one HelpContentFragment. Each fragment receives that type's
 * sub-list from this same response instead of fetching per tab. Loading and errors use the same
 * presenter callbacks as the help article screen: loading on start, toasts on error, content on
 * completion.
 */
package com.zennedor.liaisononlinestore.activity.inventory;

import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zennedor.liaisononlinestore.Api;
import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.entity.HelpTypeEntity;
import com.zennedor.liaisononlinestore.fragment.inventory.HelpContentFragment;
import com.qinyang.qybaseutil.adapter.PageStatusFragmentAdapter;
import com.qinyang.qybaseutil.adapter.QyCommonNavigatorAdapter;
import com.qinyang.qybaseutil.mvp.CreatePresenter;
import com.qinyang.qybaseutil.mvp.IMvpPresenter;
import com.qinyang.qybaseutil.mvp.IMvpView;
import com.qinyang.qybaseutil.mvp.RequestType;
import com.qinyang.qybaseutil.util.GsonUtil;
import com.qinyang.qybaseutil.util.ToastUtils;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 帮助中心: one tab per help type (GET_HELP_TYPE), each listing its topics in a HelpContentFragment.
 */
@CreatePresenter(IMvpPresenter.class)
public class HelpCenterActivity extends LBaseActivity implements IMvpView {
    private IMvpPresenter presenter = null;
    private ContentLayout content_layout;
    private PageStatusFragmentAdapter adapter;
    private QyCommonNavigatorAdapter navigatorAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter must be set here before initData sends the request through it.
        presenter = (IMvpPresenter) getMvpPresenter();
        presenter.setModel(this);
        AppTitleBar appBar = findViewById(R.id.appBar);
        setStatusBarStyle(appBar.getAppbarRoot(), true);
        content_layout = findViewById(R.id.content_layout);
        ViewPager viewpager = findViewById(R.id.viewpager);
        adapter = new PageStatusFragmentAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        // The three colors are hex strings parsed by Color.parseColor; the navigator is given both
        // the tab container and the ViewPager.
        navigatorAdapter = new QyCommonNavigatorAdapter(findViewById(R.id.magic), viewpager, new CommonNavigator(this),
                true, Color.parseColor("#555555"), Color.parseColor("#E33030"), Color.parseColor("#E33030"));
        navigatorAdapter.setTextSize(14);
        // bindView runs while there are no titles yet; titles arrive later through setData in
        // onViewResponse.
        navigatorAdapter.bindView();
    }

    @Override
    protected void initData() {
        super.initData();
        // No query parameters are sent; request code 1 is the only code used here, so no callback
        // branches on it.
        presenter.request(RequestType.GET, 1, Api.GET_HELP_TYPE, null, null);
    }

    @Override
    public void startRequest(int requestCode) {
        content_layout.showLoading();
    }

    @Override
    public void onViewResponse(int requestCode, String result, HashMap<String, Object> headers, File file) {
        HelpTypeEntity entity = GsonUtil.BeanFormToJson(result, HelpTypeEntity.class);
        if (200 == entity.getCode()) {
            // Titles and fragments fill in the same loop, so tab i and page i always describe the
            // same help type; keep them in step if the loop changes.
            List<String> titles = new ArrayList<>();
            List<Fragment> fragments = new ArrayList<>();
            for (HelpTypeEntity.DataBean type : entity.getData()) {
                titles.add(type.getName());
                // Each type's name and sub-list go straight to its fragment, e.g. a type with
                // three sub-entries yields one tab whose page receives those three.
                fragments.add(HelpContentFragment.getInstance(type.getName(), type.getSonList()));
            }
            // Tab titles are set before the pages; if the data list is empty, both stay empty and
            // no tabs appear.
            navigatorAdapter.setData(titles);
            adapter.setData(fragments);
        } else {
            ToastUtils.showToast(entity.getMsg(), 100);
        }
    }

    @Override
    public void onViewFailure(int requestCode, int code, IOException e) {
        ToastUtils.showToast(R.string.service_error, 100);
    }

    @Override
    public void onViewNetWorkError(int requestCode) {
        ToastUtils.showToast(R.string.no_net, 100);
    }

    @Override
    public void onViewComplete(int requestCode, boolean success) {
        content_layout.showContent();
    }
}
