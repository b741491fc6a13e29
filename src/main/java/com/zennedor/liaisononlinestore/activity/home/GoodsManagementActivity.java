/*
 * Shows a merchant's goods in three review-status tabs (pending review, approved, rejected), each
 * a GoodsManageFragment paged by a ViewPager under a MagicIndicator tab strip. initView creates
 * both adapters and sends request code 1 through the presenter. initData fills the tabs using
 * those adapters, so it must run after initView. When the reply arrives in onViewResponse, it
 * swaps in titles carrying per-status counts. Errors only raise a toast.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.entity.GoodsTotalEntity;
import com.zennedor.liaisononlinestore.fragment.goods.GoodsManageFragment;
import com.qinyang.qybaseutil.adapter.PageStatusFragmentAdapter;
import com.qinyang.qybaseutil.adapter.QyCommonNavigatorAdapter;
import com.qinyang.qybaseutil.mvp.CreatePresenter;
import com.qinyang.qybaseutil.mvp.IMvpPresenter;
import com.qinyang.qybaseutil.mvp.IMvpView;
import com.qinyang.qybaseutil.mvp.RequestType;
import com.qinyang.qybaseutil.util.GsonUtil;
import com.qinyang.qybaseutil.util.ToastUtils;
import com.qinyang.qybaseutil.view.AppTitleBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

@CreatePresenter(value = IMvpPresenter.class)
public class GoodsManagementActivity extends LBaseActivity implements IMvpView {

    @BindView(R.id.appBar)
    AppTitleBar titleBar;

    @BindView(R.id.md_tab)
    MagicIndicator md_tab;

    @BindView(R.id.vp_content)
    ViewPager vp_content;


    private QyCommonNavigatorAdapter navigatorAdapter;
    private PageStatusFragmentAdapter adapter;

    /**
     * Stays null until initView. The cast assumes getMvpPresenter returns the IMvpPresenter type
     * named in the CreatePresenter annotation.
     */
    private IMvpPresenter presenter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_management;
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = (IMvpPresenter) getMvpPresenter();
        // Passes this activity, which implements IMvpView, to the presenter before the request at
        // the end of this method is sent.
        presenter.setModel(this);

        setStatusBarStyle(titleBar.getAppbarRoot(), true);
        adapter = new PageStatusFragmentAdapter(getSupportFragmentManager());
        vp_content.setAdapter(adapter);
        // There are only three pages, so a limit of 3 keeps every tab's fragment alive and
        // switching tabs never recreates them.
        vp_content.setOffscreenPageLimit(3);
        navigatorAdapter = new QyCommonNavigatorAdapter(md_tab, vp_content, new CommonNavigator(this),
                true, Color.parseColor("#555555"),
                Color.parseColor("#E33030"), Color.parseColor("#E33030"));
        navigatorAdapter.setTextSize(14);
        navigatorAdapter.bindView();
        // Request code 1: per-status goods counts shown in the tab titles
        presenter.request(RequestType.GET, 1, "https://api.store.example/leno/api/merchant/spu/spuAuditCount", null, null);
    }

    @Override
    protected void initData() {
        super.initData();
        // Titles and fragments are appended in matching order, so titles index i labels page i.
        // Each fragment gets the same status string as its tab.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("待审核");
        fragments.add(GoodsManageFragment.getInstance("待审核"));
        titles.add("审核成功");
        fragments.add(GoodsManageFragment.getInstance("审核成功"));
        titles.add("审核失败");
        fragments.add(GoodsManageFragment.getInstance("审核失败"));
        // Plain titles show first. onViewResponse later replaces them in this same order.
        navigatorAdapter.setData(titles);
        adapter.setData(fragments);
    }

    @OnClick({R.id.re_left_btn})
    public void OnClick(View v) {
        if (v.getId() == R.id.re_left_btn) {
            onBackPressed();
        }
    }

    @Override
    public void startRequest(int requestCode) {

    }

    @Override
    public void onViewComplete(int requestCode, boolean result) {

    }

    @Override
    public void onViewResponse(int requestCode, String result, HashMap<String, Object> map, File file) {
        // Any other request code is ignored.
        if (requestCode == 1){
            GoodsTotalEntity entity = GsonUtil.BeanFormToJson(result, GoodsTotalEntity.class);
            // Only code 200 counts as success. For example, waitNum 4, successNum 10 and failNum 1
            // give the titles 待审核(4), 审核成功(10) and 审核失败(1). A null entity shows nothing.
            if (entity != null && 200 == entity.getCode()){
                List<String> titles = new ArrayList<>();
                titles.add("待审核(" + entity.getData().getWaitNum() + ")");
                titles.add("审核成功(" + entity.getData().getSuccessNum() + ")");
                titles.add("审核失败(" + entity.getData().getFailNum() + ")");
                // Only the tab labels change; the fragments set in initData are kept.
                navigatorAdapter.setData(titles);
            }else if (entity != null) {
                // On a non-200 code, the server's own message is shown.
                ToastUtils.showToast(entity.getMsg(),100);
            }
        }
    }

    @Override
    public void onViewFailure(int requestCode, int statusCode, IOException e) {
        // Shows the same string resource whatever the request code, as does the network-error
        // callback below.
        ToastUtils.showToast(R.string.service_error, 100);
    }

    @Override
    public void onViewNetWorkError(int requestCode) {
        ToastUtils.showToast(R.string.no_net, 100);
    }
}
