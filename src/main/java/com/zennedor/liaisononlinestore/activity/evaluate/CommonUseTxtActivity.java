/*
 * Lists the shop's saved text entries and lets the user delete or edit them, or add a new one.
 * initView sets up the adapter and loads every entry with request 1, and addLisener binds each
 * row's text and its swipe-menu delete and edit actions. Delete asks for confirmation, stores the
 * row position and posts request 2. Edit and the title bar's right button open CommonSetActivity
 * with request code 121, and the list reloads when it returns result 121 with data. onViewResponse
 * dispatches on the request id: 1 replaces the adapter data, and 2 removes the stored row.
 */
package com.zennedor.liaisononlinestore.activity.evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.entity.CodeEntity;
import com.zennedor.liaisononlinestore.entity.UsedLanguageEntity;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;
import com.qinyang.qybaseutil.dialog.ConfirmDialog;
import com.qinyang.qybaseutil.interfaces.ActivityCallBackLisener;
import com.qinyang.qybaseutil.mvp.CreatePresenter;
import com.qinyang.qybaseutil.mvp.IMvpPresenter;
import com.qinyang.qybaseutil.mvp.IMvpView;
import com.qinyang.qybaseutil.mvp.RequestType;
import com.qinyang.qybaseutil.util.GsonUtil;
import com.qinyang.qybaseutil.util.SharedPreferencesUtils;
import com.qinyang.qybaseutil.util.ToastUtils;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.qinyang.qybaseutil.view.QyRecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

