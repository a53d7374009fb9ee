package callbacks;

/**
 * Told when a request behind a screen's list fails.
 */
public interface ErrorNotifier {
    void notifyError();
}
