// Stand-in for the ad SDK's ad request (built from its Builder) and the internal form it hands to
// the SDK's query generation.
package adsdk;

import android.os.Bundle;

public final class AdSettings {
    public final Bundle internalRequest = new Bundle();

    public AdSettings(Builder builder) {
    }

    public static final class Builder {
    }
}
