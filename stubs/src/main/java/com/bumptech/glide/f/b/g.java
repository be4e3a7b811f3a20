// Stand-in for Glide 3's SimpleTarget (obfuscated com.bumptech.glide.f.b.g); is the real
// com.bumptech.glide.request.target.SimpleTarget, with onResourceReady under the obfuscated name.
package com.bumptech.glide.f.b;

import com.bumptech.glide.f.a.c_2;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public abstract class g<Z> extends SimpleTarget<Z> {
    public g() {
    }

    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> animation) {
        a(resource, new c_2<>(animation));
    }

    // onResourceReady
    public abstract void a(Z resource, c_2<? super Z> animation);
}
