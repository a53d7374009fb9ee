package network;

import retrofit2.Retrofit;

/**
 * The one Retrofit client of the holidays pages, built by the first fetch.
 */
public final class RetrofitClient {
    public static RetrofitClient instance;

    private final Retrofit retrofit;

    public RetrofitClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public IfscApi createApi() {
        return retrofit.create(IfscApi.class);
    }
}
