/*
 * Click handler that switches a password field between masked and plain text. It keeps the cursor
 * position, then asks the host to refresh its toggle label.
 */
package app.ui;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public final class PasswordToggleListener implements View.OnClickListener {
    public final PasswordHost host;

    public PasswordToggleListener(PasswordHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        if (host.passwordField == null) {
            return;
        }

        // The selection end is read before the transformation changes and applied again
        // afterwards. A negative value means there is no cursor, so restoring is skipped.
        int cursorPos = host.passwordField.getSelectionEnd();
        boolean isMasked = host.passwordField != null
                && host.passwordField.getTransformationMethod() instanceof PasswordTransformationMethod;

        // Any transformation that is not a PasswordTransformationMethod counts as unmasked, so the
        // next click masks it.
        if (isMasked) {
            host.passwordField.setTransformationMethod(null);
        } else {
            host.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        if (cursorPos >= 0) {
            host.passwordField.setSelection(cursorPos);
        }
        host.updateToggleLabel();
    }
}
