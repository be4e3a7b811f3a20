// Stand-in for RxJava 2's ObservableEmitter (obfuscated b.a.g_2); b.a.f_2 hands it on to io.reactivex.ObservableEmitter.
package b.a;

public interface g_2<T> {
    void a(T value);         // onNext

    void a(Throwable e);     // onError

    void f_();               // onComplete
}
