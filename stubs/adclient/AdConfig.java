// Stand-in for the ad SDK's query-info holder as ads.loader.AdRequestLauncher reads it.
package adclient;

public final class AdConfig {
    public final String adUnitId;

    public AdConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
