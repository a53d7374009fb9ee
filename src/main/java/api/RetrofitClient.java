package api;

import retrofit2.Retrofit;

/**
 * Holds the Retrofit instance IFSCActivity builds on first use.
 */
public final class RetrofitClient {
    public static Retrofit retrofit;
}
