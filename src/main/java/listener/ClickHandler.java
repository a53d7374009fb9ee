package listener;

/**
 * Receives the answer of AppHelper.fetchData.
 */
public interface ClickHandler {
    void showError(String error);

    void onSearchResult(String data);
}
