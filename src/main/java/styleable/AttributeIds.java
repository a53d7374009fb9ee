package styleable;

import com.alvilix.ifsccodes.R;

/**
 * Attribute sets read by the app's custom views.
 */
public final class AttributeIds {
    /**
     * Index 0 is the prompt (hintText).
     */
    public static final int[] searchableSpinner = R.styleable.SearchableSpinner;
}
