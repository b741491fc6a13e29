/*
 * Shows a merchant shop form that either signs up a new merchant or edits an existing shop's audit
 * data. The mode comes from the "type" intent extra, FIRST_REGISTER or UPDATA_SHOP_INFO. initView
 * picks the mode and starts the first request through the MVP presenter, and onViewResponse
 * handles every reply by request code: it fills the pickers and, in edit mode, the form itself.
 * Pickers, the map location screen and a geocode lookup write their choices into shared string
 * fields. On submit, getInputValue checks the views, turns the shown labels into server codes and
 * uploads any new images through OSSUploadFileUtil. The upload listener posts the form once the
 * number of uploaded paths reaches the number of selected images.
 */
package com.zennedor.liaisononlinestore.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zennedor.liaisononlinestore.Contents;
import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.activity.map.LoctionActivity;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.entity.AuthenInfoEntity;
import com.zennedor.liaisononlinestore.entity.CityListEntity;
import com.zennedor.liaisononlinestore.entity.CodeEntity;
import com.zennedor.liaisononlinestore.entity.CommunityListEntity;
import com.zennedor.liaisononlinestore.entity.MarketListEntity;
import com.zennedor.liaisononlinestore.entity.RegEntity;
import com.zennedor.liaisononlinestore.entity.ShopTypeBean;
import com.zennedor.liaisononlinestore.picker.PickerUtils;
import com.zennedor.liaisononlinestore.util.GeocodeQueryUtil;
import com.zennedor.liaisononlinestore.util.HttpResult;
import com.zennedor.liaisononlinestore.util.OSSUploadFileUtil;
import com.zennedor.liaisononlinestore.util.OptionSelectUtil;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.zennedor.liaisononlinestore.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qinyang.qybaseutil.adapter.ImageSelectAdapter;
import com.qinyang.qybaseutil.dialog.ConfirmDialog;
import com.qinyang.qybaseutil.dialog.UploadUserHeadDialog;
import com.qinyang.qybaseutil.interfaces.ActivityCallBackLisener;
import com.qinyang.qybaseutil.mvp.CreatePresenter;
import com.qinyang.qybaseutil.mvp.IMvpPresenter;
import com.qinyang.qybaseutil.mvp.IMvpView;
import com.qinyang.qybaseutil.mvp.RequestType;
import com.qinyang.qybaseutil.permission.PermissionListener;
import com.qinyang.qybaseutil.permission.PermissionUtil;
import com.qinyang.qybaseutil.util.GsonUtil;
import com.qinyang.qybaseutil.util.ImageLoadUtil;
import com.qinyang.qybaseutil.util.SharedPreferencesUtils;
import com.qinyang.qybaseutil.util.ToastUtils;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.qinyang.qybaseutil.view.QyImageView;
import com.qinyang.qybaseutil.view.QyRecyclerView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The presenter class named here is fetched in initView through getMvpPresenter. This activity is
 * handed to it as its model and receives every reply through the IMvpView callbacks at the end of
 * the class.
 */
@CreatePresenter(value = IMvpPresenter.class)
public class ShopApproveActivity extends LBaseActivity implements IMvpView {

