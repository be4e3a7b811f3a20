// Stand-in for Glide 3's GlideAnimation (obfuscated com.bumptech.glide.f.a.c_2); a
// com.bumptech.glide.request.animation.GlideAnimation that hands on to the real one Glide passes.
package com.bumptech.glide.f.a;

import com.bumptech.glide.request.animation.GlideAnimation;

public class c_2<R> implements GlideAnimation<R> {
    private final GlideAnimation<R> real;

    public c_2(GlideAnimation<R> real) {
        this.real = real;
    }

    @Override
    public boolean animate(R current, ViewAdapter adapter) {
        return real.animate(current, adapter);
    }
}
