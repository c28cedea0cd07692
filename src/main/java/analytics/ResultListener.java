package analytics;

/**
 * Receives the result of an analytics operation (a sync, a delete), on the thread that ran it.
 */
public interface ResultListener<T> {
    void onResult(T result);
}
