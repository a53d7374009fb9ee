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

/**
 * One row per HolidayGroup: a title plus one inflated cell per holiday.
 */
public final class HolidayAdapter extends RecyclerView.Adapter {
    /**
     * Created lazily from the first parent's context and reused for every later row.
     */
    public LayoutInflater inflater;
    public final List<HolidayGroup> holidays;

    /**
     * Keeps the caller's list, not a copy.
     */
    public HolidayAdapter(List<HolidayGroup> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.holidays = list;
    }

    @Override
    public final int getItemCount() {
        return this.holidays.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(viewGroup.getContext());
        }
        LayoutInflater layoutInflater = this.inflater;
        Intrinsics.checkNotNull(layoutInflater);
        View inflate = layoutInflater.inflate(R.layout.holiday_row, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater!!.inflate…liday_row, parent, false)");
        return new HolidayViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HolidayViewHolder holidayViewHolder = (HolidayViewHolder) viewHolder;
        holidayViewHolder.title.setText(this.holidays.get(i).title);
        // A recycled row may still hold the cells of another group
        holidayViewHolder.holidayContainer.removeAllViews();
        // Cells are rebuilt on every bind. They are inflated with no parent, so they get default
        // layout params when added to the container.
        for (Holiday holiday : this.holidays.get(i).holidays) {
            View inflate = LayoutInflater.from(holidayViewHolder.holidayContainer.getContext()).inflate(R.layout.holiday_cell, (ViewGroup) null, false);
            TextView textView = (TextView) inflate.findViewById(R.id.date);
            TextView textView2 = (TextView) inflate.findViewById(R.id.name);
            textView.setText(holiday.date);
            textView2.setText(holiday.name);
            holidayViewHolder.holidayContainer.addView(inflate);
        }
    }

    public final class HolidayViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final LinearLayout holidayContainer;

        public HolidayViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.tv);
            this.holidayContainer = (LinearLayout) view.findViewById(R.id.holidayContainer);
        }
    }
}
