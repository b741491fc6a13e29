/*
 * Lists coupons passed in the launching intent under "list" in a recycler view using the
 * view_coupon_list row layout. initView creates the adapter and reads the list, and initData hands
 * the list to the adapter when it exists. addLisener installs the row binder, which fills the
 * name, the bracketed scope, the expiry date and the merchant name, and tints the price area with
 * each coupon's color.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.entity.GoodsInfoEntity;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;
import com.qinyang.qybaseutil.util.TimeFormatUtil;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.QyRecyclerView;

import java.util.Date;
import java.util.List;

public class TicketApiActivity extends LBaseActivity {

    @BindView(R.id.titleBar)
    AppTitleBar titleBar;
    @BindView(R.id.rvCoupon)
    QyRecyclerView rvCoupon;
    private List<GoodsInfoEntity.DataBean.TicketApiVosBean> list;
    private BaseRecyclerViewAdapter<GoodsInfoEntity.DataBean.TicketApiVosBean> adapter;

    @Override
    protected void initView() {
        super.initView();
        setStatusBarStyle(titleBar.getAppbarRoot(), true);
        adapter=new BaseRecyclerViewAdapter<>(this, R.layout.view_coupon_list);
        rvCoupon.setAdapter(adapter);
        // Unchecked cast of the serializable extra; a missing extra leaves list null, and the
        // adapter then stays empty.
        list= (List<GoodsInfoEntity.DataBean.TicketApiVosBean>) getIntent().getSerializableExtra("list");
    }

    @Override
    protected void initData() {
        super.initData();
        if (list!=null){
            adapter.setData(list);
        }
    }

    @Override
    protected void addLisener() {
        super.addLisener();
        adapter.setItemBindViewHolder(((baseRecyclerViewHolder, ticketApiVosBean, position) -> {
            baseRecyclerViewHolder.setText(R.id.item_name,ticketApiVosBean.getName());
            // An empty type string shows nothing instead of empty brackets; "X" is shown as "(X)".
            baseRecyclerViewHolder.setText(R.id.tv_fanwei,TextUtils.isEmpty(ticketApiVosBean.getTicketTypeStr())?"":"("+ticketApiVosBean.getTicketTypeStr()+")");
            // The expiry is parsed with seconds precision and shown as the date only; the time
            // part is dropped.
            Date pastDue = TimeFormatUtil.string2date(ticketApiVosBean.getPastDue(), "yyyy-MM-dd HH:mm:ss");
            // A date that fails to parse clears tv_shijian, so a reused row shows no older item's date.
            if (pastDue!=null){
                baseRecyclerViewHolder.setText(R.id.tv_shijian,"有效期至:"+TimeFormatUtil.date2string(pastDue,"yyyy-MM-dd"));
            }else {
                baseRecyclerViewHolder.setText(R.id.tv_shijian,"");
            }
            baseRecyclerViewHolder.setText(R.id.tv_shop_name,ticketApiVosBean.getMerchantName());
            RelativeLayout rlPrice = baseRecyclerViewHolder.getView(R.id.rlPrice);
            RelativeLayout rlCouponRoot = baseRecyclerViewHolder.getView(R.id.rlCouponRoot);
            // The root color is set on every bind, so recycled rows always get the same
            // background.
            rlCouponRoot.setBackgroundColor(Color.parseColor("#FFFBFB"));
            // Tinted per row from the item's color string, so each coupon can show its own color.
            setViewColor(rlPrice,ticketApiVosBean.getColor());
        }));
    }

    /**
     * Each call builds a fresh drawable from icon_yhq_wsy, and mutate() keeps the tint from
     * reaching other rows that load the same resource. Color.parseColor accepts forms like
     * "#RRGGBB" and throws IllegalArgumentException for an unparsable string.
     */
    private void setViewColor(View view,String color){
        VectorDrawableCompat drawable= VectorDrawableCompat.create(getResources(),R.drawable.icon_yhq_wsy,null);
        drawable.mutate();
        //着色
        drawable.setTint(Color.parseColor(color));
        view.setBackground(drawable);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_api;
    }
}
