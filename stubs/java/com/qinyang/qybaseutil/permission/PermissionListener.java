// Stand-in for the qybaseutil library, written from the app's calls: result of
// PermissionUtil.requestPermission.
package com.qinyang.qybaseutil.permission;

public interface PermissionListener {
    void permissionGranted(String[] permissions);

    void permissionDenied(String[] permissions);
}
