package app.ui;

import android.widget.EditText;

/**
 * What PasswordToggleListener works on: the password field (null while there is none) and the
 * toggle's label.
 */
public abstract class PasswordHost {

    public EditText passwordField;

    /**
     * Called after each toggle so the label matches the field (show or hide).
     */
    public abstract void updateToggleLabel();
}
