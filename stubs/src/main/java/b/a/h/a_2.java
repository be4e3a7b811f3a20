// Stand-in for RxJava 2's Schedulers (obfuscated b.a.h.a_2); hands on to io.reactivex.schedulers.Schedulers.
package b.a.h;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {
    private a_2() {
    }

    // io()
    public static Scheduler a() {
        return Schedulers.io();
    }
}
