/*
 * Finds the recycler view by id in the given root view and assigns it to the fragment's field, and
 * clears that field again on unbind.
 */
package com.zennedor.liaisononlinestore.fragment.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.QyRecyclerView;

public class SearchServiceOrderFragment_ViewBinding implements Unbinder {
  private SearchServiceOrderFragment target;

  public SearchServiceOrderFragment_ViewBinding(SearchServiceOrderFragment target, View source) {
    this.target = target;

    // The view with that id is required: the lookup fails rather than leaving the field null.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", QyRecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchServiceOrderFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
