/*
 * Shows a full-width popup at the bottom of the screen with a text field, a send button and an
 * optional list of preset phrases, and passes the sent text to an OnContentLisener. Callers use
 * the static Show methods, which build an instance and call show() at once. The constructor
 * inflates the layout and fills the phrase adapter. show() dims the host window, wires the click
 * handlers and opens the popup. Dismissing restores the window alpha and hides the keyboard. The
 * context must be an Activity, because show() and the dismiss listener cast it to one.
 */
package com.zennedor.liaisononlinestore.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;
import com.qinyang.qybaseutil.util.ToastUtils;
import com.qinyang.qybaseutil.view.QyRecyclerView;

import java.util.List;

public class InputPopDialog {
    /**
     * When true, the phrase list starts visible and show() skips the keyboard toggle. When false,
     * the list starts GONE and show() toggles the soft keyboard.
     */
    private boolean isShowList;
    private TextView tv_changyong;
    private QyRecyclerView recycler;
    private BaseRecyclerViewAdapter<String> adapter;

    public interface OnContentLisener {
        void onContent(String content);
    }

    private OnContentLisener contentLisener;
    /**
     * Initial text. show() puts it in the field, with the cursor at the end, only when it is not
     * empty.
     */
    private String content;
    private View tagView;
    private EditText et_comment_content;
    private TextView re_send_btn;
    private Context context;
    private PopupWindow popupWindow;

    /**
     * Delegates with a null list, so the adapter never gets phrases from this path.
     */
    private InputPopDialog(Context context, boolean isShowList, View tagView, String content, OnContentLisener contentLisener) {
        this(context, isShowList, tagView, content, contentLisener, null);
    }

    private InputPopDialog(Context context, boolean isShowList, View tagView, String content, OnContentLisener contentLisener, List<String> list) {
        this.tagView = tagView;
        this.context = context;
        this.content = content;
        this.contentLisener = contentLisener;
        this.isShowList = isShowList;
        View view = LayoutInflater.from(context).inflate(R.layout.input_dialog_layout, null);
        et_comment_content = view.findViewById(R.id.et_comment_content);
        re_send_btn = view.findViewById(R.id.re_send_btn);
        tv_changyong = view.findViewById(R.id.tv_changyong);
        recycler = view.findViewById(R.id.recycler);
        adapter = new BaseRecyclerViewAdapter<>(context, R.layout.input_dialog_item_layout);
        recycler.setAdapter(adapter);
        // MATCH_PARENT width with WRAP_CONTENT height makes the popup span the bottom edge and
        // only grow as tall as its content.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A null or empty list leaves the adapter without data. A later tap on tv_changyong then
        // shows a toast instead of revealing the list.
        if (list != null && list.size() > 0)
            adapter.setData(list);
        if (isShowList) {
            recycler.setVisibility(View.VISIBLE);
        } else {
            recycler.setVisibility(View.GONE);
        }
        adapter.setItemBindViewHolder((holder, bean, i) -> {
            holder.setText(R.id.tv_item_content, bean);
            holder.setItemOnCliclLisener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    et_comment_content.append(bean);
                    // INVISIBLE rather than GONE keeps the list's space in the layout after a
                    // phrase is appended, so the field does not jump.
                    recycler.setVisibility(View.INVISIBLE);
                }
            });
        });
    }

    private void show() {
        if (!TextUtils.isEmpty(content)) {
            et_comment_content.setText(content);
            et_comment_content.setSelection(et_comment_content.getText().toString().length());
        }
        // Setting the Activity window alpha to 0.4 dims the screen behind the popup. Only the
        // dismiss listener sets it back to 1.0, so the screen stays dimmed until the popup is
        // dismissed.
        WindowManager.LayoutParams wlBackground = ((Activity) context).getWindow().getAttributes();
        wlBackground.alpha = 0.4f;//当PopUpWindow显示的时候，背景alpha值
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(wlBackground);
        // Focusable with a non-null background lets the popup take keyboard input and be dismissed
        // by touches outside it. ADJUST_RESIZE lets it move up above the soft keyboard.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // tagView only supplies the window. Gravity.BOTTOM with zero offsets pins the popup to
        // that window's bottom edge.
        popupWindow.showAtLocation(tagView, Gravity.BOTTOM, 0, 0);
        //监听popupWindow的close事件
        popupWindow.setOnDismissListener(() -> {
            closeKeybord();
            WindowManager.LayoutParams wlBackground1 = ((Activity) context).getWindow().getAttributes();
            wlBackground1.alpha = 1.0f;
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity) context).getWindow().setAttributes(wlBackground1);
        });
        // Re-opens the phrase list after a phrase has hidden it, but only if the adapter holds at
        // least one phrase.
        tv_changyong.setOnClickListener(v -> {
            if (adapter.getData() != null && adapter.getData().size() > 0)
                recycler.setVisibility(View.VISIBLE);
            else
                ToastUtils.showToast("请先添加常用语", 100);
        });
        // Empty text shows a toast and leaves the popup open. Otherwise the popup dismisses before
        // the callback runs, so the keyboard is hidden and the alpha restored by the time the
        // listener sees the text.
        re_send_btn.setOnClickListener(v -> {
            String content = et_comment_content.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast("内容不能为空", 1);
                return;
            }
            popupWindow.dismiss();
            ToastUtils.showToast("发送成功", 1);
            if (contentLisener != null) {
                contentLisener.onContent(content);
            }
        });
        if (!isShowList) {
            showSoftInput();
        }
    }

    /**
     * @param context        上下文
     * @param tagView        参照View
     * @param content        初始内容
     * @param contentLisener 回调
     */
    public static void Show(Context context, boolean isShowList, View tagView, String content, OnContentLisener contentLisener) {
        // Same as the list overload with a null list, so the phrase list has nothing to show.
        Show(context, isShowList, tagView, content, null, contentLisener);
    }

    /**
     * @param context        上下文
     * @param tagView        参照View
     * @param content        初始内容
     * @param contentLisener 回调
     */
    public static void Show(Context context, boolean isShowList, View tagView, String content, List<String> list, OnContentLisener contentLisener) {
        // Builds and shows in one step. No instance is returned, so only the popup's own buttons
        // or an outside touch can close it.
        new InputPopDialog(context, isShowList, tagView, content, contentLisener, list).show();
    }

    /**
     * Hides the keyboard through the text field's window token. It is called from the dismiss
     * listener.
     */
    private void closeKeybord() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (et_comment_content != null) {
            imm.hideSoftInputFromWindow(et_comment_content.getWindowToken(), 0);
        }
    }

    /**
     * toggleSoftInput flips the keyboard state rather than forcing it open, so if the keyboard is
     * already showing, this call hides it.
     */
    public void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
