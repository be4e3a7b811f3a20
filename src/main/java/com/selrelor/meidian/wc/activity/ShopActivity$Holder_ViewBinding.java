/*
 * Fills the icon, name and stock views of a ShopActivity product row from the row's root view and
 * clears them again on unbind; the ButterKnife.bind call in Holder's constructor is what creates
 * this binding.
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

public class ShopActivity$Holder_ViewBinding implements Unbinder {
    private ShopActivity.Holder target;

    @UiThread
    public ShopActivity$Holder_ViewBinding(ShopActivity.Holder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row layout or the view has another
        // type, and the quoted field name is used in that error message.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopActivity.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvName = null;
        target.tvCount = null;
    }
}
