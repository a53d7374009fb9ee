package network;

import com.android.volley.RequestQueue;

/**
 * Holds the request queue the splash screen creates; in-house ad click reports use it too.
 */
public final class RequestQueueProvider {
    public static RequestQueue queue;
}
