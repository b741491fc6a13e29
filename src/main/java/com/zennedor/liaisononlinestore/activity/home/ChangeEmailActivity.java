/*
 * Checks a typed email address on the device, first for emptiness and then against a pattern, and
 * posts it only when both checks pass. A 200 reply toasts, sets result 101 and finishes. Any other
 * reply toasts the server message and leaves the field for correction. The loading state lasts
 * from the start of the request until it completes, whatever the outcome.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.text.TextUtils;
import android.widget.EditText;

import com.zennedor.liaisononlinestore.Api;
import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.entity.CodeEntity;
import com.qinyang.qybaseutil.mvp.CreatePresenter;
import com.qinyang.qybaseutil.mvp.IMvpPresenter;
import com.qinyang.qybaseutil.mvp.IMvpView;
import com.qinyang.qybaseutil.mvp.RequestType;
import com.qinyang.qybaseutil.util.GsonUtil;
import com.qinyang.qybaseutil.util.ToastUtils;
import com.qinyang.qybaseutil.verify.UserVerify;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * 绑定邮箱: sends the typed address to POST_UPDATE_EMAIL and returns result 101 once it is saved, which
 * makes SafetyCenterActivity reload.
 */
@CreatePresenter(IMvpPresenter.class)
public class ChangeEmailActivity extends LBaseActivity implements IMvpView {
    private IMvpPresenter presenter = null;
    private EditText et_email;
    private ContentLayout content_layout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_email;
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = (IMvpPresenter) getMvpPresenter();
        presenter.setModel(this);
        AppTitleBar appBar = findViewById(R.id.appBar);
        setStatusBarStyle(appBar.getAppbarRoot(), true);
        et_email = findViewById(R.id.et_email);
        content_layout = findViewById(R.id.content_layout);
        findViewById(R.id.re_left_btn).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.re_right_btn).setOnClickListener(v -> submit());
    }

    private void submit() {
        String email = et_email.getText().toString().trim();
        // Trimmed first, so a field holding only spaces counts as empty.
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showToast("邮箱不能为空", 1);
            return;
        }
        if (!UserVerify.VerifyText("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email)) {
            ToastUtils.showToast("邮箱格式错误", 1);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("email", email);
        // The only request this screen makes, so a single fixed id is enough.
        presenter.request(RequestType.POST, 1, Api.POST_UPDATE_EMAIL, map, null);
    }

    @Override
    public void startRequest(int requestCode) {
        content_layout.showLoading();
    }

    @Override
    public void onViewResponse(int requestCode, String result, HashMap<String, Object> headers, File file) {
        CodeEntity entity = GsonUtil.BeanFormToJson(result, CodeEntity.class);
        if (200 == entity.getCode()) {
            ToastUtils.showToast("绑定成功", 100);
            // Result 101 is set only here; backing out leaves the default result.
            setResult(101);
            finish();
        } else {
            ToastUtils.showToast(entity.getMsg(), 100);
        }
    }

    @Override
    public void onViewFailure(int requestCode, int code, IOException e) {
        ToastUtils.showToast(R.string.service_error, 100);
    }

    @Override
    public void onViewNetWorkError(int requestCode) {
        ToastUtils.showToast(R.string.no_net, 100);
    }

    @Override
    public void onViewComplete(int requestCode, boolean success) {
        content_layout.showContent();
    }
}
