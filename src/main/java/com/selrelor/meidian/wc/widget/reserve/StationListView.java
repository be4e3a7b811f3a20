/*
 * Declares only push callbacks, no getters, so the map screen never reports back through it: a
 * whole station list or one station, a loading on/off pair, a latitude/longitude pair, and a bare
 * int state whose meaning this interface leaves to the implementer.
 */
package com.selrelor.meidian.wc.widget.reserve;

import com.selrelor.meidian.wc.bean.SearchSupply;

import java.util.List;

/**
 * How the map screen hears ReserveControl: station markers, the centre pin and the camera.
 */
public interface StationListView {
    void showStations(List<SearchSupply.SupplyStation> stations);

    void showStation(SearchSupply.SupplyStation station);

    void showLoading();

    void hideLoading();

    void showLocation(double lat, double lng);

    void showState(int state);

    void showOnlyStation(SearchSupply.SupplyStation station);
}
