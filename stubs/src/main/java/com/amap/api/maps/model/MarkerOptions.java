// Stand-in for AMap's MarkerOptions: the settings a Marker is made from.
package com.amap.api.maps.model;

public class MarkerOptions {
    String title;
    boolean infoWindowEnable = true;

    /**
     * Dropped here; AMap's MarkerOptions keeps it as the marker's place.
     */
    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions infoWindowEnable(boolean infoWindowEnable) {
        this.infoWindowEnable = infoWindowEnable;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        return this;
    }

    public MarkerOptions setFlat(boolean flat) {
        return this;
    }
}
