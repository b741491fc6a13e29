/*
 * Checks a typed top-up amount, posts it, and on a 200 reply toasts, sets result 101 and closes.
 * Any other reply keeps the screen open with the server message so the user can try again. The
 * content layout shows loading from the start of the request until it completes.
 */
package com.zennedor.liaisononlinestore.activity.home;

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
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * 余额充值: sends the amount to GET_YUE_RECHARGE and returns result 101 when the top-up is recorded.
 */
@CreatePresenter(IMvpPresenter.class)
public class BalanceRechargeActivity extends LBaseActivity implements IMvpView {
    /**
     * Set in initView; submit and every callback below go through it.
     */
    private IMvpPresenter presenter = null;
    private EditText et_money;
    private ContentLayout content_layout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_recharge;
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = (IMvpPresenter) getMvpPresenter();
        presenter.setModel(this);
        AppTitleBar appBar = findViewById(R.id.appBar);
        setStatusBarStyle(appBar.getAppbarRoot(), true);
        et_money = findViewById(R.id.et_money);
        content_layout = findViewById(R.id.content_layout);
        findViewById(R.id.re_left_btn).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.re_right_btn).setOnClickListener(v -> submit());
    }

    private void submit() {
        String money = et_money.getText().toString().trim();
        // A lone "." (the decimal field allows it) reads as "0." and is refused like an empty amount.
        if (Double.parseDouble("0" + money) <= 0) {
            ToastUtils.showToast("请输入充值金额", 1);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // The trimmed text is posted as typed, not the parsed value, so "12.50" reaches the server
        // as "12.50", without the "0" prefix used only for the check.
        map.put("money", money);
        presenter.request(RequestType.POST, 1, Api.GET_YUE_RECHARGE, map, null);
    }

    @Override
    public void startRequest(int requestCode) {
        content_layout.showLoading();
    }

    @Override
    public void onViewResponse(int requestCode, String result, HashMap<String, Object> headers, File file) {
        CodeEntity entity = GsonUtil.BeanFormToJson(result, CodeEntity.class);
        if (200 == entity.getCode()) {
            ToastUtils.showToast("充值成功", 100);
            // Result 101 is set only on this success path; leaving with the back button keeps the
            // activity's default result.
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
