// Stand-in for the ad SDK's full-screen content callback (named as the project's files name it):
// a shown full-screen ad reports to it.
package androidx.fragment.app;

import adcore.AdShowError;

public abstract class AdContentCallback {
    public void onShowed() {
    }

    public void onImpression() {
    }

    public void onShowFailed(AdShowError adShowError) {
    }

    public void onDismissed() {
    }
}
