// Stand-in for AMap's MapsInitializer: the stand-in map needs no setup.
package com.amap.api.maps;

import android.content.Context;
import android.os.RemoteException;

public class MapsInitializer {
    public static void initialize(Context context) throws RemoteException {
    }
}
