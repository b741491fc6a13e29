/*
 * Wraps the AMap GeocodeSearch to turn a text address into coordinates asynchronously. Register a
 * listener through setGeocodeSearch before querying, because results arrive only through that
 * listener.
 */
package com.zennedor.liaisononlinestore.util;

import android.content.Context;
import android.util.Log;

import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;

public class GeocodeQueryUtil {
    private GeocodeSearch geocodeSearch;

    public GeocodeQueryUtil(Context context) {
        geocodeSearch = new GeocodeSearch(context);
    }

    /**
     * 地址编码（输入文字地址，获取对应经度纬度）
     *
     * @param cityName
     */
    public void geocodeQueryCity(String cityName, String areaCode) {
        Log.v("TAG--", "cityName=" + cityName);
        //第一个参数表示地址，第二个参数表示查询城市
        GeocodeQuery query = new GeocodeQuery(cityName, cityName);
        // Returns at once; the result or error reaches the registered OnGeocodeSearchListener
        // later.
        geocodeSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }

    public void setGeocodeSearch(GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener) {
        geocodeSearch.setOnGeocodeSearchListener(onGeocodeSearchListener);
    }
}
