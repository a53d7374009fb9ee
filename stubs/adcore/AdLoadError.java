// Stand-in for the ad SDK's load error (the reason an ad failed to load). No ad network is reached.
package adcore;

public final class AdLoadError {
    public final String message;

    public AdLoadError(String message) {
        this.message = message;
    }
}
