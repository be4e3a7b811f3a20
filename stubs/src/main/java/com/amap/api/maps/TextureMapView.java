// Stand-in for AMap's TextureMapView: a plain FrameLayout holding a stand-in AMap (no tiles are drawn); info windows show as its children.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private AMap map;

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    /**
     * Does nothing here; AMap's TextureMapView resumes map drawing in onResume and pauses it in
     * onPause.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        if (map != null) {
            map.destroy();
        }
    }
}
