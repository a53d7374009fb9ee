// Stand-in for the ad SDK's ad request as the interstitial load takes it (built from its Builder).
package adcore;

public final class AdRequestData {
    public AdRequestData(Builder builder) {
    }

    public static final class Builder {
    }
}
