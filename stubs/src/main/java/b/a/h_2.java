// Stand-in for RxJava 2's ObservableOnSubscribe (obfuscated b.a.h_2); run by io.reactivex.Observable.create through b.a.f_2.
package b.a;

public interface h_2<T> {
    void a(g_2<T> emitter) throws Exception;   // subscribe
}
