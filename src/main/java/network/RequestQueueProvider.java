package network;

import com.android.volley.RequestQueue;

/**
 * Holds the request queue the splash screen creates.
 */
public final class RequestQueueProvider {
    public static RequestQueue queue;
}
