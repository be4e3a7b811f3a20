/*
 * Connects the icon, name and count views of one SupplyDetailActivity.Holder row to its fields,
 * looking each up under the row's root view, and later releases them. The constructor fills the
 * three fields and unbind nulls the same three, which works only once for each binding.
 */
package com.selrelor.meidian.wc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;

public class SupplyDetailActivity$Holder_ViewBinding implements Unbinder {
    private SupplyDetailActivity.Holder target;

    @UiThread
    public SupplyDetailActivity$Holder_ViewBinding(SupplyDetailActivity.Holder target, View source) {
        this.target = target;

        // Each lookup is required: an absent id, or a view of another type, makes
        // findRequiredViewAsType throw an exception naming the field.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupplyDetailActivity.Holder target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvName = null;
        target.tvCount = null;
    }
}
