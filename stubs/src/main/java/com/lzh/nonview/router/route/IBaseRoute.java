// Stand-in for the Router library's IBaseRoute.
package com.lzh.nonview.router.route;

import android.os.Bundle;

import com.lzh.nonview.router.interceptors.RouteInterceptor;

public interface IBaseRoute extends IRoute {
    IBaseRoute addExtras(Bundle extras);

    IBaseRoute addInterceptor(RouteInterceptor interceptor);
}
