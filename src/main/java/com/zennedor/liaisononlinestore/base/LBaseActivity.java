/*
 * Hides the soft keyboard when a touch starts outside the focused EditText. On each ACTION_DOWN,
 * dispatchTouchEvent checks the touch against the focused view's bounds in the window. If the
 * touch is outside, it hides the keyboard using that view's window token. The event is always
 * passed on, so normal touch handling still runs.
 */
package com.zennedor.liaisononlinestore.base;

import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.qinyang.qybaseutil.app.BaseActivity;

/**
 * Activity基类，点击输入框以外区域时收起软键盘
 */
public abstract class LBaseActivity extends BaseActivity {

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * rectangle. A null or non-EditText focus returns false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside. For
            // example, with left = 100, an x of 100 fails x > left, so the keyboard is hidden.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a gesture is checked, so moves and releases don't repeat the hide.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        // Always called, whether or not the keyboard was hidden, so child views still receive the
        // touch.
        return super.dispatchTouchEvent(ev);
    }

    private void hideKeyboard(IBinder token) {
        // A null token means the view has no window, so there is nothing to hide from.
        if (token != null) {

            InputMethodManager im = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }
}
