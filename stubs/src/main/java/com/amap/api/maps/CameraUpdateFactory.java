// Stand-in for AMap's CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    // The padding is ignored: the stand-in keeps the zoom.
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // AMap instead zooms so the bounds fit within padding.
        return new CameraUpdate(null, bounds);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position, null);
    }
}
