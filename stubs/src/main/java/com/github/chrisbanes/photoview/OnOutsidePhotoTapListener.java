// Stand-in for PhotoView's OnOutsidePhotoTapListener. Hands on to nothing.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView view);
}
