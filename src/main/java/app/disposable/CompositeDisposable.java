/*
 * Groups Disposable items in a lazily created set so they can be disposed together, removed one at
 * a time, or cleared for reuse. Every change to the set happens under the object's monitor. The
 * volatile disposed flag is checked before the lock and again inside it. Clear and dispose detach
 * the set under the lock, then dispose its items outside the lock through disposeAll.
 */
package app.disposable;

import java.util.ArrayList;

public final class CompositeDisposable implements Disposable, l7.DisposableContainer {
    p7.OpenHashSet<Disposable> resources;
    volatile boolean disposed;

    @Override
    public boolean removeDisposable(Disposable disposable) {
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(disposable, "Disposable item is null");
        // Lock-free fast path. The check is repeated under the lock because another thread may
        // dispose in between.
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            p7.OpenHashSet<Disposable> set = this.resources;
            return (set == null || !set.remove(disposable)) ? false : true;
        }
    }

    @Override
    public boolean removeAndDispose(Disposable disposable) {
        // Only an item this container actually held is disposed; any other item is left untouched.
        if (!removeDisposable(disposable)) {
            return false;
        }
        disposable.dispose();
        return true;
    }

    @Override
    public boolean add(Disposable disposable) {
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(disposable, "d is null");
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    p7.OpenHashSet<Disposable> set = this.resources;
                    if (set == null) {
                        set = new p7.OpenHashSet<>();
                        this.resources = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }
        // Reached only once the container is disposed: the item is disposed instead of stored, and
        // false says it was not added.
        disposable.dispose();
        return false;
    }

    public void clear() {
        if (!this.disposed) {
            p7.OpenHashSet<Disposable> set = null;
            synchronized (this) {
                // Unlike dispose, the flag stays false here, so new items are accepted after
                // clearing.
                if (!this.disposed) {
                    set = this.resources;
                    this.resources = null;
                }
            }
            disposeAll(set);
        }
    }

    @Override
    public void dispose() {
        if (!this.disposed) {
            p7.OpenHashSet<Disposable> set = null;
            synchronized (this) {
                if (!this.disposed) {
                    this.disposed = true;
                    set = this.resources;
                    this.resources = null;
                }
            }
            // Items are disposed outside the lock, so the monitor is not held while their own
            // dispose code runs.
            disposeAll(set);
        }
    }

    void disposeAll(p7.OpenHashSet<Disposable> set) {
        if (set != null) {
            ArrayList errors = null;
            // Keeps disposing the remaining entries after one throws. Entries in the key array
            // that are not Disposable are skipped.
            for (Object obj : set.keys()) {
                if (obj instanceof Disposable) {
                    try {
                        ((Disposable) obj).dispose();
                    } catch (Throwable ex) {
                        j7.Exceptions.throwIfFatal(ex);
                        if (errors == null) {
                            errors = new ArrayList();
                        }
                        errors.add(ex);
                    }
                }
            }
            // One failure is rethrown through wrapOrThrow; two or more are thrown together as a
            // CompositeException holding the list.
            if (errors != null) {
                if (errors.size() == 1) {
                    throw p7.ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
                }
                throw new j7.CompositeException(errors);
            }
        }
    }

    public boolean isDisposed() {
        return this.disposed;
    }
}
