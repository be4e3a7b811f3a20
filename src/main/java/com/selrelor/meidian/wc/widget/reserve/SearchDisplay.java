/*
 * Lets a view receive station results: a list through showStations, or showEmpty when loading
 * fails.
 */
package com.selrelor.meidian.wc.widget.reserve;

import com.selrelor.meidian.wc.bean.SearchSupply;

import java.util.List;

/**
 * Receives the station lists ReserveView loads (nearby or searched), or showEmpty on a failure.
 */
public interface SearchDisplay {
    void showStations(List<SearchSupply.SupplyStation> stations);

    void showEmpty();
}
