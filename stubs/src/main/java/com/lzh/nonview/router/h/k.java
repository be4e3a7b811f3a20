// Stand-in for the Router library's RouteCallback (obfuscated com.lzh.nonview.router.h.k); the app never sets one.
package com.lzh.nonview.router.h;

public interface k {
}
