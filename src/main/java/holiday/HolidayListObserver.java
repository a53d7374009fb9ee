package holiday;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ErrorNotifier;

import java.util.List;

import net.NetError;
import net.NetResponse;

import runtime.NullChecks;

/**
 * target is cast separately in each callback: a RecyclerView in onChanged, an ErrorNotifier in
 * onError. The wrong type throws ClassCastException.
 */
public final class HolidayListObserver implements Observer, NetResponse.FailureListener {

    public final Object target;

    public HolidayListObserver(Object target) {
        this.target = target;
    }

    @Override
    public final void onError(NetError volleyError) {
        ErrorNotifier notifier = (ErrorNotifier) this.target;
        if (notifier != null) {
            notifier.notifyError();
        }
        System.out.println("Alex response error");
    }

    @Override
    public final void onChanged(Object o) {
        // Every change installs a new HolidayAdapter instead of updating the old one.
        RecyclerView recyclerView = (RecyclerView) this.target;
        List it = (List) o;
        int defaultIndex = HolidayResultFragment.DEFAULT_INDEX;
        NullChecks.checkExpression(it, "it");
        recyclerView.setAdapter(new HolidayAdapter(it));
    }
}
