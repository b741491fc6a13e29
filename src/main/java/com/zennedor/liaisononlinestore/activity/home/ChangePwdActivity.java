/*
 * Changes the merchant's password in one of two modes chosen by the "type" intent extra. With
 * "forget" the phone field is editable and the change posts to the forget endpoint; otherwise the
 * stored number is used and the change posts to updatePassword. Sending the SMS code is a chain
 * through the presenter: a timestamp request (code 1) whose reply triggers a signed getMsgCode
 * request (code 2), after which codeUtil starts on tv_code. Confirming sends request 4 in forget
 * mode or 3 otherwise, and only 3's success ends the session.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liaisononlinestore.LApplication;
import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.activity.login.LoginActivity;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.entity.CodeEntity;
import com.zennedor.liaisononlinestore.entity.RegEntity;
import com.zennedor.liaisononlinestore.util.UserCacheUtil;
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
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@CreatePresenter(IMvpPresenter.class)
public class ChangePwdActivity extends LBaseActivity implements IMvpView {

    @BindView(R.id.appBar)
    AppTitleBar   appBar;
    @BindView(R.id.et_phone)
    EditText      et_phone;
    @BindView(R.id.et_code)
    EditText      et_code;
    @BindView(R.id.et_pwd)
    EditText      et_pwd;
    @BindView(R.id.et_confirm_pwd)
    EditText      et_confirm_pwd;
    @BindView(R.id.tv_code)
    TextView      tv_code;
    @BindView(R.id.content_layout)
    ContentLayout content_layout;

    private IMvpPresenter presenter = null;
    private MsgCodeUtil   codeUtil;

    /**
     * Read once in initView; null, empty or any value other than "forget" selects the logged-in
     * change mode.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = (IMvpPresenter) getMvpPresenter();
        presenter.setModel(this);
        setStatusBarStyle(appBar.getAppbarRoot(), true);
        codeUtil = new MsgCodeUtil(tv_code);

        type = getIntent().getStringExtra("type");
        // The isEmpty check runs first so a missing extra never reaches equals on null.
        if (!TextUtils.isEmpty(type) && type.equals("forget")) {
            et_phone.setEnabled(true);
        } else {
            // In change mode the field shows the "tel" preference and is locked, so codes go only
            // to the stored number.
            String tel = (String) SharedPreferencesUtils.getParam("tel", "");
            et_phone.setText(tel);
            et_phone.setEnabled(false);
        }

    }

    @OnClick({R.id.re_left_btn, R.id.re_right_btn, R.id.tv_code})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.re_left_btn:
                onBackPressed();
                break;
            case R.id.re_right_btn:
                getInputValue();
                break;
            case R.id.tv_code:
                getMsgCode();
                break;
        }
    }

    private void getMsgCode() {
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("手机号不能为空", 1);
            return;
        } else {
            if (!UserVerify.VerifyText("^(([1][3-9][0-9]{9})|([0]{1}[0-9]{2,3}-[0-9]{7,8}))$", phone)) {
                ToastUtils.showToast("手机号格式错误", 1);
                return;
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        presenter.request(RequestType.GET, 1, "https://app.store.example/leno/user/getCurSysTimestamp", map, null);

    }

    /**
     * Checks the four fields for emptiness, then the phone format, then the password rule, then
     * that both passwords match; the first failure shows a toast and nothing is sent.
     */
    private void getInputValue() {
        String phone = et_phone.getText().toString().trim();
        String Code = et_code.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();
        String confirm_pwd = et_confirm_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("手机号不能为空", 1);
            return;
        }
        if (TextUtils.isEmpty(Code)) {
            ToastUtils.showToast("验证码不能为空", 1);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast("密码不能为空", 1);
            return;
        }
        if (TextUtils.isEmpty(confirm_pwd)) {
            ToastUtils.showToast("验证密码不能为空", 1);
            return;
        }
        if (!UserVerify.VerifyText("^(([1][3-9][0-9]{9})|([0]{1}[0-9]{2,3}-[0-9]{7,8}))$", phone)) {
            ToastUtils.showToast("手机号格式错误", 1);
            return;
        }

        // The password must be 6–11 characters of ASCII letters and digits only: abc123 passes,
        // abc12 fails on length and abc_123 fails checkLoginNameTwo.
        if (pwd.length() < 6 || pwd.length() > 11 || !checkLoginNameTwo(pwd)) {
            ToastUtils.showToast("密码必须由6到11位字母和数字组成", 1);
            return;
        }

        // Both values were trimmed above, so leading or trailing spaces never cause a mismatch.
        if (!pwd.equals(confirm_pwd)) {
            ToastUtils.showToast("两次密码不相同", 1);
            return;
        }



        // Forget mode sends the typed account with authCode; change mode sends only msgCode and
        // password, so the phone field's value is not part of request 3.
        if (!TextUtils.isEmpty(type)&&type.equals("forget")){
            HashMap<String, String> map = new HashMap<>();
            map.put("authCode", Code);
            map.put("password", pwd);
            map.put("guide", "account");
            map.put("account", phone);
            presenter.request(RequestType.POST, 4, "https://app.store.example/leno/api/merchant/forget", map, null);
        }else {
            HashMap<String, String> map = new HashMap<>();
            map.put("msgCode", Code);
            map.put("password", pwd);
            presenter.request(RequestType.POST, 3, "https://app.store.example/leno/api/merchant/home/updatePassword",map, null);
        }
    }

    /**
     * 只能由字母和数字组成
     */
    private boolean checkLoginNameTwo(String loginName) {

        // Anchored at both ends with +, so the whole string must match and an empty string does
        // not.
        Pattern pattern = Pattern.compile("^[A-Za-z0-9]+$");
        Matcher matcher = pattern.matcher(loginName);


        return matcher.matches();
    }

    @Override
    public void startRequest(int requestCode) {
        content_layout.showLoading();
    }

    @Override
    public void onViewResponse(int requestCode, String result, HashMap<String, Object> mark, File
            file) {
        // Code 1 is the timestamp reply, 2 the send-code reply, 3 updatePassword and 4 forget; any
        // other code is ignored.
        switch (requestCode) {
            case 1:
                CodeEntity codeEntity = GsonUtil.BeanFormToJson(result, CodeEntity.class);
                if (200 == codeEntity.getCode()) {
                    String time = codeEntity.getData();
                    String tel = et_phone.getText().toString().trim();
                    // MD5 of the phone, the returned timestamp and a fixed constant joined in that
                    // order; the phone is re-read from et_phone now, which in forget mode may
                    // differ from what was validated.
                    String sign = MD5Utils.MD5(tel + time + "YOUR_SIGN_SALT");
                    HashMap<String, String> map = new HashMap<>();
                    // Type "pwd" is sent in both modes.
                    map.put("type", "pwd");
                    map.put("userType", "merchant");
                    map.put("port", "merchant");
                    map.put("secret", sign);
                    map.put("account", et_phone.getText().toString().trim());
                    presenter.request(RequestType.GET, 2, "https://app.store.example/leno/user/getMsgCode", map, null);
                } else {
                    ToastUtils.showToast(codeEntity.getMsg(), 100);
                }
                break;
            case 2:
                CodeEntity codeNewEntity = GsonUtil.BeanFormToJson(result, CodeEntity.class);
                if (200 == codeNewEntity.getCode()) {
                    // Only debug builds copy the response data into et_code; otherwise the user
                    // types the received code.
                    if (LApplication.isDebug) {
                        et_code.setText(codeNewEntity.getData());
                    }
                    // The timer on tv_code starts only after the server accepted the send.
                    codeUtil.startTime();
                } else {
                    ToastUtils.showToast(codeNewEntity.getMsg(), 100);
                }
                break;
            case 3: {
                RegEntity regEntity = GsonUtil.BeanFormToJson(result, RegEntity.class);
                // In change mode success logs out, finishes every activity, clears preferences and
                // opens LoginActivity, in that order.
                if (200 == regEntity.getCode()) {
                    ToastUtils.showToast("修改密码成功，请重新登录！", 1);
                    UserCacheUtil.LogOut();
                    appManager.finishAllActivity();
                    SharedPreferencesUtils.ClearData();
                    mystartActivity(LoginActivity.class);
                } else {
                    ToastUtils.showToast(regEntity.getMsg(), 100);
                }
            }
                break;
            case 4: {
                RegEntity regEntity = GsonUtil.BeanFormToJson(result, RegEntity.class);
                // In forget mode success only finishes this screen, leaving other activities and
                // stored preferences as they are.
                if (200 == regEntity.getCode()) {
                    ToastUtils.showToast("修改密码成功，请重新登录！", 1);
                    finish();
                } else {
                    ToastUtils.showToast(regEntity.getMsg(), 100);
                }
            }
            break;
        }

    }

    @Override
    public void onViewFailure(int requestCode, int statusCode, IOException e) {
        // Every failure, whichever request it belongs to, gives one generic toast and is not
        // retried.
        ToastUtils.showToast(R.string.service_error, 100);
    }

    @Override
    public void onViewNetWorkError(int requestCode) {
        ToastUtils.showToast(R.string.no_net, 100);
    }

    @Override
    public void onViewComplete(int requestCode, boolean success) {
        // Pairs with startRequest for every request, chained ones included, whatever the outcome.
        content_layout.showContent();
    }
}
