/*
 * Declares the calls the reserve panels make back to their host: reloads after a retry or a
 * booking, the current replenishment and device location, map moves, station choice, loaded
 * stations and paging.
 */
package com.selrelor.meidian.wc.widget.reserve;

import android.location.Location;

import com.selrelor.meidian.wc.bean.LastReplenishment;
import com.selrelor.meidian.wc.bean.SearchSupply;

import java.util.List;

/**
 * What the reserve panels (ReserveView, ReservingView) ask of their host, ReserveControl.
 */
public interface ReserveCallback {
    /** Reloads the last replenishment and the panel state. */
    void onRetry();

    LastReplenishment getLastReplenishment();

    Location getMyLocation();

    /** (-1, -1) asks for a reload around the map centre; other values move the map there. */
    void onLocationChanged(double lat, double lng);

    void onStationSelected(SearchSupply.SupplyStation station);

    void onStationsLoaded(List<SearchSupply.SupplyStation> stations);

    void onLoadMore();

    /** A reserve was booked; the panel reloads its state. */
    void onReserveSuccess();
}
