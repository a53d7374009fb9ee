/*
 * Reacts to year spinner selections by showing the state progress bar and fetching the chosen
 * year's page in mode 1. That response then fills the state spinner.
 */
package holiday;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import model.BankItem;

import kotlin.jvm.internal.Intrinsics;

public final class StateSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final HolidayFormFragment fragment;

    public StateSpinnerListener(HolidayFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The string is discarded, but toString() still throws if the adapter returns null at this
        // position.
        parent.getItemAtPosition(position).toString();
        // Position 0 counts as no choice. The position indexes yearOptions directly, so an
        // option must stand behind every spinner row.
        if (position != 0) {
            ProgressBar progressBar = this.fragment.pb2;
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                HolidayFormFragment holidayFormFragment = this.fragment;
                // The option's value is used as the relative URL, which Retrofit resolves against
                // the client's base URL.
                holidayFormFragment.fetchData(((BankItem) holidayFormFragment.yearOptions.get(position)).value, 1);
                return;
            }
            // A null pb2 means onViewCreated has not yet assigned the bar, so this throws instead
            // of fetching.
            Intrinsics.throwUninitializedPropertyAccessException("pb2");
            throw null;
        }
    }
}
