/*
 * Lets the user edit a piece of text and hands it back to the calling activity. initView fills the
 * field and the title from the launching intent, and the right title-bar button returns the
 * trimmed text under the "value" extra.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.qinyang.qybaseutil.util.ToastUtils;
import com.qinyang.qybaseutil.view.AppTitleBar;

public class EditTextActivity extends LBaseActivity {

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.et_content)
    EditText et_content;

    /**
     * Read from the "reqestCode" extra (0 when absent) and sent back as the result code, not as a
     * request code.
     */
    private int reqestCode;
    private String content, title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_text;
    }

    @Override
    protected void initView() {
        super.initView();
        setStatusBarStyle(appBar.getAppbarRoot(),true);
        reqestCode = getIntent().getIntExtra("reqestCode",0);
        content = getIntent().getStringExtra("content");
        title = getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(content)){
            et_content.setText(content);
            // Puts the cursor after the prefilled text, so typing appends to it; for example, it
            // lands at index 5 for "hello".
            et_content.setSelection(et_content.getText().toString().length());
        }
        appBar.setTitleText(title);
    }

    @OnClick({R.id.re_left_btn, R.id.re_right_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.re_left_btn:
                onBackPressed();
                break;
            case R.id.re_right_btn:
                // Whitespace-only input counts as empty: "  " trims to "" and is rejected with a
                // toast, which leaves the activity open.
                String value = et_content.getText().toString().trim();
                if(TextUtils.isEmpty(value)){
                    ToastUtils.showToast("内容不能为空",1);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("value",value);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(reqestCode,intent);
                onBackPressed();
                break;
        }
    }
}
