package listeners;

/**
 * Told when a piece of work is done.
 */
public interface DoneListener {
    void onDone();
}
