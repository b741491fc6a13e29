/*
 * Shows a service-center menu screen with a back button and three rows. One row opens the about-us
 * screen, one opens the help-center screen, and one offers a phone number to dial. Butter Knife
 * binds the title bar and sends all four clicks to OnClick, which chooses the action by view id.
 */
package com.zennedor.liaisononlinestore.activity.inventory;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.qinyang.qybaseutil.dialog.ConfirmDialog;
import com.qinyang.qybaseutil.view.AppTitleBar;

public class ServiceCenterActivity extends LBaseActivity {
    @BindView(R.id.appBar)
    AppTitleBar appBar;

    @Override
    protected void initView() {
        super.initView();
        // Applies the status-bar styling to the title bar's root, so appBar must already be bound
        // when initView runs.
        setStatusBarStyle(appBar.getAppbarRoot(),true);
    }

    @OnClick({R.id.re_left_btn,R.id.ll_about_us,R.id.ll_consumer_service_phone,R.id.ll_help_center})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.re_left_btn:
                onBackPressed();
                break;
            case R.id.ll_about_us:
                mystartActivity(AboutUsActivity.class);
                break;
            case R.id.ll_consumer_service_phone:
                // The dialer opens only when the callback's which equals 1; any other choice just
                // closes the dialog. ACTION_DIAL opens the dialer with the number filled in but
                // does not place the call, so no call permission is needed.
                ConfirmDialog.showIos(this, "客服电话", "400-0000-000", "拨打", "取消", which -> {
                    if (which == 1) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-0000-000"));
                        startActivity(intent);
                    }
                });
                break;
            case R.id.ll_help_center:
                mystartActivity(HelpCenterActivity.class);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_center;
    }
}
