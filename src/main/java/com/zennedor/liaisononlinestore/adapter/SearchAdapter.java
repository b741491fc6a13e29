/*
 * Search result list that picks one of two row layouts for each item. ViewType tells the base
 * adapter each item's view type id and layout, and the callback passed to the constructor binds
 * the views for both types.
 */
package com.zennedor.liaisononlinestore.adapter;

import android.content.Context;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.entity.SearchGoodsListEntity;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;

/**
 * 搜索适配器
 */

public class SearchAdapter extends BaseRecyclerViewAdapter<SearchGoodsListEntity.ListDataBean>{

    /**
     * These ids are returned by ViewType, so the bind callback can tell which layout it is
     * filling.
     */
    public static final int VIEW_TYPE_ONE = 1;
    public static final int VIEW_TYPE_TWO = 2;

    public SearchAdapter(Context context,OnMultiItemBindView<SearchGoodsListEntity.ListDataBean> callback) {
        super(context, new ViewType());
        setOnMultiItemBindView(callback);

    }

    private static class ViewType implements OnItemViewTypeLayout<SearchGoodsListEntity.ListDataBean>{

        @Override
        public int[] setItemViewType(SearchGoodsListEntity.ListDataBean listDataBean, int position) {
            // Element 0 holds the view type id and element 1 holds the layout resource for that
            // type.
            int[] list = new int[2];

            // A non-null product list with zero or one entries gets the single layout. A null
            // list, or one with two or more entries, gets the second; for example, a size of 3
            // gives VIEW_TYPE_TWO.
            if (listDataBean.getSpuList() != null && listDataBean.getSpuList().size() <= 1) {
                list[0] = VIEW_TYPE_ONE;
                list[1] = R.layout.search_item_one_layout;
            }else {
                list[0] = VIEW_TYPE_TWO;
                list[1] = R.layout.search_item_two_layout;
            }

            return list;
        }
    }
}
