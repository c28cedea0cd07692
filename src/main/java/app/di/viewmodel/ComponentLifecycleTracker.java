package app.di.viewmodel;

import java.util.HashSet;
import java.util.Set;

import lifecycle.LifecycleAware;
import lifecycle.LifecycleRegistrar;
import listeners.DestroyListener;
import threads.ThreadGuard;

/**
 * Marks the component destroyed and calls its destroy listeners when notified.
 */
public final class ComponentLifecycleTracker implements LifecycleAware, LifecycleRegistrar {

    /**
     * Listeners called when the component is destroyed.
     */
    private final Set<DestroyListener> listeners = new HashSet<DestroyListener>();

    private boolean disposed = false;

    /**
     * Must run on the main thread. It marks the tracker disposed first, then calls each listener
     * in HashSet order, which is unspecified.
     */
    public void notifyDestroyed() {
        ThreadGuard.assertMainThread();
        disposed = true;
        for (DestroyListener listener : listeners) {
            listener.onDestroy();
        }
    }
}
