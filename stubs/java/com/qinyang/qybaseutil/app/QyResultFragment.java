// Stand-in for the qybaseutil library: a headless fragment that starts activities and asks for
// permissions for library code (UploadUserHeadDialog, PermissionUtil) and hands the results back.
package com.qinyang.qybaseutil.app;

import android.content.Intent;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class QyResultFragment extends Fragment {
    private static final String TAG = "qy_result_fragment";

    public interface ResultHandler {
        void onResult(int resultCode, Intent data);
    }

    public interface PermissionHandler {
        void onResult(String[] permissions, int[] grantResults);
    }

    private final SparseArray<ResultHandler> resultHandlers = new SparseArray<>();
    private final SparseArray<PermissionHandler> permissionHandlers = new SparseArray<>();
    private int nextCode = 1;

    /** The activity's headless fragment, added if needed. */
    public static QyResultFragment get(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment existing = fm.findFragmentByTag(TAG);
        if (existing instanceof QyResultFragment) {
            return (QyResultFragment) existing;
        }
        QyResultFragment fragment = new QyResultFragment();
        fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        return fragment;
    }

    @SuppressWarnings("deprecation")
    public void startForResult(Intent intent, ResultHandler handler) {
        int code = nextCode++ & 0xff;
        resultHandlers.put(code, handler);
        startActivityForResult(intent, code);
    }

    @SuppressWarnings("deprecation")
    public void askPermissions(String[] permissions, PermissionHandler handler) {
        int code = nextCode++ & 0xff;
        permissionHandlers.put(code, handler);
        requestPermissions(permissions, code);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ResultHandler handler = resultHandlers.get(requestCode);
        resultHandlers.remove(requestCode);
        if (handler != null) {
            handler.onResult(resultCode, data);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHandler handler = permissionHandlers.get(requestCode);
        permissionHandlers.remove(requestCode);
        if (handler != null) {
            handler.onResult(permissions, grantResults);
        }
    }
}
