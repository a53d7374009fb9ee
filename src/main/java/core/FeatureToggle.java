package core;

/**
 * The remote enable/disable switch, as the server last answered it (null until then).
 */
public final class FeatureToggle {
    public String value;
}
