package listeners;

/**
 * Result of a full-screen ad: whether it completed, and the source that reports it.
 */
public interface ResultListener {
    void onResult(boolean completed, int source);
}
