// Stand-in for the ad SDK's ad format handed to query generation (only the banner is used).
package adsdk;

public enum AdRequest {
    BANNER
}
