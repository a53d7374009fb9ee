/*
 * Closes the menu activity when the attached view is clicked; the exit dialog's confirm button
 * uses it.
 */
package menu;

import android.view.View;

import com.alvilix.ifsccodes.home.MenuActivity;

public class FinishActivityListener implements View.OnClickListener {

    public final MenuActivity activity;

    public FinishActivityListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
