/*
 * Renders each holiday group as one row showing its title, followed by one inflated cell per
 * holiday that shows its date and name. The adapter keeps the group list exactly as it was passed
 * in, so later changes to that list are only redrawn after a notify call.
 */
package holiday;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvilix.ifsccodes.R;

import java.util.List;

import model.Holiday;
import model.HolidayGroup;

import kotlin.jvm.internal.Intrinsics;

public final class HolidayAdapter extends RecyclerView.Adapter {
    /**
     * Created lazily from the first parent's context and then reused for every row this adapter
     * creates.
     */
    public LayoutInflater inflater;
    public final List<HolidayGroup> groups;

    public HolidayAdapter(List<HolidayGroup> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.groups = list;
    }

    @Override
    public final int getItemCount() {
        return this.groups.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }
        LayoutInflater layoutInflater = this.inflater;
        Intrinsics.checkNotNull(layoutInflater);
        // With attachToRoot set to false, the RecyclerView itself adds the row to the parent.
        View row = layoutInflater.inflate(R.layout.holiday_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(row, "layoutInflater!!.inflate…liday_row, parent, false)");
        return new HolidayViewHolder(row);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder only ever returns HolidayViewHolder, so this cast holds.
        HolidayViewHolder holidayViewHolder = (HolidayViewHolder) viewHolder;
        holidayViewHolder.title.setText(this.groups.get(position).title);
        // A recycled row may still hold the cells of another group
        holidayViewHolder.holidayContainer.removeAllViews();
        for (Holiday holiday : this.groups.get(position).holidays) {
            // Cells are inflated without a parent, so layout attributes on the cell's root are
            // ignored. The container applies its default layout params when the cell is added.
            View cell = LayoutInflater.from(holidayViewHolder.holidayContainer.getContext()).inflate(R.layout.holiday_cell, null, false);
            TextView dateText = cell.findViewById(R.id.date);
            TextView nameText = cell.findViewById(R.id.name);
            dateText.setText(holiday.date);
            nameText.setText(holiday.name);
            holidayViewHolder.holidayContainer.addView(cell);
        }
    }

    public final class HolidayViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final LinearLayout holidayContainer;

        public HolidayViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.tv);
            this.holidayContainer = view.findViewById(R.id.holidayContainer);
        }
    }
}
