// Stand-in for Glide 3's GlideDrawableImageViewTarget (obfuscated com.bumptech.glide.f.b.d_2); is the real
// com.bumptech.glide.request.target.GlideDrawableImageViewTarget, with onResourceReady under the obfuscated name.
package com.bumptech.glide.f.b;

import android.widget.ImageView;

import com.bumptech.glide.f.a.c_2;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class d_2 extends GlideDrawableImageViewTarget {
    public d_2(ImageView view) {
        super(view);
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
        a(new com.bumptech.glide.load.resource.a.b_2(resource), new c_2<>(animation));
    }

    // onResourceReady
    @SuppressWarnings("unchecked")
    public void a(com.bumptech.glide.load.resource.a.b_2 resource, c_2 animation) {
        super.onResourceReady((GlideDrawable) resource.getCurrent(), animation);
    }
}
