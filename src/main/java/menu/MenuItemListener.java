/*
 * Receives the clicked menu view and its adapter position.
 */
package menu;

import android.view.View;

public interface MenuItemListener {
    void onItemClick(View view, int position);
}
