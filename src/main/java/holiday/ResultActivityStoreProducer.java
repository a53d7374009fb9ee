package holiday;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import functions.Producer;

import runtime.LambdaBase;
import runtime.NullChecks;

/**
 * Must return the same store as FormActivityStoreProducer, or this screen gets its own empty
 * HolidayViewModel.
 */
public final class ResultActivityStoreProducer extends LambdaBase implements Producer {
    public final Fragment fragment;

    public ResultActivityStoreProducer(Fragment fragment) {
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
