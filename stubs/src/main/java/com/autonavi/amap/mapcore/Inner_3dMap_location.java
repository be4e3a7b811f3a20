// Stand-in for AMap's Inner_3dMap_location (a Location with an error code); the AMap stand-in never produces one.
package com.autonavi.amap.mapcore;

import android.location.Location;

public class Inner_3dMap_location extends Location {
    private int errorCode;

    public Inner_3dMap_location(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
