/*
 * Shows a floating red-packet badge with a GIF icon and a count, sliding it sideways between a
 * shown position and one pushed 28 dp aside. setData fills it from the home data's float layer,
 * hides the whole view when there is none, and slides the badge in or out according to the parsed
 * count. slideIn and slideOut share the shown and animating flags. These refuse a second slide
 * while one is running or when the badge is already in the requested state. show and hide retry
 * once after 300 ms if a slide is running.
 */
package com.selrelor.meidian.wc.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.bean.HomeIndex;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.utils.DisplayUtils;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

public class RedPackageView extends FrameLayout {

    @BindView(R.id.red_package)
    View mRedPackage;
    @BindView(R.id.iv_red_package)
    GifImageView mRedPackageImage;
    @BindView(R.id.tv_red_package_count)
    TextView mRedPackageText;

    /**
     * Keeps its previous value when the count text fails to parse.
     */
    private int count;
    /**
     * Flipped as a slide starts, not when it ends: true from the start of a slide in until the
     * start of a slide out.
     */
    private boolean shown;
    /**
     * Set when a slide starts and cleared in onAnimationEnd, so overlapping slides are refused.
     */
    private boolean animating;

    /**
     * The pending retries for show and hide are kept as fields so that removeCallbacks can drop an
     * earlier retry before a new one is posted.
     */
    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            slideIn();
        }
    };

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            slideOut();
        }
    };

    public RedPackageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.layout_red_package, this);
        ButterKnife.bind(this, this);

        // Deferred to a later pass on the UI thread; it starts the badge in the pushed-aside
        // position with shown set to false.
        mRedPackage.post(new Runnable() {
            @Override
            public void run() {
                shown = false;
                mRedPackage.setTranslationX(DisplayUtils.dpToPx(28.0F));
            }
        });
    }

    public RedPackageView(@NonNull Context context) {
        this(context, null);
    }

    public RedPackageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setData(HomeIndex data) {
        if (data.activity_float_layer != null) {
            setVisibility(VISIBLE);

            // downloadOnly fetches the file, then the GIF view loads it from a file URI, so the
            // image appears once the download completes.
            Glide.with(getContext())
                    .load(data.activity_float_layer.icon)
                    .downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, GlideAnimation<? super File> transition) {
                            mRedPackageImage.setImageURI(Uri.fromFile(resource));
                        }
                    });

            if (!TextUtils.isEmpty(data.activity_float_layer.count)) {
                mRedPackageText.setVisibility(VISIBLE);
                mRedPackageText.setText(data.activity_float_layer.count);
            } else {
                mRedPackageText.setVisibility(GONE);
            }

            try {
                // Example: "3" gives 3 and a slide in, and "0" gives a slide out. Empty or
                // non-numeric text throws, the exception is ignored, and the previous count
                // decides.
                count = Integer.valueOf(data.activity_float_layer.count);
            } catch (Exception e) {

            }

            // Posted rather than called directly, so the slide runs later on the UI thread;
            // slideIn and slideOut do nothing while the badge still has zero width.
            if (count > 0) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        slideIn();
                    }
                });
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        slideOut();
                    }
                });
            }

            // A listener is set only for a non-empty action; an empty one drops the earlier
            // listener.
            if (!TextUtils.isEmpty(data.activity_float_layer.action)) {
                mRedPackage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteBuilder.create(data.activity_float_layer.action).open(getContext());
                    }
                });
            } else {
                mRedPackage.setOnClickListener(null);
            }
        } else {
            setVisibility(GONE);
        }
    }

    private void slideIn() {
        if (!animating && !shown && mRedPackage.getWidth() != 0) {
            animating = true;
            shown = true;
            // Animates translationX from its current value to 0 over 300 ms.
            ObjectAnimator an = ObjectAnimator.ofFloat(mRedPackage, "translationX", mRedPackage.getTranslationX(), 0);
            an.setDuration(300);
            an.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Android also calls onAnimationEnd after a cancel, so the flag clears either
                    // way.
                    animating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            an.start();
        }
    }

    private void slideOut() {
        if (shown && !animating && mRedPackage.getWidth() != 0) {
            animating = true;
            shown = false;
            // Returns the badge to the 28 dp offset set in the constructor.
            ObjectAnimator an = ObjectAnimator.ofFloat(mRedPackage, "translationX", mRedPackage.getTranslationX(), DisplayUtils.dpToPx(28.0F));
            an.setDuration(300);
            an.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            an.start();
        }
    }

    /**
     * The retry runs slideIn directly after 300 ms, the slide duration. If a slide is still
     * running then, the request is dropped with no further retry.
     */
    public void show() {
        if (isAnimating()) {
            removeCallbacks(showRunnable);
            postDelayed(showRunnable, 300);
        } else slideIn();
    }

    /**
     * Works like show but with its own runnable, so a pending show retry stays queued.
     */
    public void hide() {
        if (isAnimating()) {
            removeCallbacks(hideRunnable);
            postDelayed(hideRunnable, 300);
        } else slideOut();
    }

    public int getCount() {
        return count;
    }

    public boolean isPackageShown() {
        return shown;
    }

    private boolean isAnimating() {
        return animating;
    }
}
