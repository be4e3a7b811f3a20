// Stand-in for the Router library's IActivityRoute (obfuscated com.lzh.nonview.router.h.g).
package com.lzh.nonview.router.h;

public interface g extends h {
    // requestCode(int); -1 starts without a result
    g a(int requestCode);

    // addFlags(int)
    g b(int flags);

    // setAnim(enter, exit)
    g a(int enterAnim, int exitAnim);
}
