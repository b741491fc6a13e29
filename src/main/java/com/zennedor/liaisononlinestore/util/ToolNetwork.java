/*
 * Network-state checks built on ConnectivityManager. Instance methods go through a lazily created
 * singleton that holds the context from BaseAppliction. isAvailable stores the active NetworkInfo
 * in a static field, which isConnected and getNetworkType then read, so each of them calls
 * isAvailable first. validateNetWork shows a dialog offering the system settings when there is no
 * connection. The static methods query the manager directly on each call and do not touch the
 * shared field.
 */
package com.zennedor.liaisononlinestore.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.qinyang.qybaseutil.app.BaseAppliction;

//单例模式
public class ToolNetwork {
    public static final String TAG = ToolNetwork.class.getSimpleName();

    public static final String NETWORK_WIFI = "WIFI";
    public static final String NETWORK_CMNET = "CMNET";
    public static final String NETWORK_CMWAP = "CMWAP";

    /**
     * Overwritten by each isAvailable call and may be null; read only after isAvailable has
     * returned true.
     */
    private static NetworkInfo networkInfo;

    /**
     * Runs once, when SingletonHolder is first loaded.
     */
    private ToolNetwork() {
        mContext = BaseAppliction.getContext();
    }

    public static ToolNetwork getInstance() {
        return SingletonHolder.instance;
    }


    private Context mContext = null;

    /**
     * The JVM initialises this holder only when getInstance first reads it, so exactly one
     * instance is created, and only on demand.
     */
    private static class SingletonHolder {
        private static ToolNetwork instance = new ToolNetwork();
    }

    /**
     * 判断Internet连接是否有效
     */
    public boolean isAvailable() {
        Context context = mContext.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            // 获取网络连接管理的对象
            networkInfo = connectivity.getActiveNetworkInfo();
            // True means a network exists and is available; that does not yet mean it is
            // connected.
            return networkInfo != null && networkInfo.isAvailable();

        }
    }

    /**
     * 判断Internet连接是否成功
     */
    public boolean isConnected() {
        // isAvailable returns true only when networkInfo is non-null, so networkInfo can be read
        // safely on the next line.
        if (isAvailable()) {
            if (networkInfo.isConnected()) {
                return true;
            } else
                return false;
        } else {
            return false;
        }
    }

    /**
     * 网络未连接时弹出对话框，提示进入系统设置
     */
    public void validateNetWork() {
        if (!isConnected()) {
            // The dialog is built on mContext. The OK handler starts the system settings screen
            // with startActivityForResult, using the clicked button's id as the request code.
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("网络设置");
            builder.setMessage("网络不可用，是否现在设置网络？");
            builder.setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ((Activity) mContext).startActivityForResult(
                                    new Intent(Settings.ACTION_SETTINGS), i);
                        }
                    });
            builder.setNegativeButton(android.R.string.cancel,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    });
            builder.create();
            builder.show();
        }
    }

    /**
     * 获取网络类型
     */
    public String getNetworkType() {
        if (isConnected()) {
            int type = networkInfo.getType();
            if (type == ConnectivityManager.TYPE_MOBILE) {
                Log.i(TAG, "networkInfo.getExtraInfo()-->" + networkInfo.getExtraInfo());
                // Extra info is compared ignoring case, so "cmwap" gives CMWAP; any other mobile
                // network gives CMNET.
                if (NETWORK_CMWAP.equalsIgnoreCase(networkInfo.getExtraInfo())) {
                    return NETWORK_CMWAP;
                } else {
                    return NETWORK_CMNET;
                }
            } else if (ConnectivityManager.TYPE_WIFI == type) {
                return NETWORK_WIFI;
            }

        }
        // Reached when there is no connection or the type is neither mobile nor Wi-Fi.
        return "";
    }

    //检测是否有网络连接
    public static boolean isNetWork() {
        Context context = BaseAppliction.getContext();
        // With no application context it returns false and does not query anything.
        if (context != null) {
            ConnectivityManager cwjManager = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cwjManager.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }

    //检测是否有打开网络设置
    public static boolean isOpenNetwork() {
        Context context = BaseAppliction.getContext();
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            // Returns true as soon as any network reports CONNECTED.
            NetworkInfo[] info = connManager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //检测wifi网络是否已打开
    public static boolean isOpenWifi() {
        Context context = BaseAppliction.getContext();
        ConnectivityManager manager = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifiInfo.isConnected();
    }

    //获取网络连接类型
    public static String getNetType() {
        Context context = BaseAppliction.getContext();
        ConnectivityManager manager = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager telephonyManager = (TelephonyManager) context.
                getSystemService(Context.TELEPHONY_SERVICE);

        NetworkInfo info = manager.getActiveNetworkInfo();
        // Wi-Fi gives "WIFI". A mobile network gets the mobile label only when its subtype is UMTS
        // and it is not roaming; every other case keeps this default.
        String ret = "其它";
        // info is null with no active network, which keeps the default.
        if (info == null) return ret;
        int type = info.getType();
        int subType = info.getSubtype();

        if (type == ConnectivityManager.TYPE_WIFI) {
            ret = "WIFI";
        } else if (type == ConnectivityManager.TYPE_MOBILE && subType ==
                TelephonyManager.NETWORK_TYPE_UMTS && !telephonyManager.isNetworkRoaming()) {
            ret = "移动网络";
        }
        return ret;
    }

}
