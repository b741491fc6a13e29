/*
 * Shows an order's express log as a timeline, one row per log entry, newest styling on the first
 * row. The log list comes from the intent extra "list", is read in initView and set on a
 * RecordListAdapter in initData, so that order of calls matters. It reuses the after-sale progress
 * layouts, so rows look the same as the after-sale steps screen. Each row shows the entry's node
 * text and update time. Connector lines appear only between rows, and the back button leaves the
 * screen.
 */
package com.zennedor.liaisononlinestore.activity.aftersale;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.entity.OrderInfoEntity;
import com.qinyang.qybaseutil.app.BaseActivity;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;
import com.qinyang.qybaseutil.util.TimeFormatUtil;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.QyRecyclerView;

import java.util.Date;
import java.util.List;

public class ProgressOrderActivity extends BaseActivity {

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.rc_list)
    QyRecyclerView rcList;

    private RecordListAdapter adapter=null;
    /**
     * Null when the intent has no "list" extra.
     */
    private List<OrderInfoEntity.DataBean.OrderDetailsBean.ExpressLogs>expressLogs=null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aftersale_progress;
    }

    @Override
    protected void initView() {
        super.initView();
        // appBar has to be bound before initView, since its root is used here.
        setStatusBarStyle(appBar.getAppbarRoot(),true);
        expressLogs=(List<OrderInfoEntity.DataBean.OrderDetailsBean.ExpressLogs>)getIntent().getSerializableExtra("list");
    }

    @Override
    protected void initData() {
        super.initData();

        adapter=new RecordListAdapter();
        rcList.setAdapter(adapter);
        // Without the extra the adapter gets no data and the list stays empty.
        if(expressLogs!=null){
            adapter.setData(expressLogs);
        }
    }

    @OnClick(R.id.re_left_btn)
    public void myClick(View view) {
        int id = view.getId();
        // Back button only; it returns to the previous screen.
        if (id == R.id.re_left_btn) {
            onBackPressed();
        }
    }

    /**
     * Registers itself as the row binder in its constructor, so each item_aftersale_progress row
     * is filled by setItemBindViewHolder below.
     */
    private class RecordListAdapter extends BaseRecyclerViewAdapter<OrderInfoEntity.DataBean.OrderDetailsBean.ExpressLogs> implements BaseRecyclerViewAdapter.OnItemBindView<OrderInfoEntity.DataBean.OrderDetailsBean.ExpressLogs>{
        public RecordListAdapter() {
            super(ProgressOrderActivity.this, R.layout.item_aftersale_progress);
            setItemBindViewHolder(this);
        }

        @Override
        public void setItemBindViewHolder(BaseViewHolder holder, OrderInfoEntity.DataBean.OrderDetailsBean.ExpressLogs item, int position) {
            View line_top = holder.getView(R.id.line_top);
            View line_bottom = holder.getView(R.id.line_bottom);
            View v_node = holder.getView(R.id.v_node);
            TextView tv_data=holder.getView(R.id.tv_data);
            TextView tv_time=holder.getView(R.id.tv_time);
            TextView tv_content=holder.getView(R.id.tv_content);
            // The row text is the log entry's node value.
            tv_content.setText(item.getNode());

            // The time must match "yyyy-MM-dd HH:mm:ss"; "2020-03-05 14:07:00" shows "03-05" and
            // "14:07". On a parse failure the date and time views are cleared, so a recycled row
            // shows no stale text.
            Date date = TimeFormatUtil.string2date(item.getUpdateTime(), "yyyy-MM-dd HH:mm:ss");
            if(date!=null){
                tv_data.setText(TimeFormatUtil.date2string(date, "MM-dd"));
                tv_time.setText(TimeFormatUtil.date2string(date, "HH:mm"));
            }else{
                tv_data.setText("");
                tv_time.setText("");
            }
            // Only layout position 0 gets the complete icon and dark text (#333333, time #666666),
            // and the rest use #999999 and the default icon. All views are set in both branches,
            // so a reused holder shows no leftover style.
            if(holder.getLayoutPosition()==0){
                v_node.setBackgroundResource(R.drawable.setup_complete_icon);
                tv_data.setTextColor(Color.parseColor("#333333"));
                tv_time.setTextColor(Color.parseColor("#666666"));
                tv_content.setTextColor(Color.parseColor("#333333"));
                // INVISIBLE keeps the space of the top line on the first row while hiding it.
                line_top.setVisibility(View.INVISIBLE);
                line_bottom.setVisibility(getItemCount()==1?View.GONE:View.VISIBLE);
            }else{
                v_node.setBackgroundResource(R.drawable.setup_def_icon);
                tv_data.setTextColor(Color.parseColor("#999999"));
                tv_time.setTextColor(Color.parseColor("#999999"));
                tv_content.setTextColor(Color.parseColor("#999999"));
                line_top.setVisibility(View.VISIBLE);
                // With four entries, only row 3 hides its bottom line and only row 0 hides its top
                // line. A single entry hides both (bottom via the first branch).
                line_bottom.setVisibility(holder.getLayoutPosition()==getItemCount()-1?View.GONE:View.VISIBLE);
            }
        }
    }

}
