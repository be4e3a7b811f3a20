// Stand-in for AMap location's AMapLocation: an android.location.Location with an error code (0 for a fix).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    // The error codes this stand-in gives: no permission, and no fix.
    static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    static final int ERROR_CODE_FAILURE_NO_FIX = 13;

    private int errorCode;

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(String provider, int errorCode) {
        super(provider);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
