// Stand-in for AMap's AMap (the map controller): holds the camera position, the markers and the listeners;
// my-location fixes come from the AMapLocationClient stand-in (android.location.LocationManager).
package com.amap.api.maps;

import android.location.Location;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AMap implements Marker.Owner {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final TextureMapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection;
    // The camera starts over Beijing at zoom 10.
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private float minZoomLevel = 3;
    private final List<Marker> markers = new ArrayList<>();
    private final Map<Marker, View> infoWindows = new HashMap<>();
    private OnMarkerClickListener onMarkerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private OnCameraChangeListener onCameraChangeListener;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private AMapLocationClient locationClient;

    AMap(TextureMapView view) {
        this.view = view;
        this.projection = new Projection(this, view);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMinZoomLevel(float zoom) {
        minZoomLevel = zoom;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Projection getProjection() {
        return projection;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this);
        markers.add(marker);
        return marker;
    }

    // Moves the camera at once and reports the move to the camera listener.
    public void moveCamera(CameraUpdate update) {
        CameraPosition position = update.apply(cameraPosition);
        // Only the lower zoom bound is enforced here; AMap also caps the zoom at its maximum
        // level.
        cameraPosition = new CameraPosition(position.target, Math.max(position.zoom, minZoomLevel), position.tilt, position.bearing);
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(cameraPosition);
            onCameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    // Turns the location updates for the my-location listener on or off.
    public void setMyLocationEnabled(boolean enabled) {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        if (enabled) {
            AMapLocationClientOption option = new AMapLocationClientOption();
            // Only the style's interval is taken over; AMap also draws the location marker the
            // style describes.
            option.setInterval(myLocationStyle.getInterval());
            locationClient = new AMapLocationClient(view.getContext());
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    if (onMyLocationChangeListener != null) {
                        onMyLocationChangeListener.onMyLocationChange(location);
                    }
                }
            });
            locationClient.startLocation();
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    @Override
    public void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    // An info window is the adapter's view, shown as a child of the map view.
    @Override
    public void showInfoWindow(Marker marker, boolean show) {
        View window = infoWindows.remove(marker);
        if (window != null) {
            view.removeView(window);
        }
        if (show && infoWindowAdapter != null) {
            // Only getInfoWindow is asked. When it returns null, AMap falls back to
            // getInfoContents inside its default frame, but here nothing is shown.
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window != null) {
                infoWindows.put(marker, window);
                view.addView(window);
            }
        }
    }

    void destroy() {
        setMyLocationEnabled(false);
    }
}
