/*
 * Opens a fixed developer page on the Play Store through the app helper when the attached view is
 * clicked.
 */
package menu;

import android.view.View;

import util.AppHelper;

import com.alvilix.ifsccodes.home.MenuActivity;

public class MoreAppsListener implements View.OnClickListener {

    public final MenuActivity activity;

    @Override
    public void onClick(View view) {
        AppHelper.getInstance().openLink(activity, "https://play.google.com/store/apps/developer?id=Example+Developer");
    }

    public MoreAppsListener(MenuActivity activity) {
        this.activity = activity;
    }
}
