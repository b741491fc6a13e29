// Stand-in for the qybaseutil library, written from the app's calls: a generic RecyclerView
// adapter over a list, with one layout or per-item layouts, binding through ItemBinder /
// OnItemBindView / OnMultiItemBindView and a holder with view helpers.
package com.qinyang.qybaseutil.app;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.BaseViewHolder> {
    private final Context adapterContext;
    private final int layoutResId;
    private final OnItemViewTypeLayout<T> itemViewTypeLayout;
    private final SparseIntArray typeLayouts = new SparseIntArray();
    private final List<T> items = new ArrayList<>();
    private ItemBinder<T> itemBinder;
    private OnMultiItemBindView<T> multiItemBindView;

    public BaseRecyclerViewAdapter(Context context, int layoutResId) {
        this.adapterContext = context;
        this.layoutResId = layoutResId;
        this.itemViewTypeLayout = null;
    }

    public BaseRecyclerViewAdapter(Context context, OnItemViewTypeLayout<T> itemViewTypeLayout) {
        this.adapterContext = context;
        this.layoutResId = 0;
        this.itemViewTypeLayout = itemViewTypeLayout;
    }

    /** Replaces the data (null clears it). */
    public void setData(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(int index, T item) {
        items.add(index, item);
        notifyDataSetChanged();
    }

    /** The live backing list. */
    public List<T> getData() {
        return items;
    }

    public void setItemBindViewHolder(ItemBinder<T> binder) {
        this.itemBinder = binder;
        notifyDataSetChanged();
    }

    public void setOnMultiItemBindView(OnMultiItemBindView<T> listener) {
        this.multiItemBindView = listener;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (itemViewTypeLayout == null) {
            return 0;
        }
        int[] typeAndLayout = itemViewTypeLayout.setItemViewType(items.get(position), position);
        typeLayouts.put(typeAndLayout[0], typeAndLayout[1]);
        return typeAndLayout[0];
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = itemViewTypeLayout == null ? layoutResId : typeLayouts.get(viewType);
        Context ctx = adapterContext != null ? adapterContext : parent.getContext();
        View view = LayoutInflater.from(ctx).inflate(layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        T item = items.get(position);
        if (multiItemBindView != null) {
            multiItemBindView.setMultiItemBindViewHolder(holder, item, holder.getItemViewType(), position);
        }
        if (itemBinder != null) {
            itemBinder.setItemBindViewHolder(holder, item, position);
        }
    }

    /** Target of setItemBindViewHolder (lambdas and subclasses implementing OnItemBindView). */
    public interface ItemBinder<T> {
        void setItemBindViewHolder(BaseViewHolder holder, T data, int position);
    }

    /** Implement either setItemBindViewHolder or bind. */
    public interface OnItemBindView<T> extends ItemBinder<T> {
        @Override
        default void setItemBindViewHolder(BaseViewHolder holder, T data, int position) {
            bind(holder, data, position);
        }

        default void bind(BaseRecyclerViewHolder holder, T data, int position) {
        }
    }

    public interface OnMultiItemBindView<T> {
        void setMultiItemBindViewHolder(BaseViewHolder holder, T data, int viewType, int position);
    }

    /** Returns {viewType, layoutResId} for the item. */
    public interface OnItemViewTypeLayout<T> {
        int[] setItemViewType(T data, int position);
    }

    public static class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public BaseRecyclerViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View v = views.get(id);
            if (v == null) {
                v = itemView.findViewById(id);
                if (v != null) {
                    views.put(id, v);
                }
            }
            return (V) v;
        }

        public void setText(int id, CharSequence text) {
            View v = getView(id);
            if (v instanceof TextView) {
                ((TextView) v).setText(text == null ? "" : text);
            }
        }

        public void setVisibility(int id, int visibility) {
            View v = getView(id);
            if (v != null) {
                v.setVisibility(visibility);
            }
        }

        public void setImageView(int id, String url) {
            View v = getView(id);
            if (v instanceof ImageView && canLoad(v)) {
                Glide.with(v).load(url).into((ImageView) v);
            }
        }

        public void setImageView(int id, String url, int placeholderRes, int errorRes) {
            View v = getView(id);
            if (v instanceof ImageView && canLoad(v)) {
                Glide.with(v).load(url)
                        .apply(new RequestOptions().placeholder(placeholderRes).error(errorRes))
                        .into((ImageView) v);
            }
        }

        public void setImageView(int id, int resId) {
            View v = getView(id);
            if (v instanceof ImageView) {
                ((ImageView) v).setImageResource(resId);
            }
        }

        public void setOnClickLisener(int id, View.OnClickListener listener) {
            View v = getView(id);
            if (v != null) {
                v.setOnClickListener(listener);
            }
        }

        public void setItemOnCliclLisener(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
        }

        /** Width = (screen width - excludedPx) / columns, height = width * ratioH / ratioW. */
        public void setViewSize(int id, int excludedPx, int columns, int ratioW, int ratioH) {
            View v = getView(id);
            if (v == null) {
                return;
            }
            int width = itemWidth(excludedPx, columns);
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(width, width * ratioH / Math.max(1, ratioW));
            } else {
                lp.width = width;
                lp.height = width * ratioH / Math.max(1, ratioW);
            }
            v.setLayoutParams(lp);
        }

        /** Same computation as setViewSize; sets only the height. */
        public void setViewHeight(int id, int excludedPx, int columns, int ratioW, int ratioH) {
            View v = getView(id);
            if (v == null) {
                return;
            }
            int height = itemWidth(excludedPx, columns) * ratioH / Math.max(1, ratioW);
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            } else {
                lp.height = height;
            }
            v.setLayoutParams(lp);
        }

        private int itemWidth(int excludedPx, int columns) {
            int screenWidth = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
            return (screenWidth - excludedPx) / Math.max(1, columns);
        }

        private static boolean canLoad(View v) {
            Context c = v.getContext();
            while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            return !(c instanceof Activity) || !((Activity) c).isDestroyed();
        }
    }

    public static class BaseViewHolder extends BaseRecyclerViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
