// Stand-in for RxAndroid's AndroidSchedulers (obfuscated b.a.a.b.a_2); a Scheduler from
// io.reactivex.schedulers.Schedulers.from that posts each task to the Android main Looper.
package b.a.a.b;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

public final class a_2 {
    private a_2() {
    }

    // mainThread()
    public static Scheduler a() {
        return Schedulers.from(new Executor() {
            @Override
            public void execute(Runnable task) {
                new Handler(Looper.getMainLooper()).post(task);
            }
        });
    }
}
