// Stand-in for the ad SDK's query-info generation callback (named as the project's files name it):
// receives the generated query string, or the reason it could not be generated.
package androidx.activity.result;

public abstract class c_2 {
    public void onSuccess(String query) {
    }

    public void onFailure(String error) {
    }
}
