/*
 * Drives a four-step cascading picker (bank, then state, then district, then branch) whose choices
 * are scraped from HTML pages of the bank site configured in resources. Each selection calls
 * loadOptions with the chosen item's value and a mode, and ApiResponseCallback parses the returned
 * page into BankItem lists and refreshes the matching spinner. The public BankItem lists and the
 * name lists behind the adapters are shared state kept index-aligned, so a spinner position picks
 * the same item in both. MODE_SEARCH reads a branch record from a script block and hands a
 * flattened JSON string to IFSCDetailActivity.
 */
package com.alvilix.ifsccodes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import ads.AdHelper;

import api.IfscApi;
import api.RetrofitClient;

import com.alvilix.ifsccodes.R;

import listener.SearchClickListener;

import model.BankItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

import app.promo.InAppReviewHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import util.AppHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public final class IFSCActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Parsed options per level; each is replaced wholesale when its response arrives and is null
     * until then.
     */
    public List<BankItem> banks;
    public List<BankItem> states;
    public List<BankItem> districts;
    public List<BankItem> branches;

    /**
     * Backing lists of the spinner adapters; they are filled in the same loop as the BankItem
     * lists, so entry i here names item i there.
     */
    public ArrayList<String> bankNameList;
    public ArrayList<String> stateNameList;
    public ArrayList<String> districtNameList;
    public ArrayList<String> branchNameList;

    public Spinner spinnerbank;
    public Spinner spinerstatus;
    public Spinner spinerdistrick;
    public Spinner spinerbranch;
    public Button search;

    public ArrayAdapter<String> bankAdapter;
    public ArrayAdapter<String> stateAdapter;
    public ArrayAdapter<String> distAdapter;
    public ArrayAdapter<String> branchAdapter;

    /**
     * Besides choosing the callback branch, MODE_BANKS to MODE_BRANCHES double as the index of the
     * select element parsed from the page, e.g. MODE_DISTS (2) reads the third select.
     */
    private static final int MODE_BANKS = 0;
    private static final int MODE_STATES = 1;
    private static final int MODE_DISTS = 2;
    private static final int MODE_BRANCHES = 3;
    /**
     * The only mode visible outside this class; its value is never passed to parseOptions.
     */
    public static final int MODE_SEARCH = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ifsc);
        AppHelper.getInstance().setupToolbar(this,getString(R.string.app_name),true);
        // The name lists must exist before the adapters are built on them, because each adapter
        // displays the list it was given and the callbacks mutate those same lists.
        bankNameList = new ArrayList<String>();
        stateNameList = new ArrayList<String>();
        districtNameList = new ArrayList<String>();
        branchNameList = new ArrayList<String>();
        spinnerbank = findViewById(R.id.spinnerbank);
        spinerstatus = findViewById(R.id.spinerstate);
        spinerdistrick = findViewById(R.id.spinerdistrick);
        spinerbranch = findViewById(R.id.spinerbranch);
        search = findViewById(R.id.search);


        bankAdapter = new ArrayAdapter<String>(IFSCActivity.this,
                R.layout.spinner_layout, bankNameList);
        bankAdapter.setDropDownViewResource(R.layout.spinner_layout);
        spinnerbank.setAdapter(bankAdapter);

        stateAdapter = new ArrayAdapter<String>(IFSCActivity.this,
                R.layout.spinner_layout, stateNameList);
        stateAdapter.setDropDownViewResource(R.layout.spinner_layout);
        spinerstatus.setAdapter(stateAdapter);

        distAdapter = new ArrayAdapter<String>(IFSCActivity.this,
                R.layout.spinner_layout, districtNameList);
        distAdapter.setDropDownViewResource(R.layout.spinner_layout);
        spinerdistrick.setAdapter(distAdapter);

        branchAdapter = new ArrayAdapter<String>(IFSCActivity.this,
                R.layout.spinner_layout, branchNameList);
        branchAdapter.setDropDownViewResource(R.layout.spinner_layout);
        spinerbranch.setAdapter(branchAdapter);

        search.setOnClickListener(new SearchClickListener(IFSCActivity.this));
        // One listener serves all four spinners and tells them apart by view id in onItemSelected.
        spinnerbank.setOnItemSelectedListener(this);
        spinerstatus.setOnItemSelectedListener(this);
        spinerdistrick.setOnItemSelectedListener(this);
        spinerbranch.setOnItemSelectedListener(this);
        // Starts the cascade with an empty query, so the first page loaded supplies the bank list.
        loadOptions("",MODE_BANKS);
        AdHelper.loadBanner(this, findViewById(R.id.ad_container));
    }

    /**
     * Sends the query asynchronously; the result is handled later on ApiResponseCallback with the
     * mode recorded here, so overlapping calls each keep their own mode.
     */
    public void loadOptions(String query, int mode) {
        // Shared Retrofit instance is created on first use
        if (RetrofitClient.retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(getString(R.string.bank_site_url));
            // The scalars converter makes the response body a raw String, which the callback then
            // parses as HTML.
            builder.addConverterFactory(ScalarsConverterFactory.create());
            RetrofitClient.retrofit = builder.build();
        }
        IfscApi api = RetrofitClient.retrofit.create(IfscApi.class);
        api.fetchOptions(query).enqueue(new ApiResponseCallback(mode,this));
    }

    /**
     * Returns the options of the selectIndex-th select element as name/value pairs, skipping
     * options with no text. Any failure, such as a page with fewer selects than selectIndex + 1,
     * is caught and whatever was collected so far is returned, so a bad page yields an empty or
     * short list rather than an exception.
     */
    public static List<BankItem> parseOptions(IFSCActivity activity, String html, int selectIndex) {
        List<BankItem> items = new ArrayList<>();
        try {
            Document doc = Jsoup.parse(html);
            Elements selects = doc.select("select");
            Element select = selects.get(selectIndex);

            for (Element option : select.children()) {
                // getAllElements includes the element itself first, so opt is the option element.
                Element opt = option.getAllElements().first();
                // Elements.val() takes the first matching element's value, and gives an empty
                // string when none carries the attribute.
                String value = opt.getElementsByAttribute("value").val();
                if (opt.hasText()) {
                    items.add(new BankItem(opt.text(), value));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println();
        }
        return items;
    }

    @Override
    public void onBackPressed() {
        // The review popup is requested after the default back handling has run.
        super.onBackPressed();
        InAppReviewHelper.INSTANCE.launchReviewPopup(this, new AdDismissListener());
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped at every level, so the first entry of each list acts as a
        // placeholder prompt that starts no request.
        switch (parent.getId()) {
            case R.id.spinnerbank:
                if (position != 0) {
                    // Indexing banks by the spinner position relies on bankNameList having been
                    // built from banks in the same order.
                    String value = banks.get(position).value;
                    // Cleared before the request, with the district and branch lists below it, so
                    // no name of the previous bank stays shown or searchable.
                    stateNameList.clear();
                    districtNameList.clear();
                    distAdapter.notifyDataSetChanged();
                    branchNameList.clear();
                    branchAdapter.notifyDataSetChanged();
                    loadOptions(value, MODE_STATES);
                    spinerstatus.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.spinerstate:
                if (position != 0) {
                    // The state value chosen here becomes the query for the district page, e.g.
                    // picking position 3 sends states.get(3).value.
                    String value = states.get(position).value;
                    districtNameList.clear();
                    branchNameList.clear();
                    branchAdapter.notifyDataSetChanged();
                    loadOptions(value, MODE_DISTS);
                    spinerdistrick.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.spinerdistrick:
                if (position != 0) {
                    spinerdistrick.getSelectedItem().toString();
                    // The branch spinner is shown right away, before its options arrive, and is
                    // refilled by the MODE_BRANCHES response.
                    spinerbranch.setVisibility(View.VISIBLE);
                    String dvalue = districts.get(position).value;
                    branchNameList.clear();
                    loadOptions(dvalue, MODE_BRANCHES);
                }
                break;
            case R.id.spinerbranch:
                if (position != 0) {
                    spinerbranch.getSelectedItem().toString();
                    // A real branch choice only reveals the search button; the record itself is
                    // fetched when that button is clicked.
                    search.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Static so it holds the activity only through the explicit field; the mode fixed at
     * construction decides which lists the response fills.
     */
    private static class ApiResponseCallback implements Callback<String> {
        private final int mode;
        private final IFSCActivity activity;

        public ApiResponseCallback(int mode, IFSCActivity activity) {
            this.mode = mode;
            this.activity = activity;
        }

        @Override
        public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
            // Retrofit gives a null body for non-2xx responses as well as for an empty one, and
            // both end in the Parsing error message.
            String body = response.body();
            if (body != null) {
                switch (mode) {
                    case MODE_BANKS:
                        // Unlike the other levels, the bank name list is appended to without
                        // clearing, because it is filled once from onCreate.
                        activity.banks = IFSCActivity.parseOptions(activity, body, mode);
                        for (BankItem item : activity.banks) {
                            activity.bankNameList.add(item.name);
                        }
                        activity.bankAdapter.notifyDataSetChanged();
                        break;
                    case MODE_STATES:
                        activity.states = IFSCActivity.parseOptions(activity, body, mode);
                        activity.stateNameList.clear();
                        for (BankItem item : activity.states) {
                            activity.stateNameList.add(item.name);
                        }
                        // Visibility is set again here as well as on selection, so the state
                        // spinner appears once its data is in.
                        activity.spinerstatus.setVisibility(View.VISIBLE);
                        activity.stateAdapter.notifyDataSetChanged();
                        break;
                    case MODE_DISTS:
                        activity.districts = IFSCActivity.parseOptions(activity, body, mode);
                        activity.districtNameList.clear();
                        for (BankItem item : activity.districts) {
                            activity.districtNameList.add(item.name);
                        }
                        activity.distAdapter.notifyDataSetChanged();
                        break;
                    case MODE_BRANCHES:
                        activity.branches = IFSCActivity.parseOptions(activity,body, mode);
                        activity.branchNameList.clear();
                        for (BankItem item : activity.branches) {
                            activity.branchNameList.add(item.name);
                        }
                        activity.branchAdapter.notifyDataSetChanged();
                        break;
                    // The branch page is expected to carry its record as JSON text in the first
                    // child node of the second script element. If that script is missing or empty,
                    // recordJson stays null and "Data not found" is shown.
                    case MODE_SEARCH:
                        List<Node> scriptNodes;
                        String recordJson;
                        try {
                            Document doc = Jsoup.parse(body);
                            Elements scripts = doc.select("script");
                            Element element = scripts.get(1);
                            scriptNodes = element.childNodes();
                            if (scriptNodes.isEmpty()) {
                                throw new NoSuchElementException("List is empty.");
                            }
                            recordJson = scriptNodes.get(0).toString();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            recordJson = null;
                            System.out.println("Kiran Exception " + exception.getMessage());
                        }
                        String result = null;
                        if (recordJson != null) {
                            try {
                                JSONObject json = new JSONObject(recordJson);
                                JSONObject object = new JSONObject();
                                // The bank name is taken from the current bank spinner selection,
                                // not from the fetched page.
                                object.put("BANK", activity.banks.get(
                                        activity.spinnerbank.getSelectedItemPosition()
                                ).name);
                                JSONObject addressObj = json.getJSONObject("address");
                                // ADDRESS, STATE, DISTRICT and CITY all come from the nested
                                // address object, and DISTRICT and CITY hold the same
                                // addressLocality value.
                                object.put("ADDRESS", addressObj.getString("streetAddress"));
                                object.put("STATE", addressObj.getString("addressRegion"));
                                object.put("DISTRICT", addressObj.getString("addressLocality"));
                                object.put("BRANCH", json.getString("name"));
                                // getString throws when a key is absent, so a record lacking any
                                // of these fields, email included, ends in the toast below and no
                                // detail screen opens.
                                object.put("CONTACT", json.getString("telephone"));
                                object.put("CITY", addressObj.getString("addressLocality"));
                                JSONArray identifiers = json.getJSONArray("identifier");
                                // The first identifier is taken as IFSC and the second as MICR;
                                // with one identifier the MICR key is simply left out of the
                                // result.
                                if (identifiers.length() > 0)
                                    object.put("IFSC", identifiers.getJSONObject(0).getString("value"));
                                if (identifiers.length() > 1)
                                    object.put("MICR", identifiers.getJSONObject(1).getString("value"));
                                object.put("email",json.getString("email"));
                                result = object.toString();
                            } catch (Exception exception) {
                                Toast.makeText(activity, exception.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            // result stays null when building the record failed, so navigation
                            // only happens for a complete record.
                            if (result != null) {
                                Intent intent = new Intent(activity, IFSCDetailActivity.class);
                                intent.putExtra("KEY", result);
                                AppHelper.getInstance().openActivity(activity, intent);
                            }
                        } else {
                            Toast.makeText(activity, "Data not found", Toast.LENGTH_SHORT).show();
                        }
                    default:
                        break;
                }

            } else {
                AppHelper.getInstance().showError(activity, "Parsing error");
            }
        }

        @Override
        public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
            // Network or conversion failures only show the throwable's message; nothing is retried
            // and no list is changed.
            Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Passed to the review popup as its callback; finishing the review triggers nothing further.
     */
    private static class AdDismissListener implements InAppReviewHelper.ReviewCallback {
        @Override
        public void onFinished() {
        }
    }
}
