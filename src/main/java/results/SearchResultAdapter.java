/*
 * Shows BranchInfo entries from the public items list in search_result_row views. Each holder is
 * its own row's click listener and passes taps on with the row's current position. A caller that
 * changes items must notify the adapter before the list on screen follows.
 */
package results;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvilix.ifsccodes.R;

import java.util.ArrayList;

import menu.MenuItemListener;

/**
 * Search result rows; a tap reaches the listener with the row's position.
 */
public final class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ResultViewHolder> {
    public final ArrayList<BranchInfo> items = new ArrayList<>();
    public final MenuItemListener listener;

    public SearchResultAdapter(MenuItemListener listener) {
        this.listener = listener;
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the row itself.
     */
    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_row, parent, false));
    }

    /**
     * All three texts are set on every bind, so a recycled holder never keeps a previous row's
     * values.
     */
    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        BranchInfo info = items.get(position);
        holder.bank.setText(info.bank);
        holder.branch.setText(info.branch);
        holder.address.setText(info.address);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class ResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView bank;
        public final TextView branch;
        public final TextView address;

        public ResultViewHolder(View view) {
            super(view);
            bank = view.findViewById(R.id.bank);
            branch = view.findViewById(R.id.branch);
            address = view.findViewById(R.id.address);
            view.setOnClickListener(this);
        }

        /**
         * The position is read at tap time and not stored at creation, since recycling rebinds a
         * holder to other rows. NO_POSITION, as for a row being removed, drops the tap.
         */
        @Override
        public void onClick(View view) {
            if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemClick(view, getBindingAdapterPosition());
            }
        }
    }
}
