// Stand-in for PhotoView's OnPhotoTapListener. Hands on to nothing.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are the tap position as fractions of the photo's width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
