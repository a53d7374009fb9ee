// Stand-in for the ad SDK's banner ad listener: the banner view reports its events to it.
package adcore;

public abstract class AdEventListener {
    public void onLoaded() {
    }

    public void onLoadFailed(AdLoadError loadError) {
    }

    public void onOpened() {
    }

    public void onClosed() {
    }
}
