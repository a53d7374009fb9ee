package holiday;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import functions.Producer;

import runtime.LambdaBase;
import runtime.NullChecks;

/**
 * The factory is used only when the store has no HolidayViewModel yet, so whichever fragment asks
 * first creates it.
 */
public final class FormActivityFactoryProducer extends LambdaBase implements Producer {
    public final Fragment fragment;

    public FormActivityFactoryProducer(Fragment fragment) {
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
