/*
 * Span lookup that reads the activity's menu list on each call, so its count stays current: with 5
 * items only position 4 gets 2 spans and every other position gets 1.
 */
package menu;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alvilix.ifsccodes.home.MenuActivity;

public class ExitSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final MenuActivity activity;

    public ExitSpanSizeLookup(MenuActivity activity) {
        this.activity = activity;
    }

    // The last item spans both columns.
    @Override
    public int getSpanSize(int position) {
        return position == this.activity.menuItems.size() - 1? 2: 1;
    }
}
