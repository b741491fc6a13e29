/*
 * Fills three labels from the record passed in the launching intent and has no other behaviour.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.widget.TextView;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.entity.RecordListEntity;
import com.qinyang.qybaseutil.view.AppTitleBar;

import java.util.Locale;

/**
 * One top-up record, passed by RecordFragment as "data".
 */
public class WithdrawInfoActivity extends LBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_info;
    }

    @Override
    protected void initView() {
        super.initView();
        AppTitleBar appBar = findViewById(R.id.appBar);
        setStatusBarStyle(appBar.getAppbarRoot(), true);
        RecordListEntity.DataBean.ListBean item = (RecordListEntity.DataBean.ListBean) getIntent().getSerializableExtra("data");
        // Returns before touching any label when no record was passed, so the labels keep their
        // layout text. Otherwise the amount is printed with a plus sign and two decimals, e.g.
        // 50.5 as "+50.50"; Locale.CHINA keeps a dot as the decimal separator whatever the device
        // locale.
        if (item == null) return;
        ((TextView) findViewById(R.id.tv_no)).setText("NO." + item.getTradeNo());
        ((TextView) findViewById(R.id.tv_time)).setText(item.getCreateTime());
        ((TextView) findViewById(R.id.tv_balance)).setText(String.format(Locale.CHINA, "+%.2f", item.getMoney()));
    }
}
