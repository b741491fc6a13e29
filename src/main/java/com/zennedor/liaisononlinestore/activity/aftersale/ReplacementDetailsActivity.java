/*
 * Shows one after-sale case (a return or an exchange) to the merchant and drives its next step.
 * initView reads the case id from the intent and registers this activity as the presenter's view,
 * and initData asks for the case details. Each reply comes back to onViewResponse, which picks a
 * parser by request code. setViewData turns the audit status into the five-step bar, the status
 * text and the label of one action button, and myClick later acts on that label. When an action
 * succeeds, the screen sets result 101 and closes.
 */
package com.zennedor.liaisononlinestore.activity.aftersale;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.dialog.RefundDialog;
import com.zennedor.liaisononlinestore.dialog.ReturnRequestDialog;
import com.zennedor.liaisononlinestore.dialog.SendGoodsDialog;
import com.zennedor.liaisononlinestore.entity.ExpressComEntity;
import com.zennedor.liaisononlinestore.entity.ReplacementInfoEntity;
import com.zennedor.liaisononlinestore.entity.SuccessEntity;
import com.zennedor.liaisononlinestore.util.StringUtil;
import com.zennedor.liaisononlinestore.view.stepview.HorizontalStepView;
import com.zennedor.liaisononlinestore.view.stepview.StepBean;
import com.netease.nim.uikit.api.NimUIKit;
import com.qinyang.qybaseutil.app.BaseActivity;
import com.qinyang.qybaseutil.dialog.ConfirmDialog;
import com.qinyang.qybaseutil.mvp.CreatePresenter;
import com.qinyang.qybaseutil.mvp.IMvpPresenter;
import com.qinyang.qybaseutil.mvp.IMvpView;
import com.qinyang.qybaseutil.mvp.RequestType;
import com.qinyang.qybaseutil.util.GsonUtil;
import com.qinyang.qybaseutil.util.ImageLoadUtil;
import com.qinyang.qybaseutil.util.SharedPreferencesUtils;
import com.qinyang.qybaseutil.util.ToastUtils;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.qinyang.qybaseutil.view.QyImageView;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The annotation names the presenter class that the base activity builds, and getMvpPresenter in
 * initView returns that instance. Implementing IMvpView lets this activity receive the request
 * callbacks: startRequest, onViewResponse, the failure hooks and onViewComplete.
 */
