/*
 * Forwards the "pos" extra to LocationService with the REPORT_LOCATION action string, copying it
 * into a fresh Bundle so no other route extras reach the service.
 */
package com.selrelor.meidian.wc.action;

import android.content.Context;
import android.os.Bundle;

import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.service.LocationService;
import com.lzh.nonview.router.route.ActionSupport;

public class GeoCollectionAction extends ActionSupport {
    final static String TAG = GeoCollectionAction.class.getSimpleName();


    @Override
    public void onRouteTrigger(Context context, Bundle extras) {
        XLog.d(TAG, "GeoCollection");

        // Defaults to an empty string, so the service always gets a non-null value.
        String pos = extras.getString("pos", "");
        Bundle bundle = new Bundle();
        bundle.putString("pos", pos);
        LocationService.startWithExtras(context, "com.meidian.wc.service.LocationService.REPORT_LOCATION", bundle);

    }

}
