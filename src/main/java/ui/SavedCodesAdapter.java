/*
 * Binds a list of strings to inflated saved_code_row views, one row per entry. Taps on a row's
 * text or on its delete view go to a MenuItemListener with the row's adapter position. The clicked
 * view is passed along, so the two targets can be told apart by id.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvilix.ifsccodes.R;

import java.util.ArrayList;

import menu.MenuItemListener;

/**
 * Rows of saved codes; a tap on the code or on delete reaches the listener with the row's position.
 */
public final class SavedCodesAdapter extends RecyclerView.Adapter<SavedCodesAdapter.CodeViewHolder> {
    /**
     * The adapter reads this list directly for the count and for binding, so whoever changes it
     * must also call a notify method for the rows to match.
     */
    public final ArrayList<String> items = new ArrayList<>();
    public final MenuItemListener listener;

    public SavedCodesAdapter(MenuItemListener listener) {
        this.listener = listener;
    }

    @Override
    public CodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CodeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_code_row, parent, false));
    }

    @Override
    public void onBindViewHolder(CodeViewHolder holder, int position) {
        holder.tv.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class CodeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView tv;

        public CodeViewHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.tv);
            tv.setOnClickListener(this);
            view.findViewById(R.id.delete).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A holder that is being removed or not yet laid out reports NO_POSITION (-1); this
            // check keeps that value from reaching the listener as an index.
            if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemClick(view, getBindingAdapterPosition());
            }
        }
    }
}
