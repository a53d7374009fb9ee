/*
 * Finds the ifscdetails screen's views once and keeps them in fields. setContentView inflates the
 * layout and only then builds the binding, because findViewById finds nothing before a layout is
 * set. Each detail row is its own view holding a label and a value, and Row looks both up inside
 * that view.
 */
package binding;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alvilix.ifsccodes.R;

/**
 * The views of the ifscdetails layout, looked up once after it is set as the content view.
 */
public final class DetailBinding {
    public final TextView bankText;
    public final View screenRoot;
    public final Row addressRow;
    public final Row branchRow;
    public final Row micrRow;
    public final Row stateRow;
    public final Row districtRow;
    public final Row contactRow;
    public final Row ifscRow;
    public final Row emailRow;

    /**
     * The layout must already be set. An id missing from it leaves that field null, and for a row
     * the Row constructor then throws, since it calls findViewById on a null view.
     */
    public DetailBinding(Activity activity) {
        bankText = activity.findViewById(R.id.bankText);
        screenRoot = activity.findViewById(R.id.screenRoot);
        addressRow = new Row(activity.findViewById(R.id.addressRow));
        branchRow = new Row(activity.findViewById(R.id.branchRow));
        micrRow = new Row(activity.findViewById(R.id.micrRow));
        stateRow = new Row(activity.findViewById(R.id.stateRow));
        districtRow = new Row(activity.findViewById(R.id.districtRow));
        contactRow = new Row(activity.findViewById(R.id.contactRow));
        ifscRow = new Row(activity.findViewById(R.id.ifscRow));
        emailRow = new Row(activity.findViewById(R.id.emailRow));
    }

    /**
     * Sets the layout before building the binding, which is the order the constructor needs.
     */
    public static DetailBinding setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        return new DetailBinding(activity);
    }

    /**
     * One detail_row: its label and its value.
     */
    public static final class Row {
        public final TextView label;
        public final TextView value;

        /**
         * Searching inside the row's own view lets every row use the same label and value ids, and
         * still get its own pair rather than the first pair on the screen.
         */
        public Row(View row) {
            label = row.findViewById(R.id.label);
            value = row.findViewById(R.id.value);
        }
    }
}
