package callbacks;

/**
 * Told when an interstitial load ends, loaded or failed.
 */
public interface AdLoadListener {
    void onLoadFinished();
}
