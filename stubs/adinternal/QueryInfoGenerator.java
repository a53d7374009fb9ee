// Stand-in for the ad SDK's query-info generation: builds the query string for an ad format and
// request locally (no ad network is reached) and reports it to the callback on the calling thread.
package adinternal;

import adsdk.AdRequest;
import android.content.Context;
import android.os.Bundle;
import java.util.UUID;

public final class QueryInfoGenerator {
    private final Context context;
    private final AdRequest format;
    private final Bundle request;

    public QueryInfoGenerator(Context context, AdRequest format, Bundle request) {
        this.context = context;
        this.format = format;
        this.request = request;
    }

    public void generate(QueryInfoCallback callback) {
        if (context == null || format == null) {
            callback.onFailure("Internal Error.");
            return;
        }
        int extras = request == null ? 0 : request.size();
        callback.onSuccess("format=" + format.name() + "&app=" + context.getPackageName()
                + "&extras=" + extras + "&id=" + UUID.randomUUID());
    }
}
