// Stand-in for Getui's PushManager: there is no push server, so initialising does nothing and there is
// no client id. Hands on to nothing.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static PushManager instance;

    public static synchronized PushManager getInstance() {
        if (instance == null) instance = new PushManager();
        return instance;
    }

    public void initialize(Context context) {
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
    }

    /** Always null: no push server hands out a client id. */
    public String getClientid(Context context) {
        return null;
    }
}
