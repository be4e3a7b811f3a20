// Stand-in for PhotoView: a plain ImageView (no zoom). A click on it is a tap on the photo's centre, or
// a tap outside the photo when it shows none. Hands on to android.widget.ImageView.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private OnPhotoTapListener photoTapListener;
    private OnOutsidePhotoTapListener outsideTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A later setOnClickListener replaces this and stops tap reports; PhotoView keeps tap
        // listeners working beside a click listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDrawable() != null) {
                    if (photoTapListener != null) photoTapListener.onPhotoTap(PhotoView.this, 0.5f, 0.5f);
                } else if (outsideTapListener != null) {
                    outsideTapListener.onOutsidePhotoTap(PhotoView.this);
                }
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        outsideTapListener = listener;
    }
}
