/*
 * Click handler for every other menu row; like the last-row handler, it forwards the click with
 * the holder's position read at click time.
 */
package menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MenuItemClickListenerAlt implements View.OnClickListener {

    public final MenuAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public MenuItemClickListenerAlt(MenuAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(view, holder.getBindingAdapterPosition());
    }
}
