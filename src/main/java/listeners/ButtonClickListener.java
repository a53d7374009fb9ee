package listeners;

import android.view.View;
import android.widget.ProgressBar;

import holiday.HolidayFormFragment;

/**
 * The form's button: loads the page of the state chosen in the state spinner (mode 2, the holiday
 * list) with pb3 showing. Position 0 is the "Select ..." prompt and counts as no choice.
 */
public final class ButtonClickListener implements View.OnClickListener {
    private final HolidayFormFragment fragment;

    public ButtonClickListener(HolidayFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int position = fragment.stSp.getSelectedItemPosition();
        if (position <= 0 || position >= fragment.stateOptions.size()) {
            return;
        }
        ProgressBar progressBar = fragment.pb3;
        progressBar.setVisibility(View.VISIBLE);
        fragment.fetchData(fragment.stateOptions.get(position).value, 2);
    }
}
