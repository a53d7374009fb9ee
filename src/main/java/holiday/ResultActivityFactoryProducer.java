package holiday;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import functions.Producer;

import runtime.LambdaBase;
import runtime.NullChecks;

/**
 * Used only if the store has no HolidayViewModel yet. Normally the form fragment has already
 * created it.
 */
public final class ResultActivityFactoryProducer extends LambdaBase implements Producer {
    public final Fragment fragment;

    public ResultActivityFactoryProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory factory = this.fragment.Q().B();
        NullChecks.checkExpression(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }
}
