// Stand-in for the ad SDK's built-in switches.
package adinternal;

public enum AdSwitches {
    QUERY_ON_BACKGROUND(true);

    private final boolean on;

    AdSwitches(boolean on) {
        this.on = on;
    }

    public Boolean get() {
        return on;
    }
}
