package holiday;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Creation extras come from the same requireActivity() object as the store and factory.
 */
public final class FormActivityExtrasProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    public FormActivityExtrasProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
