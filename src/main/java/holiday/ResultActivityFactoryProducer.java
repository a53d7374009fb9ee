/*
 * Supplies the hosting activity's default ViewModel factory to HolidayResultFragment's view model
 * lazy, matching the form fragment's producer. requireActivity() throws if this is invoked while
 * the fragment is detached.
 */
package holiday;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ResultActivityFactoryProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    public ResultActivityFactoryProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }
}
