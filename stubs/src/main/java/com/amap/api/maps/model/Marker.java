// Stand-in for AMap's Marker: a marker's data; removing it and its info window are handed to the map that made it.
package com.amap.api.maps.model;

public class Marker {
    // The map side of a marker (the AMap stand-in).
    public interface Owner {
        void removeMarker(Marker marker);

        void showInfoWindow(Marker marker, boolean show);
    }

    private final Owner owner;
    private final LatLng position;
    private BitmapDescriptor icon;
    private final String title;
    private final boolean infoWindowEnable;
    private Object object;
    private int pixelX = -1;
    private int pixelY = -1;

    public Marker(MarkerOptions options, Owner owner) {
        this.owner = owner;
        this.position = options.position;
        this.icon = options.icon;
        this.title = options.title;
        this.infoWindowEnable = options.infoWindowEnable;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void showInfoWindow() {
        if (infoWindowEnable) {
            owner.showInfoWindow(this, true);
        }
    }

    public void hideInfoWindow() {
        owner.showInfoWindow(this, false);
    }

    public void remove() {
        hideInfoWindow();
        owner.removeMarker(this);
    }

    // Fixes the marker at a screen point.
    public void setPositionByPixels(int x, int y) {
        pixelX = x;
        pixelY = y;
    }
}
