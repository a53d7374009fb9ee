/*
 * Lets the user search bank branches by one typed term. The kind of search comes from the
 * launching intent's "type" extra. Each text change or click goes to search, which either sends a
 * request with the type and term or clears the list when the term is too short. The reply arrives
 * in onResponse, which keeps the raw JSON array in results and fills the adapter with BranchInfo
 * rows. onItemClick then passes the tapped row's raw JSON to IFSCDetailActivity. Row positions
 * line up with indices in results because both are built from the same array in order.
 */
package com.alvilix.ifsccodes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ResponseListener;

import com.alvilix.ifsccodes.R;
import com.alvilix.ifsccodes.application.AppController;

import ads.AdHelper;
import core.BaseActivity;

import com.android.volley.RequestQueue;

import util.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import parser.JsonFields;

import menu.MenuItemListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.promo.InAppReviewHelper;

import results.BranchInfo;
import results.SearchResultAdapter;

public class SearchActivity extends BaseActivity implements MenuItemListener, ResponseListener, TextWatcher {
    public EditText searchInput;
    public ProgressBar progressBar;
    public JSONArray results;
    public ArrayList<BranchInfo> serachResultList = new ArrayList<>();
    public SearchResultAdapter resultAdapter;
    /**
     * Indexed by getSearchType(), so index 0 is never a prompt and types 1, 2 and 3 show the
     * branch, city and pincode hints.
     */
    public String[] hints = new String[]{"","Enter branch","Enter city","Enter pincode"};

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The review prompt is requested only after the default back handling has already run.
        InAppReviewHelper.INSTANCE.launchReviewPopup(SearchActivity.this, new BackPressAction());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        AppHelper.getInstance().setupToolbar(this, "", true);

        progressBar = findViewById(R.id.pb);
        searchInput = findViewById(R.id.textInputLayout);
        // With no "type" extra the type is 1, so the hint reads "Enter branch".
        searchInput.setHint(hints[getSearchType()]);
        searchInput.addTextChangedListener(this);

        RecyclerView resultRecycler = findViewById(R.id.rv);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        resultRecycler.setLayoutManager(layoutManager);
        // Adding dividers between rows to RecyclerView
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(resultRecycler.getContext(), ((LinearLayoutManager) layoutManager).getOrientation());
        resultRecycler.addItemDecoration(itemDecoration);

        resultAdapter = new SearchResultAdapter(this);
        resultRecycler.setAdapter(resultAdapter);
        AdHelper.loadBanner(this, findViewById(R.id.ad_container));

    }

    public void onClick(View view) {

        search(searchInput.getText().toString());
    }

    /**
     * Type 3 needs exactly six characters: "56000" clears the list, "560001" sends a request, and
     * a seventh character clears it again. Any other type needs three or more: "ab" clears, "abc"
     * sends.
     */
    public void search(String searchTerm) {

        // handle api calls when a pincode has 6 characters or any other term more than 2
        if((getSearchType() == 3 && searchTerm.length() == 6)
        || (getSearchType() != 3 && searchTerm.length() > 2)) {

            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("dataType", String.valueOf(getSearchType()));
            dataMap.put("data", searchTerm);
            // Cancel request if there is previous pending request
            RequestQueue requestQueue = AppController.getInstance().requestQueue;
            // The check skips cancelling when no queue exists yet.
            if (requestQueue != null) {
                // cancelAll(this) drops queued requests tagged with this activity, so only the
                // newest term's request stays in flight.
                requestQueue.cancelAll(this);
            }
            progressBar.setVisibility(View.VISIBLE);
            // This activity is passed as both context and listener, so the reply comes back
            // through onResponse or onError.
            AppHelper.getInstance().requestJsonObject(this, this,
                    dataMap, false);
        } else {
            // Clearing here drops rows left over from a longer term that has since been shortened
            // below the threshold; a request still pending for that term is cancelled with them.
            RequestQueue requestQueue = AppController.getInstance().requestQueue;
            if (requestQueue != null) {
                requestQueue.cancelAll(this);
            }
            progressBar.setVisibility(View.GONE);
            serachResultList.clear();
            resultAdapter.items.clear();
            resultAdapter.items.addAll(serachResultList);
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {

        String branchJson = null;
        try {
            // The position indexes into the same array the rows were built from, so the tapped
            // row's JSON object text goes to the detail screen under "KEY".
            branchJson = results.getString(position);
            Intent intent = new Intent(this, IFSCDetailActivity.class);
            intent.putExtra("KEY", branchJson);
            AppHelper.getInstance().launchActivity(this, intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String errorMsg) {
        AppHelper.getInstance().showMessage(this, errorMsg);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(String response) {

        try {
            // A reply that is not a top-level JSON array throws here before anything is cleared,
            // so the previous rows remain and the parse message is shown.
            results = new  JSONArray(response);
            serachResultList.clear();
            JSONObject jsonObject;

            for ( int i = 0; i< results.length(); i++) {

                jsonObject = results.getJSONObject(i);
                String bank = JsonFields.getInstance().getValue(jsonObject, "BANK");
                String branch = JsonFields.getInstance().getValue(jsonObject, "BRANCH");
                String address = JsonFields.getInstance().getValue(jsonObject, "ADDRESS");

                serachResultList.add(new BranchInfo(bank, branch, address));
            }

            resultAdapter.items.clear();
            resultAdapter.items.addAll(serachResultList);
            resultAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            AppHelper.getInstance().showMessage(this, e.getMessage());
        }

        // The spinner is hidden after both a successful parse and a parse failure.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    /**
     * The value is read from the intent on every call, defaulting to 1.
     */
    public int getSearchType() {

        return getIntent().getIntExtra("type", 1);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        search(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {}

}
