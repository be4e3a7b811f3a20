// Stand-in for AMap's Marker: a marker's data; removing it and its info window are handed to the map that made it.
package com.amap.api.maps.model;

public class Marker {
    // The map side of a marker (the AMap stand-in).
    public interface Owner {
        void removeMarker(Marker marker);

        void showInfoWindow(Marker marker, boolean show);
    }

    private final Owner owner;
    private final String title;
    private final boolean infoWindowEnable;
    private Object object;

    public Marker(MarkerOptions options, Owner owner) {
        this.owner = owner;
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

    /**
     * Ignored here; AMap's Marker.setIcon redraws the marker with the new icon.
     */
    public void setIcon(BitmapDescriptor icon) {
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

    public void setPositionByPixels(int x, int y) {
    }
}
