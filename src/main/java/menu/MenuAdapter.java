/*
 * Recycler adapter over a list of menu entries whose text is rendered as HTML. The last position
 * gets its own view type and layout. onCreateViewHolder picks the layout by type, and
 * onBindViewHolder attaches the matching click listener, which reports the clicked position to the
 * shared listener.
 */
package menu;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvilix.ifsccodes.R;

import java.util.ArrayList;

public final class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list filled by the owner; only MenuItem elements can be bound.
     */
    public ArrayList items;
    public MenuItemListener listener;
    public int lastViewType;
    public int normalViewType;

    @Override
    public int getItemViewType(int position) {
        // An empty list compares against -1, which no position matches; with 3 items, position 2
        // is last.
        return position == this.items.size() - 1? this.lastViewType: this.normalViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Both branches bind the same way and differ only in the click listener class.
        if (this.getItemViewType(position) == this.lastViewType) {
            MenuAdapter.MenuViewHolder holder = (MenuAdapter.MenuViewHolder) viewHolder;

            MenuItem menuItem = (MenuItem) this.items.get(position);

            Spanned htmlText = Html.fromHtml(menuItem.text);
            holder.description.setText(htmlText, TextView.BufferType.SPANNABLE);
            holder.description.setOnClickListener(new MenuItemClickListener(this, viewHolder));
        } else {
            MenuAdapter.MenuViewHolder holder = (MenuAdapter.MenuViewHolder) viewHolder;
            MenuItem menuItem = (MenuItem) this.items.get(position);

            Spanned description = Html.fromHtml(menuItem.text);
            holder.description.setText(description, TextView.BufferType.SPANNABLE);
            holder.description.setOnClickListener(new MenuItemClickListenerAlt(this, viewHolder));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 maps to menu_row2 and anything else to menu_row; both layouts must contain the
        // desc view that the holder looks up.
        int layout = viewType == this.lastViewType ? R.layout.menu_row2 : R.layout.menu_row;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new MenuAdapter.MenuViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    public MenuAdapter(MenuItemListener listener) {
        super();
        this.lastViewType = 1;
        this.normalViewType = 2;
        this.items = new ArrayList();
        this.listener = listener;
    }


    public static final class MenuViewHolder extends RecyclerView.ViewHolder {

        public TextView description;

        public MenuViewHolder(View view) {
            super(view);
            this.description = view.findViewById(R.id.desc);
        }
    }
}
