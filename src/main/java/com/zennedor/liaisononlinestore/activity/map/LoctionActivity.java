/*
 * Lets the user pick a point on an AMap map and returns that point to the caller together with its
 * reverse-geocoded address. initMap configures the map and asks for a location fix. The first fix,
 * in onMyLocationChange, drops a marker at the caller's "lat"/"lon" extras when both are present,
 * and otherwise at the device position. While the map moves, the camera listener keeps the marker
 * at the screen centre, and each time movement stops a reverse-geocode query runs; its result, in
 * onRegeocodeSearched, fills the address fields and the submit label. Submitting sends those
 * fields back under result code 180, provided the city matches the "cityName" extra.
 */
package com.zennedor.liaisononlinestore.activity.map;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.qinyang.qybaseutil.util.ToastUtils;
import com.qinyang.qybaseutil.view.ContentLayout;

public class LoctionActivity extends LBaseActivity implements AMap.OnMyLocationChangeListener, GeocodeSearch.OnGeocodeSearchListener{
    @BindView(R.id.map)
    MapView mMapView;
    private AMap aMap;
    @BindView(R.id.content_layout)
    ContentLayout content_layout;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    private GeocodeSearch geocoderSearch=null;
    private Marker marker=null;
    /**
     * Latest device fix, updated on every location callback and used by the current-location
     * button; it is null until the first fix, so that button does nothing before then.
     */
    private LatLng currentLoaction;
    /**
     * Initial point passed in by the caller as strings; it is used only when the first fix
     * arrives, and only if both values are non-empty.
     */
    private String currentLat;
    private String currentLng;
    private UiSettings mUiSettings;
    /**
     * Values of the selected point, rewritten by onCameraChangeFinish and onRegeocodeSearched and
     * returned on submit; they are empty strings until then.
     */
    private String address="";
    private String lat="";
    private String lng="";
    /**
     * Address parts from the last reverse-geocode result; all of them are null until the first
     * result arrives.
     */
    private String province;
    private String city;
    /**
     * City the chosen point must lie in, taken from the "cityName" extra; an empty or missing
     * value turns the check off.
     */
    private String cityName;
    private String area;
    private String street;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_loction;
    }
    @Override  protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);
    }



    @Override
    protected void initData() {

    }

    /**
     * 激活相关地图设置
     */
    private void initMap() {
        aMap = mMapView.getMap();
        mUiSettings = aMap.getUiSettings();
        //是否启用指南针图层
        mUiSettings.setCompassEnabled(false);
        //是否显示缩放控件
        mUiSettings.setZoomControlsEnabled(false);
        //是否显示默认的定位按钮
        mUiSettings.setMyLocationButtonEnabled(false);
        //将地图logo移出可见区域
        mUiSettings.setLogoLeftMargin(-200);
        mUiSettings.setLogoBottomMargin(-200);
        //是否启用旋转手势
        mUiSettings.setRotateGesturesEnabled(false);
        //实例化一个 MyLocationStyle 对象
        MyLocationStyle myLocationStyle;
        myLocationStyle =new MyLocationStyle();
        //定位间隔，单位毫秒
        myLocationStyle.interval(2000);
        //只定位一次
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        //将小蓝点去掉
        myLocationStyle.strokeColor(0);
        myLocationStyle.radiusFillColor(0);
        myLocationStyle.strokeWidth(0);
        //设置设置小蓝点的类型
        aMap.setMyLocationStyle(myLocationStyle);
        //显示定位层并且可以触发定位,默认是flase
        aMap.setMyLocationEnabled(true);
        //缩放比例
        float zoomLevel = 15;
        // Zooms to level 15 over 1000 ms with no completion callback; the first fix later jumps
        // straight to zoom 17.
        aMap.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel),1000,null);
        // The geocoder and the location listener are set up here, and addLisener also uses aMap,
        // so initMap must already have run from initView by the time listeners are added.
        geocoderSearch=new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        aMap.setOnMyLocationChangeListener(this);
    }

    @Override
    protected void initView() {
        setStatusBarStyle("#F2F2F2", true);
        initMap();
        // The incoming key is "lon", while the result bundle uses "lng".
        currentLat = getIntent().getStringExtra("lat");
        currentLng = getIntent().getStringExtra("lon");
        cityName = getIntent().getStringExtra("cityName");
    }

    @Override
    protected void addLisener() {
        super.addLisener();
        // Returning false leaves marker clicks unconsumed, so the map's default handling still
        // runs.
        aMap.setOnMarkerClickListener(marker -> false);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (null != marker) {
                    marker.setPosition(cameraPosition.target);
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // lat and lng are updated at once, so a submit made before the geocode result
                // returns already carries the new point, while address and city still hold the
                // previous result.
                lat=cameraPosition.target.latitude+"";
                lng=cameraPosition.target.longitude+"";
                // Reverse-geocodes the centre point with radius 200 in AMap coordinates; the
                // answer arrives asynchronously in onRegeocodeSearched.
                RegeocodeQuery query=new RegeocodeQuery(new LatLonPoint(cameraPosition.target.latitude,cameraPosition.target.longitude),200, GeocodeSearch.AMAP);
                geocoderSearch.getFromLocationAsyn(query);
            }
        });
    }

    @Override
    public void onMyLocationChange(Location location) {
        currentLoaction=new LatLng(location.getLatitude(), location.getLongitude());
        if (marker == null) {
            if (!TextUtils.isEmpty(currentLat) && !TextUtils.isEmpty(currentLng)) {
                // Example: extras "lat"="31.2" and "lon"="121.5" centre the camera on 31.2,121.5
                // at zoom 17 even when the device is elsewhere; a non-numeric string here makes
                // parseDouble throw.
                LatLng latLng = new LatLng(Double.parseDouble(currentLat), Double.parseDouble(currentLng));
                marker = aMap.addMarker(CreateMarker(Double.parseDouble(currentLat), Double.parseDouble(currentLng)));
                //然后可以移动到定位点,使用animateCamera就有动画效果
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 17, 0, 0));
                aMap.moveCamera(cameraUpdate);
            } else {
                marker = aMap.addMarker(CreateMarker(location.getLatitude(), location.getLongitude()));
                //然后可以移动到定位点,使用animateCamera就有动画效果
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLoaction, 17, 0, 0));
                aMap.moveCamera(cameraUpdate);
            }
        }

    }

    /**
     * Builds options for a flat, non-draggable marker at the given point, decoding the pin bitmap
     * from resources on every call.
     */
    private MarkerOptions CreateMarker(double lat, double lng) {
        MarkerOptions markerOptions = new MarkerOptions();
        LatLng currentLoaction = new LatLng(lat, lng);
        markerOptions.position(currentLoaction);
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dingwei_icon)));
        markerOptions.setFlat(true);
        return markerOptions;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // 1000 is the search service's success code; a failed search keeps the last address.
        if (rCode != 1000) return;
        address=regeocodeResult.getRegeocodeAddress().getFormatAddress();
        lat=regeocodeResult.getRegeocodeQuery().getPoint().getLatitude()+"";
        lng=regeocodeResult.getRegeocodeQuery().getPoint().getLongitude()+"";
        province=regeocodeResult.getRegeocodeAddress().getProvince();
        city=regeocodeResult.getRegeocodeAddress().getCity();
        area=regeocodeResult.getRegeocodeAddress().getDistrict();
        street=regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet();
        // The submit button's label shows the formatted address of the current centre.
        tv_submit.setText(address);
    }

    //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }
    @OnClick({R.id.re_left_btn, R.id.re_right_btn, R.id.im_current_loaction})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.re_left_btn:
                onBackPressed();
                break;
            case R.id.re_right_btn:
                Log.v("TAG---","cityName="+cityName+"\t"+"city="+city);
                // Submitting is allowed when no city was passed in or when it equals the last
                // geocoded city. Before any geocode result, city is null, so a non-empty cityName
                // always produces the out-of-area toast.
                if (TextUtils.isEmpty(cityName) || cityName.equals(city)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("address", address);
                    bundle.putString("lat", lat);
                    bundle.putString("lng", lng);
                    bundle.putString("province",province);
                    bundle.putString("city",city);
                    bundle.putString("area",area);
                    bundle.putString("street",street);
                    intent.putExtras(bundle);
                    // The result code is 180 rather than RESULT_OK, so the caller must test for
                    // 180.
                    setResult(180, intent);
                    finish();
                }else{
                    ToastUtils.showToast("所选城市不在已选区域内", 1);
                }
                break;
            case R.id.im_current_loaction:
                // Recentres on the latest device fix at zoom 17; it does nothing before the first
                // fix.
                if(currentLoaction!=null) {
                    //然后可以移动到定位点,使用animateCamera就有动画效果
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLoaction, 17, 0, 0));
                    aMap.moveCamera(cameraUpdate);
                }
                break;
        }
    }
}
