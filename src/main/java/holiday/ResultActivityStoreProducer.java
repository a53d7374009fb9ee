/*
 * Supplies the hosting activity's ViewModelStore to HolidayResultFragment's view model lazy. This
 * is the same store the form fragment uses, which is how the result screen sees the posted groups.
 */
package holiday;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ResultActivityStoreProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    public ResultActivityStoreProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
        return store;
    }
}
