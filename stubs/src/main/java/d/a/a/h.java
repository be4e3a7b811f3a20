// Stand-in for Retrofit's RxJava2CallAdapterFactory (obfuscated d.a.a.h); a marker only: every
// service method returns d.b_2, so d.n needs no call adapter.
package d.a.a;

public final class h {
    private h() {
    }

    // create()
    public static h a() {
        return new h();
    }
}
