/*
 * Holds the holiday groups that the form fragment posts and the result fragment observes.
 */
package holiday;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import model.HolidayGroup;

public final class HolidayViewModel extends ViewModel {
    public final MutableLiveData<List<HolidayGroup>> holidays = new MutableLiveData<>();
}
