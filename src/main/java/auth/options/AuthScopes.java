/*
 * Holds one shared instance of each client builder; the static block creates two scope objects but
 * keeps neither.
 */
package auth.options;

import com.google.android.gms.common.api.Scope;

public final class AuthScopes {

    public static final AuthClientBuilder AUTH_CLIENT_BUILDER = new AuthClientBuilder();
    public static final ClientBuilder CLIENT_BUILDER = new ClientBuilder();

    static {
        new Scope("profile");
        new Scope("email");
    }
}
