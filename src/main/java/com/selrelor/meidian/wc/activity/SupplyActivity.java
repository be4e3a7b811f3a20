/*
 * Shows a map of supply stations for booking a restock, driven by a ReserveControl view that loads
 * stations and calls back through reserveListener. Those callbacks add, reuse, highlight and clear
 * the markers kept in markersByShopId. Marker clicks and the info window buttons report back to
 * the control, start navigation or open a phone route. In state 0, a pin fixed at the screen
 * center and the camera listener make each pan reload stations around the new camera target.
 * Location fixes feed the control and center the camera once, lifecycle calls are passed on to the
 * map view, and onResume asks the control to retry unless the last activity result asked to skip
 * it.
 */
package com.selrelor.meidian.wc.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.autonavi.amap.mapcore.Inner_3dMap_location;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.analytics.EventReporter;
import com.selrelor.meidian.wc.bean.SearchSupply;
import com.selrelor.meidian.wc.navigation.NavigateUtils;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;
import com.selrelor.meidian.wc.utils.PermissionUtils;
import com.selrelor.meidian.wc.widget.TitleBar;
import com.selrelor.meidian.wc.widget.reserve.ReserveControl;
import com.selrelor.meidian.wc.widget.reserve.StationListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupplyActivity extends BaseActivity {
    @BindView(R.id.tb_title)
    TitleBar mTbTitle;
    @BindView(R.id.location)
    ImageView mImgLocation;

    @BindView(R.id.map_view)
    TextureMapView mMapView;
    @BindView(R.id.replenishment_state_view)
    ReserveControl mReserveControl;
    @BindView(R.id.layout_map)
    FrameLayout mLayoutMap;
    @BindView(R.id.layout_permission)
    LinearLayout mLayoutPermission;
    @BindView(R.id.setting_alert)
    TextView mTvSettingAlert;

    private final static String TAG = SupplyActivity.class.getSimpleName();
    /**
     * Last zoom seen by the camera listener. It starts equal to DEFAULT_ZOOM, so a finished move
     * at the default zoom counts as a pan, not a zoom.
     */
    private float currentZoom = 12;
    /**
     * Station markers keyed by shop_id. showStations and showOnlyStation replace it with a new
     * array, and clearMarkers removes every marker still in it from the map.
     */
    private SparseArray<Marker> markersByShopId;
    private BitmapDescriptor normalMarkerIcon;
    private BitmapDescriptor highlightMarkerIcon;
    /**
     * Marker drawn with the highlight icon and showing its info window, or null. Each path that
     * highlights a marker first resets this one to normalMarkerIcon and hides its window.
     */
    private Marker selectedMarker;
    /**
     * Set by onActivityResult and cleared in onPause, so it suppresses the retry only in the
     * resume that follows the result.
     */
    private boolean skipReserveRefresh;
    /**
     * Camera target of the last pan finished at unchanged zoom; written only by the camera
     * listener.
     */
    private LatLng cameraTarget;
    /**
     * Lets only the first usable location fix recenter the camera automatically.
     */
    private boolean hasCenteredOnLocation;
    /**
     * Pin held at the screen center while state 0 is shown.
     */
    private Marker pinMarker;
    /**
     * Selects a station marker: it hands the station to the control, resets the previous selection
     * and highlights this one. Markers without an object, such as the pin, do nothing. Returning
     * true marks every click as handled.
     */
    private AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            Object object = marker.getObject();
            if (object != null) {
                mReserveControl.setMarkerObject((SearchSupply.SupplyStation) object);
                if (selectedMarker != null) {
                    selectedMarker.hideInfoWindow();
                    selectedMarker.setIcon(normalMarkerIcon);
                }
                marker.setIcon(highlightMarkerIcon);
                marker.showInfoWindow();
                selectedMarker = marker;

                //统计
                Map<String, String> params = new HashMap<>();
                params.put("method", "map");
                AnalyticsManager.track(SupplyActivity.this, "replenish_select", params);
            }
            return true;
        }
    };
    /**
     * Scratch list reused by moveCameraToStation; it is cleared on each call.
     */
    private List<LatLng> boundsPoints = new ArrayList<>();
    /**
     * Both adapter methods inflate the same layout and fill it the same way, so either one gives
     * the same window.
     */
    private AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
        @Override
        public View getInfoWindow(Marker marker) {
            View infoWindow = LayoutInflater.from(getBaseContext()).inflate(R.layout.view_map_infowindow, null);
            fillInfoWindow(marker, infoWindow);
            return infoWindow;
        }

        @Override
        public View getInfoContents(Marker marker) {
            View infoContent = LayoutInflater.from(getBaseContext()).inflate(R.layout.view_map_infowindow, null);
            fillInfoWindow(marker, infoContent);
            return infoContent;
        }

        // The title holds HTML and is rendered with Html.fromHtml; a null or empty title shows
        // empty text. The station is read once here, so both button handlers act on this marker's
        // own station.
        void fillInfoWindow(Marker marker, View infoWindow) {
            TextView title = infoWindow.findViewById(R.id.title);
            String name = marker.getTitle();
            title.setText(!TextUtils.isEmpty(name) ? Html.fromHtml(name) : "");
            final SearchSupply.SupplyStation station = (SearchSupply.SupplyStation) marker.getObject();
            infoWindow.findViewById(R.id.tv_navigate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (station != null) {
                        navigateToStation(station);

                        //统计
                        Map<String, String> params = new HashMap<>();
                        params.put("source", "replenish");
                        AnalyticsManager.track(SupplyActivity.this, "replenish_navigation", params);
                    }
                }
            });
            infoWindow.findViewById(R.id.tv_call).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (station != null) {
                        // Opens the telephone action through the app router, with the station
                        // telephone appended as the phone parameter.
                        RouteBuilder.create("meidianwc://action/telephone?phone=" + station.telephone).open(SupplyActivity.this);

                        //统计
                        Map<String, String> params = new HashMap<>();
                        params.put("source", "replenish");
                        AnalyticsManager.track(SupplyActivity.this, "replenish_phone", params);
                    }
                }
            });
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.acitivity_supply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        // The map SDK is initialized before the map view gets onCreate, and the map is fetched
        // only after that call. initMap relies on aMap being set.
        try {
            MapsInitializer.initialize(this);
        } catch (RemoteException e) {
        }
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        initMap();
        // Attached after initMap, since the callbacks use markersByShopId, the marker icons and
        // aMap, which initMap and the line before it set up.
        mReserveControl.addListener(reserveListener);
        EventReporter.reportEvent(this, "PAGE_REPLENISH");
    }

    private void initTitleBar() {

        //标题
        mTbTitle.setTitle("预约补货");
        mTbTitle.setTitleColor(ContextCompat.getColor(this, R.color.color_white));
        mTbTitle.setLeftImageResource(R.drawable.icon_back);
        mTbTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The list icon opens the refill history and reports which control state it was opened
        // from: state 0 as replenish, any other state as postappiont.
        TitleBar.IconClickListener iconClickListener = new TitleBar.IconClickListener(R.drawable.icon_list) {
            @Override
            public void onClick(View view) {
                RouteBuilder.create("meidianwc://page/refilling_history").open(SupplyActivity.this);

                if (mReserveControl.getState() == 0) {
                    //统计
                    Map<String, String> params = new HashMap<>();
                    params.put("source", "replenish");
                    AnalyticsManager.track(SupplyActivity.this, "replenish_record", params);
                } else {
                    //统计
                    Map<String, String> params = new HashMap<>();
                    params.put("source", "postappiont");
                    AnalyticsManager.track(SupplyActivity.this, "replenish_record", params);
                }

            }
        };
        mTbTitle.addAction(iconClickListener);

    }

    /**
     * Creates the marker array and the marker icons and sets up the map. It must run before any
     * marker or camera callback, because they all read these fields.
     */
    private void initMap() {
        markersByShopId = new SparseArray<>();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        // Zooming about the screen center keeps the camera target under the center pin that
        // showState places.
        uiSettings.setZoomInByScreenCenter(true);
        uiSettings.setGestureScaleByMapCenter(true);
        aMap.setMinZoomLevel(4);
        aMap.setOnMarkerClickListener(markerClickListener);
        aMap.setInfoWindowAdapter(infoWindowAdapter);

        // Icons are decoded once here and shared by every marker. Selection swaps a marker between
        // normalMarkerIcon and highlightMarkerIcon.
        BitmapDescriptor locationMarkerIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getBaseContext().getResources(), R.drawable.icon_gps_point));
        highlightMarkerIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getBaseContext().getResources(), R.drawable.icon_high_light_marker));
        normalMarkerIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getBaseContext().getResources(), R.drawable.icon_normal_marker));

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.myLocationIcon(locationMarkerIcon);
        // Location updates are requested every 30000 ms, that is, every 30 seconds.
        myLocationStyle.interval(30000);
        // A transparent stroke and fill hide the accuracy circle, so only the icon is drawn.
        myLocationStyle.strokeColor(getResources().getColor(android.R.color.transparent));
        myLocationStyle.radiusFillColor(getResources().getColor(android.R.color.transparent));
        aMap.setMyLocationStyle(myLocationStyle);

        // Turning on my-location starts the updates that reach myLocationListener.
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(myLocationListener);
    }

    /**
     * Last accepted location fix. While it is null, the location button does nothing and
     * moveCameraToStation frames only the station.
     */
    private Location currentLocation;
    private AMap.OnMyLocationChangeListener myLocationListener = new AMap.OnMyLocationChangeListener() {
        @Override
        public void onMyLocationChange(final Location location) {
            // Fixes that report a non-zero error code from either location class are dropped. This
            // way currentLocation and the control only receive fixes with error code 0.
            if (location instanceof AMapLocation &&
                    (((AMapLocation) location).getErrorCode() != 0)) {
                return;
            }
            if (location instanceof Inner_3dMap_location &&
                    (((Inner_3dMap_location) location).getErrorCode() != 0)) {
                return;
            }
            currentLocation = location;
            mReserveControl.setMyLocation(currentLocation);
            // The flag is set right away rather than inside the Runnable, so fixes that arrive
            // before it runs cannot queue a second recenter.
            if (!hasCenteredOnLocation) {
                mMapView.post(new Runnable() {
                    @Override
                    public void run() {
                        moveCameraTo(location.getLatitude(), location.getLongitude());
                    }
                });
                hasCenteredOnLocation = true;
            }
        }
    };
    /**
     * This is registered only while showState reports state 0. A zoom change just records the new
     * zoom, and a move at unchanged zoom reloads stations around the new target. A move that also
     * changes zoom triggers no reload.
     */
    private AMap.OnCameraChangeListener cameraChangeListener = new AMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {

        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            if (cameraPosition != null) {
                // Zoom is compared exactly. With currentZoom at 12, a pan that ends at zoom 12
                // takes the else branch and reloads. A pinch to 13 only records 13, and the next
                // pan at 13 reloads.
                if (cameraPosition.zoom != currentZoom) {
                    currentZoom = cameraPosition.zoom;
                } else {
                    cameraTarget = cameraPosition.target;
                    mReserveControl.updateLocation(cameraTarget.longitude, cameraTarget.latitude);
                }
            }
        }
    };
    /**
     * Callbacks from ReserveControl that turn its station results, selection and state into map
     * markers and camera moves.
     */
    private StationListView reserveListener = new StationListView() {
        @Override
        public void showStations(List<SearchSupply.SupplyStation> stations) {
            // Markers are matched by shop_id, so unchanged stations keep their marker. Example:
            // with markers for shops 1 and 2 and a new list of 2 and 3, marker 2 moves to the new
            // array and a marker is added for 3. clearMarkers then removes only marker 1, and the
            // array becomes {2, 3}. A null or empty list clears every marker.
            if (stations != null && !stations.isEmpty()) {
                SparseArray<Marker> newMarkers = new SparseArray<>();
                for (SearchSupply.SupplyStation station : stations) {
                    Marker marker = markersByShopId.get(station.shop_id);
                    if (marker != null) {
                        newMarkers.put(station.shop_id, marker);
                        // Removing the reused marker from the old array keeps clearMarkers from
                        // deleting it from the map.
                        markersByShopId.remove(station.shop_id);
                    } else {
                        marker = addStationMarker(station);
                        newMarkers.put(station.shop_id, marker);
                    }
                }
                clearMarkers();
                markersByShopId = newMarkers;

            } else {
                clearMarkers();
            }
        }

        @Override
        public void showStation(SearchSupply.SupplyStation station) {
            if (station != null) {
                showStationMarker(station);
            }
        }

        @Override
        public void showLoading() {
            // Deselects before a load, so no highlight or info window stays on a marker that may
            // be replaced.
            if (selectedMarker != null) {
                selectedMarker.hideInfoWindow();
                selectedMarker.setIcon(normalMarkerIcon);
                selectedMarker = null;
            }
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showLocation(double latitude, double longitude) {
            // (-1, -1) means: reload around the current camera target
            if (latitude == -1.0 && longitude == -1.0) {
                if (selectedMarker != null) {
                    selectedMarker.hideInfoWindow();
                    selectedMarker.setIcon(normalMarkerIcon);
                }
                selectedMarker = null;
                // The target is read from the map itself, so the reload uses the current center
                // even if no pan has set cameraTarget.
                LatLng target = aMap.getCameraPosition().target;
                mReserveControl.updateLocation(target.longitude, target.latitude);
            } else {
                // Any other pair recenters at DEFAULT_ZOOM and asks for no reload here. A reload
                // can then only come from the camera listener, if it is registered.
                moveCameraTo(latitude, longitude);
            }
        }

        @Override
        public void showState(int state) {
            // State 0 puts a pin at the screen center and turns on reloads that follow the camera.
            // Any other state turns both off.
            if (state == 0) {
                // Posted to the map view's queue, so the camera target and projection are read
                // after the current callback has finished.
                mMapView.post(new Runnable() {
                    @Override
                    public void run() {
                        LatLng target = aMap.getCameraPosition().target;
                        Point screenPosition = aMap.getProjection().toScreenLocation(target);
                        // The old pin is removed before a new one is added, so repeated state-0
                        // calls leave a single pin.
                        if (pinMarker != null) {
                            pinMarker.remove();
                        }
                        // Maximum zIndex keeps the pin drawn above the station markers.
                        pinMarker = aMap.addMarker(new MarkerOptions()
                                .zIndex(Float.MAX_VALUE)
                                .icon(BitmapDescriptorFactory
                                        .fromResource(R.drawable.icon_pin)));
                        if (pinMarker != null) {
                            // Fixing the pin to the target's screen pixel keeps it at that spot
                            // while the map moves under it.
                            pinMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
                        }
                        // The listener is registered before the first load, so each later pan also
                        // reloads.
                        aMap.setOnCameraChangeListener(cameraChangeListener);
                        mReserveControl.updateLocation(target.longitude, target.latitude);
                    }
                });
            } else {
                // Clearing the listener stops pans from reloading stations.
                aMap.setOnCameraChangeListener(null);
                if (pinMarker != null) {
                    pinMarker.remove();
                }
            }
        }

        @Override
        public void showOnlyStation(final SearchSupply.SupplyStation station) {
            // Keeps only the given station's marker, reusing it when present, then highlights it.
            // The camera move that fits the station and the user into view is posted, so it runs
            // after these marker changes.
            SparseArray<Marker> newMarkers = new SparseArray<>();
            Marker marker = markersByShopId.get(station.shop_id);
            if (marker != null) {
                newMarkers.put(station.shop_id, marker);
                markersByShopId.remove(station.shop_id);
            }
            clearMarkers();
            markersByShopId = newMarkers;
            showStationMarker(station);
            mMapView.post(new Runnable() {
                @Override
                public void run() {
                    moveCameraToStation(station);
                }
            });
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Asks the control to reload on each resume, except the one right after a skipping
        // activity result.
        if (!skipReserveRefresh) {
            mReserveControl.onRetry();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mMapView.onSaveInstanceState(bundle);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Clearing the flag here makes a skip set by onActivityResult apply to one resume only.
        skipReserveRefresh = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Detaching keeps the control from calling into this destroyed activity's map and fields.
        mReserveControl.removeListener(reserveListener);
    }

    @OnClick(R.id.location)
    void onLocationClicked() {
        if (currentLocation != null) {
            moveCameraTo(currentLocation.getLatitude(), currentLocation.getLongitude());
        }
    }

    @OnClick(R.id.open_location_permission)
    void openLocationPermission() {
        PermissionUtils.openPermissionSettings(SupplyActivity.this);
    }

    private void navigateToStation(SearchSupply.SupplyStation station) {
        // The coordinates are passed as their decimal string forms, together with the shop
        // address.
        NavigateUtils.showNavigationDialog(String.valueOf(station.latitude), String.valueOf(station.longitude),
                SupplyActivity.this, station.shop_address);
        EventReporter.reportNavigation(SupplyActivity.this);
    }

    private AMap aMap;

    /**
     * Removes every marker still in markersByShopId from the map and empties the array. If one of
     * them has the selected station's shop_id, the selection is dropped both here and in the
     * control, so neither holds a removed marker.
     */
    private void clearMarkers() {
        for (int i = 0; i < markersByShopId.size(); i++) {
            Marker marker = markersByShopId.valueAt(i);
            if (marker != null) {
                if (selectedMarker != null) {
                    SearchSupply.SupplyStation selectedStation = (SearchSupply.SupplyStation) selectedMarker.getObject();
                    SearchSupply.SupplyStation currentStation = (SearchSupply.SupplyStation) marker.getObject();
                    if (selectedStation != null && currentStation != null && selectedStation.shop_id == currentStation.shop_id) {
                        selectedMarker = null;
                        mReserveControl.setMarkerObject(null);
                    }
                }
                marker.remove();
            }
        }
        markersByShopId.clear();
    }

    /**
     * Creates a flat, non-draggable marker with the normal icon and the shop name as title. The
     * station is stored as the marker object, which the click listener and the info window cast
     * back to SupplyStation.
     */
    private Marker addStationMarker(SearchSupply.SupplyStation station) {
        LatLng point = new LatLng(station.latitude, station.longitude);
        MarkerOptions options = new MarkerOptions().position(point)
                .icon(normalMarkerIcon)
                .draggable(false)
                .title(station.shop_name)
                .infoWindowEnable(true);
        options.setFlat(true);
        Marker marker = aMap.addMarker(options);
        marker.setObject(station);
        return marker;
    }

    /**
     * Includes every given point; a single point gives bounds around that one point.
     */
    private LatLngBounds buildBounds(List<LatLng> points) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < points.size(); i++) {
            builder.include(points.get(i));
        }
        return builder.build();
    }

    /**
     * Fits the station and, when a fix exists, the user's location into view with 300 pixels of
     * padding. Without a fix, only the station point is framed.
     */
    private void moveCameraToStation(SearchSupply.SupplyStation station) {
        boundsPoints.clear();
        LatLng stationPoint = new LatLng(station.latitude, station.longitude);
        boundsPoints.add(stationPoint);
        if (currentLocation != null) {
            LatLng myPoint = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            boundsPoints.add(myPoint);
        }
        LatLngBounds bounds = buildBounds(boundsPoints);
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 300));
    }

    /**
     * Resets the previous selection, then highlights the station's marker and opens its info
     * window. If no marker exists for that shop_id, a highlighted one is created and stored in
     * markersByShopId, so a later showStations reuses it instead of adding another.
     */
    private void showStationMarker(SearchSupply.SupplyStation station) {
        if (selectedMarker != null) {
            selectedMarker.hideInfoWindow();
            selectedMarker.setIcon(normalMarkerIcon);
        }
        Marker marker = markersByShopId.get(station.shop_id);
        if (marker != null) {
            marker.setIcon(highlightMarkerIcon);
            marker.showInfoWindow();
        } else {
            LatLng point = new LatLng(station.latitude, station.longitude);
            MarkerOptions options = new MarkerOptions().position(point)
                    .icon(highlightMarkerIcon)
                    .draggable(false)
                    .title(station.shop_name)
                    .infoWindowEnable(true);
            options.setFlat(true);
            marker = aMap.addMarker(options);
            marker.setObject(station);
            marker.showInfoWindow();
            markersByShopId.put(station.shop_id, marker);
        }
        selectedMarker = marker;
    }

    /**
     * Jumps without animation to the given point at DEFAULT_ZOOM, with zero bearing and zero tilt.
     */
    private void moveCameraTo(double latitude, double longitude) {
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), DEFAULT_ZOOM, 0, 0));
        aMap.moveCamera(update);
    }

    private static final float DEFAULT_ZOOM = 12;

    @Override
    public String getPageName() {
        return "PAGE_REPLENISH";
    }

    @Override
    public HashMap<String, Object> getExtraProperties() {
        // The page_source extra is reported as source. Without that extra, getStringExtra returns
        // null and null is stored.
        String source = this.getIntent().getStringExtra("page_source");
        HashMap<String, Object> param = new HashMap<>();
        param.put("source", source);
        return param;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result 333 skips the reserve refresh on the next onResume
        if (resultCode == 333) {
            skipReserveRefresh = true;
        }
    }
}
