/*
 * Drives a holiday lookup in three steps. First the index page fills a year spinner. Choosing a
 * year fetches a page whose second select fills a state spinner. A mode 2 page then yields
 * holidays grouped under headings. Every page comes back as raw HTML through one static Retrofit
 * client and is parsed with Jsoup in HolidayResponseCallback, where mode picks the step. Parsed
 * options are kept in fields that run parallel to the spinner rows. The final groups are posted to
 * an activity-scoped HolidayViewModel and handed to ExitDialogHelper together with a
 * HolidayFragmentLauncher.
 */
package holiday;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;

import util.AppHelper;

import kotlin.jvm.internal.Reflection;

import com.alvilix.ifsccodes.R;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import org.jsoup.nodes.Element;

import ads.AdHelper;
import dialogs.ExitDialogHelper;

import org.jsoup.Jsoup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import listeners.ButtonClickListener;

import model.BankItem;
import model.Holiday;
import model.HolidayGroup;

import network.RetrofitClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import retrofit2.Retrofit;

import kotlin.jvm.internal.Intrinsics;

import org.jsoup.select.Collector;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;

import org.jsoup.helper.Validate;

public final class HolidayFormFragment extends Fragment {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * The three progress bars belong to the year, state and holiday fetches, in that order, and
     * each response branch hides only its own bar.
     */
    public ProgressBar pb1;

    public ProgressBar pb2;

    public ProgressBar pb3;
    /**
     * Options read from the state select. The list starts empty in onViewCreated and is replaced
     * wholesale by each mode 1 response.
     */
    public List<BankItem> stateOptions;
    public Spinner stSp;
    /**
     * BankItem options that run parallel to the year spinner's rows whenever at least one year was
     * parsed: row i shows yearOptions.get(i).name, and StateSpinnerListener fetches
     * yearOptions.get(i).value.
     */
    public ArrayList yearOptions = new ArrayList<>();
    public Spinner yrSp;

