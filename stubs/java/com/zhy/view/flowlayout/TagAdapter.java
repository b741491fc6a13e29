// Stand-in for hongyangAndroid's TagAdapter: supplies one view per item to a TagFlowLayout and holds the selected positions; written from the app's calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    private final Set<Integer> selected = new HashSet<>();
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /** Rebuilds the tag views from the (changed) list. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.rebuild();
        }
    }

    public void setSelectedList(int... positions) {
        Set<Integer> set = new HashSet<>();
        for (int p : positions) {
            set.add(p);
        }
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> positions) {
        selected.clear();
        if (positions != null) {
            selected.addAll(positions);
        }
        if (layout != null) {
            layout.showSelection();
        }
    }

    boolean isSelected(int position) {
        return selected.contains(position);
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
