/*
 * Drop-down popup built on BasePopupWindow that lists order categories and reports the tapped one.
 * The constructor fills the list with a literal first label followed by four string resources. It
 * binds each row's text to call the callback with that label and then dismiss. The animation
 * overrides slide the content down from above on show and back up on dismiss. onCreateContentView
 * supplies the layout in which the constructor looks up rvOrderCategory.
 */
package com.zennedor.liaisononlinestore.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.listener.Callback;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopupOrderAllCategory extends BasePopupWindow {
    private Context mContext;
    private BaseRecyclerViewAdapter<String> categoryAdapter;
    private Callback<String> callback;
    private List<String> categorys = new ArrayList<>();
    private String[] cateNames;

    /**
     * maxHeight caps the popup's height, so a long list scrolls inside the RecyclerView. Back
     * presses do not dismiss it, because setBackPressEnable is false.
     */
    public PopupOrderAllCategory(Context context, int width, int maxHeight, Callback<String> callback) {
        super(context);
        setMaxHeight(maxHeight);
        this.mContext=context;
        this.callback=callback;
        setBackPressEnable(false);
        setAlignBackground(true);
        // The callback receives these display labels, not an index or code. Callers must compare
        // against the same literal and resource strings.
        cateNames=new String[]{"全部",
                context.getString(R.string.shop_type_name1),
                context.getString(R.string.shop_type_name2),
                context.getString(R.string.shop_type_name3),
                context.getString(R.string.shop_type_name4)};
        RecyclerView rvOrderCategory=findViewById(R.id.rvOrderCategory);
        rvOrderCategory.setLayoutManager(new LinearLayoutManager(mContext));
        categoryAdapter=new BaseRecyclerViewAdapter<>(mContext,R.layout.popup_order_category_list);
        rvOrderCategory.setAdapter(categoryAdapter);
        Collections.addAll(categorys, cateNames);
        categoryAdapter.setData(categorys);
        categoryAdapter.setItemBindViewHolder((holder, bean, position) -> {
            TextView tvCateName=holder.getView(R.id.tvCateName);
            tvCateName.setText(bean);
            // The click listener is on tvCateName, not the whole row. Taps outside the text view's
            // bounds do nothing. The callback runs before dismiss and must not be null.
            tvCateName.setOnClickListener(v -> {
                callback.onCallback(bean);
                dismiss();
            });
        });
    }


    @Override
    protected Animation onCreateShowAnimation() {
        // Y moves from -1 to 0 of the popup's own height, so it starts one full height above its
        // place and slides down over 450 ms.
        TranslateAnimation showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                -1f, Animation.RELATIVE_TO_SELF, 0f);
        showAnimation.setDuration(450);
        return showAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Mirror of the show animation: Y goes from 0 to -1 of its own height, sliding the popup
        // up out of view over 450 ms.
        TranslateAnimation dismissAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, -1f);
        dismissAnimation.setDuration(450);
        return dismissAnimation;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_order_all_category);
    }
}
