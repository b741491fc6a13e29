/*
 * Runs a login screen with two tabs, SMS-code login and password login, that share one login
 * button. The button's checked state tracks whether both fields of the visible tab are filled.
 * Each request goes through the presenter with a numeric code, and onViewResponse handles the
 * reply by that code: 1 fetches a server timestamp, and its reply triggers 2, which sends the SMS
 * code. Codes 3 and 4 log in by code or by password, and 5 loads the user agreement. A successful
 * login stores the session in shared preferences, sets the push alias, opens the main screen and
 * starts the instant-messaging login; if that login fails, everything is cleared and this screen
 * opens again.
 */
package com.zennedor.liaisononlinestore.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zennedor.liaisononlinestore.LApplication;
import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.activity.MainActivity;
import com.zennedor.liaisononlinestore.activity.home.ChangePwdActivity;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.entity.CodeEntity;
import com.zennedor.liaisononlinestore.entity.SysCodeEntity;
import com.zennedor.liaisononlinestore.entity.UserInfoEntity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.qinyang.qybaseutil.mvp.CreatePresenter;
import com.qinyang.qybaseutil.mvp.IMvpPresenter;
import com.qinyang.qybaseutil.mvp.IMvpView;
import com.qinyang.qybaseutil.mvp.RequestType;
import com.qinyang.qybaseutil.util.GsonUtil;
import com.qinyang.qybaseutil.util.SharedPreferencesUtils;
import com.qinyang.qybaseutil.util.ToastUtils;
import com.qinyang.qybaseutil.verify.MD5Utils;
import com.qinyang.qybaseutil.verify.MsgCodeUtil;
import com.qinyang.qybaseutil.verify.UserVerify;
import com.qinyang.qybaseutil.view.ContentLayout;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Implements IMvpView so the presenter can call back startRequest, onViewResponse, onViewFailure,
 * onViewNetWorkError and onViewComplete with the request code that was passed to request.
 */
@CreatePresenter(IMvpPresenter.class)
public class LoginActivity extends LBaseActivity implements IMvpView {

