package holiday;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import functions.Producer;

import runtime.LambdaBase;
import runtime.NullChecks;

/**
 * Mirrors ResultActivityStoreProducer. The two fragments share one HolidayViewModel only if both
 * return the same store.
 */
public final class FormActivityStoreProducer extends LambdaBase implements Producer {
    public final Fragment fragment;

    public FormActivityStoreProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ViewModelStore store = this.fragment.Q().s();
        NullChecks.checkExpression(store, "requireActivity().viewModelStore");
        return store;
    }
}
