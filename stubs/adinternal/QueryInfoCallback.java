// Stand-in for the ad SDK's query-info generation callback:
// receives the generated query string, or the reason it could not be generated.
package adinternal;

public abstract class QueryInfoCallback {
    public void onSuccess(String query) {
    }

    public void onFailure(String error) {
    }
}
