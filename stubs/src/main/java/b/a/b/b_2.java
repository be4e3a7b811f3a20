// Stand-in for RxJava 2's Disposable (obfuscated b.a.b.b_2); is an io.reactivex.disposables.Disposable.
package b.a.b;

public interface b_2 extends io.reactivex.disposables.Disposable {
}
