/*
 * Shows an after-sale request's steps as a vertical timeline. The step list arrives as a
 * serializable intent extra under "list". initView reads it and initData hands it to a
 * RecordListAdapter, so initView has to run first. The adapter writes each step's info text and
 * update time. It marks the first row as the completed node, greys every later row, and draws
 * connector lines only between neighbouring rows. The title bar's back button closes the screen.
 */
package com.zennedor.liaisononlinestore.activity.aftersale;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.entity.ReplacementInfoEntity;
import com.qinyang.qybaseutil.app.BaseActivity;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;
import com.qinyang.qybaseutil.util.TimeFormatUtil;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.QyRecyclerView;

import java.util.Date;
import java.util.List;

public class ProgressActivity extends BaseActivity {

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.rc_list)
    QyRecyclerView rcList;

    private RecordListAdapter adapter = null;
    /**
     * Stays null when the intent carries no "list" extra.
     */
    private List<ReplacementInfoEntity.DataBean.AfterSaleStepsBean>afterlist;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aftersale_progress;
    }

    @Override
    protected void initView() {
        super.initView();
        // appBar must already be bound when this runs, because its root view is read here.
        setStatusBarStyle(appBar.getAppbarRoot(),true);
        afterlist=(List<ReplacementInfoEntity.DataBean.AfterSaleStepsBean>)getIntent().getSerializableExtra("list");
    }

    @Override
    protected void initData() {
        super.initData();

        adapter=new RecordListAdapter();
        rcList.setAdapter(adapter);
        // With no extra, no data is set and the list is left empty.
        if(afterlist!=null){
            adapter.setData(afterlist);
        }
    }

    @OnClick(R.id.re_left_btn)
    public void myClick(View view) {
        int id = view.getId();
        // Only the title bar's back button is routed here, and it just pops this screen.
        if (id == R.id.re_left_btn) {
            onBackPressed();
        }
    }


    /**
     * The adapter is its own bind callback: the constructor registers this instance, so the base
     * adapter calls setItemBindViewHolder for each item_aftersale_progress row.
     */
    private class RecordListAdapter extends BaseRecyclerViewAdapter<ReplacementInfoEntity.DataBean.AfterSaleStepsBean> implements BaseRecyclerViewAdapter.OnItemBindView<ReplacementInfoEntity.DataBean.AfterSaleStepsBean>{
        public RecordListAdapter() {
            super(ProgressActivity.this, R.layout.item_aftersale_progress);
            setItemBindViewHolder(this);
        }

        @Override
        public void setItemBindViewHolder(BaseViewHolder holder, ReplacementInfoEntity.DataBean.AfterSaleStepsBean item, int position) {
            View line_top = holder.getView(R.id.line_top);
            View line_bottom = holder.getView(R.id.line_bottom);
            View v_node = holder.getView(R.id.v_node);
            TextView tv_data=holder.getView(R.id.tv_data);
            TextView tv_time=holder.getView(R.id.tv_time);
            TextView tv_content=holder.getView(R.id.tv_content);
            tv_content.setText(item.getInfo());

            // The time must match "yyyy-MM-dd HH:mm:ss" exactly. For example "2020-03-05 14:07:00"
            // shows "03-05" and "14:07". If it fails to parse, the date and time views are
            // cleared, so a reused holder shows no earlier row's text.
            Date date = TimeFormatUtil.string2date(item.getUpdateTime(), "yyyy-MM-dd HH:mm:ss");
            if(date!=null){
                tv_data.setText(TimeFormatUtil.date2string(date, "MM-dd"));
                tv_time.setText(TimeFormatUtil.date2string(date, "HH:mm"));
            }else{
                tv_data.setText("");
                tv_time.setText("");
            }
            // Row 0 gets the complete icon and darker text, and every other row gets the default
            // icon and grey text. Both branches set every icon, color and line, so a recycled
            // holder never keeps the other branch's look.
            if(holder.getLayoutPosition()==0){
                v_node.setBackgroundResource(R.drawable.setup_complete_icon);
                tv_data.setTextColor(Color.parseColor("#333333"));
                tv_time.setTextColor(Color.parseColor("#666666"));
                tv_content.setTextColor(Color.parseColor("#333333"));
                // INVISIBLE hides the line above the first node but keeps its space in the layout,
                // unlike GONE.
                line_top.setVisibility(View.INVISIBLE);
                line_bottom.setVisibility(getItemCount()==1?View.GONE:View.VISIBLE);
            }else{
                v_node.setBackgroundResource(R.drawable.setup_def_icon);
                tv_data.setTextColor(Color.parseColor("#999999"));
                tv_time.setTextColor(Color.parseColor("#999999"));
                tv_content.setTextColor(Color.parseColor("#999999"));
                line_top.setVisibility(View.VISIBLE);
                // For three steps, row 0 hides its top line, row 1 shows both lines and row 2
                // drops its bottom line. With one step, row 0 shows neither line (see the first
                // branch).
                line_bottom.setVisibility(holder.getLayoutPosition()==getItemCount()-1?View.GONE:View.VISIBLE);
            }
        }
    }


}
