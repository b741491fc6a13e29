// Stand-in for the qybaseutil library, written from the app's calls: an image grid for picking
// attachments. It shows the images, a trailing add button while fewer than maxCount are chosen
// (picking through UploadUserHeadDialog: camera or album), delete marks when editable, and opens
// ShowImageActivity on an image tap. getDatas() lists the images plus "" for the add button.
package com.qinyang.qybaseutil.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qinyang.qybaseutil.activity.ShowImageActivity;
import com.qinyang.qybaseutil.dialog.UploadUserHeadDialog;
import com.qinyang.qybaseutil.view.QyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final QyRecyclerView recyclerView;
    private final int maxCount;
    private final boolean editable;
    private final List<String> images = new ArrayList<>();
    private float itemHeightRatio = 1f;
    private int addButtonRes;
    private int deleteIconRes;

    public ImageSelectAdapter(Context context, QyRecyclerView recyclerView, int maxCount, boolean editable) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.maxCount = maxCount;
        this.editable = editable;
    }

    /** Item height = item width * ratio. */
    public void setItemHeight(float ratio) {
        this.itemHeightRatio = ratio;
        notifyDataSetChanged();
    }

    /** Drawable of the add button and (0 for a text mark) of the delete mark. */
    public void setButtonDrable(int addButtonRes, int deleteIconRes) {
        this.addButtonRes = addButtonRes;
        this.deleteIconRes = deleteIconRes;
        notifyDataSetChanged();
    }

    /** All images (server URLs and local paths), followed by "" for the add button while it shows. */
    public List<String> getDatas() {
        List<String> list = new ArrayList<>(images);
        if (showAddButton()) {
            list.add("");
        }
        return list;
    }

    /** The local files picked here (entries that are not http(s) URLs). */
    public List<String> getSelectDatas() {
        List<String> list = new ArrayList<>();
        for (String s : images) {
            if (!s.startsWith("http://") && !s.startsWith("https://")) {
                list.add(s);
            }
        }
        return list;
    }

    /** Sets the images (replace = true drops the current ones first). */
    public void setDatas(List<String> urls, boolean replace) {
        if (replace) {
            images.clear();
        }
        if (urls != null) {
            for (String u : urls) {
                if (!TextUtils.isEmpty(u) && images.size() < maxCount) {
                    images.add(u);
                }
            }
        }
        notifyDataSetChanged();
    }

    private boolean showAddButton() {
        return editable && images.size() < maxCount;
    }

    @Override
    public int getItemCount() {
        return images.size() + (showAddButton() ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout item = new FrameLayout(context);
        int width = parent.getWidth() > 0 ? parent.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        RecyclerView.LayoutManager lm = recyclerView.getRecyclerView().getLayoutManager();
        int span = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (width / span * itemHeightRatio)));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams ilp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        int margin = (int) (4 * density);
        ilp.setMargins(margin, margin, margin, margin);
        item.addView(image, ilp);
        TextView delete = new TextView(context);
        delete.setText(deleteIconRes == 0 ? "×" : "");
        if (deleteIconRes != 0) {
            delete.setBackgroundResource(deleteIconRes);
        } else {
            delete.setBackgroundColor(0x99000000);
        }
        delete.setTextColor(0xFFFFFFFF);
        delete.setGravity(Gravity.CENTER);
        int size = (int) (20 * density);
        item.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameLayout item = (FrameLayout) holder.itemView;
        ImageView image = (ImageView) item.getChildAt(0);
        TextView delete = (TextView) item.getChildAt(1);
        if (position >= images.size()) {
            Glide.with(image).clear(image);
            if (addButtonRes != 0) {
                image.setImageResource(addButtonRes);
            } else {
                image.setImageDrawable(null);
                image.setBackgroundColor(0xFFEEEEEE);
            }
            delete.setVisibility(android.view.View.GONE);
            item.setOnClickListener(v -> pick());
            return;
        }
        String path = images.get(position);
        image.setBackground(null);
        Glide.with(image).load(path).into(image);
        delete.setVisibility(editable ? android.view.View.VISIBLE : android.view.View.GONE);
        delete.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos >= 0 && pos < images.size()) {
                images.remove(pos);
                notifyDataSetChanged();
            }
        });
        item.setOnClickListener(v -> {
            Intent intent = new Intent(context, ShowImageActivity.class);
            intent.putExtra("resList", new ArrayList<>(images));
            intent.putExtra("position", holder.getAdapterPosition());
            intent.putExtra("isBlack", true);
            context.startActivity(intent);
        });
    }

    private void pick() {
        if (!(context instanceof Activity)) {
            return;
        }
        UploadUserHeadDialog.show((Activity) context, (type, photoPath) -> {
            if (!TextUtils.isEmpty(photoPath) && images.size() < maxCount) {
                images.add(photoPath);
                notifyDataSetChanged();
            }
        });
    }
}
