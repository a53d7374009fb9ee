package holiday;

import android.content.Context;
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

import network.IfscApi;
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

/**
 * Form screen: year options, then state options, then holiday groups. Each one is a single page
 * fetch, and the mode passed along picks the parser in HolidayResponseCallback.
 */
public final class HolidayFormFragment extends Fragment {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    public ProgressBar pb1;

    public ProgressBar pb2;

    public ProgressBar pb3;
    /**
     * Null until the view is created. Callbacks that read it earlier throw through
     * throwUninitialized.
     */
    public List<BankItem> stateOptions;
    public Spinner stSp;
    /**
     * Kept in page order. StateSpinnerListener indexes this list by spinner position, so positions
     * must line up with it.
     */
    public ArrayList yearOptions = new ArrayList<>();
    public Spinner yrSp;

    /**
     * Built from the same three kinds of producer as HolidayResultFragment's. Both fragments
     * resolve HolidayViewModel only through these.
     */
    public final ViewModelLazy viewModelLazy = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HolidayViewModel.class), new FormActivityStoreProducer(this), new FormActivityExtrasProducer(this), new FormActivityFactoryProducer(this));
    public List<HolidayGroup> holidayData;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_holiday, viewGroup, false);
        FragmentActivity activity = requireActivity();
        View findViewById = inflate.findViewById(R.id.ad_container);
        Intrinsics.checkNotNullExpressionValue(findViewById, "v.findViewById(R.id.ad_container)");
        AdHelper.loadBanner(activity, (ViewGroup) findViewById);
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(R.id.pb1);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.pb1)");
        this.pb1 = (ProgressBar) findViewById;
        View findViewById2 = view.findViewById(R.id.pb2);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.pb2)");
        this.pb2 = (ProgressBar) findViewById2;
        View findViewById3 = view.findViewById(R.id.pb3);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.pb3)");
        this.pb3 = (ProgressBar) findViewById3;
        // Reset on every view creation, so states from an earlier view do not survive.
        this.stateOptions = new ArrayList<>();
        View findViewById4 = view.findViewById(R.id.state);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.state)");
        this.stSp = (Spinner) findViewById4;
        View findViewById5 = view.findViewById(R.id.year);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.year)");
        this.yrSp = (Spinner) findViewById5;
        View findViewById6 = view.findViewById(R.id.state);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.state)");
        this.stSp = (Spinner) findViewById6;
        // Mode 0 parses the first select element on the index page as the year list.
        fetchData(requireContext().getString(R.string.holidays_index_url), 0);
        View findViewById7 = view.findViewById(R.id.btn);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById<Button>(R.id.btn)");
        ((Button) findViewById7).setOnClickListener(new ButtonClickListener(this));
        Spinner spinner = this.yrSp;
        if (spinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yrSp");
            throw null;
        }
        // Only a year choice starts a fetch. Choosing a state triggers nothing.
        spinner.setOnItemSelectedListener(new StateSpinnerListener(this));
        Spinner stateSpinner = this.stSp;
        if (stateSpinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stSp");
            throw null;
        }
        stateSpinner.setOnItemSelectedListener(new NoOpItemSelectedListener());
    }

    /**
     * i picks the parser (0 years, 1 states, 2 holidays). The client and its base URL are fixed by
     * the first call, and every later call reuses them.
     */
    public final void fetchData(String relatedURL, int i) {
        if (RetrofitClient.instance == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(requireContext().getString(R.string.holidays_base_url));
            ScalarsConverterFactory converterFactory = ScalarsConverterFactory.create();
            // Bodies arrive as raw strings so the HTML parser can read them.
            builder.addConverterFactory(converterFactory);
            RetrofitClient.instance = new RetrofitClient(builder.build());
        }
        ((IfscApi) RetrofitClient.instance.createApi()).getPage(relatedURL).enqueue(new HolidayResponseCallback(i, this));
    }

    /**
     * One callback type serves all three pages, keyed by mode. A failure only shows a toast and
     * leaves the progress bars as they were.
     */
    public static final class HolidayResponseCallback implements Callback<String> {
        public final int mode;
        public final HolidayFormFragment fragment;

        public HolidayResponseCallback(int mode, HolidayFormFragment fragment) {
            this.mode = mode;
            this.fragment = fragment;
        }

        @Override
        public final void onFailure(Call<String> call, Throwable th) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(th, "t");
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.fragment.requireContext(), th.getMessage(), 0).show();
        }

        @Override
        public final void onResponse(Call<String> call, Response<String> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            // A null body is dropped silently, and the spinners and progress bars stay unchanged.
            String str = response.body();
            if (str != null) {
                switch (this.mode) {
                    case 0:
                        // The mode doubles as the select index: 0 reads the first select.
                        List options = HolidayFormFragment.parseSelectOptions(this.fragment, str, this.mode);
                        this.fragment.yearOptions.clear();
                        this.fragment.yearOptions.addAll(options);
                        ArrayList yearOptions = this.fragment.yearOptions;
                        ArrayList yearNames = new ArrayList(yearOptions.size());
                        Iterator it = yearOptions.iterator();
                        while (it.hasNext()) {
                            yearNames.add(((BankItem) it.next()).name);
                        }
                        List years = new ArrayList(yearNames);
                        // Guarantees that "2025" is offered. It goes in after position 0, which
                        // StateSpinnerListener ignores, or alone if the list is empty. For
                        // example, [Select, 2024] becomes [Select, 2025, 2024].
                        if (!years.contains("2025")) {
                            if (years.size() >= 1) {
                                years.add(1, "2025");
                                // yearOptions takes the same row, since StateSpinnerListener
                                // indexes it by spinner position; holidays_base_url is 2025's page.
                                this.fragment.yearOptions.add(1, new BankItem("2025", this.fragment.requireContext().getString(R.string.holidays_base_url)));
                            } else {
                                years.add("2025");
                            }
                        }
                        Spinner spinner = this.fragment.yrSp;
                        if (spinner == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("yrSp");
                            throw null;
                        }
                        Context context = this.fragment.requireContext();
                        spinner.setAdapter(new ArrayAdapter(context, R.layout.spinner_layout, years));
                        ProgressBar progressBar = this.fragment.pb1;
                        if (progressBar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pb1");
                            throw null;
                        }
                        // 4 is View.INVISIBLE, so the bar keeps its layout space.
                        progressBar.setVisibility(4);
                        // Based on the parsed options, not the spinner list, because the spinner
                        // list always holds at least "2025".
                        if (this.fragment.yearOptions.isEmpty()) {
                            AppHelper appHelper = AppHelper.getInstance();
                            if (appHelper != null) {
                                appHelper.showMessage(this.fragment.requireContext(), "No year data found!");
                            }
                            return;
                        }
                        return;
                    case 1:
                        // Mode 1 reads the second select on the fetched page.
                        this.fragment.stateOptions = HolidayFormFragment.parseSelectOptions(this.fragment, str, this.mode);
                        ArrayList stateNames = new ArrayList();
                        List<BankItem> list2 = this.fragment.stateOptions;
                        if (list2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("states");
                            throw null;
                        }
                        Iterator<BankItem> it2 = list2.iterator();
                        while (it2.hasNext()) {
                            stateNames.add(it2.next().name);
                        }
                        Spinner spinner2 = this.fragment.stSp;
                        if (spinner2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("stSp");
                            throw null;
                        }
                        Context context2 = this.fragment.requireContext();
                        spinner2.setAdapter(new ArrayAdapter(context2, R.layout.spinner_layout, stateNames));
                        ProgressBar progressBar2 = this.fragment.pb2;
                        if (progressBar2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pb2");
                            throw null;
                        }
                        progressBar2.setVisibility(4);
                        List<BankItem> list3 = this.fragment.stateOptions;
                        if (list3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("states");
                            throw null;
                        } else if (list3.isEmpty()) {
                            AppHelper.getInstance().showMessage(this.fragment.requireContext(), "Data not found!");
                            return;
                        } else {
                            return;
                        }
                    case 2:
                        HolidayFormFragment holidayFormFragment = this.fragment;
                        int defaultIndex = HolidayFormFragment.DEFAULT_INDEX;
                        Objects.requireNonNull(holidayFormFragment);
                        // The third ul holds the holidays. A child with text and no child elements
                        // is a heading that opens a group. Any other child is an entry whose child
                        // 0 is the date and child 1 the name.
                        ArrayList<HolidayGroup> groups = new ArrayList<>();
                        try {
                            Elements items = Jsoup.parse(str).select("ul").get(2).children();
                            int size = items.size();
                            ArrayList<Holiday> groupHolidays = new ArrayList<>();
                            String groupTitle = "";
                            // A group is flushed when the next heading arrives, and once more
                            // after the last item. For example, [H1, e1, e2, H2, e3] gives H1:[e1,
                            // e2] and H2:[e3]. Entries before the first heading are dropped at
                            // that heading, but kept under an empty title if no heading follows. A
                            // trailing heading yields an empty group.
                            for (int index = 0; index < size; index++) {
                                Element element = items.get(index);
                                Elements children = element.children();
                                if (children.isEmpty() && element.hasText()) {
                                    if (groupTitle.length() > 0) {
                                        groups.add(new HolidayGroup(groupTitle, groupHolidays));
                                    }
                                    groupHolidays = new ArrayList<>();
                                    groupTitle = element.text();
                                    Intrinsics.checkNotNullExpressionValue(groupTitle, "element.text()");
                                } else {
                                    String holidayName = children.get(1).text();
                                    Intrinsics.checkNotNullExpressionValue(holidayName, "ch[1].text()");
                                    String holidayDate = children.get(0).text();
                                    Intrinsics.checkNotNullExpressionValue(holidayDate, "ch[0].text()");
                                    groupHolidays.add(new Holiday(holidayName, holidayDate));
                                }
                                if (index == items.size() - 1) {
                                    groups.add(new HolidayGroup(groupTitle, groupHolidays));
                                }
                            }
                        } catch (Exception e) {
                            // Any failure, such as no third ul or an entry with fewer than two
                            // children, stops parsing. Groups already flushed are kept, so a
                            // partial result can still be shown.
                            e.printStackTrace();
                        }
                        holidayFormFragment.holidayData = groups;
                        ProgressBar progressBar3 = this.fragment.pb3;
                        if (progressBar3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pb3");
                            throw null;
                        }
                        progressBar3.setVisibility(4);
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
                            viewModel.holidays.setValue(postedGroups);
                            HolidayFormFragment owner = this.fragment;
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
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Returns one BankItem per child of the index-th select. The name comes from the first
     * collected element's text and the value from its value attribute, and children without text
     * are skipped. Any exception, such as fewer than index+1 selects, ends parsing and returns
     * what was gathered, which may be empty.
     */
    public static final List parseSelectOptions(HolidayFormFragment holidayFormFragment, String html, int index) {
        Objects.requireNonNull(holidayFormFragment);
        ArrayList options = new ArrayList<>();
        try {
            for (Element option : Jsoup.parse(html).select("select").get(index).children()) {
                Objects.requireNonNull(option);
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
