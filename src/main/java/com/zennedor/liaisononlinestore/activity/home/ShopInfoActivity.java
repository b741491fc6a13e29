/*
 * Shows a merchant's shop logo, name and notice taken from a HomeInfoEntity.DataBean in the
 * launching intent, and lets the user change the logo or notice, open the approval and safety
 * screens, or log out. A logo change runs from the picker dialog to OSSUploadFileUtil, whose
 * success callback posts the uploaded path through the presenter as request type 2. A notice
 * change comes back from EditTextActivity and is posted as request type 3. The presenter reports
 * through the IMvpView callbacks: startRequest shows loading, onViewResponse parses the result and
 * onViewComplete restores the content. headImage is shared by the upload callback, the approval
 * bundle and the avatar sync after a type 2 success.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.activity.login.LoginActivity;
import com.zennedor.liaisononlinestore.activity.login.ShopApproveActivity;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.entity.CodeEntity;
import com.zennedor.liaisononlinestore.entity.HomeInfoEntity;
import com.zennedor.liaisononlinestore.util.OSSUploadFileUtil;
import com.zennedor.liaisononlinestore.util.StringUtils;
import com.zennedor.liaisononlinestore.util.UserCacheUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.qinyang.qybaseutil.dialog.ConfirmDialog;
import com.qinyang.qybaseutil.dialog.UploadUserHeadDialog;
import com.qinyang.qybaseutil.interfaces.ActivityCallBackLisener;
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
import java.util.HashMap;
import java.util.Map;

/**
 * @description: 店铺信息
 */
