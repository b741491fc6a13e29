// Stand-in for the qybaseutil library, written from the app's calls: runtime permission checks
// and requests whose result goes to a PermissionListener.
package com.qinyang.qybaseutil.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.qinyang.qybaseutil.app.QyResultFragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    public static final String[] location_permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the permissions not yet granted; permissionGranted when all are, permissionDenied (with the refused ones) otherwise. */
    public static void requestPermission(Activity activity, PermissionListener listener, String... permissions) {
        if (hasPermissions(activity, permissions)) {
            listener.permissionGranted(permissions);
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            listener.permissionDenied(permissions);
            return;
        }
        QyResultFragment.get((FragmentActivity) activity).askPermissions(permissions, (perms, results) -> {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < perms.length; i++) {
                if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(perms[i]);
                }
            }
            if (perms.length > 0 && denied.isEmpty()) {
                listener.permissionGranted(permissions);
            } else {
                listener.permissionDenied(denied.isEmpty() ? permissions : denied.toArray(new String[0]));
            }
        });
    }
}
