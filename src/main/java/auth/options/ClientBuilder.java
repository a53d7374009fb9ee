package auth.options;

import android.content.Context;
import android.os.Looper;

import api.ApiConnection;
import api.ApiDefinition;

import common.ClientConfig;

/**
 * Builder instance exposed as AuthScopes.CLIENT_BUILDER.
 */
public final class ClientBuilder extends ApiDefinition.ClientBuilderBase{
    @Override
    public ApiDefinition.ApiClient buildClient(Context context,
                                     Looper looper, ClientConfig clientConfig, Object apiOption,
                                     ApiConnection.ConnectionCallbacks connectionCallbacks,
                                     ApiConnection.ConnectionFailedListener connectionFailedListener) {
        // The option object is expected to be a ClientOptions, or the cast throws.
        ClientOptions clientOptions = (ClientOptions)apiOption;
        throw null;
    }
}
