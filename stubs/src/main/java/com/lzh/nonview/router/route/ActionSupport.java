// Stand-in for the Router library's ActionSupport: the base of action rules.
package com.lzh.nonview.router.route;

import android.content.Context;
import android.os.Bundle;

public abstract class ActionSupport {
    public ActionSupport() {
    }

    // extras are the URL's query parameters plus the added extras.
    public abstract void onRouteTrigger(Context context, Bundle extras);
}
