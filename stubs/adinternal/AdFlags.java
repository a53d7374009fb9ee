// Stand-in for the ad SDK's flags: initialize stores their default values in the client's store once.
package adinternal;

import adclient.AdClient;
import android.content.Context;

public final class AdFlags {
    public static final String BACKGROUND_QUERY = "gads:query_info_bg_thread";

    public static synchronized void initialize(Context context) {
        AdClient.FlagStore store = AdClient.INSTANCE.flagStore;
        if (!Boolean.TRUE.equals(store.read(BACKGROUND_QUERY))) {
            store.write(BACKGROUND_QUERY, Boolean.TRUE);
        }
    }
}
