/*
 * Binds and releases the title bar of ScanTwoCodeActivity: the constructor looks up R.id.title_bar
 * in the source view and assigns it to mTitleBar, and unbind clears that field again.
 */
package com.selrelor.meidian.wc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.widget.TitleBar;

public class ScanTwoCodeActivity_ViewBinding implements Unbinder {
    private ScanTwoCodeActivity target;

    @UiThread
    public ScanTwoCodeActivity_ViewBinding(ScanTwoCodeActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanTwoCodeActivity target = this.target;
        // Clearing target before the fields makes a second unbind call fail with this exception
        // rather than run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
    }
}
