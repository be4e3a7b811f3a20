// Stand-in for the Router library's ActionSupport (obfuscated com.lzh.nonview.router.h.b_2): the base of action rules.
package com.lzh.nonview.router.h;

import android.content.Context;
import android.os.Bundle;

public abstract class b_2 {
    public b_2() {
    }

    // onRouteTrigger(context, extras): extras are the URL's query parameters plus the added extras.
    public abstract void a(Context context, Bundle extras);
}
