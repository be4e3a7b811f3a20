// Stand-in for the Router library's IRoute.
package com.lzh.nonview.router.route;

import android.content.Context;

public interface IRoute {
    void open(Context context);
}
