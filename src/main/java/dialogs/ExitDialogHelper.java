package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import app.promo.FullAdLaunchTask;

/**
 * The interstitial gate: shows a small waiting dialog, lets FullAdLaunchTask show the interstitial
 * when one is due, then calls the callback.
 */
public final class ExitDialogHelper {

    public interface DialogCallback {
        void show();
    }

    public static void show(Activity activity, DialogCallback callback) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.show();
        new Handler(Looper.getMainLooper()).post(
                new FullAdLaunchTask(activity, (completed, source) -> callback.show(), dialog));
    }
}
