package api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The bank-code site: a page addressed relative to the base address ("" is the first page).
 */
public interface IfscApi {
    @GET
    Call<String> fetchOptions(@Url String url);
}
