package listener;

import android.view.View;

import com.alvilix.ifsccodes.activity.IFSCActivity;

/**
 * The search button: loads the chosen branch's page, whose record opens the detail screen.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final IFSCActivity activity;

    public SearchClickListener(IFSCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int position = activity.spinerbranch.getSelectedItemPosition();
        if (position > 0) {
            activity.loadOptions(activity.branches.get(position).value, IFSCActivity.MODE_SEARCH);
        }
    }
}
