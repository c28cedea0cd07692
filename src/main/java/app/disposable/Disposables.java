/*
 * Static factories that wrap a Future or a Runnable in a Disposable after rejecting null
 * arguments.
 */
package app.disposable;

import java.util.concurrent.Future;

public final class Disposables {
    public static Disposable fromFuture(Future<?> future) {
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(future, "future is null");
        // Same as fromFutureWithFlag with interruption allowed.
        return fromFutureWithFlag(future, true);
    }

    public static Disposable fromFutureWithFlag(Future<?> future, boolean allowInterrupt) {
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(future, "future is null");
        return new FutureDisposable(future, allowInterrupt);
    }

    public static Disposable fromRunnable(Runnable runnable) {
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(runnable, "run is null");
        return new RunnableDisposable(runnable);
    }
}
