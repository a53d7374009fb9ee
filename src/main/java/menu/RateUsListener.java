/*
 * Starts the app-rating flow through the app helper for the menu activity when clicked.
 */
package menu;

import android.view.View;

import util.AppHelper;

import com.alvilix.ifsccodes.home.MenuActivity;

public class RateUsListener implements View.OnClickListener {

    public final MenuActivity activity;

    public RateUsListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppHelper.getInstance().rateApp(this.activity);
    }
}
