/*
 * Collects phone, SMS code, password and optional email for a merchant sign-up, then hands them to
 * ShopApproveActivity in a Bundle. This screen makes no registration request itself. Fetching the
 * SMS code takes two chained requests. Request 1 gets a server timestamp. On code 200, request 2
 * asks for the code with an MD5 digest built from that timestamp. On success it starts a countdown
 * on tv_code. startRequest shows the loading overlay for each request. onViewComplete hides it
 * except after a successful request 1, so the overlay stays up across the chain.
 */
package com.zennedor.liaisononlinestore.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liaisononlinestore.Contents;
import com.zennedor.liaisononlinestore.LApplication;
import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.entity.CodeEntity;
import com.qinyang.qybaseutil.mvp.CreatePresenter;
import com.qinyang.qybaseutil.mvp.IMvpPresenter;
import com.qinyang.qybaseutil.mvp.IMvpView;
import com.qinyang.qybaseutil.mvp.RequestType;
import com.qinyang.qybaseutil.util.GsonUtil;
import com.qinyang.qybaseutil.util.ToastUtils;
import com.qinyang.qybaseutil.verify.MD5Utils;
import com.qinyang.qybaseutil.verify.MsgCodeUtil;
import com.qinyang.qybaseutil.verify.UserVerify;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * initView casts getMvpPresenter's result to IMvpPresenter, the class named in this annotation.
 */
