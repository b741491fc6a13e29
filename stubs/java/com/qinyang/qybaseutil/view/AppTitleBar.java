// Stand-in for the qybaseutil library, written from the app's calls: the title bar (back button
// re_left_btn, centred title, right button re_right_btn with text or icon), configured from the
// qy_* XML attributes.
package com.qinyang.qybaseutil.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qinyang.qybaseutil.R;

public class AppTitleBar extends RelativeLayout {
    private View appbarRoot;
    private TextView titleText;
    private TextView rightText;

    public AppTitleBar(Context context) {
        this(context, null);
    }

    public AppTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.qy_title_bar, this, true);
        appbarRoot = findViewById(R.id.qy_title_root);
        titleText = findViewById(R.id.qy_title_text);
        rightText = findViewById(R.id.qy_right_text);
        ImageView leftIcon = findViewById(R.id.qy_left_icon);
        ImageView rightIcon = findViewById(R.id.qy_right_icon);
        View leftBtn = findViewById(R.id.re_left_btn);
        View rightBtn = findViewById(R.id.re_right_btn);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppTitleBar);
        titleText.setText(a.getString(R.styleable.AppTitleBar_qy_titleText));
        String right = a.getString(R.styleable.AppTitleBar_qy_rightText);
        Drawable rightDrawable = a.getDrawable(R.styleable.AppTitleBar_qy_rightIcon);
        Drawable leftDrawable = a.getDrawable(R.styleable.AppTitleBar_qy_leftIcon);
        boolean showLeft = a.getBoolean(R.styleable.AppTitleBar_qy_showLeft, true);
        if (a.hasValue(R.styleable.AppTitleBar_qy_titleBg)) {
            appbarRoot.setBackgroundColor(a.getColor(R.styleable.AppTitleBar_qy_titleBg, 0));
        }
        a.recycle();

        if (leftDrawable != null) {
            leftIcon.setImageDrawable(leftDrawable);
        }
        leftBtn.setVisibility(showLeft ? VISIBLE : GONE);
        leftBtn.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        if (!TextUtils.isEmpty(right)) {
            rightText.setText(right);
            rightText.setVisibility(VISIBLE);
        }
        if (rightDrawable != null) {
            rightIcon.setImageDrawable(rightDrawable);
            rightIcon.setVisibility(VISIBLE);
        }
        rightBtn.setVisibility(!TextUtils.isEmpty(right) || rightDrawable != null ? VISIBLE : GONE);
    }

    /** The inner root that receives the status bar padding. */
    public View getAppbarRoot() {
        return appbarRoot;
    }

    public void setTitleText(String title) {
        titleText.setText(title == null ? "" : title);
    }

    /** The right-hand text view. */
    public View getRightText() {
        return rightText;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
