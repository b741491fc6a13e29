/*
 * Edits or creates one text entry for the current shop and sends it to the update endpoint.
 * initView reads any existing text and its id from the launching intent, and reads the shop id
 * from shared preferences. The title bar's right button validates the input and posts content,
 * merchantId and id as request 1. On a 200 response, the trimmed text goes back to the caller with
 * result code 121 and the screen closes. The loading view shown by startRequest is hidden again in
 * onViewComplete.
 */
package com.zennedor.liaisononlinestore.activity.evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.entity.CodeEntity;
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

@CreatePresenter(value = {IMvpPresenter.class})
public class CommonSetActivity extends LBaseActivity implements IMvpView {


    // Obtained in initView from the base class; results come back through the IMvpView callbacks
    // below.
    private IMvpPresenter presenter = null;
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.content_layout)
    ContentLayout content_layout;
    @BindView(R.id.et_input)
    EditText et_input;
    private String content;
    // Both default to empty strings so the request map never holds null; id stays empty when the
    // intent carried no content.
    private String merchantId = "";
    private String id = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_set;
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = (IMvpPresenter) getMvpPresenter();
        presenter.setModel(this);

        setStatusBarStyle(appBar.getAppbarRoot(), true);

        // The id is read only when content was passed, so an intent with an id but empty content
        // still sends an empty id.
        content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            et_input.setText(content);
            // Puts the cursor after the last character; for "abc" the selection index is 3.
            et_input.setSelection(et_input.getText().toString().length());
            id = getIntent().getExtras().getString("id", "");
        }

        // getParam returns an Object, so this cast relies on shopId having been saved as a String.
        merchantId = (String) SharedPreferencesUtils.getParam("shopId", "");


    }

    @OnClick({R.id.re_left_btn, R.id.re_right_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.re_left_btn:
                onBackPressed();
                break;
            case R.id.re_right_btn:
                getInputValue();
                break;
        }
    }

    private void getInputValue() {

        String s = et_input.getText().toString().trim();

        // Trimming first means input of only spaces counts as empty and is rejected with a toast,
        // with no request sent.
        if (TextUtils.isEmpty(s)) {
            ToastUtils.showToast("内容不能为空", 1);
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("content", s);
        map.put("merchantId", merchantId);
        map.put("id", id);
        // Request id 1 is the key that onViewResponse matches on.
        presenter.request(RequestType.POST, 1,
                "https://api.store.example/leno/api/merchant/afterSale/usefulUpdate", map, null);
    }

    @Override
    public void startRequest(int id) {
        content_layout.showLoading();
    }

    @Override
    public void onViewResponse(int id, String resDate, HashMap<String, Object> taskArgs, File file) {
        if (id == 1) {
            CodeEntity codeEntity = GsonUtil.BeanFormToJson(resDate, CodeEntity.class);
            // The toast below runs on both paths, so the server's message is shown after success
            // as well as after a non-200 code.
            if (200 == codeEntity.getCode()) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The text is read again from the field, not taken from the value that was sent;
                // the two match unless the input changed while the request ran.
                bundle.putString("content", et_input.getText().toString().trim());
                intent.putExtras(bundle);
                // 121 is the result code CommonUseTxtActivity checks, together with request code
                // 121, before it reloads its list.
                setResult(121, intent);
                onBackPressed();
            }
            ToastUtils.showToast(codeEntity.getMsg(), 100);

        }
    }

    @Override
    public void onViewFailure(int id, int errorId, IOException e) {
        ToastUtils.showToast(R.string.service_error, 100);
    }

    @Override
    public void onViewNetWorkError(int id) {
        ToastUtils.showToast(R.string.no_net, 100);
    }

    // Hides the loading view that startRequest showed.
    @Override
    public void onViewComplete(int id, boolean next) {
        content_layout.showContent();
    }
}
