/*
 * Callbacks SearchResultView forwards to its host; onImagePreview also passes the tapped thumbnail
 * view for the preview transition.
 */
package com.selrelor.meidian.wc.widget.reserve;

import android.view.View;

import com.selrelor.meidian.wc.bean.SearchSupply;

import java.util.List;

/**
 * Clicks in SearchResultView: a station row, the retry of the empty message, a thumbnail.
 */
public interface SearchItemListener {
    void onStationClick(SearchSupply.SupplyStation station);

    void onEmptyRetry();

    void onImagePreview(List<SearchSupply.Image> images, View view);
}
