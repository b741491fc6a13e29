/*
 * Shows a withdrawal form in one of two modes, chosen by the "type" intent extra. In the editable
 * submit mode, the data comes from a serialized bank-info bean and a "money" string extra. In the
 * read-only record mode, it comes from a serialized record bean. initView must run before
 * initData, because it fetches the presenter and the mode. A text watcher keeps the typed amount
 * to two decimals and within the balance; submitting validates the amount and posts it through the
 * presenter, whose callbacks toggle the loading layout and close the screen with result 101 when
 * the server answers code 200.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.entity.BankInfoEntity;
import com.zennedor.liaisononlinestore.entity.CodeEntity;
import com.zennedor.liaisononlinestore.entity.RecordListEntity;
import com.zennedor.liaisononlinestore.util.StringUtil;
import com.zennedor.liaisononlinestore.util.StringUtils;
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
import java.util.Locale;

@CreatePresenter(IMvpPresenter.class)
public class WithdrawalApplayActivity extends LBaseActivity implements IMvpView {

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.et_balance)
    EditText et_balance;
    @BindView(R.id.ll_number)
    LinearLayout ll_number;
    @BindView(R.id.ll_withdraw_btn)
    LinearLayout ll_withdraw_btn;
    @BindView(R.id.ll_applay_describe)
    LinearLayout ll_applay_describe;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.content_layout)
    ContentLayout content_layout;


    @BindView(R.id.tv_apply_num)
    TextView tvApplyNum;
    @BindView(R.id.tv_has_balance)
    TextView tvHasBalance;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_householder)
    TextView tvHouseholder;
    @BindView(R.id.tv_bank_num)
    TextView tvBankNum;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_Reason)
    TextView tvReason;
    @BindView(R.id.tv_linkman)
    TextView tvLinkman;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    private IMvpPresenter presenter =null;
    /**
     * Upper limit for the typed amount. It is set from the "money" extra in submit mode or from
     * the record's amount in record mode, and stays 0 until one of those runs.
     */
    private double balance;

    /**
     * Mode key compared against the two constants below in initData; any other value leaves the
     * views in their layout defaults.
     */
    private String type;
    /**
     * Values a caller passes as the "type" extra; the switch in initData matches them by exact
     * string equality.
     */
    public static final String SUBMIT_APPLAY="提交申请";
    public static final String APPLAY_SUCCESS="申请成功";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal_applay;
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = (IMvpPresenter) getMvpPresenter();
        // Registering this activity lets the presenter deliver request progress and results
        // through the IMvpView callbacks below.
        presenter.setModel(this);
        setStatusBarStyle(appBar.getAppbarRoot(), true);
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initData() {
        super.initData();

        // A string switch compares the extra with equals, so an unmatched value falls to default
        // and no mode setup runs.
        switch (type) {
            case SUBMIT_APPLAY://提交申请
                 commitApplyState();
                break;
            case APPLAY_SUCCESS://申请提交后查看明细
                setWithdrawInfo();
                break;
            default:
                break;
        }
    }

    @Override
    protected void addLisener() {
        super.addLisener();
        // Each setText below re-enters this watcher with the corrected text, which then passes the
        // checks, so corrections settle after one nested pass.
        et_balance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Trims to two decimal places: for "12.345" the index of "." is 2 and 6 - 1 -
                    // 2 = 3 > 2, so the text becomes subSequence(0, 5) = "12.34" and the cursor
                    // moves to its end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString()
                                .subSequence(0,
                                        s.toString().indexOf(".") + 3);
                        et_balance.setText(s);
                        et_balance.setSelection(et_balance.getText().length());
                    }
                }

                // A lone "." becomes "0." with the cursor after it at index 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_balance.setText(s);
                    et_balance.setSelection(2);
                }

                // Blocks leading zeros before digits: "05" is reset to "0" and the method returns
                // early, while "0.5" passes because its second character is ".".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_balance.setText(s.subSequence(0, 1));
                        et_balance.setSelection(1);
                        return;
                    }
                }
                // Reads the field again rather than s, since the corrections above may have
                // replaced the text; "12." and "0." still parse, as 12.0 and 0.0.
                String editable = et_balance.getText() + "";
                if (!TextUtils.isEmpty(editable)) {
                    Double money = Double.parseDouble(editable);
                    // Caps at the balance: with balance 50.0, typing "60" sets the text to
                    // String.valueOf(50.0), which is "50.0".
                    if (money > balance) {
                        et_balance.setText(String.valueOf(balance));
                        et_balance.setSelection(et_balance.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 提交状态下
     */
    private void commitApplyState(){
        BankInfoEntity.DataBean dataBean = (BankInfoEntity.DataBean) getIntent().getSerializableExtra("info");
        // If the "money" extra is absent, "0.00" is parsed, so the cap in the text watcher becomes
        // zero.
        balance = Double.parseDouble(getIntent().getExtras().getString("money", "0.00"));
        // Bank fields are filled only when the "info" extra is present; otherwise those views keep
        // their layout text.
        if (dataBean != null) {
            StringUtils.setText(tvHouseholder, dataBean.getReceiptName());
            StringUtils.setText(tvBankNum, dataBean.getReceiptAccount());
            StringUtils.setText(tvBankName, dataBean.getDepositBank());
            StringUtils.setText(tvLinkman, dataBean.getLinkman());
            StringUtils.setText(tv_tel, dataBean.getPhone(),"");
        }
        // With balance 128.5 the label shows 128.50 because of %.2f; Locale.CHINA fixes the
        // decimal separator regardless of the device locale.
        tvHasBalance.setText(String.format(Locale.CHINA, "可用余额 %.2f元", balance));
        // Submit mode hides the application-number and reason rows, shows the withdraw-all row,
        // and enables both the input and the button.
        ll_applay_describe.setVisibility(View.GONE);
        ll_number.setVisibility(View.GONE);
        ll_withdraw_btn.setVisibility(View.VISIBLE);
        tv_submit.setVisibility(View.VISIBLE);
        et_balance.setEnabled(true);
        tv_submit.setEnabled(true);
        tv_submit.setText("提交审核");
    }

    public void setWithdrawInfo() {
        appBar.setTitleText("提现记录");
        RecordListEntity.DataBean.ListBean info = (RecordListEntity.DataBean.ListBean) getIntent().getSerializableExtra("data");
        // Without the "data" extra, the method stops after the title change and the form keeps its
        // layout defaults.
        if (info == null) return;
        // balance is set before the amount is written into the field, so the text watcher's cap,
        // which that setText triggers, leaves the recorded amount alone.
        balance = info.getMoney();

        tvApplyNum.setText(String.format("申请编号：%s", info.getExtractNo()));
        et_balance.setText(String.format(Locale.CHINA, "%.2f", info.getMoney()));
        StringUtils.setText(tvHouseholder, info.getReceiptName());
        StringUtils.setText(tvBankNum, info.getReceiptAccount());
        StringUtils.setText(tvBankName, info.getDepositBank());
        StringUtils.setText(tvLinkman, info.getLinkman());
        StringUtils.setText(tv_tel, info.getPhone(),"");
        ll_applay_describe.setVisibility(View.GONE);
        // Audit "0" shows in-review and "1" shows success; any other value, null included, is
        // treated as failed and reveals the reason row.
        if ("0".equals(info.getAudit())) {//审核中
            tv_submit.setText("审核中");
        } else if ("1".equals(info.getAudit())) { //审核成功
            tv_submit.setText("审核成功");
        } else { //审核失败
            tv_submit.setText("审核失败");
            tvReason.setText(info.getAuditReason());
            ll_applay_describe.setVisibility(View.VISIBLE);
        }
        ll_number.setVisibility(View.VISIBLE);
        ll_withdraw_btn.setVisibility(View.GONE);
        tv_submit.setVisibility(View.VISIBLE);
        // Record mode is read-only: the input and the button are disabled, so the button only
        // displays the audit status.
        et_balance.setEnabled(false);
        tv_submit.setEnabled(false);
    }

    @OnClick({R.id.re_left_btn, R.id.tv_all, R.id.tv_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.re_left_btn:   //返回
                onBackPressed();
                break;
            case R.id.tv_all:  //全部提现
                // Fills the field with the full balance via StringUtil.formatPrice; the watcher
                // then applies its decimal and cap checks to that text.
                et_balance.setText(StringUtil.formatPrice(balance));
                et_balance.setSelection(et_balance.getText().length());
                break;
            case R.id.tv_submit: //提现
                getInputValue();
                break;
        }
    }

    private void getInputValue() {
        // This local string shadows the balance field; this.balance is the numeric cap used below.
        String balance = this.et_balance.getText().toString().trim();
        // Checks run in order: empty, not positive, then above balance. The first failure shows a
        // toast and sends nothing; "0.00" stops at the second check.
        if (TextUtils.isEmpty(balance)) {
            ToastUtils.showToast("提现金额不能为空",1);
            return;
        } else if (Float.parseFloat(balance) <= 0) {
            ToastUtils.showToast("提现金额不能为0",1);
            return;
        } else if (Double.parseDouble(balance) > this.balance) {
            ToastUtils.showToast("余额不足",1);
            return;
        }
        // The trimmed text is sent unchanged as "money"; request code 1 is what onViewResponse
        // matches.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("money", balance);
        presenter.request(RequestType.POST,1,"https://app.store.example/leno/api/merchant/deal/extractLogAdd",hashMap,null);
    }

    @Override
    public void startRequest(int requestType) {
        // Pairs with onViewComplete, which restores the content view after the request ends either
        // way.
        content_layout.showLoading();
    }

    @Override
    public void onViewResponse(int requestType, String responseStr, HashMap<String, Object> details, File file) {
        if(requestType==1){
            CodeEntity codeEntity = GsonUtil.BeanFormToJson(responseStr, CodeEntity.class);
            // Code 200 closes the screen with result 101 for the caller; the server message is
            // toasted whether or not the code was 200.
            if(200==codeEntity.getCode()){
                setResult(101);
                finish();
            }
            ToastUtils.showToast(codeEntity.getMsg(),100);
        }
    }

    @Override
    public void onViewFailure(int requestType, int ErrorType, IOException e) {
        // Service and network errors only show a toast, leaving the form open for another attempt.
        ToastUtils.showToast(R.string.service_error,100);
    }

    @Override
    public void onViewNetWorkError(int requestType) {
        ToastUtils.showToast(R.string.no_net,100);
    }

    @Override
    public void onViewComplete(int requestType, boolean isSuccess) {
        content_layout.showContent();
    }
}