@CreatePresenter(IMvpPresenter.class)
public class RegisterActivity extends LBaseActivity implements IMvpView {

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.content_layout)
    ContentLayout contentLayout;

    /**
     * Null until initView runs, so getMsg and the response chain must not run before it.
     */
    private IMvpPresenter presenter=null;
    private MsgCodeUtil codeUtil;

    @Override
    protected int getLayoutId() {
        // The activity joins the shared Contents.activitys collection when its layout id is
        // requested; onDestroy removes it again.
        Contents.activitys.add(this);
        return R.layout.activity_register;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Contents.activitys.remove(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // setModel receives this activity, whose IMvpView callbacks below get each response keyed
        // by its request code.
        presenter= (IMvpPresenter) getMvpPresenter();
        presenter.setModel(this);
        setStatusBarStyle(appBar.getAppbarRoot(), true);
        // The countdown drives tv_code, the same view whose click calls getMsg.
        codeUtil=new MsgCodeUtil(tv_code);
    }

    @OnClick({R.id.re_left_btn,R.id.re_right_btn,R.id.tv_code})
    public void OnClick(View v) {
        switch (v.getId()){
            case R.id.re_left_btn:
                onBackPressed();
                break;
            case R.id.re_right_btn:
                submit();
                break;
            case R.id.tv_code:
                getMsg();
                break;
        }
    }

    /**
     * Checks the phone locally before any request. The pattern accepts an 11-digit mobile number
     * starting with 1 and then 3–9 (for example 13812345678), or 0 plus 2–3 digits, a dash and 7–8
     * digits (for example 010-12345678).
     */
    private void getMsg(){
        String phone=et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            ToastUtils.showToast("手机号不能为空",1);
            return;
        }
        if (!UserVerify.VerifyText("^(([1][3-9][0-9]{9})|([0]{1}[0-9]{2,3}-[0-9]{7,8}))$",phone)){
            ToastUtils.showToast("手机号格式错误",1);
            return;
        }
        HashMap<String,String> map=new HashMap<>();
        map.put("phone", phone);
        // Request code 1 sends the response to the timestamp branch of onViewResponse; the phone
        // sent here is not reused later.
        presenter.request(RequestType.GET, 1, "https://api.shop.example/leno/user/getCurSysTimestamp", map, null);
    }

    /**
     * Empty checks run before the format checks, so an empty field reports emptiness rather than a
     * format error.
     */
    private void submit(){
        String  phone=et_phone.getText().toString().trim();
        String  code=et_code.getText().toString().trim();
        String  pwd=et_pwd.getText().toString().trim();
        String  email=et_email.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            ToastUtils.showToast("手机号不能为空",1);
            return;
        }
        if (TextUtils.isEmpty(code)){
            ToastUtils.showToast("验证码不能为空",1);
            return;
        }
        if (TextUtils.isEmpty(pwd)){
            ToastUtils.showToast("密码不能为空",1);
            return;
        }
        if (!UserVerify.VerifyText("^(([1][3-9][0-9]{9})|([0]{1}[0-9]{2,3}-[0-9]{7,8}))$",phone)){
            ToastUtils.showToast("手机号格式错误",1);
            return;
        }
        // Length must be 6 to 11 and every character an ASCII letter or digit: "abc123" passes,
        // "abc12" fails on length, "abc-123" fails the pattern.
        if (pwd.length()<6||pwd.length()>11||!checkLoginNameTwo(pwd)){
            ToastUtils.showToast("密码必须为6到11位字母和数字组合", 1);
            return;
        }
        // Email is forwarded unchecked and may be empty.
        Bundle bundle=new Bundle();
        bundle.putString("type","first_register");
        bundle.putString("tel",phone);
        bundle.putString("code",code);
        bundle.putString("pwd",pwd);
        bundle.putString("email",email);
        mystartActivity(ShopApproveActivity.class,bundle);
    }
    /**
     * The anchored pattern must match the whole string; it is compiled again on each call.
     */
    private boolean checkLoginNameTwo(String loginName) {
        Pattern pattern = Pattern.compile("^[A-Za-z0-9]+$");
        return pattern.matcher(loginName).matches();
    }

    @Override
    public void startRequest(int requestCode) {
        contentLayout.showLoading();
    }

    @Override
    public void onViewResponse(int requestCode, String result, HashMap<String, Object> maps, File file) {
        switch (requestCode){
            case 1:
                CodeEntity timeEntity= GsonUtil.BeanFormToJson(result,CodeEntity.class);
                // A body whose code is not 200 still counts as a completed request 1, so the else
                // branch must hide the overlay itself.
                if (200==timeEntity.getCode()){
                    // secret = MD5(phone + server timestamp + salt)
                    String secretSource=et_phone.getText().toString().trim()+timeEntity.getData()+"leno";
                    // The phone is read from the field again rather than taken from request 1, so
                    // an edit made between the two requests changes the account and the digest.
                    HashMap<String,String> map=new HashMap<>();
                    map.put("type","register");
                    map.put("userType","merchant");
                    map.put("port", "merchant");
                    map.put("secret", MD5Utils.MD5(secretSource));
                    map.put("account",et_phone.getText().toString().trim());
                    // Request code 2 keeps the overlay up; onViewComplete hides it once this
                    // request finishes.
                    presenter.request(RequestType.GET, 2, "https://api.shop.example/leno/user/getMsgCode", map, null);
                }else {
                    contentLayout.showContent();
                    ToastUtils.showToast((timeEntity.getMsg()),100);
                }
                break;
            case 2:
                CodeEntity codeEntity= GsonUtil.BeanFormToJson(result,CodeEntity.class);
                if (200==codeEntity.getCode()){
                    // Only in debug mode is the returned code written into the field, which skips
                    // reading the SMS.
                    if (LApplication.isDebug){
                        et_code.setText(codeEntity.getData());
                    }
                    // The countdown starts only after a 200 reply, so a failed request leaves
                    // tv_code as it was.
                    codeUtil.startTime();
                }else {
                    ToastUtils.showToast((codeEntity.getMsg()),100);
                }
                break;
        }
    }

    @Override
    public void onViewFailure(int requestCode, int code, IOException e) {
        ToastUtils.showToast(R.string.service_error,100);
    }

    @Override
    public void onViewNetWorkError(int requestCode) {
        ToastUtils.showToast(R.string.no_net,100);
    }

    @Override
    public void onViewComplete(int requestCode, boolean success) {
        // Example: request 1 succeeds, and the overlay stays until request 2 completes. Request 2
        // succeeds, and it is hidden. Any request that is not successful hides it at once.
        if (success){
            if (1!=requestCode){
                contentLayout.showContent();
            }
        }else {
            contentLayout.showContent();
        }
    }
}
