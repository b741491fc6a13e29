/*
 * Shows a screen with a title bar whose left button closes it; its data and listener hooks add
 * nothing beyond the base class.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.qinyang.qybaseutil.view.AppTitleBar;

public class SessionActivity extends LBaseActivity {

    @BindView(R.id.appBar)
    AppTitleBar appBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_session;
    }

    @Override
    protected void initView() {
        super.initView();
        // Applies the base class's status-bar styling to the title bar's root view, with the same
        // true flag SeacherActivity passes.
        setStatusBarStyle(appBar.getAppbarRoot(),true);
    }

    @OnClick({R.id.re_left_btn})
    public void myClick(View v){
        switch (v.getId()){
            case R.id.re_left_btn:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();


    }

    @Override
    protected void addLisener() {
        super.addLisener();
    }
}
