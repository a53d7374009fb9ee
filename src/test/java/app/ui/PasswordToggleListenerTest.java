/*
 * Checks that PasswordToggleListener flips an EditText between masked and plain text, keeps the
 * caret where it was, and bumps the host's label on each flip. It must do nothing while the host
 * has no field.
 */
package app.ui;

import static org.junit.Assert.*;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PasswordToggleListenerTest {

    int labels;

    @Test
    public void togglesMaskingKeepsCaretAndSkipsMissingField() {
        PasswordHost host = new PasswordHost() {
            @Override public void updateToggleLabel() { labels++; }
        };
        PasswordToggleListener listener = new PasswordToggleListener(host);
        // There is no passwordField yet, so the click must return early without updating the
        // label.
        listener.onClick(null);
        assertEquals(0, labels);

        EditText field = host.passwordField = new EditText(RuntimeEnvironment.getApplication());
        field.setText("secret");
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        field.setSelection(3);
        // From masked to plain: the transformation becomes null, the caret stays at 3, and one
        // label update is counted.
        listener.onClick(null);
        assertNull(field.getTransformationMethod());
        assertEquals(3, field.getSelectionEnd());
        assertEquals(1, labels);

        field.setSelection(5);
        // And back again, with the caret moved to 5 first.
        listener.onClick(null);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(5, field.getSelectionEnd());
        assertEquals(2, labels);
    }
}
