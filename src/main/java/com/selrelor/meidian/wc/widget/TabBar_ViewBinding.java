/*
 * Connects a TabBar to its three tab views and click handlers, then undoes both on unbind. For
 * each id the constructor finds the view, casts it into the matching target field, keeps its own
 * reference to it and installs a debounced listener that calls the target's handler. unbind nulls
 * the fields, removes the listeners and drops the references.
 */
package com.selrelor.meidian.wc.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;

public class TabBar_ViewBinding implements Unbinder {
  private TabBar target;

  private View  wangWangView;
  private View  incomingView;
  private View  mineView;

  @UiThread
  public TabBar_ViewBinding(final TabBar target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split because the same view serves both the field and the listener. The
    // message names both, so a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.ll_wangwang, "field 'llWangWang' and method 'onClickWang'");
    target.llWangWang = Utils.castView(view, R.id.ll_wangwang, "field 'llWangWang'", LinearLayout.class);
    wangWangView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // fast double tap reaches onClickWang once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWang();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_incoming, "field 'llIncoming' and method 'onClickIncoming'");
    target.llIncoming = Utils.castView(view, R.id.ll_incoming, "field 'llIncoming'", LinearLayout.class);
    incomingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIncoming();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "field 'llMine' and method 'onClickMine'");
    target.llMine = Utils.castView(view, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMine();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWangWang = null;
    target.llIncoming = null;
    target.llMine = null;

    // The kept references let the listeners be removed even though the target fields were just
    // nulled.
    wangWangView.setOnClickListener(null);
    wangWangView = null;
    incomingView.setOnClickListener(null);
    incomingView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