    @BindView(R.id.ct_login)
    CheckedTextView ct_login;
    @BindView(R.id.et_active_phone)
    EditText et_active_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_msg_code)
    TextView tv_msg_code;
    @BindView(R.id.ll_pwd_root)
    LinearLayout ll_pwd_root;
    @BindView(R.id.ll_active_root)
    LinearLayout ll_active_root;
    @BindView(R.id.ct_active_login)
    CheckedTextView ct_active_login;
    @BindView(R.id.ct_pwd_loing)
    CheckedTextView ct_pwd_loing;
    @BindView(R.id.line_pwd)
    View line_pwd;
    @BindView(R.id.line_active)
    View line_active;
    @BindView(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;
    @BindView(R.id.et_pwd_phone)
    EditText et_pwd_phone;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.content_layout)
    ContentLayout contentLayout;

    /**
     * Runs the resend countdown on tv_msg_code; it starts only after send-code request 2 succeeds.
     */
    private MsgCodeUtil msgCodeUtil;
    /**
     * Set in initView. Every request method goes through it, so none of them may run before
     * initView.
     */
    private IMvpPresenter presenter = null;

    @Override
    protected void initView() {
        super.initView();
        setStatusBarStyle(true);
        presenter = (IMvpPresenter) getMvpPresenter();
        // Registers this activity as the presenter's view, so request callbacks come back to this
        // class.
        presenter.setModel(this);
        msgCodeUtil = new MsgCodeUtil(tv_msg_code);
        // A non-empty stored token, which a successful login below writes, skips this screen: the
        // main screen opens and this one closes.
        if (!TextUtils.isEmpty((String) SharedPreferencesUtils.getParam("token", ""))) {
            mystartActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts on the SMS-code tab; this also sets the first login-button state.
        changeTabStatus(0);
    }

    @Override
    protected void addLisener() {
        super.addLisener();
        // Each watcher re-checks the button for its own tab: the password fields pass 1 and the
        // SMS fields pass 0.
        et_pwd_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inspectIsLogin(1);
            }
        });

        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inspectIsLogin(1);
            }
        });

        et_active_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inspectIsLogin(0);
            }
        });

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inspectIsLogin(0);
            }
        });
    }

    @OnClick({R.id.tv_msg_code,R.id.re_active,R.id.re_pwd,R.id.ct_login,R.id.tv_register,R.id.tv_forget_pwd,R.id.ll_link_xieyi})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_msg_code:
                getMsgCode();
                break;
            case R.id.ct_login:
                // The visible panel decides the login mode, so changeTabStatus is the only thing
                // that switches between the two flows.
                if (ll_active_root.getVisibility() == View.VISIBLE) {
                    activeLogin();
                } else {
                    pwdLogin();
                }
                break;
            case R.id.re_active:
                changeTabStatus(0);
                break;
            case R.id.re_pwd:
                changeTabStatus(1);
                break;
            case R.id.tv_forget_pwd:
                Bundle bundle = new Bundle();
                bundle.putString("type", "forget");
                mystartActivity(ChangePwdActivity.class, bundle);
                break;
            case R.id.tv_register:
                mystartActivity(RegisterActivity.class);
                break;
            case R.id.ll_link_xieyi:
                //用户协议
                HashMap<String, String> params = new HashMap<>();
                params.put("codeKey", "merchant_user_agreement");
                params.put("type", "merchant_user_agreement");
                // Request code 5; onViewResponse handles the reply and opens the agreement text in
                // WebViwActivity.
                presenter.request(RequestType.GET, 5, "https://app.store.example/shop/commonApi/getSysCode", params, null);
                break;
        }
    }

    /**
     * Sets ct_login checked only when both trimmed fields of the given tab are non-empty; for
     * example, a phone with a code of only spaces leaves it unchecked. This changes only the
     * button's look; activeLogin and pwdLogin validate again on click.
     */
    private void inspectIsLogin(int viewIndex) {
        if (viewIndex == 0) {
            String phone = et_active_phone.getText().toString().trim();
            String code = et_code.getText().toString().trim();
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
                ct_login.setChecked(true);
            } else {
                ct_login.setChecked(false);
            }
        } else {
            String phone = et_pwd_phone.getText().toString().trim();
            String pwd = et_pwd.getText().toString().trim();
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {
                ct_login.setChecked(true);
            } else {
                ct_login.setChecked(false);
            }
        }
    }

    private void getMsgCode() {
        String phone = et_active_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("手机号不能为空", 1);
            return;
        } else if (!UserVerify.VerifyText("^(([1][3-9][0-9]{9})|([0]{1}[0-9]{2,3}-[0-9]{7,8}))$", phone)) {
            ToastUtils.showToast("手机号格式错误", 1);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // First step of sending a code: request 1 fetches a server timestamp, and its reply builds
        // the signed request 2 that actually sends the SMS.
        presenter.request(RequestType.GET, 1, "https://app.store.example/shop/user/getCurSysTimestamp", params, null);
    }

    private void activeLogin() {
        String phone = et_active_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        //手机号和验证码都填写才给登录
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("手机号不能为空", 1);
            return;
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("验证码不能为空", 1);
            return;
        } else if (!UserVerify.VerifyText("^(([1][3-9][0-9]{9})|([0]{1}[0-9]{2,3}-[0-9]{7,8}))$", phone)) {
            ToastUtils.showToast("手机号格式错误", 1);
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("account", phone);
        params.put("authCode", code);
        // Codes 3 and 4 post to the same endpoint and share one response branch; only the
        // credential parameter differs.
        presenter.request(RequestType.POST, 3, "https://app.store.example/shop/api/merchant/auth", params, null);
    }

    private void pwdLogin() {
        String phone = et_pwd_phone.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();
        //手机号和密码都填写才给登录
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("手机号不能为空", 1);
            return;
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast("密码不能为空", 1);
            return;
        } else if (!UserVerify.VerifyText("^(([1][3-9][0-9]{9})|([0]{1}[0-9]{2,3}-[0-9]{7,8}))$", phone)) {
            ToastUtils.showToast("手机号格式错误", 1);
            return;
        } else if (pwd.length() < 6 || !UserVerify.isContainAll(pwd)) {
            ToastUtils.showToast("密码必须为6到11位字母和数字组合", 1);
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("account", phone);
        params.put("password", pwd);
        presenter.request(RequestType.POST, 4, "https://app.store.example/shop/api/merchant/auth", params, null);
    }

    /**
     * Index 0 shows the SMS panel and its underline; any other index shows the password panel, its
     * underline and the forgot-password link. The button state is then recomputed from the fields
     * of the tab now shown.
     */
    private void changeTabStatus(int index) {
        if (index == 0) {
            ct_active_login.setChecked(true);
            line_active.setVisibility(View.VISIBLE);
            ct_pwd_loing.setChecked(false);
            line_pwd.setVisibility(View.INVISIBLE);
            tv_forget_pwd.setVisibility(View.GONE);
            ll_active_root.setVisibility(View.VISIBLE);
            ll_pwd_root.setVisibility(View.GONE);
            inspectIsLogin(index);
        } else {
            ct_active_login.setChecked(false);
            line_active.setVisibility(View.INVISIBLE);
            ct_pwd_loing.setChecked(true);
            line_pwd.setVisibility(View.VISIBLE);
            tv_forget_pwd.setVisibility(View.VISIBLE);
            ll_active_root.setVisibility(View.GONE);
            ll_pwd_root.setVisibility(View.VISIBLE);
            inspectIsLogin(index);
        }
    }

    @Override
    public void startRequest(int requestCode) {
        // Request 2 shows no loader of its own. Request 1 already shows one, and onViewComplete
        // leaves it up after request 1 succeeds, so one loader covers the two-step chain.
        if (2 == requestCode) {
            return;
        }
        contentLayout.showLoading();
    }

    @Override
    public void onViewResponse(int requestCode, String result, HashMap<String, Object> headers, File file) {
        switch (requestCode) {
            case 1:
                CodeEntity codeEntity = GsonUtil.BeanFormToJson(result, CodeEntity.class);
                // 200 is the success code in the response. On any other code the loader is hidden
                // here, because onViewComplete keeps it up after request 1.
                if (200 == codeEntity.getCode()) {
                    String telStr = et_active_phone.getText().toString().trim();
                    // The secret is the MD5 of the phone followed by the returned timestamp and a
                    // fixed suffix; for phone P and data T it is MD5(P + T + suffix). The phone is
                    // read again from the field when the reply arrives.
                    String codeKey = codeEntity.getData() + "leno";
                    String secret = MD5Utils.MD5(telStr + codeKey);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "login");
                    params.put("userType", "merchant");
                    params.put("port", "merchant");
                    params.put("secret", secret);
                    params.put("account", et_active_phone.getText().toString().trim());
                    presenter.request(RequestType.GET, 2, "https://app.store.example/shop/user/getMsgCode", params, null);
                } else {
                    contentLayout.showContent();
                    ToastUtils.showToast(codeEntity.getMsg(), 100);
                }
                break;
            case 2:
                CodeEntity mCodeEntity = GsonUtil.BeanFormToJson(result, CodeEntity.class);
                if (200 == mCodeEntity.getCode()) {
                    // When LApplication.isDebug is set, the code in the reply is filled straight
                    // into the field; the countdown starts only on success.
                    if (LApplication.isDebug) et_code.setText(mCodeEntity.getData());
                    msgCodeUtil.startTime();
                } else {
                    ToastUtils.showToast(mCodeEntity.getMsg(), 100);
                }
                break;
            case 3:
            case 4:
                UserInfoEntity userInfoEntity = GsonUtil.BeanFormToJson(result, UserInfoEntity.class);
                if (200 == userInfoEntity.getCode()) {
                    UserInfoEntity.DataBean data = userInfoEntity.getData();
                    // The stored phone comes from the field of the tab that sent the request: 3 is
                    // the SMS tab and 4 is the password tab.
                    if (3 == requestCode)
                        SharedPreferencesUtils.setParam("tel", "" + et_active_phone.getText());
                    else
                        SharedPreferencesUtils.setParam("tel", "" + et_pwd_phone.getText());
                    SharedPreferencesUtils.setParam("id", data.getId());
                    // initView checks this token on later launches to skip the login screen.
                    SharedPreferencesUtils.setParam("token", data.getToken());
                    SharedPreferencesUtils.setParam("nim_acc", data.getImAccid());
                    SharedPreferencesUtils.setParam("nim_token", data.getImToken());
                    // Uses the user id as the push alias.
                    JPushInterface.setAlias(this, 1001, data.getId());
                    mystartActivity(MainActivity.class);
                    // finish runs 200 ms after the main screen is started, so this activity closes
                    // only after that start has been requested.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    },200);
                    // The instant-messaging login runs after the main screen has opened; its
                    // failure callbacks close every activity and reopen this screen.
                    loginNim(data.getImAccid(), data.getImToken());
                } else {
                    ToastUtils.showToast(userInfoEntity.getMsg(), 100);
                }
                break;
            case 5:
                SysCodeEntity sysCodeEntity = GsonUtil.BeanFormToJson(result, SysCodeEntity.class);
                if (200 == sysCodeEntity.getCode()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title","用户协议");
                    bundle.putString("content",sysCodeEntity.getData().getCodeValue());
                    mystartActivity(WebViwActivity.class,bundle);
                } else {
                    ToastUtils.showToast(sysCodeEntity.getMsg(), 100);
                }
                break;
        }
    }

    private void loginNim(String acc, String token) {
        NimUIKit.login(new LoginInfo(acc, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {

            }

            @Override
            public void onFailed(int code) {
                // The main screen is already open: it is closed with the cleared login.
                appManager.finishAllActivity();
                // Clearing the preferences removes the token, so the reopened login screen does
                // not jump on to the main screen.
                SharedPreferencesUtils.ClearData();
                mystartActivity(LoginActivity.class);
                // Codes 302 and 404 get a fixed message; any other code is shown together with its
                // number.
                if (code == 302 || code == 404) {
                    ToastUtils.showToast("即时通讯登录失败", 0);
                } else {
                    ToastUtils.showToast("登录失败: " + code, 0);
                }
            }

            @Override
            public void onException(Throwable exception) {
                // Same reset as onFailed: close every activity, clear the stored session and
                // return to login.
                appManager.finishAllActivity();
                SharedPreferencesUtils.ClearData();
                mystartActivity(LoginActivity.class);
                ToastUtils.showToast("登录异常", 1);
            }
        });
    }

    @Override
    public void onViewFailure(int requestCode, int type, IOException e) {
        // Shows the same service-error toast whichever request failed.
        ToastUtils.showToast(R.string.service_error, 100);
    }

    @Override
    public void onViewNetWorkError(int requestCode) {
        ToastUtils.showToast(R.string.no_net, 100);
    }

    @Override
    public void onViewComplete(int requestCode, boolean isSuccess) {
        // After request 1 succeeds the loader stays up for the send-code request that follows;
        // every other completion hides it.
        if (isSuccess) {
            if (1 != requestCode)
                contentLayout.showContent();
        } else {
            contentLayout.showContent();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
