/*
 * Registers PlayStoreReviewService with Robolectric under the Play Store package and its bind
 * action. It then makes bindService for that action return the binder the service gives, so in-app
 * review requests reach it inside the test host.
 */
package playstore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Installs the Play Store review service stand-in in the host, as a device would have it. */
public final class PlayStoreInstall {
    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(PlayStoreReviewService.PACKAGE, PlayStoreReviewService.class.getName());
        // The bind answer below is registered for this intent, with its action and package set.
        Intent bind = new Intent(PlayStoreReviewService.ACTION).setPackage(PlayStoreReviewService.PACKAGE);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForService(component, new IntentFilter(PlayStoreReviewService.ACTION));
        // setupService creates the service and runs onCreate; the binder its onBind returns is
        // what bindService callers receive.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component,
                Robolectric.setupService(PlayStoreReviewService.class).onBind(bind));
    }
}
