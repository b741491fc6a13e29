// Stand-in for BasePopup 2.x's BasePopupWindow: inflates onCreateContentView() in the constructor and shows it in an android.widget.PopupWindow with the subclass's show/dismiss animations; written from the app's calls.
package razerdp.basepopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Shows the content in a plain PopupWindow, dropped down below the anchor at full width on a
 * transparent background, whereas BasePopup by default dims the screen behind the popup.
 */
public abstract class BasePopupWindow {
    private final Context context;
    private final View contentView;
    private final PopupWindow popupWindow;
    private int maxHeight;
    private boolean alignBackground;

    public BasePopupWindow(Context context) {
        this.context = context;
        contentView = onCreateContentView();
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Inflates a layout keeping its root's layout_width/layout_height. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    public BasePopupWindow setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    /** A popup that is not focusable leaves the back key to the activity. */
    public BasePopupWindow setBackPressEnable(boolean enable) {
        popupWindow.setFocusable(enable);
        return this;
    }

    /** Kept only: the stand-in draws no dimmed background. */
    public BasePopupWindow setAlignBackground(boolean align) {
        this.alignBackground = align;
        return this;
    }

    public void showPopupWindow(View anchor) {
        if (maxHeight > 0) {
            int width = anchor.getRootView().getWidth();
            contentView.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0),
                            width > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (contentView.getMeasuredHeight() > maxHeight) {
                popupWindow.setHeight(maxHeight);
            }
        }
        popupWindow.showAsDropDown(anchor);
        Animation show = onCreateShowAnimation();
        if (show != null) {
            contentView.startAnimation(show);
        }
    }

    public void dismiss() {
        if (!popupWindow.isShowing()) {
            return;
        }
        Animation hide = onCreateDismissAnimation();
        if (hide == null) {
            popupWindow.dismiss();
            return;
        }
        contentView.startAnimation(hide);
        new Handler(Looper.getMainLooper()).postDelayed(popupWindow::dismiss, hide.getDuration());
    }
}
