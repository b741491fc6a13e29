/*
 * Loads the withdrawal account into five edit fields and shows its audit state, then lets the user
 * submit the fields or cancel a pending change. KEYS and fieldIds are parallel: index i names the
 * request parameter and the field that parameter is read from or written to. They must keep the
 * same length and order. Submitting and cancelling both end, on a 200 reply, in a fresh GET_INFO,
 * so the fields and audit text show the server's new state.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zennedor.liaisononlinestore.Api;
import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.entity.BankInfoEntity;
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
 * 提现账户: shows the withdrawal account with its audit state (GET_POST_INFO), submits it or a change for audit
 * (POST_POST_INFO) and cancels a pending change (POST_CANCEL_POSTINFO).
 */
@CreatePresenter(IMvpPresenter.class)
public class WithdrawAccountActivity extends LBaseActivity implements IMvpView {
    /**
     * GET_INFO replies are parsed as BankInfoEntity; SUBMIT and CANCEL share the CodeEntity branch
     * of onViewResponse.
     */
    private static final int GET_INFO = 1, SUBMIT = 2, CANCEL = 3;
    private static final String[] KEYS = {"receiptName", "receiptAccount", "depositBank", "linkman", "phone"};
    /**
     * For example, KEYS[1] "receiptAccount" is read from and written to fieldIds[1],
     * et_receipt_account.
     */
    private final int[] fieldIds = {R.id.et_receipt_name, R.id.et_receipt_account, R.id.et_deposit_bank, R.id.et_linkman, R.id.et_phone};
    private IMvpPresenter presenter = null;
    private ContentLayout content_layout;
    private TextView tv_audit, tv_cancel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_account;
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = (IMvpPresenter) getMvpPresenter();
        presenter.setModel(this);
        AppTitleBar appBar = findViewById(R.id.appBar);
        setStatusBarStyle(appBar.getAppbarRoot(), true);
        content_layout = findViewById(R.id.content_layout);
        tv_audit = findViewById(R.id.tv_audit);
        tv_cancel = findViewById(R.id.tv_cancel);
        findViewById(R.id.re_left_btn).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.re_right_btn).setOnClickListener(v -> submit());
        // Cancel sends no parameters; showAccount shows this button only while the audit is 0.
        tv_cancel.setOnClickListener(v -> presenter.request(RequestType.POST, CANCEL, Api.POST_CANCEL_POSTINFO, null, null));
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.request(RequestType.GET, GET_INFO, Api.GET_POST_INFO, null, null);
    }

    /**
     * Stops at the first empty field in KEYS order, so only one toast appears and nothing is
     * posted. Values are trimmed, so a field of spaces counts as empty.
     */
    private void submit() {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < KEYS.length; i++) {
            String value = ((EditText) findViewById(fieldIds[i])).getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                ToastUtils.showToast("请填写完整的提现账户信息", 1);
                return;
            }
            map.put(KEYS[i], value);
        }
        presenter.request(RequestType.POST, SUBMIT, Api.POST_POST_INFO, map, null);
    }

    private void showAccount(BankInfoEntity.DataBean data) {
        // With no account the array holds only nulls, so every field is cleared.
        String[] values = data == null ? new String[KEYS.length]
                : new String[]{data.getReceiptName(), data.getReceiptAccount(), data.getDepositBank(), data.getLinkman(), data.getPhone()};
        for (int i = 0; i < KEYS.length; i++) {
            ((EditText) findViewById(fieldIds[i])).setText(values[i]);
        }
        // Audit 1 reads as approved and 0 as pending; any other value shows the failure text with
        // its reason, e.g. audit 2 with reason R shows "审核失败：R".
        if (data == null) {
            tv_audit.setText("未设置提现账户");
        } else if (data.getAudit() == 1) {
            tv_audit.setText("已认证");
        } else if (data.getAudit() == 0) {
            tv_audit.setText("审核中");
        } else {
            tv_audit.setText("审核失败：" + data.getAuditReason());
        }
        // Cancel is offered only for an existing account whose audit is 0.
        tv_cancel.setVisibility(data != null && data.getAudit() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void startRequest(int requestCode) {
        content_layout.showLoading();
    }

    @Override
    public void onViewResponse(int requestCode, String result, HashMap<String, Object> headers, File file) {
        // Returns early after handling GET_INFO so the CodeEntity handling below applies only to
        // SUBMIT and CANCEL.
        if (requestCode == GET_INFO) {
            BankInfoEntity entity = GsonUtil.BeanFormToJson(result, BankInfoEntity.class);
            if (200 == entity.getCode()) {
                showAccount(entity.getData());
            } else {
                ToastUtils.showToast(entity.getMsg(), 100);
            }
            return;
        }
        CodeEntity entity = GsonUtil.BeanFormToJson(result, CodeEntity.class);
        // The server message is toasted for both outcomes; only a 200 triggers the reload.
        ToastUtils.showToast(entity.getMsg(), 100);
        if (200 == entity.getCode()) {
            // The reload rewrites every field from the server, replacing whatever was typed.
            presenter.request(RequestType.GET, GET_INFO, Api.GET_POST_INFO, null, null);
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
