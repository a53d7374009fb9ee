package network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Pages of the bank-code site as raw HTML; the address is full or relative to the base URL.
 */
public interface IfscApi {
    @GET
    Call<String> getPage(@Url String url);
}
