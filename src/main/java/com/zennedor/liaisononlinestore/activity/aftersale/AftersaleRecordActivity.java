/*
 * Displays a read-only list of after-sale log entries passed in through the intent extra "list".
 * Each row shows an author badge, a time, a text and optional images. initView reads the extra and
 * initData fills the adapter only when it is present, so a missing extra leaves the list empty.
 * Each entry's affix string is split on "," into image paths. Each path is prefixed with the
 * stored "oss" value and shown in a nested list.
 */
package com.zennedor.liaisononlinestore.activity.aftersale;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.entity.ReplacementInfoEntity;
import com.zennedor.liaisononlinestore.util.StringUtil;
import com.qinyang.qybaseutil.app.BaseActivity;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;
import com.qinyang.qybaseutil.util.SharedPreferencesUtils;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.QyRecyclerView;

import java.util.Arrays;
import java.util.List;

public class AftersaleRecordActivity extends BaseActivity{

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.rc_list)
    QyRecyclerView rcList;

    private RecordListAdapter adapter = null;
    private List<ReplacementInfoEntity.DataBean.LinkUpLogsBean> linkUpList;

    @OnClick(R.id.re_left_btn)
    public void myClick(View view) {
        int id = view.getId();
        if (id == R.id.re_left_btn) {
            onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aftersale_record;
    }

    @Override
    protected void initView() {
        super.initView();
        setStatusBarStyle(appBar.getAppbarRoot(), true);

        // Unchecked cast: the extra must be a Serializable List of LinkUpLogsBean, or null.
        linkUpList = (List<ReplacementInfoEntity.DataBean.LinkUpLogsBean>) getIntent().getSerializableExtra("list");
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new RecordListAdapter();
        rcList.setAdapter(adapter);
        if (linkUpList != null)
            adapter.setData(linkUpList);
    }

    private class RecordListAdapter extends BaseRecyclerViewAdapter<ReplacementInfoEntity.DataBean.LinkUpLogsBean>
            implements BaseRecyclerViewAdapter.OnItemBindView<ReplacementInfoEntity.DataBean.LinkUpLogsBean> {

        public RecordListAdapter() {
            super(AftersaleRecordActivity.this, R.layout.item_aftersale_record);
            setItemBindViewHolder(this);
        }

        @Override
        public void setItemBindViewHolder(BaseViewHolder holder, ReplacementInfoEntity.DataBean.LinkUpLogsBean data, int position) {
            TextView txtUserType = holder.getView(R.id.tv_userType);
            QyRecyclerView imageRcView = holder.getView(R.id.recycler);
            // Only an exact "user" gets the first badge, background and title. Every other
            // userType gets the second set.
            if (data.getUserType().equals("user")) {
                txtUserType.setText("用户");
                txtUserType.setBackgroundResource(R.drawable.goods_btn_bg);
                holder.setText(R.id.tv_title,"申请原因");
            } else {
                txtUserType.setText("商家");
                txtUserType.setBackgroundResource(R.drawable.home_tag_bg2);
                holder.setText(R.id.tv_title,"审核意见");
            }
            holder.setText(R.id.tv_time, data.getUpdateTime());
            holder.setText(R.id.tv_content, data.getInfo());
            String affix = data.getAffix();
            // TextUtils.isEmpty treats both null and "" as having no images, and the nested list
            // is hidden.
            if (TextUtils.isEmpty(affix)) {
                imageRcView.setVisibility(View.GONE);
            } else {
                imageRcView.setVisibility(View.VISIBLE);
                // A new image adapter is created on each bind, so a recycled row never shows a
                // previous entry's images.
                BaseRecyclerViewAdapter<String> imgAdapter = new BaseRecyclerViewAdapter<>(AftersaleRecordActivity.this, R.layout.aftersale_child_item_layout);
                imageRcView.setAdapter(imgAdapter);
                imgAdapter.setItemBindViewHolder((BaseViewHolder holder1, String data1, int position1) ->
                        holder1.setImageView(R.id.image, SharedPreferencesUtils.getParam("oss", "") + data1));
                imgAdapter.setData(Arrays.asList(StringUtil.String2Array(affix, ",")));
            }
        }
    }
}
