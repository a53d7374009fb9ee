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

import app.AppHelper;

import collections.CollectionCopies;
import collections.CollectionSizes;

import com.alvilix.ifsccodes.R;

import converters.StringConverterFactory;

import dom.HtmlElement;

import helpers.AdHelper;
import helpers.ExitDialogHelper;

import html.HtmlParser;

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

import rest.ApiCall;
import rest.ApiResponse;
import rest.RestCallback;
import rest.RestClient;

import runtime.ClassRefs;
import runtime.NullChecks;

import selection.ElementCollector;
import selection.ElementList;
import selection.ElementMatcher;

import validation.Checks;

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
    public final ViewModelLazy viewModelLazy = (ViewModelLazy) FragmentViewModelLazyKt.a(this, ClassRefs.classOf(HolidayViewModel.class), new FormActivityStoreProducer(this), new FormActivityExtrasProducer(this), new FormActivityFactoryProducer(this));
    public List<HolidayGroup> holidayData;

    @Override
    public final View C(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        NullChecks.checkParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_holiday, viewGroup, false);
        FragmentActivity activity = Q();
        View findViewById = inflate.findViewById(R.id.ad_container);
        NullChecks.checkExpression(findViewById, "v.findViewById(R.id.ad_container)");
        AdHelper.loadBanner(activity, (ViewGroup) findViewById);
        return inflate;
    }

    @Override
    public final void M(View view) {
        NullChecks.checkParameter(view, "view");
        View findViewById = view.findViewById(R.id.pb1);
        NullChecks.checkExpression(findViewById, "view.findViewById(R.id.pb1)");
        this.pb1 = (ProgressBar) findViewById;
        View findViewById2 = view.findViewById(R.id.pb2);
        NullChecks.checkExpression(findViewById2, "view.findViewById(R.id.pb2)");
        this.pb2 = (ProgressBar) findViewById2;
        View findViewById3 = view.findViewById(R.id.pb3);
        NullChecks.checkExpression(findViewById3, "view.findViewById(R.id.pb3)");
        this.pb3 = (ProgressBar) findViewById3;
        // Reset on every view creation, so states from an earlier view do not survive.
        this.stateOptions = new ArrayList<>();
        View findViewById4 = view.findViewById(R.id.state);
        NullChecks.checkExpression(findViewById4, "view.findViewById(R.id.state)");
        this.stSp = (Spinner) findViewById4;
        View findViewById5 = view.findViewById(R.id.year);
        NullChecks.checkExpression(findViewById5, "view.findViewById(R.id.year)");
        this.yrSp = (Spinner) findViewById5;
        View findViewById6 = view.findViewById(R.id.state);
        NullChecks.checkExpression(findViewById6, "view.findViewById(R.id.state)");
        this.stSp = (Spinner) findViewById6;
        // Mode 0 parses the first select element on the index page as the year list.
        fetchData("https://www.askbankifsccode.com/holidays/", 0);
        View findViewById7 = view.findViewById(R.id.btn);
        NullChecks.checkExpression(findViewById7, "view.findViewById<Button>(R.id.btn)");
        ((Button) findViewById7).setOnClickListener(new ButtonClickListener(this));
        Spinner spinner = this.yrSp;
        if (spinner == null) {
            NullChecks.throwUninitialized("yrSp");
            throw null;
        }
        // Only a year choice starts a fetch. Choosing a state triggers nothing.
        spinner.setOnItemSelectedListener(new StateSpinnerListener(this));
        Spinner stateSpinner = this.stSp;
        if (stateSpinner == null) {
            NullChecks.throwUninitialized("stSp");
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
            RestClient.Builder builder = new RestClient.Builder();
            builder.baseUrl("https://www.askbankifsccode.com/holidays/2025/");
            StringConverterFactory converterFactory = new StringConverterFactory();
            // Bodies arrive as raw strings so the HTML parser can read them.
            builder.converterFactories.add(converterFactory);
            RetrofitClient.instance = builder.build();
        }
        ((IfscApi) RetrofitClient.instance.createApi()).getPage(relatedURL).enqueue(new HolidayResponseCallback(i, this));
    }

    /**
     * One callback type serves all three pages, keyed by mode. A failure only shows a toast and
     * leaves the progress bars as they were.
     */
    public static final class HolidayResponseCallback implements RestCallback<String> {
        public final int mode;
        public final HolidayFormFragment fragment;

        public HolidayResponseCallback(int mode, HolidayFormFragment fragment) {
            this.mode = mode;
            this.fragment = fragment;
        }

        @Override
        public final void onFailure(ApiCall<String> call, Throwable th) {
            NullChecks.checkParameter(call, "call");
            NullChecks.checkParameter(th, "t");
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.fragment.R(), th.getMessage(), 0).show();
        }

        @Override
        public final void onResponse(ApiCall<String> call, ApiResponse<String> response) {
            NullChecks.checkParameter(call, "call");
            NullChecks.checkParameter(response, "response");
            // A null body is dropped silently, and the spinners and progress bars stay unchanged.
            String str = response.body;
            if (str != null) {
                switch (this.mode) {
                    case 0:
                        // The mode doubles as the select index: 0 reads the first select.
                        List options = HolidayFormFragment.parseSelectOptions(this.fragment, str, this.mode);
                        this.fragment.yearOptions.clear();
                        this.fragment.yearOptions.addAll(options);
                        ArrayList yearOptions = this.fragment.yearOptions;
                        ArrayList yearNames = new ArrayList(CollectionSizes.sizeOrDefault(yearOptions));
                        Iterator it = yearOptions.iterator();
                        while (it.hasNext()) {
                            yearNames.add(((BankItem) it.next()).name);
                        }
                        List years = CollectionCopies.toMutableList(yearNames);
                        // Guarantees that "2025" is offered. It goes in after position 0, which
                        // StateSpinnerListener ignores, or alone if the list is empty. For
                        // example, [Select, 2024] becomes [Select, 2025, 2024].
                        if (!years.contains("2025")) {
                            if (years.size() >= 1) {
                                years.add(1, "2025");
                            } else {
                                years.add("2025");
                            }
                        }
                        Spinner spinner = this.fragment.yrSp;
                        if (spinner == null) {
                            NullChecks.throwUninitialized("yrSp");
                            throw null;
                        }
                        Context context = this.fragment.R();
                        spinner.setAdapter(new ArrayAdapter(context, R.layout.spinner_layout, years));
                        ProgressBar progressBar = this.fragment.pb1;
                        if (progressBar == null) {
                            NullChecks.throwUninitialized("pb1");
                            throw null;
                        }
                        // 4 is View.INVISIBLE, so the bar keeps its layout space.
                        progressBar.setVisibility(4);
                        // Based on the parsed options, not the spinner list, because the spinner
                        // list always holds at least "2025".
                        if (this.fragment.yearOptions.isEmpty()) {
                            AppHelper appHelper = AppHelper.getInstance();
                            if (appHelper != null) {
                                appHelper.showMessage(this.fragment.R(), "No year data found!");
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
                            NullChecks.throwUninitialized("states");
                            throw null;
                        }
                        Iterator<BankItem> it2 = list2.iterator();
                        while (it2.hasNext()) {
                            stateNames.add(it2.next().name);
                        }
                        Spinner spinner2 = this.fragment.stSp;
                        if (spinner2 == null) {
                            NullChecks.throwUninitialized("stSp");
                            throw null;
                        }
                        Context context2 = this.fragment.R();
                        spinner2.setAdapter(new ArrayAdapter(context2, R.layout.spinner_layout, stateNames));
                        ProgressBar progressBar2 = this.fragment.pb2;
                        if (progressBar2 == null) {
                            NullChecks.throwUninitialized("pb2");
                            throw null;
                        }
                        progressBar2.setVisibility(4);
                        List<BankItem> list3 = this.fragment.stateOptions;
                        if (list3 == null) {
                            NullChecks.throwUninitialized("states");
                            throw null;
                        } else if (list3.isEmpty()) {
                            AppHelper.getInstance().showMessage(this.fragment.R(), "Data not found!");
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
                            ElementList items = HtmlParser.parse(str).select("ul").get(2).children();
                            int size = items.size();
                            ArrayList<Holiday> groupHolidays = new ArrayList<>();
                            String groupTitle = "";
                            // A group is flushed when the next heading arrives, and once more
                            // after the last item. For example, [H1, e1, e2, H2, e3] gives H1:[e1,
                            // e2] and H2:[e3]. Entries before the first heading are dropped at
                            // that heading, but kept under an empty title if no heading follows. A
                            // trailing heading yields an empty group.
                            for (int index = 0; index < size; index++) {
                                HtmlElement element = items.get(index);
                                ElementList children = element.children();
                                if (children.isEmpty() && element.hasText()) {
                                    if (groupTitle.length() > 0) {
                                        groups.add(new HolidayGroup(groupTitle, groupHolidays));
                                    }
                                    groupHolidays = new ArrayList<>();
                                    groupTitle = element.text();
                                    NullChecks.checkExpression(groupTitle, "element.text()");
                                } else {
                                    String holidayName = children.get(1).text();
                                    NullChecks.checkExpression(holidayName, "ch[1].text()");
                                    String holidayDate = children.get(0).text();
                                    NullChecks.checkExpression(holidayDate, "ch[0].text()");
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
                            NullChecks.throwUninitialized("pb3");
                            throw null;
                        }
                        progressBar3.setVisibility(4);
                        List<HolidayGroup> loadedGroups = this.fragment.holidayData;
                        if (loadedGroups == null) {
                            NullChecks.throwUninitialized("holidayData");
                            throw null;
                        } else if (!loadedGroups.isEmpty()) {
                            HolidayViewModel viewModel = (HolidayViewModel) this.fragment.viewModelLazy.getValue();
                            List<HolidayGroup> postedGroups = this.fragment.holidayData;
                            if (postedGroups == null) {
                                NullChecks.throwUninitialized("holidayData");
                                throw null;
                            }
                            viewModel.holidays.i(postedGroups);
                            HolidayFormFragment owner = this.fragment;
                            ExitDialogHelper.show(owner.Q(), new HolidayFragmentLauncher(owner));
                        }
                        List<HolidayGroup> resultGroups = this.fragment.holidayData;
                        if (resultGroups == null) {
                            NullChecks.throwUninitialized("holidayData");
                            throw null;
                        } else if (resultGroups.isEmpty()) {
                            AppHelper.getInstance().showMessage(this.fragment.R(), "Data not found!");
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
            for (HtmlElement option : HtmlParser.parse(html).select("select").get(index).children()) {
                Objects.requireNonNull(option);
                HtmlElement first = ElementCollector.collect(new ElementMatcher.AnyElement(), option).first();
                NullChecks.checkNotNull(first);
                Checks.notEmpty("value");
                String value = ElementCollector.collect(new ElementMatcher.WithAttribute("value"), first).firstValue();
                if (first.hasText()) {
                    String text = first.text();
                    NullChecks.checkExpression(text, "element.text()");
                    NullChecks.checkExpression(value, "s");
                    options.add(new BankItem(text, value));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return options;
    }
}
