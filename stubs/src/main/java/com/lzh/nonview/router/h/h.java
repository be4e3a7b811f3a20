// Stand-in for the Router library's IBaseRoute (obfuscated com.lzh.nonview.router.h.h).
package com.lzh.nonview.router.h;

import android.os.Bundle;

public interface h extends i {
    // addExtras(bundle)
    h a(Bundle extras);

    // addInterceptor(interceptor)
    h a(com.lzh.nonview.router.d.a_2 interceptor);
}
