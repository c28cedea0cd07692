/*
 * Keeps a non-null value in an atomic reference; a null reference means disposed.
 */
package app.disposable;

import java.util.concurrent.atomic.AtomicReference;

abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {
    protected abstract void onDisposed(T value);

    ReferenceDisposable(T value) {
        super(io.reactivex.internal.functions.ObjectHelper.requireNonNull(value, "value is null"));
    }

    public final boolean isDisposed() {
        return get() == null;
    }

    @Override
    public final void dispose() {
        T value;
        // Only one caller can win getAndSet(null), so onDisposed runs at most once even when
        // dispose is called concurrently.
        if (get() != null && (value = getAndSet(null)) != null) {
            onDisposed(value);
        }
    }
}
