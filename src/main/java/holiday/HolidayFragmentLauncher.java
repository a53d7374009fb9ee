/*
 * Swaps HolidayResultFragment into fragContainer in one transaction that is added to the back
 * stack, so Back returns to the form. The back-stack name is computed by reflection on
 * HolidayFormFragment's class, with separate branches for anonymous, local, array and ordinary
 * classes.
 */
package holiday;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.alvilix.ifsccodes.R;

import dialogs.ExitDialogHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import runtime.ClassRef;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Reflection;

import kotlin.text.StringsKt;

public final class HolidayFragmentLauncher implements ExitDialogHelper.DialogCallback {

    public final HolidayFormFragment fragment;

    public HolidayFragmentLauncher(HolidayFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void show() {
        HolidayFormFragment formFragment = this.fragment;
        // Throws NullPointerException if the launcher was built with a null fragment.
        Intrinsics.checkNotNullParameter(formFragment, "this$0");
        // getParentFragmentManager() throws IllegalStateException if the form fragment is no
        // longer attached to a manager when show() runs.
        FragmentManager manager = formFragment.getParentFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes every fragment currently added to fragContainer and adds a new
        // HolidayResultFragment, which reads its groups from the shared view model.
        transaction.replace(R.id.fragContainer, new HolidayResultFragment());
        // The back stack entry is named after the simple name of HolidayFormFragment
        Class jClass = ((ClassReference) Reflection.getOrCreateKotlinClass(HolidayFormFragment.class)).getJClass();
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        boolean anonymousClass = jClass.isAnonymousClass();
        String backStackName = "Array";
        String arrayName = null;
        if (!anonymousClass) {
            if (jClass.isLocalClass()) {
                backStackName = jClass.getSimpleName();
                Method enclosingMethod = jClass.getEnclosingMethod();
                if (enclosingMethod != null) {
                    // Example: the simple name run$Inner with enclosing method run becomes Inner.
                    // A name without that prefix is kept as it is.
                    backStackName = StringsKt.substringAfter(backStackName, enclosingMethod.getName() + "$", backStackName);
                } else {
                    Constructor enclosingConstructor = jClass.getEnclosingConstructor();
                    if (enclosingConstructor != null) {
                        backStackName = StringsKt.substringAfter(backStackName, enclosingConstructor.getName() + "$", backStackName);
                    } else {
                        // When there is no enclosing member, everything up to and
                        // including the first '$' is dropped.
                        int dollarIndex = backStackName.indexOf('$', 0);
                        if (dollarIndex != -1) {
                            backStackName = backStackName.substring(dollarIndex + 1, backStackName.length());
                            Intrinsics.checkNotNullExpressionValue(backStackName, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        }
                    }
                }
            } else if (!jClass.isArray()) {
                // For an ordinary class, the kotlinNames map is checked by full class name first,
                // falling back to getSimpleName().
                backStackName = ClassRef.kotlinNames.get(jClass.getName());
                if (backStackName == null) {
                    backStackName = jClass.getSimpleName();
                }
            } else {
                // An array of primitives takes the mapped primitive name followed by Array; any
                // other array keeps the Array default.
                Class componentType = jClass.getComponentType();
                if (componentType.isPrimitive()) {
                    String primitiveName = ClassRef.kotlinNames.get(componentType.getName());
                    if (primitiveName != null) {
                        arrayName = primitiveName + "Array";
                    }
                }
                if (arrayName != null) {
                    backStackName = arrayName;
                }
            }
        } else {
            // An anonymous class gets a null name here, because arrayName is still null, and
            // addToBackStack accepts a null name.
            backStackName = arrayName;
        }
        // This is the same check addToBackStack performs itself, so the transaction fails here if
        // disallowAddToBackStack() was called.
        if (!transaction.isAddToBackStackAllowed()) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        transaction.addToBackStack(backStackName);
        // commit() is asynchronous, and it throws IllegalStateException if the activity has
        // already saved its state.
        transaction.commit();
    }
}
