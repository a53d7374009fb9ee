package menu;

import android.view.View;

import util.AppHelper;

import com.alvilix.ifsccodes.home.MenuActivity;

/**
 * Opens the developer's store listing through AppHelper, using the menu activity as context.
 */
public class MoreAppsListener implements View.OnClickListener {

    public final MenuActivity activity;

    @Override
    public void onClick(View view) {
        MenuActivity activity = this.activity;
        String str = "https://play.google.com/store/apps/developer?id=Example+Developer";
        AppHelper.getInstance().openLink(activity, str);
    }

    public MoreAppsListener(MenuActivity activity) {
        this.activity = activity;
    }
}
