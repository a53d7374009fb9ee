/*
 * Supplies the hosting activity's default ViewModel factory to HolidayFormFragment's view model
 * lazy. Because it calls requireActivity(), invoking it while the fragment is detached throws
 * IllegalStateException.
 */
package holiday;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class FormActivityFactoryProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    public FormActivityFactoryProducer(Fragment fragment) {
        // super(0) declares an arity of zero, matching Function0's argument-free invoke().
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
