/*
 * Supplies a FlowLayout with one plain text tag per string in the list. Each getView call inflates
 * the tag layout for that position and shows the string, with null or empty strings shown as blank
 * text.
 */
package com.zennedor.liaisononlinestore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zennedor.liaisononlinestore.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 标签列表适配器
 */

public class GoodsInfoTagAdapter extends TagAdapter<String> {
    /**
     * Built once from the constructor's context and shared by every getView call.
     */
    private LayoutInflater inflater;

    public GoodsInfoTagAdapter(Context context, List<String> mDataset) {
        super(mDataset);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, String tag) {

        //加载布局时也要用到parent生成个隐式的LayoutParams，如果不填，则宽高无效。
        View view = inflater.inflate(R.layout.goods_info_tag, parent, false);

        ((TextView) view).setText(TextUtils.isEmpty(tag) ? "" : tag);

        return view;
    }

}