@CreatePresenter(IMvpPresenter.class)
public class ReplacementDetailsActivity extends BaseActivity implements IMvpView {

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.step_view)
    HorizontalStepView step_view;
    @BindView(R.id.content_layout)
    ContentLayout content_layout;
    @BindView(R.id.btn_jilu)
    RelativeLayout btn_jilu;
    @BindView(R.id.btn_jindu)
    RelativeLayout btn_jindu;
    @BindView(R.id.tv_jindu_content)
    TextView tv_jindu_content;
    @BindView(R.id.tv_jilu_content)
    TextView tv_jilu_content;
    @BindView(R.id.iv_goods_img)
    QyImageView iv_goods_img;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_sku)
    TextView tv_sku;
    @BindView(R.id.tv_prices)
    TextView tv_prices;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_fwdd)
    TextView tv_fwdd;
    @BindView(R.id.tv_fwlx)
    TextView tv_fwlx;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_user_info)
    LinearLayout ll_user_info;
    @BindView(R.id.tv_linkman)
    TextView tv_linkman;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.btn_confirm)
    TextView btn_confirm;
    /**
     * This is the label of the fourth step. setViewData sets it from the service type before
     * initSetUpview reads it.
     */
    private String statusName;
    /**
     * These hold the states of the five step beans, in bar order. Each audit branch in setViewData
     * assigns all five, but an audit value outside -1..8 leaves them as they were (0 before the
     * first load).
     */
    private int status1;
    private int status2;
    private int status3;
    private int status4;
    private int status5;
    /**
     * This is the case id taken from the intent extra "id". Every request about this case sends
     * it.
     */
    private String id;
    private IMvpPresenter presenter;

    /**
     * These request codes go into presenter.request and come back in onViewResponse, where they
     * pick the parser. APPLY_END is shared by agree, refuse, receive, send and refund, because all
     * of them finish the screen on success.
     */
    private final int GET_INFO = 1;
    private final int APPLY_END = 3;
    private final int GET_EXPRESS = 4;
    private final int DELETE = 5;
    private final int REFUND = 6;
    /**
     * This list is refilled from each express-company reply and handed to SendGoodsDialog.
     */
    private List<ExpressComEntity.DataBean> companyList = new ArrayList<>();
    /**
     * Both lists are refreshed on every details reply and passed as Serializable extras. The cast
     * works because the fields are ArrayList instances.
     */
    private List<ReplacementInfoEntity.DataBean.AfterSaleStepsBean> afterlist = new ArrayList<>();
    private List<ReplacementInfoEntity.DataBean.LinkUpLogsBean> linkUpList = new ArrayList<>();

    /**
     * This is the user's IM account from the details. It stays empty until they load, so the
     * contact button shows a toast instead of opening a chat.
     */
    private String imAcc = "";

    /**
     * This is the maximum refund from the details. It is 0 until they load, and the refund button
     * refuses any value of 0 or less.
     */
    private float allRefund = 0;

    /**
     * This holds the service type from the details. "salesReturn" means a return, and any other
     * value is treated as an exchange and posted as "barter" when receipt is confirmed.
     */
    private String type = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aftersale_replacementdetails;
    }

    @Override
    protected void initView() {
        super.initView();

        // initData sends this id, so a missing extra means the details request carries a null id.
        id = getIntent().getStringExtra("id");
        setStatusBarStyle(appBar.getAppbarRoot(), true);

        // setModel(this) makes this activity the target of the presenter's callbacks. Without it,
        // replies would not reach onViewResponse.
        presenter = (IMvpPresenter) getMvpPresenter();
        presenter.setModel(this);
    }

    @Override
    protected void initData() {
        super.initData();

        // The GET_INFO reply is parsed in onViewResponse and rendered by setViewData.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        presenter.request(RequestType.GET, GET_INFO, "https://api.store.example/leno/api/merchant/afterSale/afterSaleInfo", map, null);
    }

    private void initSetUpview() {
        // The bar always has five steps, and only the fourth label depends on the service type.
        // For example, audit 3 gives completed, completed, current, undone, and an un-ended last
        // step.
        List<StepBean> stepsBeanList = new ArrayList<>();
        StepBean stepBean0 = new StepBean("提交申请", status1);
        StepBean stepBean1 = new StepBean("用户回寄", status2);
        StepBean stepBean2 = new StepBean("商家收货", status3);
        StepBean stepBean3 = new StepBean(statusName, status4);
        StepBean stepBean4 = new StepBean("售后完成", status5);
        stepsBeanList.add(stepBean0);
        stepsBeanList.add(stepBean1);
        stepsBeanList.add(stepBean2);
        stepsBeanList.add(stepBean3);
        stepsBeanList.add(stepBean4);
        step_view.setStepViewTexts(stepsBeanList);//总步骤
        step_view.setTextSize(11)//字体大小
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(this, R.color.red_E33030))// StepsViewIndicator完成线的颜色
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(this, R.color.gray_cccccc))// StepsViewIndicator未完成线的颜色
                .setStepViewComplectedTextColor(ContextCompat.getColor(this, R.color.gray_666666))//StepsView text完成的颜色
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(this, R.color.gray_666666))// StepsView text未完成的颜色
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(this, R.drawable.setup_complete_icon))//StepsViewIndicator完成默认的图标
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(this, R.drawable.setup_def_icon))//StepsViewIndicator默认图标
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(this, R.drawable.setup_complete_icon))
                .setStepsViewIndicatorEndIcon(ContextCompat.getDrawable(this, R.drawable.icon_finished))
                .setStepsViewIndicatorUnEndIcon(ContextCompat.getDrawable(this, R.drawable.icon_finish));
    }

    @OnClick({R.id.re_left_btn, R.id.btn_jilu, R.id.btn_jindu, R.id.btn_confirm, R.id.btn_Contactusers})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.re_left_btn:
                onBackPressed();
                break;
            case R.id.btn_jilu://查看记录
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) linkUpList);
                mystartActivity(AftersaleRecordActivity.class, bundle);

                break;
            case R.id.btn_jindu://查看进度
                Bundle progressBundle = new Bundle();
                progressBundle.putSerializable("list", (Serializable) afterlist);
                mystartActivity(ProgressActivity.class, progressBundle);

                break;
            // This branch acts on the label that setViewData wrote, so the strings here must match
            // those exactly; any other label does nothing. The local type holds that label and
            // hides the field, which is why this.type is used below.
            case R.id.btn_confirm:
                String type = btn_confirm.getText().toString();
                switch (type) {
                    case "审核申请":
                        showApplyDialog();
                        break;
                    case "商品新发":
                        // The send-goods dialog is not opened here. It opens only after the
                        // company list arrives in the GET_EXPRESS reply.
                        presenter.request(RequestType.GET, GET_EXPRESS, "https://api.store.example/leno/common/expressCom", null, null);
                        break;
                    case "确认收货":
                        // The two branches post to the same endpoint and differ only in the type
                        // value sent.
                        if ("salesReturn".equals(this.type)) {
                            //退货
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", id);
                            map.put("type", "salesReturn");
                            presenter.request(RequestType.POST, APPLY_END, "https://api.store.example/leno/api/merchant/afterSale/afterSaleReceive", map, null);
                        } else {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", id);
                            map.put("type", "barter");
                            presenter.request(RequestType.POST, APPLY_END, "https://api.store.example/leno/api/merchant/afterSale/afterSaleReceive", map, null);
                        }
                        break;
                    case "删除订单":
                        // Only a callback value of 1 sends the delete request; any other value
                        // closes the dialog with no request.
                        ConfirmDialog.showIos(this, "系统提示", "是否删除该订单？", which -> {
                            if (which == 1) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("id", id);
                                presenter.request(RequestType.DELETE, DELETE, "https://api.store.example/leno/api/merchant/afterSale/afterSale", map, null);
                            }
                        });
                        break;
                    case "确认退款":
                        // allRefund is still 0 if the details have not loaded or carried no refund
                        // amount, so this check stops an empty refund.
                        if (allRefund <= 0) {
                            ToastUtils.showToast("退款金额不能小于等于0", 100);
                            return;
                        }
                        showRefundDialog(allRefund, id);
                        break;
                }
                break;
            case R.id.btn_Contactusers:
                // TextUtils.isEmpty treats null the same as an empty string, so a missing account
                // from the details is caught here too.
                if (TextUtils.isEmpty(imAcc)) {
                    ToastUtils.showToast("暂无用户账号", 100);
                    return;
                }
                NimUIKit.startP2PSession(this, imAcc);
                break;
        }
    }

    private void showSendGoodsDialog() {
        // The dialog returns the chosen company and the tracking number. They are posted under
        // APPLY_END, so a success closes this screen.
        SendGoodsDialog.Show(this, companyList, (company, number) -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", id);
            map.put("deliveryCom", company);
            map.put("deliveryNo", number);
            presenter.request(RequestType.POST, APPLY_END, "https://api.store.example/leno/api/merchant/afterSale/afterSaleSend", map, null);
        });
    }

    private void showApplyDialog() {
        // A single callback covers both outcomes: agree picks the agree endpoint and refuse picks
        // the refuse endpoint. The reason is added only when it is not empty.
        ReturnRequestDialog.Show(this, (agree, reason) -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", id);
            if (!TextUtils.isEmpty(reason)) {
                map.put("auditReason", reason);
            }
            if (agree) {
                presenter.request(RequestType.POST, APPLY_END, "https://api.store.example/leno/api/merchant/afterSale/afterSaleAgree", map, null);
            } else {
                presenter.request(RequestType.POST, APPLY_END, "https://api.store.example/leno/api/merchant/afterSale/afterSaleRefuse", map, null);
            }
        });
    }

    /**
     * The id and amount arrive as parameters for the lambda to use. The map is raw, so refundMoney
     * goes in as whatever type the dialog hands back.
     */
    private void showRefundDialog(float allRefundCopy, String idCopy) {
        RefundDialog.Show(this, refundMoney -> {
            HashMap map = new HashMap<>();
            map.put("id", idCopy);
            map.put("allRefund", refundMoney);
            presenter.request(RequestType.POST, APPLY_END, "https://api.store.example/leno/api/merchant/afterSale/afterSaleRefund", map, null);
        }, allRefundCopy);
    }

    @Override
    public void startRequest(int requestCode) {
        // Every request switches to the loading view, and onViewComplete switches back to the
        // content.
        content_layout.showLoading();
    }

    @Override
    public void onViewResponse(int requestCode, String response, HashMap<String, Object> params, File file) {
        switch (requestCode) {
            case GET_INFO:
                ReplacementInfoEntity entity = GsonUtil.BeanFormToJson(response, ReplacementInfoEntity.class);
                // Only code 200 counts as success; any other code just shows the server message.
                if (entity.getCode() == 200) {
                    setViewData(entity.getData());
                } else {
                    ToastUtils.showToast(entity.getMsg(), 1);
                }
                break;
            case APPLY_END:
                SuccessEntity applyEntity = GsonUtil.BeanFormToJson(response, SuccessEntity.class);
                // On success the screen sets result 101 and finishes. The server message is shown
                // whether or not the call succeeded.
                if (applyEntity.getCode() == 200) {
                    setResult(101);
                    finish();
                }
                ToastUtils.showToast(applyEntity.getMsg(), 1);
                break;
            case DELETE:
                SuccessEntity successEntity = GsonUtil.BeanFormToJson(response, SuccessEntity.class);
                if (successEntity.getCode() == 200) {
                    setResult(101);
                    finish();
                }
                ToastUtils.showToast(successEntity.getMsg(), 1);
                break;
            case GET_EXPRESS:
                ExpressComEntity companyEntity = GsonUtil.BeanFormToJson(response, ExpressComEntity.class);
                if (companyEntity.getCode() == 200) {
                    // Null data is treated as "no couriers" and leaves the earlier companyList
                    // untouched.
                    if (companyEntity.getData() == null) {
                        ToastUtils.showToast("暂无三方物流公司", 100);
                        return;
                    }
                    // Clearing before adding keeps repeated taps on the send button from piling up
                    // duplicate companies.
                    companyList.clear();
                    companyList.addAll(companyEntity.getData());
                    showSendGoodsDialog();
                } else {
                    ToastUtils.showToast(companyEntity.getMsg(), 1);
                }
                break;
        }
    }

    @Override
    public void onViewFailure(int requestCode, int errorType, IOException e) {
        // Both failure hooks only show a toast, and restoring the content view is left to
        // onViewComplete.
        ToastUtils.showToast(R.string.service_error, 1);
    }

    @Override
    public void onViewNetWorkError(int requestCode) {
        ToastUtils.showToast(R.string.not_net_work, 1);
    }

    @Override
    public void onViewComplete(int requestCode, boolean isError) {
        content_layout.showContent();
    }

    private void setViewData(ReplacementInfoEntity.DataBean data) {
        // A null payload leaves the screen as it was, with the button still in its layout state.
        if (data == null) {
            return;
        }
        // The button is made visible first so that a branch hiding it affects only this reply.
        btn_confirm.setVisibility(View.VISIBLE);

        type = data.getType();
        // data.getType() is called here and again further down; both calls decide between the
        // return layout and the exchange layout.
        if (type.equals("salesReturn")) {
            statusName = "商家退款";
        } else {
            statusName = "商家发货";
        }

        // Each audit value sets all five step states, the status text and the button label
        // together. For example, audit 4 marks three steps complete, makes the fourth (shipping
        // for an exchange) current, and labels the button for the new shipment.
        switch (data.getAudit()) {
            case -1:    //审核失败
                status1 = StepBean.STEP_CURRENT;
                status2 = StepBean.STEP_UNDO;
                status3 = StepBean.STEP_UNDO;
                status4 = StepBean.STEP_UNDO;
                status5 = StepBean.STEP_UN_END;
                tv_status.setText("审核失败");
                btn_confirm.setText("删除订单");
                break;
            case 0: //待审核
                status1 = StepBean.STEP_CURRENT;
                status2 = StepBean.STEP_UNDO;
                status3 = StepBean.STEP_UNDO;
                status4 = StepBean.STEP_UNDO;
                status5 = StepBean.STEP_UN_END;
                tv_status.setText("待审核");
                btn_confirm.setText("审核申请");
                break;
            case 1: //已完成
                status1 = StepBean.STEP_COMPLETED;
                status2 = StepBean.STEP_COMPLETED;
                status3 = StepBean.STEP_COMPLETED;
                status4 = StepBean.STEP_COMPLETED;
                status5 = StepBean.STEP_END;
                tv_status.setText("已完成");
                btn_confirm.setText("删除订单");
                break;
            case 2: //用户回寄
                status1 = StepBean.STEP_COMPLETED;
                status2 = StepBean.STEP_CURRENT;
                status3 = StepBean.STEP_UNDO;
                status4 = StepBean.STEP_UNDO;
                status5 = StepBean.STEP_UN_END;
                tv_status.setText("用户回寄");
                btn_confirm.setText("确认收货");
                // At audit 2 the label is set but the button is hidden, so receipt can be
                // confirmed only once the audit reaches 3.
                btn_confirm.setVisibility(View.GONE);
                break;
            case 3: //商家收货
                status1 = StepBean.STEP_COMPLETED;
                status2 = StepBean.STEP_COMPLETED;
                status3 = StepBean.STEP_CURRENT;
                status4 = StepBean.STEP_UNDO;
                status5 = StepBean.STEP_UN_END;
                tv_status.setText("商家收货");
                btn_confirm.setText("确认收货");
                break;
            case 4: //待商家新发
                status1 = StepBean.STEP_COMPLETED;
                status2 = StepBean.STEP_COMPLETED;
                status3 = StepBean.STEP_COMPLETED;
                status4 = StepBean.STEP_CURRENT;
                status5 = StepBean.STEP_UN_END;
                tv_status.setText("待商家新发");
                btn_confirm.setText("商品新发");
                break;
            case 5: //退款中
                status1 = StepBean.STEP_COMPLETED;
                status2 = StepBean.STEP_COMPLETED;
                status3 = StepBean.STEP_COMPLETED;
                status4 = StepBean.STEP_CURRENT;
                status5 = StepBean.STEP_UN_END;
                tv_status.setText("退款中");
                btn_confirm.setText("确认退款");
                break;
            case 6:
                status1 = StepBean.STEP_COMPLETED;
                status2 = StepBean.STEP_COMPLETED;
                status3 = StepBean.STEP_COMPLETED;
                status4 = StepBean.STEP_CURRENT;
                status5 = StepBean.STEP_UN_END;
                tv_status.setText("已新发");
                btn_confirm.setText("删除订单");
                break;
            case 7:
                status1 = StepBean.STEP_COMPLETED;
                status2 = StepBean.STEP_COMPLETED;
                status3 = StepBean.STEP_COMPLETED;
                status4 = StepBean.STEP_CURRENT;
                status5 = StepBean.STEP_UN_END;
                tv_status.setText("退款审核中");
                // At audit 7 and 8 the button is hidden and its label is not reset, so the label
                // left from the layout or an earlier reply stays on it unseen.
                btn_confirm.setVisibility(View.GONE);
                break;
            case 8:
                status1 = StepBean.STEP_COMPLETED;
                status2 = StepBean.STEP_COMPLETED;
                status3 = StepBean.STEP_COMPLETED;
                status4 = StepBean.STEP_CURRENT;
                status5 = StepBean.STEP_UN_END;
                tv_status.setText("退款审核失败");
                btn_confirm.setVisibility(View.GONE);
                break;
        }
        // The bar is rebuilt only after the switch, so it always reads the statuses chosen for
        // this reply.
        initSetUpview();

        // Each list is cleared and refilled from this reply. The info of its first entry becomes
        // the preview text, and the entry button is hidden when the list is empty or null.
        afterlist.clear();
        if (data.getAfterSaleSteps() != null && data.getAfterSaleSteps().size() > 0) {
            afterlist.addAll(data.getAfterSaleSteps());
            btn_jindu.setVisibility(View.VISIBLE);
            tv_jindu_content.setText(data.getAfterSaleSteps().get(0).getInfo());
        } else {
            btn_jindu.setVisibility(View.GONE);
        }
        linkUpList.clear();
        if (data.getLinkUpLogs() != null && data.getLinkUpLogs().size() > 0) {
            linkUpList.addAll(data.getLinkUpLogs());
            btn_jilu.setVisibility(View.VISIBLE);
            tv_jilu_content.setText(data.getLinkUpLogs().get(0).getInfo());
        } else {
            btn_jilu.setVisibility(View.GONE);
        }


        // The image URL is the "oss" prefix saved in preferences (or the given default) followed
        // by the image path from the details.
        ImageLoadUtil.showImage(this, SharedPreferencesUtils.getParam("oss", "http://img.store.example/") + data.getSpuImg(), iv_goods_img);
        tv_goods_name.setText(data.getSpuName());
        tv_sku.setText(StringUtil.getSkuStr(data.getSkuSpeJson()));
        tv_prices.setText(String.format("¥%s", StringUtil.formatPrice(data.getPrice())));
        // Locale.CHINA pins the digits that %d prints, whatever the device locale is.
        tv_num.setText(String.format(Locale.CHINA, "x%d", data.getNum()));

        tv_fwdd.setText(data.getAfterSaleNo());
        tv_time.setText(data.getCreateTime());
        // The linkman, phone and address block is shown only for exchanges; a return hides it and
        // leaves those fields unset.
        if (data.getType().equals("salesReturn")) {
            tv_fwlx.setText("退货");
            ll_user_info.setVisibility(View.GONE);
        } else {
            tv_fwlx.setText("换货");
            ll_user_info.setVisibility(View.VISIBLE);
            tv_linkman.setText(data.getLinkman());
            tv_tel.setText(data.getPhone());
            tv_address.setText(data.getAddress());
        }
        imAcc = data.getUserImAccid();

        // The stored amount is what the refund button checks and passes on to RefundDialog as
        // allRefundCopy.
        allRefund = data.getAllMaxRefund();

    }
}
