package ads;

import android.util.Log;

import http.HttpError;
import http.HttpResult;

/**
 * Stateless shared instance; errors are only logged, to stdout and to logcat under VOLLEY.
 */
public final class VolleyErrorListener implements HttpResult.OnError {
    public static final VolleyErrorListener INSTANCE = new VolleyErrorListener();

    @Override
    public final void onError(HttpError error) {
        System.out.println((Object) ("Marlo error " + error.getMessage()));
        Log.e("VOLLEY", error.toString());
    }
}
