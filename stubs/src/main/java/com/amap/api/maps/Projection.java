// Stand-in for AMap's Projection: a linear mapping with the camera target at the view's centre
// (256 * 2^zoom pixels per 360 degrees, no Mercator stretch).
package com.amap.api.maps;

import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final AMap map;
    private final View view;

    Projection(AMap map, View view) {
        this.map = map;
        this.view = view;
    }

    public Point toScreenLocation(LatLng point) {
        CameraPosition camera = map.getCameraPosition();
        // AMap projects with Web Mercator, so its screen y stretches with latitude; here it is
        // linear.
        double pixelsPerDegree = 256 * Math.pow(2, camera.zoom) / 360;
        int x = (int) Math.round(view.getWidth() / 2.0 + (point.longitude - camera.target.longitude) * pixelsPerDegree);
        int y = (int) Math.round(view.getHeight() / 2.0 - (point.latitude - camera.target.latitude) * pixelsPerDegree);
        return new Point(x, y);
    }
}
