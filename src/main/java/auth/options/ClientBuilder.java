/*
 * Client builder whose buildClient casts the options to ClientOptions, failing with
 * ClassCastException on any other type, and then always throws a NullPointerException instead of
 * returning a client.
 */
package auth.options;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.internal.ClientSettings;

public final class ClientBuilder extends Api.AbstractClientBuilder{
    @Override
    public Api.Client buildClient(Context context,
                                     Looper looper, ClientSettings clientConfig, Object apiOption,
                                     GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                     GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        ClientOptions clientOptions = (ClientOptions)apiOption;
        throw null;
    }
}
