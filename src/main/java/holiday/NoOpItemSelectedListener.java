package holiday;

import android.view.View;
import android.widget.AdapterView;

import runtime.NullChecks;

/**
 * Attached to the state spinner. Choosing a state starts no load and stores nothing here.
 */
public final class NoOpItemSelectedListener implements AdapterView.OnItemSelectedListener {

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        NullChecks.checkParameter(parent, "parent");
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        NullChecks.checkParameter(parent, "parent");
        parent.getItemAtPosition(position).toString();
    }
}
