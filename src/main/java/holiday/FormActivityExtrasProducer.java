package holiday;

import androidx.fragment.app.Fragment;

import functions.Producer;

import runtime.LambdaBase;

/**
 * Creation extras come from the same Q() object as the store and factory.
 */
public final class FormActivityExtrasProducer extends LambdaBase implements Producer {
    public final Fragment fragment;

    public FormActivityExtrasProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.Q().k();
    }
}
