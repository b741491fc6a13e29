/*
 * initView connects the presenter to this activity as its view, titles the bar from the "title"
 * extra and sets up rows that render each article's content as HTML. initData then sends one GET
 * with the "id" extra. The presenter reports back through the callbacks: startRequest shows the
 * loading state, and onViewResponse fills the list or shows the server's message. The failure and
 * no-network callbacks show a string resource, and onViewComplete shows the content view whatever
 * the outcome.
 */
package com.zennedor.liaisononlinestore.activity.inventory;

import android.text.Html;

import com.zennedor.liaisononlinestore.Api;
import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.entity.HelpListEntity;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;
import com.qinyang.qybaseutil.mvp.CreatePresenter;
import com.qinyang.qybaseutil.mvp.IMvpPresenter;
import com.qinyang.qybaseutil.mvp.IMvpView;
import com.qinyang.qybaseutil.mvp.RequestType;
import com.qinyang.qybaseutil.util.GsonUtil;
import com.qinyang.qybaseutil.util.ToastUtils;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.qinyang.qybaseutil.view.QyRecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * The articles of one help topic ("title", "id" from HelpContentFragment), from GET_HELP_LIST.
 */
@CreatePresenter(IMvpPresenter.class)
public class HelpActivity extends LBaseActivity implements IMvpView {
    /**
     * Assigned in initView and used in initData, so initView has to run first or the request has
     * no presenter to go through.
     */
    private IMvpPresenter presenter = null;
    private ContentLayout content_layout;
    private BaseRecyclerViewAdapter<HelpListEntity.DataBean.ListBean> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = (IMvpPresenter) getMvpPresenter();
        presenter.setModel(this);
        AppTitleBar appBar = findViewById(R.id.appBar);
        setStatusBarStyle(appBar.getAppbarRoot(), true);
        appBar.setTitleText(getIntent().getStringExtra("title"));
        content_layout = findViewById(R.id.content_layout);
        adapter = new BaseRecyclerViewAdapter<>(this, R.layout.help_article_item_layout);
        adapter.setItemBindViewHolder((holder, bean, position) -> {
            holder.setText(R.id.tv_title, bean.getTitle());
            // Html.fromHtml turns the article's markup into styled text, so tags in content are
            // rendered rather than printed.
            holder.setText(R.id.tv_content, Html.fromHtml(bean.getContent()));
        });
        ((QyRecyclerView) findViewById(R.id.recycler)).setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("id"));
        // Only page 1, with a page size of 100, is ever requested, so the list shows at most what
        // that one page returns.
        map.put("pageNum", "1");
        map.put("pageSize", "100");
        presenter.request(RequestType.GET, 1, Api.GET_HELP_LIST, map, null);
    }

    @Override
    public void startRequest(int requestCode) {
        content_layout.showLoading();
    }

    @Override
    public void onViewResponse(int requestCode, String result, HashMap<String, Object> headers, File file) {
        HelpListEntity entity = GsonUtil.BeanFormToJson(result, HelpListEntity.class);
        // A code of 200 means success; the page's list then replaces whatever the adapter held
        // before.
        if (200 == entity.getCode()) {
            adapter.setData(entity.getData().getList());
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
        // Runs whether or not the request succeeded, because success is not checked, so the
        // loading state is cleared either way.
        content_layout.showContent();
    }
}
