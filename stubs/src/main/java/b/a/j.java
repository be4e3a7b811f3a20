// Stand-in for RxJava 2's Observer (obfuscated b.a.j); b.a.f_2 hands io.reactivex.Observer events on to it.
package b.a;

public interface j<T> {
    void a(b.a.b.b_2 d);     // onSubscribe

    void a_(T t);            // onNext

    void a(Throwable e);     // onError

    void e_();               // onComplete
}
