package helper;

import android.view.View;
import android.widget.AdapterView;

import com.alvilix.ifsccodes.utils.SearchDialogFragment;

/**
 * A tapped row of the search dialog: hands the item to the dialog's listener and closes it.
 */
public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final SearchDialogFragment dialog;

    public ListItemClickListener(SearchDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.listener.onItemSelected(parent.getItemAtPosition(position), position);
        dialog.dismiss();
    }
}
