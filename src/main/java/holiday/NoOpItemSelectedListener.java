/*
 * Accepts selections from the state spinner without acting on them. onItemSelected reads the
 * chosen item's string and discards it, and onNothingSelected only checks its argument.
 */
package holiday;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpItemSelectedListener implements AdapterView.OnItemSelectedListener {

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        parent.getItemAtPosition(position).toString();
    }
}