@CreatePresenter(IMvpPresenter.class)
public class ShopInfoActivity extends LBaseActivity implements IMvpView {

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.im_logo)
    QyImageView im_logo;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_shop_info)
    TextView tv_shop_info;
    @BindView(R.id.content_layout)
    ContentLayout content_layout;
    /**
     * Shop data from the intent; stays null when the "data" extra is absent, and the views then
     * keep their layout defaults.
     */
    private HomeInfoEntity.DataBean homeInfo = null;
    private IMvpPresenter presenter = null;
    private OSSUploadFileUtil ossUploadFileUtil = null;
    /**
     * Base prefix joined to relative logo paths, both for loading im_logo and for the chat avatar
     * sent after a type 2 success.
     */
    private String ossUrl = "";
    /**
     * Current logo path: starts as the stored logo and is replaced by the uploaded path in
     * onSuccess before the update is posted, so the approval bundle and the avatar sync read the
     * newest value.
     */
    private String headImage = "";
    private String shopLogePath;

    @Override
    protected void initView() {
        super.initView();
        // The presenter is stored and given this view before any request can be posted; the upload
        // callback and the notice callback both call presenter.request.
        presenter = (IMvpPresenter) getMvpPresenter();
        presenter.setModel(this);
        // Created here because addLisener dereferences ossUploadFileUtil to register the callback,
        // so it must exist before that runs.
        ossUploadFileUtil = new OSSUploadFileUtil(this);
        setStatusBarStyle(appBar.getAppbarRoot(), true);
        homeInfo = (HomeInfoEntity.DataBean) getIntent().getExtras().getSerializable("data");
        if (null != homeInfo) {
            // Falls back to a built-in base when no "oss" value has been saved, e.g. base "b/"
            // plus logo "x.png" loads "b/x.png".
            ossUrl = (String) SharedPreferencesUtils.getParam("oss", "http://img.shop.example/");
            headImage = homeInfo.getLogo();
            ImageLoadUtil.showImage(this, ossUrl + homeInfo.getLogo(), R.color.colorbg, R.color.colorbg, im_logo);
            StringUtils.setText(tv_shop_name, homeInfo.getName());
            StringUtils.setText(tv_shop_info, homeInfo.getNotice());
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void addLisener() {
        super.addLisener();
        // A single callback serves every upload from this screen; the type passed to uploadFile
        // comes back here so results can be told apart.
        ossUploadFileUtil.setOnEnventLisener(new OSSUploadFileUtil.OnEnventLisener() {
            @Override
            public void onSuccess(int type, PutObjectRequest request, String imageUrl) {
                // Only type 1, the one re_logo starts, posts the new logo; the server field "logo"
                // gets the path returned by the upload.
                if (type == 1) {
                    headImage = imageUrl;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("logo", imageUrl);
                    presenter.request(RequestType.POST, 2, "https://app.shop.example/leno/api/merchant/home/updateNoAuditInfo", map, null);
                }
            }

            @Override
            public void onError(int type, Exception clientExcepion) {
                // Any upload failure only shows a toast: nothing is posted, and im_logo keeps the
                // locally picked preview.
                ToastUtils.showToast("上传失败", 100);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_info;
    }


    /**
     * One handler for all six clickable ids, dispatched on the view id.
     */
    @OnClick({R.id.re_left_btn, R.id.ll_approve, R.id.ll_shop_notice, R.id.ll_safety, R.id.ll_exit, R.id.re_logo})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.re_left_btn:
                onBackPressed();
                break;
            case R.id.re_logo:
                //头像修改
                UploadUserHeadDialog.show(this, (type, imgUrl) -> {
                    // Dialog results of type 1 or 2 are handled and any other type is ignored; an
                    // empty path returns before anything is shown or uploaded.
                    if (type == 2 || type == 1) {
                        if (TextUtils.isEmpty(imgUrl)) {
                            return;
                        }
                        shopLogePath = imgUrl;
                        // The local file is previewed at once, before the upload finishes, so the
                        // logo changes on screen even if the upload later fails.
                        ImageLoadUtil.showImage(ShopInfoActivity.this, imgUrl, R.drawable.default_ic_stub, R.drawable.default_ic_error, im_logo);
                        ossUploadFileUtil.uploadFile(1, imgUrl);
                    }
                });
                break;
            case R.id.ll_approve:
                // Hands the current logo path and the trimmed notice text to the approval screen,
                // marked with the type "updata_shop_info".
                Bundle bundle = new Bundle();
                bundle.putString("headImage", headImage);
                bundle.putString("notice", tv_shop_info.getText().toString().trim());
                bundle.putString("type", "updata_shop_info");
                mystartActivity(ShopApproveActivity.class, bundle);
                break;
            case R.id.ll_shop_notice:
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", "商铺公告");
                bundle1.putString("content", tv_shop_info.getText().toString().trim());
                bundle1.putInt("reqestCode", 110);
                // 110 is used both as the request code and as the expected result code; the
                // callback acts only when both match and data is present.
                mystartActivityForResult(EditTextActivity.class, bundle1, 110, new ActivityCallBackLisener() {
                    @Override
                    public void CallBack(int requestCode, int resultCode, Intent data) {
                        if (requestCode == 110 && resultCode == 110) {
                            if (data != null) {
                                // The label is updated before the server answers, so a failed type
                                // 3 response still leaves the new text on screen.
                                tv_shop_info.setText(data.getStringExtra("value"));
                                HashMap<String, String> map = new HashMap<>();
                                map.put("notice", data.getStringExtra("value"));
                                presenter.request(RequestType.POST, 3, "https://app.shop.example/leno/api/merchant/home/updateNoAuditInfo", map, null);
                            }
                        }
                    }
                });
                break;
            case R.id.ll_safety:
                mystartActivity(SafetyCenterActivity.class);
                break;
            case R.id.ll_exit:
                // Only confirm type 1 logs out. It removes the push alias (1001 is the sequence
                // value passed to JPush), clears the user cache, logs out of NIM, finishes the
                // open activities, wipes saved preferences and then opens LoginActivity.
                ConfirmDialog.showIos(this, "系统提示", "是否退出登陆?", type -> {
                    if (type == 1) {
                        JPushInterface.deleteAlias(ShopInfoActivity.this, 1001);
                        UserCacheUtil.LogOut();
                        NIMClient.getService(AuthService.class).logout();
                        appManager.finishAllActivity();
                        SharedPreferencesUtils.ClearData();
                        mystartActivity(LoginActivity.class);
                    }
                });
                break;
        }
    }

    @Override
    public void startRequest(int requestType) {
        // Every request type shows the loading state; onViewComplete switches back to the content.
        content_layout.showLoading();
    }

    @Override
    public void onViewResponse(int requestType, String res, HashMap<String, Object> resHead, File file) {
        switch (requestType) {
            // Type 1 parses a CodeEntity and, on code 200, posts its data as the new logo under
            // type 2, the same request the upload callback sends; other codes show the server
            // message.
            case 1:
                CodeEntity codeEntity = GsonUtil.BeanFormToJson(res, CodeEntity.class);
                if (200 == codeEntity.getCode()) {
                    String imageUrl = codeEntity.getData();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("logo", imageUrl);
                    presenter.request(RequestType.POST, 2, "https://app.shop.example/leno/api/merchant/home/updateNoAuditInfo", map, null);
                } else {
                    ToastUtils.showToast(codeEntity.getMsg(), 100);
                }
                break;
            case 2:
            case 3:
                CodeEntity codeEntity1 = GsonUtil.BeanFormToJson(res, CodeEntity.class
                );
                // Types 2 and 3 share the success toast, but only type 2 pushes the avatar to NIM
                // as ossUrl + headImage, e.g. "b/" + "y.png" gives "b/y.png".
                if (200 == codeEntity1.getCode()) {
                    ToastUtils.showToast("修改成功", 100);
                    if (requestType == 2) {
                        //修改头像
                        Map<UserInfoFieldEnum, Object> map1 = new HashMap<>(1);
                        map1.put(UserInfoFieldEnum.AVATAR, ossUrl + headImage);
                        NIMClient.getService(UserService.class).updateUserInfo(map1);
                    }
                } else {
                    ToastUtils.showToast(codeEntity1.getMsg(), 100);
                }
                break;

        }
    }

    @Override
    public void onViewFailure(int requestType, int code, IOException e) {
        // HTTP failures and network errors only show a toast and are not retried.
        ToastUtils.showToast(R.string.service_error, 100);
    }

    @Override
    public void onViewNetWorkError(int requestType) {
        ToastUtils.showToast(R.string.no_net, 100);
    }

    @Override
    public void onViewComplete(int requestType, boolean isSuccess) {
        content_layout.showContent();
    }
}
