// Stand-in for Glide 3's ImageViewTarget (obfuscated com.bumptech.glide.f.b.e); is a real
// com.bumptech.glide.request.target.ImageViewTarget of GlideDrawable, handing the resource on to a(Z)
// wrapped as com.bumptech.glide.load.resource.a.b_2 (the only Z the code uses).
package com.bumptech.glide.f.b;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;

public abstract class e<Z> extends ImageViewTarget<GlideDrawable> {
    protected final ImageView a;   // view

    public e(ImageView view) {
        super(view);
        this.a = view;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void setResource(GlideDrawable resource) {
        a((Z) new com.bumptech.glide.load.resource.a.b_2(resource));
    }

    // setResource
    protected abstract void a(Z resource);
}
