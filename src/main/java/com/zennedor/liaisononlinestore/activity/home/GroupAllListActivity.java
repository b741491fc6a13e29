/*
 * Shows a full list of group entries passed in through the launching intent, one row each with an
 * avatar, a nickname, a remaining count and a live countdown to the entry's end. initView creates
 * the adapter and reads the "list" extra, initData gives that list to the adapter only when it
 * exists, and addLisener installs the per-row binding. The back button returns to the previous
 * screen.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.entity.GoodsInfoEntity;
import com.zennedor.liaisononlinestore.view.CountDownTextView;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;
import com.qinyang.qybaseutil.util.SharedPreferencesUtils;
import com.qinyang.qybaseutil.util.TimeFormatUtil;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.QyRecyclerView;

import java.util.List;

public class GroupAllListActivity extends LBaseActivity {
    @BindView(R.id.recycler)
    QyRecyclerView recycler;
    @BindView(R.id.appBar)
    AppTitleBar appBar;

    private BaseRecyclerViewAdapter<GoodsInfoEntity.DataBean.MerchantGroupSpuInfoVosBean> adapter;
    private List<GoodsInfoEntity.DataBean.MerchantGroupSpuInfoVosBean> list;


    @Override
    protected void initView() {
        super.initView();
        setStatusBarStyle(appBar.getAppbarRoot(), true);
        adapter = new BaseRecyclerViewAdapter<>(this, R.layout.goods_info_spell_item_layout);
        recycler.setAdapter(adapter);
        // The unchecked cast assumes the "list" extra holds a List of these beans; with no extra
        // the field stays null.
        list = (List<GoodsInfoEntity.DataBean.MerchantGroupSpuInfoVosBean>) getIntent().getSerializableExtra("list");
    }

    @Override
    protected void initData() {
        super.initData();
        // Without an extra the adapter is left empty rather than being given null.
        if (list!=null){
            adapter.setData(list);
        }
    }

    @Override
    protected void addLisener() {
        super.addLisener();
        adapter.setItemBindViewHolder((holder, bean, position) -> {
            // Makes the row non-recyclable, so a row's countdown view is never reused to show
            // another bean's end time.
            holder.setIsRecyclable(false);
            // The image URL is the stored "oss" prefix followed by the bean's head image path; an
            // empty prefix is used if none is stored.
            holder.setImageView(R.id.user_iamge, SharedPreferencesUtils.getParam("oss", "") + bean.getHeadImg());
            holder.setText(R.id.tv_user_name, bean.getNickname());
            // Appending "" turns the numeric remaining count into text.
            holder.setText(R.id.tv_count, bean.getResidueNum() + "");
            CountDownTextView countDownTextView = holder.getView(R.id.item_count_down);
            // endTime must match yyyy-MM-dd HH:mm:ss; the parsed date becomes epoch milliseconds
            // for the countdown to run toward.
            countDownTextView.startCountDown(TimeFormatUtil.string2date(bean.getEndTime(), "yyyy-MM-dd HH:mm:ss").getTime());

        });
    }

    @OnClick({R.id.re_left_btn})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.re_left_btn:
                onBackPressed();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_all_list;
    }
}