@CreatePresenter(value = {IMvpPresenter.class})
public class CommonUseTxtActivity extends LBaseActivity implements IMvpView {


    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.recycler)
    QyRecyclerView recycler;
    @BindView(R.id.content_layout)
    ContentLayout content_layout;


    IMvpPresenter presenter = null;
    // Replaced wholesale by each request 1 response; a request 2 response edits its list in place.
    private BaseRecyclerViewAdapter<UsedLanguageEntity.DataBean> adapter;
    String merchantId = "";
    // Set when request 2 is sent and read when its response arrives; it holds a single position,
    // so each delete response removes whichever position was stored last.
    int delPostion = 0;//当前删除的下标

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_use_txt;
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = (IMvpPresenter) getMvpPresenter();
        presenter.setModel(this);

        setStatusBarStyle(appBar.getAppbarRoot(), true);

        adapter = new BaseRecyclerViewAdapter<>(this, R.layout.common_use_item_layout);
        recycler.setAdapter(adapter);

        // The same shopId is sent as merchantId with every request from this screen.
        merchantId = (String) SharedPreferencesUtils.getParam("shopId", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("merchantId", merchantId);
        map.put("pageNum", "1");
        // Page 1 with a page size of 9999 fetches the whole list at once, so there is no paging on
        // scroll.
        map.put("pageSize", "9999");
        presenter.request(RequestType.GET, 1,
                "https://api.store.example/leno/api/merchant/afterSale/usefulList", map, null);

    }

    @Override
    protected void initData() {
        super.initData();

    }


    @Override
    protected void addLisener() {
        super.addLisener();
        // Runs on every row bind; the listeners are set again each time and capture that bind's
        // holder and bean.
        adapter.setItemBindViewHolder((holder, bean, position) -> {
            holder.setText(R.id.tv_content, bean.getContent());
            SwipeMenuLayout swipeMenu = holder.getView(R.id.swipe_menu);
            holder.setOnClickLisener(R.id.tv_del, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialog.showIos(CommonUseTxtActivity.this,
                            "系统提示", "是否删除该内容?", which -> {
                                // The menu closes whichever button was chosen; only which == 1
                                // goes on to delete.
                                swipeMenu.quickClose();

                                if (which == 1) {
                                    // The position is read from the holder when the user confirms,
                                    // not at bind time, so it reflects where the row sits at that
                                    // moment.
                                    delPostion = holder.getLayoutPosition();
                                    HashMap<String, String> map = new HashMap<>();
                                    // The delete goes to the same update endpoint
                                    // CommonSetActivity uses, marked by delFlag.
                                    map.put("delFlag", "1");//删除
                                    map.put("merchantId", merchantId);
                                    map.put("id", bean.getId());
                                    presenter.request(RequestType.POST, 2,
                                            "https://api.store.example/leno/api/merchant/afterSale/usefulUpdate", map, null);
                                }
                            });
                }
            });
            holder.setOnClickLisener(R.id.tv_edit, v -> {
                swipeMenu.smoothClose();
                // The text is taken from the row's view and trimmed; CommonSetActivity reads it
                // under "content" and the id under "id".
                String s = ((TextView) holder.getView(R.id.tv_content)).getText().toString().trim();
                Bundle bundle = new Bundle();
                bundle.putString("content", s);
                bundle.putString("id", bean.getId());
                mystartActivityForResult(
                        CommonSetActivity.class, bundle, 121,
                        new ActivityCallBackLisener() {
                            @Override
                            public void CallBack(int requestCode, int resultCode, Intent data) {
                                // Both codes must be 121: the request code passed above, and the
                                // result code CommonSetActivity sets on a 200 save; leaving that
                                // screen without saving reloads nothing.
                                if (requestCode == 121 && resultCode == 121) {
                                    if (data != null) {
                                        HashMap<String, String> map = new HashMap<>();
                                        map.put("merchantId", merchantId);
                                        map.put("pageNum", "1");
                                        map.put("pageSize", "9999");
                                        presenter.request(RequestType.GET, 1,
                                                "https://api.store.example/leno/api/merchant/afterSale/usefulList", map, null);
                                    }
                                }
                            }
                        });
            });
        });
    }

    @OnClick({R.id.re_left_btn, R.id.re_right_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.re_left_btn:
                onBackPressed();
                break;
            case R.id.re_right_btn:
                // No bundle is passed, so CommonSetActivity opens with empty input and sends an
                // empty id.
                mystartActivityForResult(
                        CommonSetActivity.class, 121,
                        new ActivityCallBackLisener() {
                            @Override
                            public void CallBack(int requestCode, int resultCode, Intent data) {
                                if (requestCode == 121 && resultCode == 121) {
                                    if (data != null) {
                                        HashMap<String, String> map = new HashMap<>();
                                        map.put("merchantId", merchantId);
                                        map.put("pageNum", "1");
                                        map.put("pageSize", "9999");
                                        presenter.request(RequestType.GET, 1,
                                                "https://api.store.example/leno/api/merchant/afterSale/usefulList", map, null);
                                    }
                                }
                            }
                        });
                break;
        }

    }

    @Override
    public void startRequest(int id) {
        content_layout.showLoading();
    }

    @Override
    public void onViewResponse(int id, String resDate, HashMap<String, Object> taskArgs, File file) {
        if (id == 1) {
            UsedLanguageEntity usedLanguageEntity = GsonUtil.BeanFormToJson(resDate, UsedLanguageEntity.class);
            // Any code other than 200 leaves the current list as it is and shows the server
            // message.
            switch (usedLanguageEntity.getCode()) {
                case 200:
                    adapter.setData(usedLanguageEntity.getData());
                    break;
                default:
                    ToastUtils.showToast(usedLanguageEntity.getMsg(), 100);
                    break;
            }
        } else if (id == 2) {
            CodeEntity codeEntity = GsonUtil.BeanFormToJson(resDate, CodeEntity.class);
            if (200 == codeEntity.getCode()) {
                //删除了一个 然后把这个下标后面对应的变为对应的下标

                adapter.getData().remove(delPostion);
                // The item was taken out of the adapter's data just above, so the removal notice
                // matches the data size.
                adapter.notifyItemRemoved(delPostion);
                // Rebinds every remaining row, not only those after the deleted one, so each
                // holder's captured bean matches its position; deleting position 2 of 5 leaves 4
                // items and rebinds positions 0 to 3.
                adapter.notifyItemRangeChanged(0, adapter.getData().size());

            }
            // Shown on success and failure alike.
            ToastUtils.showToast(codeEntity.getMsg(), 100);
        }
    }

    @Override
    public void onViewFailure(int id, int errorId, IOException e) {
        ToastUtils.showToast(R.string.service_error, 100);
    }

    @Override
    public void onViewNetWorkError(int id) {
        ToastUtils.showToast(R.string.no_net, 100);
    }

    @Override
    public void onViewComplete(int id, boolean next) {
        // Shared by both requests: any completion hides the loading view.
        content_layout.showContent();
    }
}
