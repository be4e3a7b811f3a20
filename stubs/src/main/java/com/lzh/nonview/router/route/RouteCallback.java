// Stand-in for the Router library's RouteCallback; the app never sets one.
package com.lzh.nonview.router.route;

public interface RouteCallback {
}
