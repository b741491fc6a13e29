/*
 * Shows account security settings: the bound phone number in masked form, the email, and whether
 * that email is bound, with links to change phone, password or email. initView registers the
 * activity with its presenter and requests user info as request type 1. The answer comes back
 * through the view callbacks: startRequest shows loading, onViewResponse fills the email fields,
 * failures show a toast, and onViewComplete shows the content again. The phone number is read from
 * stored preferences in onResume, so it is refreshed whenever the screen returns to the front.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.entity.EmailEntity;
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

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

@CreatePresenter(IMvpPresenter.class)
public class SafetyCenterActivity extends LBaseActivity implements IMvpView {
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.tv_bind_tel)
    TextView tv_bind_tel;
    @BindView(R.id.content_layout)
    ContentLayout content_layout;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.tv_email_state)
    TextView tv_email_state;

    private IMvpPresenter presenter = null;

    @Override
    protected void initView() {
        super.initView();
        presenter = (IMvpPresenter) getMvpPresenter();
        // Registers this activity as the receiver of request callbacks; it must happen before the
        // request below or its results have nowhere to go.
        presenter.setModel(this);
        setStatusBarStyle(appBar.getAppbarRoot(), true);
        // Type 1 is the id that onViewResponse checks; no parameters or extra data are sent.
        presenter.request(RequestType.GET, 1, "https://app.shop-api.example/leno/api/merchant/userInfo", null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String tel = (String) SharedPreferencesUtils.getParam("tel", "");
        if (!TextUtils.isEmpty(tel)) {
            // Keeps the first 3 characters and everything from index 8, with four asterisks
            // between; e.g. "12345678901" becomes "123****901".
            tv_bind_tel.setText(String.format("%s****%s", tel.substring(0, 3), tel.substring(8)));
        }
    }

    @OnClick({R.id.re_left_btn, R.id.re_phone, R.id.re_pwd, R.id.re_email})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.re_email:
                // Opens the email change screen with request code 101; the callback runs when that
                // screen returns.
                mystartActivityForResult(ChangeEmailActivity.class, 101, new ActivityCallBackLisener() {
                    @Override
                    public void CallBack(int requestCode, int resultCode, Intent data) {
                        // The user info is fetched again only when both codes are 101, so the
                        // email fields change only after that screen reports a change.
                        if (requestCode == 101 && resultCode == 101) {
                            presenter.request(RequestType.GET, 1, "https://app.shop-api.example/leno/api/merchant/userInfo", null, null);
                        }
                    }
                });
                break;
            case R.id.re_left_btn:
                onBackPressed();
                break;
            case R.id.re_phone:
                mystartActivity(ChangePhoneActivity.class);
                break;
            case R.id.re_pwd:
                mystartActivity(ChangePwdActivity.class);
                break;
        }
    }

    @Override
    public void startRequest(int requestType) {
        content_layout.showLoading();
    }

    @Override
    public void onViewResponse(int requestType, String result, HashMap<String, Object> hashMap, File file) {
        // Only request type 1 is issued on this screen, so other types are ignored.
        if (requestType == 1) {
            EmailEntity emailEntity = GsonUtil.BeanFormToJson(result, EmailEntity.class);
            // A code of 200 in the parsed body counts as success; any other code shows the
            // server's message instead.
            if (200 == emailEntity.getCode()) {
                tv_email.setText(emailEntity.getData().getEmail());
                // Shows the Chinese label for bound or not bound, based on the email status flag.
                tv_email_state.setText(emailEntity.getData().isEmailStatus() ? "已绑定" : "未绑定");
            } else {
                ToastUtils.showToast(emailEntity.getMsg(), 100);
            }
        }
    }

    @Override
    public void onViewFailure(int requestType, int responseCode, IOException e) {
        // The request failed with a server response code or an I/O error; only a generic service
        // error is shown.
        ToastUtils.showToast(R.string.service_error, 100);
    }

    @Override
    public void onViewNetWorkError(int requestType) {
        ToastUtils.showToast(R.string.no_net, 100);

    }

    @Override
    public void onViewComplete(int requestType, boolean isSuccess) {
        // Replaces the loading state set in startRequest, whether or not the request succeeded.
        content_layout.showContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safety_center;
    }
}
