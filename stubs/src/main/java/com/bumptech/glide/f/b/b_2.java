// Stand-in for Glide 3's BitmapImageViewTarget (obfuscated com.bumptech.glide.f.b.b_2); is the real
// com.bumptech.glide.request.target.BitmapImageViewTarget, with its callbacks under the obfuscated names.
package com.bumptech.glide.f.b;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.f.a.c_2;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class b_2 extends BitmapImageViewTarget {
    public b_2(ImageView view) {
        super(view);
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
        a(resource, new c_2<>(animation));
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        a(e, errorDrawable);
    }

    // onResourceReady
    public void a(Bitmap resource, c_2<? super Bitmap> animation) {
        super.onResourceReady(resource, animation);
    }

    // onLoadFailed
    public void a(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }
}
