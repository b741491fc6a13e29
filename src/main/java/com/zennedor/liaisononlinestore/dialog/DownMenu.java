/*
 * Drop-down popup with two options, shown below an anchor view. The constructor inflates the
 * content, finds both options and builds a focusable PopupWindow of 120 by 126 dp.
 * setOnMenuEnventLisener wires the options: each click dismisses the popup and sends the option's
 * label to the listener. Options do nothing until that method has been called.
 */
package com.zennedor.liaisononlinestore.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.util.DisplayUtil;

public class DownMenu {

    private Context context;
    private PopupWindow window;
    /**
     * Stay null if the layout lacks these ids; the listener setup checks for that.
     */
    private CheckedTextView tv_balance, tv_withdraw;
    private OnMenuEnventLisener onMenuEnventLisener;

    public DownMenu(Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_menu_layout, null);
        tv_balance = contentView.findViewById(R.id.tv_balance);
        tv_withdraw = contentView.findViewById(R.id.tv_withdraw);
        // The dp sizes are turned into pixels. The final true makes the popup focusable, so it
        // takes key input such as back.
        window = new PopupWindow(contentView, DisplayUtil.dip2px(120), DisplayUtil.dip2px(126), true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
    }

    /**
     * Calling this again replaces both click handlers. The lambdas use the parameter, so passing
     * null leaves handlers that only dismiss.
     */
    public void setOnMenuEnventLisener(OnMenuEnventLisener onMenuEnventLisener) {
        this.onMenuEnventLisener = onMenuEnventLisener;
        if (tv_balance != null) {
            tv_balance.setOnClickListener(view -> {
                window.dismiss();
                if (onMenuEnventLisener != null) {
                    onMenuEnventLisener.OnEvent("余额充值");
                }
            });
        }

        if (tv_withdraw != null) {
            tv_withdraw.setOnClickListener(view -> {
                window.dismiss();
                if (onMenuEnventLisener != null) {
                    onMenuEnventLisener.OnEvent("提现申请");
                }
            });
        }
    }

    /**
     * Shows the popup below the anchor view, aligned to its left edge.
     */
    public void show(View view) {
        window.showAsDropDown(view);
    }

    public interface OnMenuEnventLisener {
        void OnEvent(String text);
    }
}