    /**
     * The store, extras and factory all come from requireActivity(), so this fragment and
     * HolidayResultFragment share one HolidayViewModel. The instance is only created on the first
     * getValue().
     */
    public final ViewModelLazy viewModelLazy = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HolidayViewModel.class), new FormActivityStoreProducer(this), new FormActivityExtrasProducer(this), new FormActivityFactoryProducer(this));
    /**
     * Groups from the most recent mode 2 response; the field stays null until such a response
     * arrives.
     */
    public List<HolidayGroup> holidayData;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(R.layout.fragment_holiday, container, false);
        FragmentActivity activity = requireActivity();
        View adContainer = root.findViewById(R.id.ad_container);
        Intrinsics.checkNotNullExpressionValue(adContainer, "v.findViewById(R.id.ad_container)");
        AdHelper.loadBanner(activity, (ViewGroup) adContainer);
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        View pb1View = view.findViewById(R.id.pb1);
        Intrinsics.checkNotNullExpressionValue(pb1View, "view.findViewById(R.id.pb1)");
        this.pb1 = (ProgressBar) pb1View;
        View pb2View = view.findViewById(R.id.pb2);
        Intrinsics.checkNotNullExpressionValue(pb2View, "view.findViewById(R.id.pb2)");
        this.pb2 = (ProgressBar) pb2View;
        View pb3View = view.findViewById(R.id.pb3);
        Intrinsics.checkNotNullExpressionValue(pb3View, "view.findViewById(R.id.pb3)");
        this.pb3 = (ProgressBar) pb3View;
        // Starting with an empty list keeps stateOptions non-null before the first state response
        // arrives.
        this.stateOptions = new ArrayList<>();
        View stateView = view.findViewById(R.id.state);
        Intrinsics.checkNotNullExpressionValue(stateView, "view.findViewById(R.id.state)");
        this.stSp = (Spinner) stateView;
        View yearView = view.findViewById(R.id.year);
        Intrinsics.checkNotNullExpressionValue(yearView, "view.findViewById(R.id.year)");
        this.yrSp = (Spinner) yearView;
        // The index page is requested in mode 0 before the listeners are attached. Since enqueue
        // is asynchronous, the response is handled only after this method returns, when both
        // listeners are already in place.
        fetchData(requireContext().getString(R.string.holidays_index_url), 0);
        View button = view.findViewById(R.id.btn);
        Intrinsics.checkNotNullExpressionValue(button, "view.findViewById<Button>(R.id.btn)");
        ((Button) button).setOnClickListener(new ButtonClickListener(this));
        Spinner spinner = this.yrSp;
        // These checks follow Kotlin's lateinit rule: reading a field that was never assigned
        // throws UninitializedPropertyAccessException, so the throw null after the call is never
        // reached.
        if (spinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yrSp");
            throw null;
        }
        // The year spinner drives the state fetch through StateSpinnerListener.
        spinner.setOnItemSelectedListener(new StateSpinnerListener(this));
        Spinner stateSpinner = this.stSp;
        if (stateSpinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stSp");
            throw null;
        }
        // Selections on the state spinner are not acted on here.
        stateSpinner.setOnItemSelectedListener(new NoOpItemSelectedListener());
    }

    /**
     * mode picks the parser (0 years, 1 states, 2 holidays). The client and its base URL are fixed by
     * the first call, and every later call reuses them.
     */
    public final void fetchData(String relativeUrl, int mode) {
        // Because RetrofitClient.instance is static, whichever fragment instance calls this first
        // fixes the base URL for every later instance as well.
        if (RetrofitClient.instance == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(requireContext().getString(R.string.holidays_base_url));
            // The scalars converter returns the response body as a raw String, which the callback
            // then parses with Jsoup.
            ScalarsConverterFactory converterFactory = ScalarsConverterFactory.create();
            builder.addConverterFactory(converterFactory);
            RetrofitClient.instance = new RetrofitClient(builder.build());
        }
        // Retrofit resolves relativeUrl against the base URL. The callback holds mode and this
        // fragment, so the fragment stays referenced until the call completes.
        RetrofitClient.instance.createApi().getPage(relativeUrl).enqueue(new HolidayResponseCallback(mode, this));
    }

    /**
     * Routes one page response to the parsing step chosen by mode. On Android, Retrofit runs these
     * callbacks on the main thread, which is what lets them touch views and call
     * LiveData.setValue.
     */
    public static final class HolidayResponseCallback implements Callback<String> {
        public final int mode;
        public final HolidayFormFragment fragment;

        public HolidayResponseCallback(int mode, HolidayFormFragment fragment) {
            this.mode = mode;
            this.fragment = fragment;
        }

        @Override
        public final void onFailure(Call<String> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            // requireContext() throws IllegalStateException if the fragment has been detached by
            // the time the call completes, and the same holds in every response branch.
            Toast.makeText(this.fragment.requireContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public final void onResponse(Call<String> call, Response<String> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            // Retrofit gives a null body for non-2xx responses. In that case nothing happens at
            // all, and no progress bar is hidden.
            String html = response.body();
            if (html != null) {
                switch (this.mode) {
                    case 0:
                        // mode doubles as the select index: mode 0 reads the page's first select
                        // element and mode 1 reads its second.
                        List options = HolidayFormFragment.parseSelectOptions(this.fragment, html, this.mode);
                        this.fragment.yearOptions.clear();
                        this.fragment.yearOptions.addAll(options);
                        ArrayList yearOptions = this.fragment.yearOptions;
                        // Display names are built in the same order as yearOptions, so a list
                        // position equals a spinner position.
                        ArrayList years = new ArrayList(yearOptions.size());
                        Iterator yearIterator = yearOptions.iterator();
                        while (yearIterator.hasNext()) {
                            years.add(((BankItem) yearIterator.next()).name);
                        }
                        // Example: parsed names [A, 2024, 2023] become [A, 2025, 2024, 2023].
                        // yearOptions also gets a 2025 option at index 1, so spinner row 2 still
                        // maps to 2024.
                        if (!years.contains("2025")) {
                            if (years.size() >= 1) {
                                years.add(1, "2025");
                                // yearOptions takes the same row, since StateSpinnerListener
                                // indexes it by spinner position; holidays_base_url is 2025's page.
                                this.fragment.yearOptions.add(1, new BankItem("2025", this.fragment.requireContext().getString(R.string.holidays_base_url)));
                            } else {
                                // With no parsed years, the spinner shows 2025 alone at position
                                // 0, which StateSpinnerListener ignores. yearOptions stays empty,
                                // so the message below is shown.
                                years.add("2025");
                            }
                        }
                        Spinner yearSpinner = this.fragment.yrSp;
                        if (yearSpinner == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("yrSp");
                            throw null;
                        }
                        // Any selection the spinner reports for row 0 after this adapter is set is
                        // skipped by StateSpinnerListener.
                        yearSpinner.setAdapter(new ArrayAdapter(this.fragment.requireContext(), R.layout.spinner_layout, years));
                        ProgressBar yearProgress = this.fragment.pb1;
                        if (yearProgress == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pb1");
                            throw null;
                        }
                        // Invisible, not gone, so the bar keeps its layout space.
                        yearProgress.setVisibility(View.INVISIBLE);
                        // The check reads yearOptions rather than the display list, so the message
                        // still appears when 2025 was the only row added.
                        if (this.fragment.yearOptions.isEmpty()) {
                            AppHelper appHelper = AppHelper.getInstance();
                            if (appHelper != null) {
                                appHelper.showMessage(this.fragment.requireContext(), "No year data found!");
                            }
                            return;
                        }
                        return;
                    case 1:
                        // The previous state list is replaced, not merged, so picking another year
                        // discards the states loaded for the earlier one.
                        this.fragment.stateOptions = HolidayFormFragment.parseSelectOptions(this.fragment, html, this.mode);
                        ArrayList stateNames = new ArrayList();
                        List<BankItem> stateOptions = this.fragment.stateOptions;
                        if (stateOptions == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("states");
                            throw null;
                        }
                        Iterator<BankItem> stateIterator = stateOptions.iterator();
                        while (stateIterator.hasNext()) {
                            stateNames.add(stateIterator.next().name);
                        }
                        Spinner stateSpinner = this.fragment.stSp;
                        if (stateSpinner == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("stSp");
                            throw null;
                        }
                        stateSpinner.setAdapter(new ArrayAdapter(this.fragment.requireContext(), R.layout.spinner_layout, stateNames));
                        ProgressBar stateProgress = this.fragment.pb2;
                        if (stateProgress == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pb2");
                            throw null;
                        }
                        stateProgress.setVisibility(View.INVISIBLE);
                        List<BankItem> loadedStates = this.fragment.stateOptions;
                        if (loadedStates == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("states");
                            throw null;
                        } else if (loadedStates.isEmpty()) {
                            AppHelper.getInstance().showMessage(this.fragment.requireContext(), "Data not found!");
                            return;
                        } else {
                            return;
                        }
                    case 2:
                        HolidayFormFragment holidayFormFragment = this.fragment;
                        Objects.requireNonNull(holidayFormFragment);
                        ArrayList<HolidayGroup> groups = new ArrayList<>();
                        try {
                            // Holidays come from the third ul element in the document. Each direct
                            // child is either a heading (text with no child elements) or a holiday
                            // item whose first child holds the date and whose second holds the
                            // name.
                            Elements items = Jsoup.parse(html).select("ul").get(2).children();
                            int size = items.size();
                            ArrayList<Holiday> groupHolidays = new ArrayList<>();
                            String groupTitle = "";
                            // Trace: heading H1, item (d1, n1), heading H2, item (d2, n2) closes
                            // group H1 with [n1/d1] when H2 arrives, then closes group H2 with
                            // [n2/d2] at the last index.
                            for (int index = 0; index < size; index++) {
                                Element element = items.get(index);
                                Elements children = element.children();
                                if (children.isEmpty() && element.hasText()) {
                                    // Holidays that appear before the first heading are dropped at
                                    // that heading, because a group is only closed once a title
                                    // exists.
                                    if (groupTitle.length() > 0) {
                                        groups.add(new HolidayGroup(groupTitle, groupHolidays));
                                    }
                                    groupHolidays = new ArrayList<>();
                                    groupTitle = element.text();
                                    Intrinsics.checkNotNullExpressionValue(groupTitle, "element.text()");
                                } else {
                                    // An item with fewer than two child elements makes get throw
                                    // IndexOutOfBoundsException, which the catch below turns into
                                    // a partial result.
                                    String holidayName = children.get(1).text();
                                    Intrinsics.checkNotNullExpressionValue(holidayName, "ch[1].text()");
                                    String holidayDate = children.get(0).text();
                                    Intrinsics.checkNotNullExpressionValue(holidayDate, "ch[0].text()");
                                    groupHolidays.add(new Holiday(holidayName, holidayDate));
                                }
                                // The last item always closes the current group. A trailing
                                // heading therefore adds a group with no holidays, and a list with
                                // no heading at all yields one group titled with the empty string.
                                if (index == items.size() - 1) {
                                    groups.add(new HolidayGroup(groupTitle, groupHolidays));
                                }
                            }
                        } catch (Exception e) {
                            // Any parse failure, such as a page with fewer than three ul elements,
                            // is printed, and the groups collected up to that point are kept.
                            e.printStackTrace();
                        }
                        holidayFormFragment.holidayData = groups;
                        ProgressBar holidayProgress = this.fragment.pb3;
                        if (holidayProgress == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pb3");
                            throw null;
                        }
                        holidayProgress.setVisibility(View.INVISIBLE);
                        List<HolidayGroup> loadedGroups = this.fragment.holidayData;
                        if (loadedGroups == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("holidayData");
                            throw null;
                        } else if (!loadedGroups.isEmpty()) {
                            HolidayViewModel viewModel = (HolidayViewModel) this.fragment.viewModelLazy.getValue();
                            List<HolidayGroup> postedGroups = this.fragment.holidayData;
                            if (postedGroups == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("holidayData");
                                throw null;
                            }
                            // setValue needs the main thread, which this callback runs on, and it
                            // replaces whatever an earlier search posted.
                            viewModel.holidays.setValue(postedGroups);
                            HolidayFormFragment owner = this.fragment;
                            // The launcher receives this fragment, whose parent FragmentManager
                            // performs the swap to HolidayResultFragment.
                            ExitDialogHelper.show(owner.requireActivity(), new HolidayFragmentLauncher(owner));
                        }
                        List<HolidayGroup> resultGroups = this.fragment.holidayData;
                        if (resultGroups == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("holidayData");
                            throw null;
                        } else if (resultGroups.isEmpty()) {
                            AppHelper.getInstance().showMessage(this.fragment.requireContext(), "Data not found!");
                            return;
                        } else {
                            return;
                        }
                    // Any mode other than 0, 1 or 2 ignores the body.
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Returns one BankItem of (text, value attribute) for each child of the index-th select
     * element, in document order, skipping children with no text. A missing value attribute gives
     * the empty string, because Elements.val() returns empty when nothing matches. Too few
     * selects, or any other failure, is printed and returns the options gathered so far, which may
     * be none.
     */
    public static final List parseSelectOptions(HolidayFormFragment holidayFormFragment, String html, int index) {
        Objects.requireNonNull(holidayFormFragment);
        ArrayList options = new ArrayList<>();
        try {
            for (Element option : Jsoup.parse(html).select("select").get(index).children()) {
                Objects.requireNonNull(option);
                // AllElements also matches the root it is run on, so first is the option element
                // itself.
                Element first = Collector.collect(new Evaluator.AllElements(), option).first();
                Intrinsics.checkNotNull(first);
                Validate.notEmpty("value");
                String value = Collector.collect(new Evaluator.Attribute("value"), first).val();
                if (first.hasText()) {
                    String text = first.text();
                    Intrinsics.checkNotNullExpressionValue(text, "element.text()");
                    Intrinsics.checkNotNullExpressionValue(value, "s");
                    options.add(new BankItem(text, value));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return options;
    }
}
