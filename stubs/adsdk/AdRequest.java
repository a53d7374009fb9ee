// Stand-in for the ad SDK's ad format handed to query generation (banner, interstitial ...).
package adsdk;

public enum AdRequest {
    BANNER, INTERSTITIAL
}
