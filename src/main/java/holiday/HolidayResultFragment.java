/*
 * Shows the holiday groups held by the activity-scoped HolidayViewModel in a RecyclerView,
 * alongside a banner ad. It fetches nothing itself: the groups arrive through
 * HolidayFormFragment's setValue.
 */
package holiday;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import com.alvilix.ifsccodes.R;

import ads.AdHelper;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

public final class HolidayResultFragment extends Fragment {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * The Result producers take the store, factory and extras from the same requireActivity() as
     * the form fragment's producers, so both fragments resolve one HolidayViewModel.
     */
    public final ViewModelLazy viewModelLazy = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HolidayViewModel.class), new ResultActivityStoreProducer(this), new ResultActivityExtrasProducer(this), new ResultActivityFactoryProducer(this));

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(R.layout.fragment_holiday_result, container, false);
        FragmentActivity activity = requireActivity();
        View adContainer = root.findViewById(R.id.ad_container);
        Intrinsics.checkNotNullExpressionValue(adContainer, "v.findViewById(R.id.ad_container)");
        AdHelper.loadBanner(activity, (ViewGroup) adContainer);
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        // Reading the lazy value here, when the fragment is attached, keeps requireActivity() in
        // the producers from throwing.
        LiveData holidays = ((HolidayViewModel) this.viewModelLazy.getValue()).holidays;
        LifecycleOwner owner = getViewLifecycleOwner();
        if (owner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner for " + this
                    + " when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        // Observing with the view's lifecycle owner ends the observation when the view is
        // destroyed. LiveData delivers its current value once the view starts, so groups posted
        // before this fragment existed still reach the list.
        holidays.observe(owner, new HolidayListObserver(recyclerView));
    }
}
