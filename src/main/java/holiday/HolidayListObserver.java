/*
 * Connects LiveData updates and Volley errors to a single target object.
 */
package holiday;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ErrorNotifier;

import java.util.List;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.jvm.internal.Intrinsics;

/**
 * target is cast separately in each callback: a RecyclerView in onChanged, an ErrorNotifier in
 * onErrorResponse. The wrong type throws ClassCastException.
 */
public final class HolidayListObserver implements Observer, Response.ErrorListener {

    public final Object target;

    public HolidayListObserver(Object target) {
        this.target = target;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ErrorNotifier notifier = (ErrorNotifier) this.target;
        // A null target skips the notification but still prints the log line.
        if (notifier != null) {
            notifier.notifyError();
        }
        System.out.println("Alex response error");
    }

    @Override
    public final void onChanged(Object value) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        List groups = (List) value;
        Intrinsics.checkNotNullExpressionValue(groups, "it");
        // Each emission installs a new HolidayAdapter over the emitted list instead of updating
        // the old one. A null emission throws at the check above.
        recyclerView.setAdapter(new HolidayAdapter(groups));
    }
}
