// Stand-in for Glide 3's GlideDrawable (obfuscated com.bumptech.glide.load.resource.a.b_2); wraps the
// real com.bumptech.glide.load.resource.drawable.GlideDrawable, which getCurrent() hands back.
package com.bumptech.glide.load.resource.a;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

public class b_2 extends Drawable {
    private final GlideDrawable real;

    public b_2(GlideDrawable real) {
        this.real = real;
    }

    @Override
    public Drawable getCurrent() {
        return real;
    }

    @Override
    public void draw(Canvas canvas) {
        real.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        real.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        real.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return real.getOpacity();
    }
}
