package api;

/**
 * Receives the answer of AppHelper.requestJsonObject.
 */
public interface ResponseListener {
    void onError(String errorMsg);

    void onResponse(String response);
}
