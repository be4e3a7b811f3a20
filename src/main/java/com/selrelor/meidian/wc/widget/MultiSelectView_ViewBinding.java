/*
 * Looks up the widget's recycler view, commit button, content layout and root layout in source by
 * id and assigns them to its fields; each lookup throws if the view is missing or of another type.
 * unbind() sets all four fields back to null.
 */
package com.selrelor.meidian.wc.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;

public class MultiSelectView_ViewBinding implements Unbinder {
  private MultiSelectView target;

  @UiThread
  public MultiSelectView_ViewBinding(MultiSelectView target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_multi_select, "field 'mRecyclerView'", RecyclerView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mButton'", Button.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mContent'", LinearLayout.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiSelectView target = this.target;
    // Reached on a second unbind(), because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mButton = null;
    target.mContent = null;
    target.mRoot = null;
  }
}
