// Stand-in for SmartRefreshLayout 1.1's api.RefreshFooter (obfuscated a.e). Hands on to nothing.
package com.scwang.smartrefresh.layout.a;

import android.view.View;

import com.scwang.smartrefresh.layout.b.b_2;
import com.scwang.smartrefresh.layout.b.c_2;

public interface e {
    /** setNoMoreData */
    boolean a(boolean noMoreData);

    View getView();

    c_2 getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** onInitialized */
    void a(h kernel, int height, int maxDragHeight);

    /** onMoving */
    void a(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** onReleased */
    void a(i refreshLayout, int height, int maxDragHeight);

    /** onStartAnimator */
    void b(i refreshLayout, int height, int maxDragHeight);

    /** onFinish */
    int a(i refreshLayout, boolean success);

    /** onHorizontalDrag */
    void a(float percent, int offset, int height);

    /** isSupportHorizontalDrag */
    boolean a();

    /** onStateChanged */
    void a(i refreshLayout, b_2 oldState, b_2 newState);
}
