/*
 * Shared Volley error listener that logs the error to stdout and to logcat under the VOLLEY tag.
 * It does not retry or notify the caller.
 */
package ads;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class VolleyErrorListener implements Response.ErrorListener {
    /**
     * A single instance serves every request, which works because it holds no state.
     */
    public static final VolleyErrorListener INSTANCE = new VolleyErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        System.out.println("Marlo error " + error.getMessage());
        Log.e("VOLLEY", error.toString());
    }
}