    @BindView(R.id.content_layout)
    ContentLayout content_layout;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_shop_name)
    EditText et_shop_name;
    @BindView(R.id.first_recycler)
    QyRecyclerView first_recycler;
    @BindView(R.id.im_logo)
    QyImageView im_logo;
    @BindView(R.id.layout_audit)
    RelativeLayout layout_audit;
    @BindView(R.id.ll_business_market)
    LinearLayout ll_business_market;
    @BindView(R.id.ll_content_root)
    LinearLayout ll_content_root;
    @BindView(R.id.ll_upload_business)
    LinearLayout ll_upload_business;
    @BindView(R.id.ll_business_photo)
    LinearLayout ll_business_photo;
    @BindView(R.id.re_logo)
    RelativeLayout re_logo;
    @BindView(R.id.tv_auditReason)
    TextView tv_auditReason;
    @BindView(R.id.tv_business_market)
    TextView tv_business_market;
    @BindView(R.id.tv_business_markettype)
    TextView tv_business_markettype;
    @BindView(R.id.tv_business_type)
    TextView tv_business_type;
    @BindView(R.id.tv_give_up)
    TextView tv_give_up;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_ratepaying_position)
    TextView tv_ratepaying_position;
    @BindView(R.id.tv_shop_grade)
    TextView tv_shop_grade;
    @BindView(R.id.tv_shop_type)
    TextView tv_shop_type;
    @BindView(R.id.tv_terrace_type)
    TextView tv_terrace_type;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.updata_recycler)
    QyRecyclerView updata_recycler;
    @BindView(R.id.tv_address_show)
    TextView tv_address_show;
    /**
     * gradeList, ratepayingList, terraceList and businessTypeList are filled in initData and shown
     * by OptionSelectUtil.Show1, which writes the chosen label into the matching TextView.
     */
    private List<String> gradeList = new ArrayList<>();
    private List<String> ratepayingList = new ArrayList<>();
    private List<String> terraceList = new ArrayList<>();
    /**
     * Three-level shop type tree for the three-column picker, rebuilt on each reply to request 1.
     * options2Items holds, for each level-1 entry, its level-2 entries. options3Items holds, for
     * each level-1 entry, one level-3 list per level-2 entry, so all three lists stay
     * index-aligned.
     */
    private List<ShopTypeBean> options1Items = new ArrayList<>();
    private List<List<ShopTypeBean>> options2Items = new ArrayList<>();
    private List<List<List<ShopTypeBean>>> options3Items = new ArrayList<>();
    private List<String> businessTypeList = new ArrayList<>();
    private IMvpPresenter presenter = null;
    private List<String> communityList = new ArrayList<>();
    /**
     * marketList holds the markets from reply 2, and marketList2 the second picker column, one
     * list per market at the same index.
     */
    private List<MarketListEntity.DataBean.ListBean> marketList = new ArrayList<>();
    private List<List<MarketListEntity.DataBean.ListBean>> marketList2 = new ArrayList<>();
    /**
     * headImage holds the logo path that is sent as "logo". It is set by a logo upload (code 10),
     * by reply 10, by reply 20 or by the headImage extra in edit mode.
     */
    private String headImage = "";
    /**
     * lat, lon, address, province, city, area and street describe the located shop address. They
     * are written when the location screen returns and cleared when the region's city changes. In
     * edit mode lat and lon come from reply 20, while the four names are reset to empty.
     */
    private String lat = "";
    private String lon = "";
    private String address = "";
    /**
     * type holds the mode from the "type" extra. In initView any value other than FIRST_REGISTER
     * takes the edit branch, and later checks compare against FIRST_REGISTER only.
     */
    private String type = "";
    /**
     * account, authCode, password and email come from the tel, code, pwd and email extras in
     * register mode only, and they are put only into requests to the sign endpoint.
     */
    private String account = "";
    private String authCode = "";
    private String password = "";
    private String email = "";
    /**
     * businessType, market and registerType hold server codes derived from the shown labels in
     * getInputValue. market is also read from reply 20. level and merchantLevel are set to empty
     * there before sending.
     */
    private String businessType = "";
    private String level = "";
    private String merchantLevel = "";
    private String market = "";
    /**
     * merchantTypeId is the chosen level-3 shop type id. merchantTypeIds, declared below, holds
     * the level-1 and level-2 ids joined by a comma.
     */
    private String merchantTypeId = "";
    private String name = "";
    private String registerType = "";
    /**
     * bazaarId is the chosen market or sub-market id, and communityId is the chosen community id.
     * Which picker fills them depends on whether the platform type maps to "community".
     */
    private String bazaarId = "";
    private String province = "";
    private String city = "";
    private String area = "";
    private String street = "";
    /**
     * Region ids. provinceId and cityId come from the region picker; in edit mode all four are
     * loaded by reply 20. Each id is added to a request only when it is non-empty.
     */
    private String cityId = "";
    /**
     * notice comes from the "notice" extra in edit mode and is passed back unchanged in update
     * requests.
     */
    private String notice = "";
    private String provinceId = "";
    private String countyId = "";
    private String streetId = "";
    private OSSUploadFileUtil ossUploadFileUtil = null;
    private ImageSelectAdapter adapter;
    /**
     * Paths returned by the OSS uploads of the current submit round. The list is cleared before
     * each round, and its size is compared with the number of selected images to tell when the
     * round is complete.
     */
    private List<String> newImgList = new ArrayList<>();
    private String merchantTypeIds = "";
    public static final String FIRST_REGISTER = "first_register";
    public static final String UPDATA_SHOP_INFO = "updata_shop_info";
    /**
     * Platform type text from the last terrace selection, seeded from the view in initView. A new
     * selection that differs from it clears the choices that depend on the platform type.
     */
    private String terrace_type = "";
    private String communityId = "";
    private GeocodeQueryUtil queryUtil;
    /**
     * Display names of the four platform types. Terrace texts are compared with these to derive
     * the market code. shsc is replaced in initData by a string resource text, so comparisons with
     * it use that resource text.
     */
    private String shsc = "生活购物";
    private String scsc = "生产购物";
    private String scsq = "城市服务";
    private String sqdp = "社区服务";
    /**
     * Besides returning the layout, adds this activity to the shared Contents.activitys list. A
     * successful first registration walks that list and finishes every activity in it. onDestroy
     * removes the entry again.
     */
    @Override
    protected int getLayoutId() {
        Contents.activitys.add(this);
        return R.layout.activity_shop_approve;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Contents.activitys.remove(this);
    }

    /**
     * Chooses the mode from the "type" extra. Register mode reads the sign-up extras and requests
     * the area list at once. Edit mode keeps the form invisible and requests the current audit
     * record (request 20); that reply shows the form and then requests the area list itself. Both
     * branches build the image adapter before the lines after the if statement use it.
     */
    @Override
    protected void initView() {
        super.initView();
        // Captures the platform type text shown by the layout as the baseline for the change check
        // in the terrace picker.
        terrace_type = tv_terrace_type.getText() + "";
        presenter = (IMvpPresenter) getMvpPresenter();
        presenter.setModel(this);
        ossUploadFileUtil = new OSSUploadFileUtil(this);
        setStatusBarStyle("#F2F2F2", true);
        queryUtil = new GeocodeQueryUtil(this);
        type = getIntent().getStringExtra("type");
        if (type != null && type.equals(FIRST_REGISTER)) {
            re_logo.setVisibility(View.VISIBLE);
            ll_content_root.setVisibility(View.VISIBLE);
            adapter = new ImageSelectAdapter(this, updata_recycler, 9, true);
            updata_recycler.setAdapter(adapter);
            account = getIntent().getStringExtra("tel");
            authCode = getIntent().getStringExtra("code");
            password = getIntent().getStringExtra("pwd");
            email = getIntent().getStringExtra("email");
            HashMap<String, String> map1 = new HashMap<>();
            map1.put("pageNum", "1");
            map1.put("pageSize", "100000");
            // The area list reply is handled under GET_CITY_LIST. Page 1 with a page size of
            // 100000 asks for up to that many entries in one page, so PickerUtils can build the
            // whole region picker from a single reply.
            presenter.request(RequestType.GET, GET_CITY_LIST, "https://app.shop.example/leno/common/area", map1, null);
        } else {
            re_logo.setVisibility(View.GONE);
            ll_content_root.setVisibility(View.INVISIBLE);

            // Edit mode reads notice and the current logo from the extras. Reply 20 overwrites the
            // logo when it succeeds with data.
            notice = getIntent().getExtras().getString("notice","");
            headImage = getIntent().getExtras().getString("headImage","");
            // Request 20 fetches the shop's current audit record. ll_content_root stays invisible
            // until that reply succeeds.
            presenter.request(RequestType.GET, 20, "https://app.shop.example/leno/api/merchant/home/queryMerchantAudit", null, null);
            adapter = new ImageSelectAdapter(this, updata_recycler, 9, true);
            updata_recycler.setAdapter(adapter);
        }
        adapter.setItemHeight((float) 0.6481);
        adapter.setButtonDrable(R.drawable.img_tjtp, 0);

        tv_tips.setText("\n1.需上传本人手持身份证照片\n2.一般纳税人和小规模纳税人的商家提供营业执照\n3.个体户和其它形式的商家提供身份证正反两面\n4.旗舰店：上传商标受理信息或商标注册证，专卖店：提示厂家授权证书");
    }

    @Override
    protected void initData() {
        super.initData();
        // Both modes set the same visibility: the upload block is shown, and the business photo
        // block and the give-up button are hidden. Reply 20 may show the give-up button later.
        switch (type) {
            case FIRST_REGISTER:
                ll_business_photo.setVisibility(View.GONE);
                ll_upload_business.setVisibility(View.VISIBLE);
                tv_give_up.setVisibility(View.GONE);
                break;
            case UPDATA_SHOP_INFO:
                ll_business_photo.setVisibility(View.GONE);
                ll_upload_business.setVisibility(View.VISIBLE);
                tv_give_up.setVisibility(View.GONE);
                break;
        }
        // Picker labels. getInputValue maps the ratepaying and business type labels to codes by
        // exact text, and reply 20 maps codes back to these same labels, so the texts here, the
        // switch cases and the reply mapping must stay identical.
        gradeList.add("旗舰店");
        gradeList.add("专卖店");
        gradeList.add("专营店");
        ratepayingList.add("个体户");
        ratepayingList.add("小规模纳税人");
        ratepayingList.add("一般纳税人");
        ratepayingList.add("其它");

        // The terrace picker offers only the resource-backed platform type. scsc, scsq and sqdp
        // still matter for records loaded by reply 20 and for the mappings that compare against
        // them.
        shsc = getResources().getString(R.string.shop_type_name1);
        terraceList.add(shsc);

        businessTypeList.add("宜线集配店铺");
        businessTypeList.add("商家自配店铺");
        businessTypeList.add("宜线精选店铺");

    }

    @Override
    protected void addLisener() {
        super.addLisener();
        // One OSS listener serves every upload. parentId is the code passed to uploadFile: 10 for
        // the logo, 11 for a registration round and 21 for an edit round, as chosen in
        // getInputValue.
        ossUploadFileUtil.setOnEnventLisener(new OSSUploadFileUtil.OnEnventLisener() {
            @Override
            public void onSuccess(int parentId, PutObjectRequest request, String url) {
                switch (parentId) {
                    case 10://头像
                        content_layout.showContent();
                        // The logo URL is stored as it comes. getInputValue requires it to be
                        // non-empty in register mode.
                        headImage = url;
                        break;
                    case 11://新注册
                        // Uploads report one at a time. Until as many paths have arrived as there
                        // are selected images, the callback returns early. With three selected
                        // images, the first two successes only append, and the third builds and
                        // sends the form.
                        newImgList.add(url);
                        if (newImgList.size() < adapter.getSelectDatas().size()) {
                            return;
                        }
                        content_layout.showContent();
                        // Joins the uploaded paths. List.toString gives "[a, b]"; dropping the
                        // brackets and every space leaves "a,b".
                        String affix = newImgList.toString().replace("[", "").replace("]", "").trim().replaceAll(" ", "");
                        HashMap<String, String> param = new HashMap<>();
                        param.put("account", account);
                        param.put("address", address);
                        param.put("affix", affix);
                        param.put("authCode", authCode);
                        param.put("businessType", businessType);
                        param.put("email", email);
                        param.put("lat", lat);
                        param.put("lon", lon);
                        param.put("level", level);
                        param.put("logo", headImage);
                        param.put("market", market);
                        param.put("merchantLevel", merchantLevel);
                        param.put("merchantTypeId", merchantTypeId);
                        param.put("name", name);
                        param.put("password", password);
                        param.put("registerType", registerType);
                        param.put("bazaarId", bazaarId);
                        param.put("communityId", communityId);
                        param.put("provinceName", province);
                        param.put("cityName", city);
                        param.put("countyName", area);
                        param.put("streetName", street);
                        param.put("merchantTypeIds", merchantTypeIds);
                        if (!TextUtils.isEmpty(provinceId)) {
                            param.put("provinceId", provinceId);
                        }
                        if (!TextUtils.isEmpty(cityId)) {
                            param.put("cityId", cityId);
                        }
                        // only the keys are logged, the values hold the password and auth code
                        Log.v("TAG--", param.keySet().toString());
                        // Request 12 posts the registration. Its reply finishes every listed
                        // activity on success.
                        presenter.request(RequestType.POST, 12, "https://app.shop.example/leno/api/merchant/sign", param, null);
                        break;
                    case 21://修改资料
                        // The OSS base URL stored in preferences is stripped from images already
                        // on the server, turning them back into the relative paths the server
                        // stores.
                        String oss = (String) SharedPreferencesUtils.getParam("oss", "http://img.shop.example/");
                        newImgList.add(url);
                        if (newImgList.size() < adapter.getSelectDatas().size()) {
                            return;
                        }
                        content_layout.showContent();
                        List<String> oldImgList = new ArrayList<>();
                        // Entries containing "http" are images already on the server, because
                        // reply 20 prefixed relative paths with the same OSS base. Removing that
                        // base recovers the stored path. Entries without "http" are not kept here;
                        // the newly uploaded paths come from newImgList instead.
                        for (int i = 0; i < adapter.getDatas().size(); i++) {
                            String item = adapter.getDatas().get(i);
                            if (item.contains("http") || item.contains("https")) {
                                oldImgList.add(item.replace(oss, "").trim());
                            }
                        }
                        String oldImgStr = oldImgList.toString().replace("[", "").replace("]", "").trim();
                        String newImgStr = newImgList.toString().replace("[", "").replace("]", "").trim();
                        // Old paths come first, then new ones. With old "a/1.jpg" and new
                        // "[b/2.jpg]", the affix becomes "a/1.jpg,b/2.jpg". With no old paths,
                        // only the new list is sent.
                        if (!TextUtils.isEmpty(oldImgStr)) {
                            newImgStr = oldImgStr + "," + newImgStr;
                        }
                        String affix2 = newImgStr.replaceAll(" ", "");
                        HashMap<String, String> param2 = new HashMap<>();
                        param2.put("address", address);
                        param2.put("affix", affix2);
                        param2.put("businessType", businessType);
                        param2.put("lat", lat);
                        param2.put("lon", lon);
                        param2.put("level", level);
                        param2.put("logo", headImage);
                        param2.put("market", market);
                        param2.put("merchantLevel", merchantLevel);
                        param2.put("merchantTypeId", merchantTypeId);
                        param2.put("name", name);
                        param2.put("registerType", registerType);
                        param2.put("bazaarId", bazaarId);
                        param2.put("communityId", communityId);
                        param2.put("provinceName", province);
                        param2.put("cityName", city);
                        param2.put("countyName", area);
                        param2.put("streetName", street);
                        param2.put("notice", notice);
                        param2.put("merchantTypeIds", merchantTypeIds);
                        if (!TextUtils.isEmpty(provinceId)) {
                            param2.put("provinceId", provinceId);
                        }
                        if (!TextUtils.isEmpty(cityId)) {
                            param2.put("cityId", cityId);
                        }
                        if (!TextUtils.isEmpty(countyId)) {
                            param2.put("countyId", countyId);
                        }
                        if (!TextUtils.isEmpty(streetId)) {
                            param2.put("streetId", streetId);
                        }
                        Log.v("TAG---", param2.toString());
                        // The update also uses request code 12, so one reply branch handles
                        // success for both modes. In edit mode that branch finishes only this
                        // activity.
                        presenter.request(RequestType.POST, 12, "https://app.shop.example/leno/api/merchant/home/updateMerchantAudit", param2, null);
                        break;
                    default:
                        break;
                }
            }

            // A failed upload hides the loading view and shows a toast. The failed path is not
            // added to newImgList, so that round never reaches the selected count. The next submit
            // clears the list and uploads every selected image again.
            @Override
            public void onError(int parentId, Exception e) {
                content_layout.showContent();
                ToastUtils.showToast("上传失败", 100);
            }
        });
        // Geocode lookups start from the ll_address click when the region's city differs from the
        // located city. A usable result opens the map screen at the first geocoded point of that
        // city.
        queryUtil.setGeocodeSearch(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // A reverse geocode result only hides the loading view.
                content_layout.showContent();
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                content_layout.showContent();
                if (geocodeResult != null && geocodeResult.getGeocodeAddressList().size() > 0) {
                    // The region text is "province city". For the four municipality names in the
                    // cases, the first word already names the city; for any other region, the
                    // second word is passed as cityName.
                    String[] arry = StringUtil.String2Array(tv_address_show.getText().toString(), " ");
                    if (PermissionUtil.hasPermissions(ShopApproveActivity.this, PermissionUtil.location_permissions)) {
                        Bundle bundle = new Bundle();
                        switch (arry[0]) {
                            case "北京市":
                            case "天津市":
                            case "上海市":
                            case "重庆市":
                                bundle.putString("cityName", arry[0]);
                                break;
                            default:
                                bundle.putString("cityName", arry[1]);
                                break;
                        }
                        bundle.putString("lat", geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude() + "");
                        bundle.putString("lon", geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude() + "");
                        // Request code 180 opens LoctionActivity with cityName, lat and lon. The
                        // callback accepts only result code 180 with data, then copies the picked
                        // address fields and marks the location as obtained. The longitude is read
                        // from the "lng" key into lon.
                        mystartActivityForResult(LoctionActivity.class, bundle, 180, new ActivityCallBackLisener() {
                            @Override
                            public void CallBack(int requestCode, int resultCode, Intent data) {
                                if (requestCode == 180 && resultCode == 180 && data != null) {
                                    address = data.getStringExtra("address");
                                    lat = data.getStringExtra("lat");
                                    lon = data.getStringExtra("lng");
                                    province = data.getStringExtra("province");
                                    city = data.getStringExtra("city");
                                    area = data.getStringExtra("area");
                                    street = data.getStringExtra("street");
                                    et_address.setText(address);
                                    tv_location.setText("已获取");
                                }
                            }
                        });
                    } else {
                        // Without location permission, the code asks first and repeats the same
                        // launch when permission is granted. On denial only a toast appears and
                        // nothing is stored.
                        PermissionUtil.requestPermission(ShopApproveActivity.this, new PermissionListener() {
                            @Override
                            public void permissionGranted(String[] permissions) {
                                Bundle bundle = new Bundle();
                                switch (arry[0]) {
                                    case "北京市":
                                    case "天津市":
                                    case "上海市":
                                    case "重庆市":
                                        bundle.putString("cityName", arry[0]);
                                        break;
                                    default:
                                        bundle.putString("cityName", arry[1]);
                                        break;
                                }
                                bundle.putString("lat", geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude() + "");
                                bundle.putString("lon", geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude() + "");
                                mystartActivityForResult(LoctionActivity.class, bundle, 180, new ActivityCallBackLisener() {
                                    @Override
                                    public void CallBack(int requestCode, int resultCode, Intent data) {
                                        if (requestCode == 180 && resultCode == 180 && data != null) {
                                            address = data.getStringExtra("address");
                                            lat = data.getStringExtra("lat");
                                            lon = data.getStringExtra("lng");
                                            province = data.getStringExtra("province");
                                            city = data.getStringExtra("city");
                                            area = data.getStringExtra("area");
                                            street = data.getStringExtra("street");
                                            et_address.setText(address);
                                            tv_location.setText("已获取");
                                        }
                                    }
                                });
                            }

                            @Override
                            public void permissionDenied(String[] permissions) {
                                ToastUtils.showToast("定位权限获取失败", 1);
                            }
                        }, PermissionUtil.location_permissions);
                    }

                } else {
                    // A null result or an empty address list opens no map screen; only the toast
                    // is shown.
                    ToastUtils.showToast("未获取到合法的地址信息", 1);
                }
            }
        });

    }

    /**
     * One handler serves every clickable row and button listed in the annotation and dispatches on
     * the view id.
     */
    @OnClick({R.id.tv_submit, R.id.re_logo, R.id.ll_shop_grade, R.id.ll_ratepaying_position, R.id.ll_shop_type, R.id.ll_business_type, R.id.tv_give_up, R.id.ll_address, R.id.ll_address_parent, R.id.ll_terrace_type,R.id.re_left_btn,R.id.ll_business_market})
    public void OnClick(View view) {
        // The initial value is overwritten before use in the market branch; no other branch reads
        // it.
        String selectedBusinessMarket = "shop";
        switch (view.getId()) {
            case R.id.re_left_btn:
                onBackPressed();
                break;
            case R.id.tv_give_up:
                // Confirming (index 1) sends request 22 to cancel the pending update. Its reply
                // finishes this activity on success.
                ConfirmDialog.showIos(ShopApproveActivity.this, "系统提示", "是否放弃修改?", new ConfirmDialog.OnSelectListener() {
                    @Override
                    public void onItemClick(int index) {
                        if (index == 1) {
                            presenter.request(RequestType.POST, 22, "https://app.shop.example/leno/api/merchant/home/cancelUpdate", null, null);
                        }
                    }
                });

                break;
            // Choosing a market needs both a region (cityId, from the region picker or reply 20)
            // and a platform type, because both go into the query. A platform text that matches
            // none of the four names sends an empty market code.
            case R.id.ll_business_market://商铺所属市场
                //判断地区
                String terraceName = tv_terrace_type.getText().toString().trim();
                if (TextUtils.isEmpty(cityId)) {
                    ToastUtils.showToast("请选择所属区域", 100);
                    return;
                }
                if (TextUtils.isEmpty(terraceName)) {
                    ToastUtils.showToast("请先选择平台类型", 1);
                    return;
                }
                if (terraceName.equals(shsc)) {
                    selectedBusinessMarket = "live";
                } else if (terraceName.equals(scsc)) {
                    selectedBusinessMarket = "yield";
                } else if (terraceName.equals(scsq)) {
                    selectedBusinessMarket = "shop";
                } else if (terraceName.equals(sqdp)) {
                    selectedBusinessMarket = "community";
                } else {
                    selectedBusinessMarket = "";
                }
                // The "community" platform lists the communities of the city; reply
                // GET_NEARBY_SHEQU then sets communityId. Every other platform lists markets, and
                // reply 2 sets bazaarId.
                if ("community".equals(selectedBusinessMarket)) {
                    //社区
                    HashMap<String, String> param = new HashMap<>();
                    param.put("cityId", cityId);
                    param.put("pageNum", "1");
                    param.put("pageSize", "100000");
                    presenter.request(RequestType.GET, GET_NEARBY_SHEQU, "https://app.shop.example/leno/api/merchant/home/inStreet", param, null);
                } else {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("market", selectedBusinessMarket);
                    param.put("cityId", cityId);
                    presenter.request(RequestType.GET, 2, "https://app.shop.example/leno/api/merchant/queryBazaar", param, null);
                }
                break;
            case R.id.ll_address_parent://地址
                // The region picker writes into tv_address_show. The callback compares the old
                // region text with the new choice before overwriting it.
                PickerUtils.OptionsPickerSelect(ShopApproveActivity.this, content_layout, "请选择地区", tv_address_show, null, new PickerUtils.OnSelectLisener() {
                    @Override
                    public void getId(String provinceName, String cityName, String provinceCode, String newCityId, String areaCode, String streetCode) {
                        String[] oldAdress = StringUtil.String2Array(tv_address_show.getText().toString(), " ");
                        // With no previous region text, the located address and the chosen market
                        // are cleared, the same as when the city changes.
                        if (oldAdress == null) {
                            address = "";
                            lat = "";
                            lon = "";
                            province = "";
                            city = "";
                            area = "";
                            street = "";
                            et_address.setText("");
                            tv_location.setText("未获取");
                            bazaarId = "";
                            tv_business_market.setText("");
                        }else {
                            // A region change to another city (the second word of the shown
                            // region) clears the located address, the coordinates and the chosen
                            // market. Those values belong to the old city.
                            if (!oldAdress[1].equals(cityName)) {
                                //市变了就情况部分信息
                                address = "";
                                lat = "";
                                lon = "";
                                province = "";
                                city = "";
                                area = "";
                                street = "";
                                et_address.setText("");
                                tv_location.setText("未获取");
                                bazaarId = "";
                                tv_business_market.setText("");
                            }
                        }
                        // The shown text is rebuilt as "province city", so later splits on a space
                        // find the city at index 1.
                        provinceId = provinceCode;
                        cityId = newCityId;
                        tv_address_show.setText(String.format(Locale.CHINA, "%s %s", provinceName, cityName));
                    }
                });

                break;
            // Locating needs a region first. If no address has been located yet, or the located
            // one lies in another city than the region shows, the city is geocoded first and
            // onGeocodeSearched opens the map. Otherwise the map opens directly at the stored lat
            // and lon.
            case R.id.ll_address://地址
                String cityStr = tv_address_show.getText().toString();
                if (TextUtils.isEmpty(cityStr)) {
                    ToastUtils.showToast("请先选择所属区域", 1);
                    return;
                }
                String[] oldAdress = StringUtil.String2Array(cityStr, " ");
                // A region text with fewer than two words gives no city, so the click does
                // nothing.
                if (oldAdress.length < 2) {
                    return;
                }
                // With region "X Y" and a located city "Z", the cities differ, so loading shows
                // and Y is geocoded. After reply 20 the city is empty, so the first location
                // attempt in edit mode also takes this path.
                if (TextUtils.isEmpty(city) || !city.equals(oldAdress[1])) {
                    //不同市
                    content_layout.showLoading();
                    switch (oldAdress[0]) {
                        case "北京市":
                        case "天津市":
                        case "上海市":
                        case "重庆市":
                            queryUtil.geocodeQueryCity(oldAdress[0], oldAdress[0]);
                            break;
                        default:
                            queryUtil.geocodeQueryCity(oldAdress[1], oldAdress[1]);
                            break;
                    }
                    return;
                }
                //同市
                if (PermissionUtil.hasPermissions(this, PermissionUtil.location_permissions)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("lat", lat);
                    bundle.putString("lon", lon);
                    switch (oldAdress[0]) {
                        case "北京市":
                        case "天津市":
                        case "上海市":
                        case "重庆市":
                            bundle.putString("cityName", oldAdress[0]);
                            break;
                        default:
                            bundle.putString("cityName", oldAdress[1]);
                            break;
                    }

                    mystartActivityForResult(LoctionActivity.class, bundle, 180, new ActivityCallBackLisener() {
                        @Override
                        public void CallBack(int requestCode, int resultCode, Intent data) {
                            if (requestCode == 180 && resultCode == 180 && data != null) {
                                address = data.getStringExtra("address");
                                lat = data.getStringExtra("lat");
                                lon = data.getStringExtra("lng");
                                province = data.getStringExtra("province");
                                city = data.getStringExtra("city");
                                area = data.getStringExtra("area");
                                street = data.getStringExtra("street");
                                et_address.setText(address);
                                tv_location.setText("已获取");
                            }
                        }
                    });
                } else {
                    PermissionUtil.requestPermission(this, new PermissionListener() {
                        @Override
                        public void permissionGranted(String[] permissions) {
                            Bundle bundle = new Bundle();
                            bundle.putString("lat", lat);
                            bundle.putString("lon", lon);
                            switch (oldAdress[0]) {
                                case "北京市":
                                case "天津市":
                                case "上海市":
                                case "重庆市":
                                    bundle.putString("cityName", oldAdress[0]);
                                    break;
                                default:
                                    bundle.putString("cityName", oldAdress[1]);
                                    break;
                            }
                            mystartActivityForResult(LoctionActivity.class, bundle, 180, new ActivityCallBackLisener() {
                                @Override
                                public void CallBack(int requestCode, int resultCode, Intent data) {
                                    // Same result handling as the other launches, with city read
                                    // first; the stored fields end up the same.
                                    if (requestCode == 180 && resultCode == 180 && data != null) {
                                        city = data.getStringExtra("city");
                                        address = data.getStringExtra("address");
                                        lat = data.getStringExtra("lat");
                                        lon = data.getStringExtra("lng");
                                        province = data.getStringExtra("province");
                                        area = data.getStringExtra("area");
                                        street = data.getStringExtra("street");
                                        et_address.setText(address);
                                        tv_location.setText("已获取");
                                    }
                                }
                            });
                        }

                        @Override
                        public void permissionDenied(String[] permissions) {
                            ToastUtils.showToast("定位权限获取失败", 1);
                        }
                    }, PermissionUtil.location_permissions);
                }
                break;
            case R.id.ll_shop_grade:
                OptionSelectUtil.Show1(this, content_layout, "请选择店铺等级", gradeList, tv_shop_grade);
                break;
            case R.id.re_logo:
                UploadUserHeadDialog.show(ShopApproveActivity.this, new UploadUserHeadDialog.DialogCallBack() {
                    @Override
                    public void callBack(int type, String photoPath) {
                        // Only callback types 1 and 2 with a non-empty path go on. The preview
                        // shows the local file at once, and the upload under code 10 stores the
                        // resulting URL in headImage when it succeeds.
                        if ((type == 2 || type == 1) && !TextUtils.isEmpty(photoPath)) {
                            ImageLoadUtil.showImage(ShopApproveActivity.this, photoPath, R.drawable.default_ic_stub, R.drawable.default_ic_error, im_logo);
                            content_layout.showLoading();
                            ossUploadFileUtil.uploadFile(10, photoPath);
                        }
                    }
                });
                break;
            case R.id.ll_ratepaying_position:
                OptionSelectUtil.Show1(this, content_layout, "请选纳税身份", ratepayingList, tv_ratepaying_position);
                break;
            case R.id.ll_terrace_type:
                // The platform type is fixed outside registration: any mode other than
                // FIRST_REGISTER refuses the picker with a toast.
                if (!type.equals(FIRST_REGISTER)) {
                    ToastUtils.showToast("不可重新编辑平台类型哦！", 100);
                    return;
                }
                OptionSelectUtil.Show1(this, content_layout, "请选平台类型", terraceList, tv_terrace_type, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tv_terrace_type.setText(terraceList.get(options1));
                        String terraceName =   tv_terrace_type.getText().toString().trim();
                        if (TextUtils.isEmpty(terraceName)) {
                            ToastUtils.showToast("请先选择平台类型", 1);
                            return;
                        }
                        // The market row's label follows the platform type, with the same grouping
                        // reply 20 uses: one label for shsc and scsc, one for scsq and one for
                        // sqdp.
                        if (terraceName.equals(shsc) || terraceName.equals(scsc) ) {
                            tv_business_markettype.setText("所属市场");
                        } else if (terraceName.equals(scsq) ) {
                            tv_business_markettype.setText("所属区域");
                        }else if(terraceName.equals(sqdp)){
                            tv_business_markettype.setText("所属社区");
                        }
                        // Switching the platform type clears the market, the community and the
                        // shop type chosen for the old one, because each depends on it. Picking
                        // the same type again keeps them.
                        if (!terrace_type.equals(tv_terrace_type.getText() + "")) {
                            bazaarId = "";
                            tv_business_market.setText("");
                            communityId = "";
                            merchantTypeIds = "";
                            merchantTypeId = "";
                            tv_shop_type.setText("");
                        }
                        terrace_type = tv_terrace_type.getText() + "";
                    }
                });
                break;
            case R.id.ll_shop_type:
                String terrace_type1 = tv_terrace_type.getText().toString().trim();
                if (TextUtils.isEmpty(terrace_type1)) {
                    ToastUtils.showToast("请先选择平台类型", 1);
                    return;
                }
                // This local type shadows the mode field for the rest of this case only. A
                // platform text that matches none of the four names sends an empty market code.
                String type = "";
                if (terrace_type1.equals(shsc)) {
                    type = "live";
                } else if (terrace_type1.equals(scsc)) {
                    type = "yield";
                } else if (terrace_type1.equals(scsq)) {
                    type = "shop";
                }else if (terrace_type1.equals(sqdp)) {
                    type = "community";
                }
                HashMap<String, String> param1 = new HashMap<>();
                param1.put("market", type);
                // Request 1 returns the shop type tree, which its reply shows in a three-column
                // picker.
                presenter.request(RequestType.GET, 1, "https://app.shop.example/leno/api/merchant/merchantType", param1, null);
                break;
            case R.id.ll_business_type:
                OptionSelectUtil.Show1(this, content_layout, "请选经营方式", businessTypeList, tv_business_type);
                break;
            case R.id.tv_submit:
                getInputValue();
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a single toast; in
     * register mode a logo is required first. It then stores server codes derived from the shown
     * labels in fields. Finally it either uploads the selected images, leaving the upload listener
     * to finish the submit, or, when none are selected, posts the update at once.
     */
    private void getInputValue() {
        String grade = tv_shop_grade.getText().toString().trim();
        String shop_name = et_shop_name.getText().toString().trim();
        String RatePaying = tv_ratepaying_position.getText().toString().trim();
        String Terrace = tv_terrace_type.getText().toString().trim();
        String shopType = tv_shop_type.getText().toString().trim();
        String businessType = tv_business_type.getText().toString().trim();
        String shopAddress = et_address.getText().toString().trim();
        String market = tv_business_market.getText().toString().trim();
        if (type.equals(FIRST_REGISTER) && TextUtils.isEmpty(headImage)) {
            ToastUtils.showToast("商铺LOGO不能为空", 1);
            return;
        }
        if (TextUtils.isEmpty(shop_name)) {
            ToastUtils.showToast("商铺名称不能为空", 1);
            return;
        }
        if (TextUtils.isEmpty(RatePaying)) {
            ToastUtils.showToast("纳税身份不能为空", 1);
            return;
        }
        // Coordinates come only from the location screen or reply 20, so a typed address alone
        // fails this check.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            ToastUtils.showToast("定位地址不能为空", 1);
            return;
        }
        if (TextUtils.isEmpty(shopAddress)) {
            ToastUtils.showToast("商铺地址不能为空", 1);
            return;
        }
        if (TextUtils.isEmpty(Terrace)) {
            ToastUtils.showToast("平台类型不能为空", 1);
            return;
        }
        if (TextUtils.isEmpty(shopType)) {
            ToastUtils.showToast("商铺类型不能为空", 1);
            return;
        }
        if (TextUtils.isEmpty(businessType)) {
            ToastUtils.showToast("经营方式不能为空", 1);
            return;
        }
        if (TextUtils.isEmpty(market)) {
            ToastUtils.showToast("请选择所属市场", 1);
            return;
        }
        // The adapter's data must hold at least two entries; one entry or none stops the submit
        // here.
        if (adapter.getDatas().size() <= 1) {
            ToastUtils.showToast("附件至少传一个", 1);
            return;
        }
        this.address = shopAddress;
        // Same platform-to-code mapping as the market and shop type clicks. A platform text that
        // matches none of the names leaves the previous value of the market field.
        if (Terrace.equals(shsc)) {
            this.market = "live";
        } else if (Terrace.equals(scsc)) {
            this.market = "yield";
        } else if (Terrace.equals(scsq)) {
            this.market = "shop";
        }else if (Terrace.equals(sqdp)) {
            this.market = "community";
        }
        // Labels outside these cases leave the previous field value. The cases match the labels
        // listed in businessTypeList.
        switch (businessType) {
            case "宜线集配店铺":
                this.businessType = "pack";
                break;
            case "商家自配店铺":
                this.businessType = "selfPack";
                break;
            case "宜线精选店铺":
                this.businessType = "self";
                break;
        }
        this.level = "";
        this.merchantLevel = "";
        this.name = shop_name;
        switch (RatePaying) {
            case "个体户":
                this.registerType = "individual";
                break;
            case "小规模纳税人":
                this.registerType = "small";
                break;
            case "一般纳税人":
                this.registerType = "normal";
                break;
            case "其它":
                this.registerType = "other";
                break;
        }
        // The upload code tells the OSS listener which form to build when the round completes.
        int code = type.equals(FIRST_REGISTER) ? 11 : 21;//新注册 11，修改 21
        List<String> list = adapter.getSelectDatas();
        // Each selected image is uploaded separately under the same code. newImgList is cleared
        // first so the count starts at zero for this round.
        if (list.size() > 0) {
            newImgList.clear();
            content_layout.showLoading();
            for (int i = 0; i < list.size(); i++) {
                ossUploadFileUtil.uploadFile(code, list.get(i));
            }
        } else {
            //新注册不可能无附件，只有更新信息可能无需重传附件
            String oss = (String) SharedPreferencesUtils.getParam("oss", "https://oss.shop.example/");
            List<String> newList = new ArrayList<>();
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                String item = adapter.getDatas().get(i);
                if (item.contains("http") || item.contains("https")) {
                    newList.add(item.replace(oss, "").trim());
                }
            }
            String affix = newList.toString().replace("[", "").replace("]", "").trim().replaceAll(" ", "");
            HashMap<String, String> param = new HashMap<>();
            param.put("address", address);
            param.put("affix", affix);
            param.put("businessType", this.businessType);
            param.put("lat", lat);
            param.put("lon", lon);
            param.put("level", level);
            param.put("logo", headImage);
            param.put("market", this.market);
            param.put("merchantLevel", merchantLevel);
            param.put("merchantTypeId", merchantTypeId);
            param.put("name", name);
            param.put("registerType", registerType);
            param.put("bazaarId", bazaarId);
            param.put("communityId", communityId);
            param.put("provinceName", province);
            param.put("cityName", city);
            param.put("countyName", area);
            param.put("streetName", street);
            param.put("notice", notice);
            param.put("merchantTypeIds", merchantTypeIds);
            if (!TextUtils.isEmpty(provinceId)) {
                param.put("provinceId", provinceId);
            }
            if (!TextUtils.isEmpty(cityId)) {
                param.put("cityId", cityId);
            }
            if (!TextUtils.isEmpty(countyId)) {
                param.put("countyId", countyId);
            }
            if (!TextUtils.isEmpty(streetId)) {
                param.put("streetId", streetId);
            }
            Log.v("TAG---", param.toString());
            presenter.request(RequestType.POST, 12, "https://app.shop.example/leno/api/merchant/home/updateMerchantAudit", param, null);
        }


    }

    /**
     * Every presenter request shows the loading view here; onViewComplete hides it again.
     */
    @Override
    public void startRequest(int requestCode) {
        content_layout.showLoading();
    }

    /**
     * Request codes for the area list and the community list. The other codes in onViewResponse
     * are literal numbers.
     */
    private static final int GET_CITY_LIST = 1000;
    private static final int GET_NEARBY_SHEQU = 1001;

    /**
     * Handles each reply by the request code given to presenter.request. Replies are parsed with
     * Gson into entity classes. Each case acts on the reply only when its code, or its state for
     * request 1, equals 200, and otherwise toasts the server message; case 21 still posts its
     * update.
     */
    @Override
    public void onViewResponse(int requestCode, String response, HashMap<String, Object> param, File file) {
        switch (requestCode) {
            case GET_NEARBY_SHEQU:
                CommunityListEntity commEntity = GsonUtil.BeanFormToJson(response, CommunityListEntity.class);
                if (200 == commEntity.getCode()) {
                    communityList.clear();
                    // Names are collected in server order, so a picker index maps back to the same
                    // entry for its id.
                    for (int i = 0; i < commEntity.getData().getList().size(); i++) {
                        communityList.add(commEntity.getData().getList().get(i).getName());
                    }
                    if (communityList.size() <= 0) {
                        ToastUtils.showToast("暂无数据", 100);
                        return;
                    }
                    // The picker title appends the market row's current text. A selection stores
                    // the community id and shows its name.
                    OptionSelectUtil.Show1(ShopApproveActivity.this, content_layout, "请选" + tv_business_market.getText(), communityList, tv_business_market, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            communityId = commEntity.getData().getList().get(options1).getId();
                            tv_business_market.setText(communityList.get(options1));
                        }
                    });

                } else {
                    ToastUtils.showToast(commEntity.getMsg(), 100);
                }
                break;
            case GET_CITY_LIST:
                CityListEntity ecity = GsonUtil.BeanFormToJson(response, CityListEntity.class);
                if (ecity.getCode() == 200) {
                    // Feeds the area data to PickerUtils for the region picker. In edit mode reply
                    // 20 sets cityId before requesting this list, so the region text can be
                    // restored from the id.
                    PickerUtils.initJsonData(ecity.getData());
                    if (!TextUtils.isEmpty(cityId)) {
                        tv_address_show.setText(PickerUtils.findById(cityId));
                    }
                } else {
                    ToastUtils.showToast(ecity.getMsg(), 1);
                }
                break;
            case 1://商铺类型
                // Request 1 replies carry a string state instead of a numeric code and are parsed
                // through a TypeToken for the generic HttpResult.
                Type resultType = new TypeToken<HttpResult<ShopTypeBean>>() {
                }.getType();
                HttpResult<ShopTypeBean> result = new Gson().fromJson(response, resultType);
                if ("200".equals(result.getState())) {
                    options1Items.clear();
                    options2Items.clear();
                    options3Items.clear();

                    // 一级分类
                    options1Items = result.getData().getList();

                    // Flattens the tree. For each level-1 type, its level-2 list goes into
                    // options2Items, and each level-2 type's level-3 list goes into the matching
                    // slot of options3Items.
                    for (int i = 0; i < options1Items.size(); i++) {
                        ArrayList<ShopTypeBean> level2Options = new ArrayList<>();//二级分类
                        List<List<ShopTypeBean>> level3Options = new ArrayList<>(); //各二级分类下的三级分类


                        List<ShopTypeBean> level2List = options1Items.get(i).getMerchantTypeLevel2s();
                        for (int j = 0; j < level2List.size(); j++) {
                            level2Options.add(level2List.get(j));
                            level3Options.add(level2List.get(j).getMerchantTypes());
                        }


                        options2Items.add(level2Options);
                        options3Items.add(level3Options);
                    }
                    // options2Items and options3Items gain exactly one entry per level-1 type, so
                    // all three sizes are equal. This check fires only when the server sent no
                    // level-1 types.
                    if (options1Items.size() <= 0 || options2Items.size() <= 0 || options3Items.size() <= 0) {
                        ToastUtils.showToast("暂无分类数据", 100);
                        return;
                    }
                    OptionSelectUtil.Show3(ShopApproveActivity.this, content_layout, "请选商铺类型", options1Items, options2Items, options3Items, tv_shop_type, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            // Picking level-1 id 3, level-2 id 17 and level-3 id 42 gives
                            // merchantTypeIds "3,17" and merchantTypeId "42". The row then shows
                            // the three names joined by hyphens.
                            merchantTypeIds = options1Items.get(options1).getId() + "," + options1Items.get(options1).getMerchantTypeLevel2s().get(options2).getId();
                            merchantTypeId = options1Items.get(options1).getMerchantTypeLevel2s().get(options2).getMerchantTypes().get(options3).getId();
                            tv_shop_type.setText(String.format("%s-%s-%s", options1Items.get(options1).getName(), options1Items.get(options1).getMerchantTypeLevel2s().get(options2).getName(), options1Items.get(options1).getMerchantTypeLevel2s().get(options2).getMerchantTypes().get(options3).getName()));

                        }
                    });
                } else {
                    ToastUtils.showToast(result.getMsg(), 100);
                }
                break;

            case 2://下级市场
                MarketListEntity entity = GsonUtil.BeanFormToJson(response, MarketListEntity.class);
                if (200 == entity.getCode()) {
                    marketList.clear();
                    marketList2.clear();
                    marketList = entity.getData().getList();
                    // An empty market list shows a toast and opens no picker.
                    if (marketList.size() <= 0) {
                        ToastUtils.showToast("暂无数据", 100);
                        return;
                    }
                    // Each market gets one second-column list: its banner list when that is
                    // non-empty, otherwise the list built by createMarketAllList. This keeps
                    // marketList2 index-aligned with marketList.
                    for (MarketListEntity.DataBean.ListBean listBean : marketList) {
                        if (listBean.getBannerList() != null && listBean.getBannerList().size() > 0) {
                            marketList2.add(listBean.getBannerList());
                        } else {
                            marketList2.add(MarketListEntity.DataBean.createMarketAllList());
                        }
                    }
                    OptionSelectUtil.Show2(ShopApproveActivity.this, content_layout, "请选择所属市场", marketList, marketList2, tv_business_market, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            // The parent market id is the default. A sub-entry whose id is
                            // non-null and non-empty replaces it, so picking a sub-entry without
                            // an id submits the parent market.
                            bazaarId = marketList.get(options1).getId();
                            String subMarketId = marketList2.get(options1).get(options2).getId();
                            if (subMarketId != null && subMarketId.length()>0){
                                bazaarId = subMarketId;
                            }
                            tv_business_market.setText(String.format(Locale.CHINA, "%s-%s", marketList.get(options1).getName(), marketList2.get(options1).get(options2).getName()));
                        }
                    });
                } else {
                    ToastUtils.showToast(entity.getMsg(), 100);
                }
                break;
            // Reply 10 takes the logo path from the data field and previews it under the fixed app
            // base path.
            case 10://头像
                CodeEntity Headimg = GsonUtil.BeanFormToJson(response, CodeEntity.class);
                if (200 == Headimg.getCode()) {
                    headImage = Headimg.getData();
                    ImageLoadUtil.showImage(this, "https://app.shop.example/leno/" + headImage, R.color.colorbg, R.color.colorbg, im_logo);

                } else {
                    ToastUtils.showToast(Headimg.getMsg(), 100);
                }
                break;
            // Reply 11 takes the affix from the data field and posts the registration as request
            // 12, the same request the upload listener sends.
            case 11://提交审核
                CodeEntity fileEntity = GsonUtil.BeanFormToJson(response, CodeEntity.class);
                if (200 == fileEntity.getCode()) {
                    String affix = fileEntity.getData();
                    HashMap<String, String> param2 = new HashMap<>();
                    param2.put("account", account);
                    param2.put("address", address);
                    param2.put("affix", affix);
                    param2.put("authCode", authCode);
                    param2.put("businessType", businessType);
                    param2.put("email", email);
                    param2.put("lat", lat);
                    param2.put("lon", lon);
                    param2.put("level", level);
                    param2.put("logo", headImage);
                    param2.put("market", market);
                    param2.put("merchantLevel", merchantLevel);
                    param2.put("merchantTypeId", merchantTypeId);
                    param2.put("name", name);
                    param2.put("password", password);
                    param2.put("registerType", registerType);
                    param2.put("bazaarId", bazaarId);
                    param2.put("provinceName", province);
                    param2.put("cityName", city);
                    param2.put("countyName", area);
                    param2.put("streetName", street);
                    presenter.request(RequestType.POST, 12, "https://app.shop.example/leno/api/merchant/sign", param2, null);

                } else {
                    ToastUtils.showToast(fileEntity.getMsg(), 100);
                }
                break;
            case 12://注册或修改
                RegEntity bean = GsonUtil.BeanFormToJson(response, RegEntity.class);
                if (200 == bean.getCode()) {
                    // Register mode finishes every activity in Contents.activitys, this one
                    // included, ending the sign-up screens. Edit mode finishes only this one.
                    if (type.equals(FIRST_REGISTER)) {
                        for (Activity ac : Contents.activitys) {
                            ac.finish();
                        }
                        ToastUtils.showToast("注册成功", 1);
                    } else {
                        finish();
                        ToastUtils.showToast("修改成功", 1);
                    }
                } else {
                    ToastUtils.showToast(bean.getMsg(), 100);
                }
                break;
            case 20://商铺信息
                // Reply 20 fills the edit form from the stored record, mapping server codes back
                // to the picker labels, then requests the area list. A null data object leaves the
                // form visible but unfilled.
                AuthenInfoEntity authenInfoEntity = GsonUtil.BeanFormToJson(response, AuthenInfoEntity.class);
                if (200 == authenInfoEntity.getCode()) {
                    ll_content_root.setVisibility(View.VISIBLE);
                    AuthenInfoEntity.DataBean data = authenInfoEntity.getData();
                    if(data == null){
                        return;
                    }
                    headImage = data.getLogo();
                    // Stored paths are relative, so the preferences' OSS base is prefixed for
                    // display. headImage keeps the relative path for resubmission.
                    String oss = (String) SharedPreferencesUtils.getParam("oss", "http://img.shop.example/");
                    ImageLoadUtil.showImage(this, oss + data.getLogo(), R.color.colorbg, R.color.colorbg, im_logo);
                    switch (data.getLevel()) {
                        case "flagship":
                            tv_shop_grade.setText("旗舰店");
                            break;
                        case "monopoly":
                            tv_shop_grade.setText("专卖店");
                            break;
                        case "boutique":
                            tv_shop_grade.setText("专营店");
                            break;
                    }
                    et_shop_name.setText(data.getName());
                    // A switch on a null String throws, so an empty or null code is replaced by
                    // "". That matches no case and leaves the label as it was.
                    switch (TextUtils.isEmpty(data.getRegisterType()) ? "" : data.getRegisterType()) {
                        case "individual":
                            tv_ratepaying_position.setText("个体户");
                            break;
                        case "normal":
                            tv_ratepaying_position.setText("一般纳税人");
                            break;
                        case "other":
                            tv_ratepaying_position.setText("其它");
                            break;
                        case "small":
                            tv_ratepaying_position.setText("小规模纳税人");
                            break;
                    }
                    // The stored coordinates count as an obtained location and satisfy the lat/lon
                    // check in getInputValue.
                    tv_location.setText("已获取");
                    et_address.setText(data.getAddress());
                    lat = data.getLat();
                    lon = data.getLon();
                    market = TextUtils.isEmpty(data.getMarket()) ? "" : data.getMarket();
                    // 平台类型转换
                    switch (market) {
                        case "live":
                            tv_terrace_type.setText(shsc);
                            break;
                        case "yield":
                            tv_terrace_type.setText(scsc);
                            break;
                        case "shop":
                            tv_terrace_type.setText(scsq);
                            break;
                        case "community":
                            tv_terrace_type.setText(sqdp);
                            break;
                    }
                    String terraceName =   tv_terrace_type.getText().toString().trim();
                    if (terraceName.equals(shsc) || terraceName.equals(scsc) ) {
                        tv_business_markettype.setText("所属市场");
                    } else if (terraceName.equals(scsq) ) {
                        tv_business_markettype.setText("所属区域");
                    }else if(terraceName.equals(sqdp)){
                        tv_business_markettype.setText("所属社区");
                    }

                    merchantTypeId = data.getMerchantTypeId();
                    merchantTypeIds = data.getMerchantTypeIds();
                    tv_shop_type.setText(data.getMerchantTypeName());

                    switch (TextUtils.isEmpty(data.getBusinessType()) ? "" : data.getBusinessType()) {
                        case "pack":
                            tv_business_type.setText("宜线集配店铺");
                            break;
                        case "selfPack":
                            tv_business_type.setText("商家自配店铺");
                            break;
                        case "self":
                            tv_business_type.setText("宜线精选店铺");
                            break;
                    }
                    // The market code decides whether the stored market or the stored community
                    // fills the row, matching how the market click queries them.
                    if (!"community".equals(market)) {
                        bazaarId = data.getBazaarId();
                        tv_business_market.setText(data.getBazaarName());
                    } else {
                        communityId = data.getCommunityId();
                        tv_business_market.setText(data.getCommunityName());
                    }
                    // Stored attachment paths are comma-separated after spaces are removed. Paths
                    // without "http" get the OSS base, so the adapter can load them and the submit
                    // code can later strip the same base. For example, "a.jpg,b.jpg" becomes two
                    // entries, each the OSS base plus the name.
                    String affix = data.getAffix().replaceAll(" ", "");
                    if (!TextUtils.isEmpty(affix)) {
                        List<String> arr = new ArrayList<>();
                        for (String path : affix.split(",")) {
                            if (path.contains("http")) {
                                arr.add(path.trim());
                            } else {
                                arr.add((oss + path).trim());
                            }
                        }
                        adapter.setDatas(arr, true);
                    }
                    // Audit 0 shows the audit overlay. Audit -1 with a reason shows the reason
                    // text. Any other combination hides both.
                    int audit = data.getAudit();
                    if (audit == 0) {
                        layout_audit.setVisibility(View.VISIBLE);
                    } else if (-1 == audit && !TextUtils.isEmpty(data.getAuditReason())) {
                        tv_auditReason.setText(String.format("审核理由：%s", data.getAuditReason()));
                        tv_auditReason.setVisibility(View.VISIBLE);
                        layout_audit.setVisibility(View.GONE);
                    } else {
                        tv_auditReason.setVisibility(View.GONE);
                        layout_audit.setVisibility(View.GONE);
                    }
                    // The give-up button appears only when there has been more than one audit and
                    // the audit value is not 1.
                    if (data.getAuditNum() > 1 && 1 != audit) {
                        tv_give_up.setVisibility(View.VISIBLE);
                    } else {
                        tv_give_up.setVisibility(View.GONE);
                    }

                    //获得位置信息
                    cityId = data.getCityId();
                    // The names are emptied while the ids are kept. The city check in the address
                    // click then sees no located city and geocodes before opening the map.
                    province = "";
                    city = "";
                    area = "";
                    street = "";

                    provinceId = data.getProvinceId();
                    countyId = data.getCountyId();
                    streetId = data.getStreetId();
                    HashMap<String, String> param1 = new HashMap<>();
                    param1.put("pageNum", "1");
                    param1.put("pageSize", "100000");
                    // Requested here rather than in initView, so cityId is already set when the
                    // GET_CITY_LIST reply restores the region text.
                    presenter.request(RequestType.GET, GET_CITY_LIST, "https://app.shop.example/leno/common/area", param1, null);

                } else {
                    ToastUtils.showToast(authenInfoEntity.getMsg(), 100);
                }
                break;
            case 21://修改提交
                // Reply 21 reads the "uploadFile" list from the request parameters and joins it
                // without brackets. When the response parses with code 200, it appends the data
                // path. It then posts the update as request 12 even if the response was empty or
                // failed.
                List<String> img = (List<String>) param.get("uploadFile");
                String affix2 = "";
                if (img != null) {
                    affix2 = img.toString().replace("[", "").replace("]", "").trim();
                }
                if (!TextUtils.isEmpty(response)) {
                    CodeEntity etwo = GsonUtil.BeanFormToJson(response, CodeEntity.class);
                    if (200 == etwo.getCode()) {
                        String affix1 = etwo.getData();
                        if (!TextUtils.isEmpty(affix2)) {
                            affix2 = affix2 + "," + affix1;
                        } else {
                            affix2 = affix1;
                        }
                    } else {
                        ToastUtils.showToast(etwo.getMsg(), 100);
                    }
                }
                HashMap<String, String> param3 = new HashMap<>();
                param3.put("address", address);
                param3.put("affix", affix2);
                param3.put("businessType", businessType);
                param3.put("lat", lat);
                param3.put("lon", lon);
                param3.put("level", level);
                param3.put("logo", headImage);
                param3.put("market", market);
                param3.put("merchantLevel", merchantLevel);
                param3.put("merchantTypeId", merchantTypeId);
                param3.put("name", name);
                param3.put("registerType", registerType);
                param3.put("bazaarId", bazaarId);
                param3.put("provinceName", province);
                param3.put("cityName", city);
                param3.put("countyName", area);
                param3.put("streetName", street);
                param3.put("cityId", cityId);
                param3.put("notice", notice);
                presenter.request(RequestType.POST, 12, "https://app.shop.example/leno/api/merchant/home/updateMerchantAudit", param3, null);
                break;
            case 22: // 放弃修改信息
                CodeEntity bean1 = GsonUtil.BeanFormToJson(response, CodeEntity.class);
                if (200 == bean1.getCode()) {
                    ToastUtils.showToast("放弃修改成功", 100);
                    finish();
                } else {
                    ToastUtils.showToast(bean1.getMsg(), 100);
                }
                break;
        }

    }

    /**
     * A server failure only shows a toast; no field is changed.
     */
    @Override
    public void onViewFailure(int requestCode, int code, IOException e) {
        ToastUtils.showToast(R.string.service_error, 100);
    }

    @Override
    public void onViewNetWorkError(int requestCode) {
        ToastUtils.showToast(R.string.no_net, 100);
    }

    @Override
    public void onViewComplete(int requestCode, boolean isSucceed) {
        content_layout.showContent();
    }

}
