// Stand-in for RxJava 2's Observable (obfuscated b.a.f_2); hands on to io.reactivex.Observable.
package b.a;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

public final class f_2<T> {
    private final Observable<T> real;

    private f_2(Observable<T> real) {
        this.real = real;
    }

    // create
    public static <T> f_2<T> a(final h_2<T> source) {
        return new f_2<T>(Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(final ObservableEmitter<T> emitter) throws Exception {
                source.a(new g_2<T>() {
                    @Override
                    public void a(T value) {
                        emitter.onNext(value);
                    }

                    @Override
                    public void a(Throwable e) {
                        emitter.onError(e);
                    }

                    @Override
                    public void f_() {
                        emitter.onComplete();
                    }
                });
            }
        }));
    }

    // concat
    public static <T> f_2<T> a(f_2<? extends T> first, f_2<? extends T> second) {
        return new f_2<T>(Observable.<T>concat(first.real, second.real));
    }

    // subscribeOn
    public f_2<T> b(Scheduler scheduler) {
        return new f_2<T>(real.subscribeOn(scheduler));
    }

    // observeOn
    public f_2<T> a(Scheduler scheduler) {
        return new f_2<T>(real.observeOn(scheduler));
    }

    // subscribe
    public void a(final j<? super T> observer) {
        real.subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(final Disposable d) {
                observer.a(new b.a.b.b_2() {
                    @Override
                    public void dispose() {
                        d.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return d.isDisposed();
                    }
                });
            }

            @Override
            public void onNext(T t) {
                observer.a_(t);
            }

            @Override
            public void onError(Throwable e) {
                observer.a(e);
            }

            @Override
            public void onComplete() {
                observer.e_();
            }
        });
    }
}
