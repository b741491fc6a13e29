/*
 * Lets a merchant end the limited-time promotion named by the "id" extra, either at once or at a
 * chosen time. Tapping the type row opens a selector dialog whose callback stores stopType,
 * updates the label, and shows or hides the time row. The time row opens a dialog that stores
 * stopTime. Both callbacks then call calculateWhetherCanCommit, which checks ctConfirm only when
 * the choice is complete. Confirm sends a POST through the presenter with request code 1. The
 * IMvpView callbacks show loading, report the outcome, and on success post an EventBus message and
 * close the screen.
 */
package com.zennedor.liaisononlinestore.activity.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.dialog.TimeLimitedStopTimeSelectorDialog;
import com.zennedor.liaisononlinestore.dialog.TimeLimitedStopTypeSelectorDialog;
import com.zennedor.liaisononlinestore.entity.CodeEntity;
import com.zennedor.liaisononlinestore.entity.EventBusMsgEntity;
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
import java.text.ParseException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 终止限时活动Activity
 */
@CreatePresenter(IMvpPresenter.class)
public class TimeLimitedActionActivity extends LBaseActivity implements IMvpView {

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.content_layout)
    ContentLayout contentLayout;
    @BindView(R.id.tv_stop_type)
    TextView tvStopType;
    @BindView(R.id.tv_stop_time)
    TextView tvStopTime;
    @BindView(R.id.ll_stop_time)
    View viewStopTime;
    @BindView(R.id.ct_confirm)
    CheckedTextView ctConfirm;

    /**
     * Holds -1, 0 or 1. It is the dialog's preselected value, and, plus one, the terminationType
     * sent to the server.
     */
    private Integer stopType = -1; // 终止类型 -1未选择 0立即 1指定时间
    /**
     * Set only by the time dialog, and read only when stopType is 1.
     */
    private String stopTime = null; // 终止日期

    private IMvpPresenter presenter = null;
    // 活动ID
    private String id = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_activities_time_limited_action;
    }

    @Override
    protected void initView() {
        super.initView();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
        }

        // presenter is used by stopActivityRequest, so it must be set here before any confirm tap.
        // setModel hands this activity to the presenter as its IMvpView.
        presenter = (IMvpPresenter) getMvpPresenter();
        presenter.setModel(this);

        setStatusBarStyle(appBar.getAppbarRoot(), true);
    }

    @OnClick({R.id.re_left_btn, R.id.ll_stop_type, R.id.ll_stop_time, R.id.ct_confirm})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.re_left_btn:
                onBackPressed();
                break;
            case R.id.ll_stop_type:
                // The current stopType is passed in as the preselected option. The lambda
                // parameter shadows the field, so the assignment qualifies the field with the
                // class name.
                TimeLimitedStopTypeSelectorDialog.Show(this, stopType, stopType -> {
                    TimeLimitedActionActivity.this.stopType = stopType;
                    // Any value other than 0 or 1 resets the row to the grey placeholder and hides
                    // the time row. Choosing 0 hides the time row but leaves stopTime as it was;
                    // the request ignores it unless stopType is 1.
                    switch (stopType) {
                        case 0:
                            tvStopType.setText(R.string.activity_time_limited_action_stop_type_immediately);
                            tvStopType.setTextColor(Color.parseColor("#1A1A1A"));
                            viewStopTime.setVisibility(View.GONE);
                            break;
                        case 1:
                            tvStopType.setText(R.string.activity_time_limited_action_stop_type_appoint);
                            tvStopType.setTextColor(Color.parseColor("#1A1A1A"));
                            viewStopTime.setVisibility(View.VISIBLE);
                            break;
                        default:
                            tvStopType.setText(R.string.common_please_select);
                            tvStopType.setTextColor(Color.parseColor("#B5B5B5"));
                            viewStopTime.setVisibility(View.GONE);
                            break;
                    }
                    calculateWhetherCanCommit();
                });
                break;
            case R.id.ll_stop_time:
                TimeLimitedStopTimeSelectorDialog.Show(this, stopTime -> {
                    TimeLimitedActionActivity.this.stopTime = stopTime;
                    tvStopTime.setTextColor(Color.parseColor("#1A1A1A"));
                    tvStopTime.setText(stopTime);
                    calculateWhetherCanCommit();
                });
                break;
            case R.id.ct_confirm:
                // An unchecked button (no stop type, or an appointed stop without a time) sends nothing.
                if (!ctConfirm.isChecked()) break;
                try {
                    stopActivityRequest();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void calculateWhetherCanCommit() {
        // Example: stopType 1 with a null or empty stopTime leaves ctConfirm unchecked, and
        // picking a time then checks it. stopType 0 checks it at once, and -1 never does.
        switch (stopType) {
            default:
                ctConfirm.setChecked(false);
                break;
            // 立即
            case 0:
                ctConfirm.setChecked(true);
                break;
            // 指定时间
            case 1:
                if (stopTime == null || stopTime.length() <= 0) {
                    ctConfirm.setChecked(false);
                } else {
                    ctConfirm.setChecked(true);
                }
                break;
        }
    }


    //************************************网络请求*************************************

    /**
     * 终止活动请求
     */
    private void stopActivityRequest() throws ParseException {
        // Without an "id" extra nothing is sent, so the tap has no effect.
        if (id == null) return;

        HashMap map = new HashMap();
        map.put("id", id);
        // The server value is stopType shifted by one. Immediate (0) is sent as "1" and appointed
        // time (1) as "2".
        map.put("terminationType", (stopType + 1) + "");
        // terminationDate is added only for an appointed stop, which is confirmed only once a
        // time has been picked.
        if (stopType == 1) {
            if (stopTime != null)
                map.put("terminationDate", stopTime);
        }

        // onViewResponse handles this reply by matching request code 1.
        presenter.request(RequestType.POST, 1, "https://app.store.example/leno/api/merchant/spu/updatePromotionsStatus",
                map, null);
    }

    @Override
    public void startRequest(int requestCode) {
        // The loading view stays up until onViewComplete switches back to content.
        contentLayout.showLoading();
    }

    @Override
    public void onViewResponse(int requestCode, String response, HashMap<String, Object> params, File files) {
        if (requestCode == 1) {
            // The reply is parsed as a CodeEntity. Code 200 means success; any other code shows
            // the server's msg and keeps the screen open.
            CodeEntity codeEntity = GsonUtil.BeanFormToJson(response, CodeEntity.class);
            if (200 == codeEntity.getCode()) {
                ToastUtils.showToast(R.string.common_op_success, 100);
                // Subscribers on the default EventBus get code 100 with "LimitedTimeEnd" before
                // this screen finishes and returns to the previous one.
                EventBus.getDefault().post(new EventBusMsgEntity(100, "LimitedTimeEnd"));
                finish();
            } else {
                ToastUtils.showToast(codeEntity.getMsg(), 100);
            }
        }
    }

    @Override
    public void onViewFailure(int requestCode, int status, IOException e) {
        ToastUtils.showToast(R.string.service_error, 100);
    }

    @Override
    public void onViewNetWorkError(int requestCode) {
        ToastUtils.showToast(R.string.no_net, 100);
    }

    @Override
    public void onViewComplete(int requestCode, boolean success) {
        // Restores the content hidden by startRequest, whatever the success flag says.
        contentLayout.showContent();
    }
    //************************************网络请求*************************************
}
