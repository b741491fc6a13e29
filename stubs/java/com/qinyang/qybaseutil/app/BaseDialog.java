// Stand-in for the qybaseutil library, written from the app's calls: a Dialog that sets its
// layout on first show, hands the subclass a ViewHolder and applies gravity/width to the window.
package com.qinyang.qybaseutil.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public abstract class BaseDialog extends Dialog {
    private final Context activity;
    private final int layoutResId;
    private int gravity = Gravity.CENTER;

    public BaseDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        this.activity = context;
        this.layoutResId = layoutResId;
    }

    /** Called once, when the dialog is first shown, after its layout is set. */
    public abstract void OnBindViewHolder(ViewHolder holder);

    /** Gravity of the window (Gravity.BOTTOM / CENTER); call before show(). */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** The Context the dialog was created with. */
    public Context getActivity() {
        return activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        ViewGroup content = findViewById(android.R.id.content);
        View root = content != null && content.getChildCount() > 0 ? content.getChildAt(0) : getWindow().getDecorView();
        OnBindViewHolder(new ViewHolder(root));
        if (getWindow() != null) {
            setLayoutParams(getWindow());
        }
    }

    /** Applies the gravity; bottom dialogs take the full width. */
    protected void setLayoutParams(Window window) {
        window.setGravity(gravity);
        WindowManager.LayoutParams attributes = window.getAttributes();
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        window.setAttributes(attributes);
    }

    public class ViewHolder {
        private final View root;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View root) {
            this.root = root;
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int id) {
            View v = views.get(id);
            if (v == null) {
                v = root.findViewById(id);
                if (v != null) {
                    views.put(id, v);
                }
            }
            return (T) v;
        }

        public void setOnClickListener(int id, View.OnClickListener listener) {
            View v = getView(id);
            if (v != null) {
                v.setOnClickListener(listener);
            }
        }

        public void setText(int id, CharSequence text) {
            View v = getView(id);
            if (v instanceof TextView) {
                ((TextView) v).setText(text == null ? "" : text);
            }
        }

        public void setVisible(int id, int visibility) {
            View v = getView(id);
            if (v != null) {
                v.setVisibility(visibility);
            }
        }
    }
}
