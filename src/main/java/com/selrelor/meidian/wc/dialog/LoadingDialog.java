/*
 * A modal spinner dialog. onCreate loads its layout and a rotation animation with a linear
 * interpolator. show starts the animation and blocks taps outside the dialog, and dismiss stops
 * the animation before closing.
 */
package com.selrelor.meidian.wc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.selrelor.meidian.wc.R;

public class LoadingDialog extends Dialog {
    private Animation rotateAnimation;
    private ImageView loadingImage;
    private Context context;

    public LoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_loading_dialog);
        loadingImage = this.findViewById(R.id.img_loading);
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_360);
        // A linear interpolator keeps the spin at one speed, with no slowdown at each turn's ends.
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void show() {
        super.show();
        // Only outside taps are blocked; the back key can still cancel, which goes through
        // dismiss.
        setCanceledOnTouchOutside(false);
        // loadingImage is set in onCreate, which super.show() runs on the first show.
        loadingImage.startAnimation(rotateAnimation);
    }

    @Override
    public void dismiss() {
        // This needs show to have run once, since these fields are set only in onCreate.
        rotateAnimation.cancel();
        loadingImage.clearAnimation();
        super.dismiss();
    }

}
