/*
 * Supplies the hosting activity's ViewModelStore to HolidayFormFragment's view model lazy. That
 * scopes the view model to the activity rather than the fragment, and the shared store is what
 * lets HolidayResultFragment reach the same instance.
 */
package holiday;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class FormActivityStoreProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    public FormActivityStoreProducer(Fragment fragment) {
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
