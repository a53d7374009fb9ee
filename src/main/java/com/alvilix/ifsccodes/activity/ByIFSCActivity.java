/*
 * Looks up a bank branch by an 11-character IFSC or a 9-digit MICR, chosen by the intent's "type"
 * extra, and keeps a separate history of looked-up codes for each type. onCreate sets up the input
 * field and the list, onResume loads the history from default shared preferences as a JSON string
 * list under the key "0" or "1", and saveList writes it back after each change. A search runs
 * validateAndSearch, then sendQuery, then the helper's fetchData, and the answer comes back
 * through onSearchResult or showError. A non-empty result records the code and opens the detail
 * screen.
 */
package com.alvilix.ifsccodes.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.alvilix.ifsccodes.R;

import core.BaseActivity;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import listener.ClickHandler;

import menu.MenuItemListener;

import org.json.JSONArray;
import org.json.JSONException;

import app.promo.InAppReviewHelper;

import ui.SavedCodesAdapter;

import util.AppHelper;

public class ByIFSCActivity extends BaseActivity implements ClickHandler, MenuItemListener {
    public SharedPreferences prefs;
    /**
     * Created once in onCreate and reused by every saveList call.
     */
    public SharedPreferences.Editor prefsEditor;
    public TextInputLayout inputLayout;

    /**
     * History in the order codes were added; copied into adapter.items after each change so list
     * positions match.
     */
    public ArrayList<String> savedCodes;
    public SavedCodesAdapter adapter;

    public Gson gson = new Gson();

    /**
     * Indexed by getType(), so only types 0 and 1 have a hint.
     */
    public String[] hints = new String[]{
            "Enter IFSC",
            "Enter MICR"
    };
    /**
     * Used when the intent has no "type" extra, which gives IFSC mode.
     */
    public static final int DEFAULT_TYPE = 0;

    /**
     * Read from the intent on each call; only 0 and 1 are handled elsewhere, and any other value
     * would index past hints in onCreate.
     */
    public final int getType() {
        return getIntent().getIntExtra("type", DEFAULT_TYPE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_by_ifsc);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        AppHelper.getInstance().setupToolbar(this, "", true);

        inputLayout = findViewById(R.id.textInputLayout);
        EditText input = inputLayout.getEditText();
        if (input != null) {
            // IFSC mode upper-cases typed letters and caps the field at 11 characters.
            input.setFilters(new InputFilter[]{new InputFilter.AllCaps(),
                    new InputFilter.LengthFilter(11)});
        }
        if (getType() == 1 && input != null) {
            // Replaces the whole filter array, so MICR mode drops AllCaps, caps the field at 9
            // characters and shows a number keyboard.
            input.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(9)});
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        inputLayout.setHint(hints[getType()]);

        RecyclerView rv = findViewById(R.id.rv);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv.setLayoutManager(llm);
        rv.addItemDecoration(new DividerItemDecoration(rv.getContext(),
                llm.getOrientation()));

        // Starts empty; onResume, which runs after onCreate, fills it.
        savedCodes = new ArrayList<>();
        adapter = new SavedCodesAdapter(this);
        rv.setAdapter(adapter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onResume() {
        super.onResume();
        // An empty string is the default when nothing has been saved for this type yet.
        String json = prefs.getString(String.valueOf(getType()), "");
        Type type = new com.alvilix.ifsccodes.activity.StringListToken().getType();
        Objects.requireNonNull(gson);
        TypeToken<?> typeToken = TypeToken.get(type);
        Object result = null;
        if (json != null) {
            StringReader stringReader = new StringReader(json);
            JsonReader jsonReader = new JsonReader(stringReader);
            // Stays true only if peek itself hits end of input, so an empty stored string yields a
            // null result instead of an error.
            boolean isEmpty = true;
            // Lenient only while reading; the finally block switches it back before the
            // trailing-content check.
            jsonReader.setLenient(true);
            try {
                jsonReader.peek();
                isEmpty = false;
                result = gson.getAdapter(typeToken).read(jsonReader);
            } catch (EOFException e) {
                // an empty document reads as null
                if (!isEmpty) {
                    throw new JsonSyntaxException(e);
                }
            } catch (IllegalStateException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonSyntaxException(e);
            } catch (AssertionError e) {
                throw new AssertionError("AssertionError (GSON 2.10.1): " + e.getMessage(), e);
            } finally {
                jsonReader.setLenient(false);
            }
            // After a value has been read, anything other than end of document, such as a second
            // top-level value, throws JsonSyntaxException.
            if (result != null) {
                try {
                    if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            }
        }
        List<String> tempList = (List<String>) result;
        // A null result, from an empty string or a stored JSON null, leaves the current history as
        // it is; otherwise the stored list replaces it.
        if (tempList != null) {
            savedCodes.clear();
            savedCodes.addAll(tempList);
        }
        adapter.items.clear();
        adapter.items.addAll(savedCodes);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores the history as JSON under the current type's key, which is the same key onResume
     * reads.
     */
    public final void saveList() {
        Objects.requireNonNull(gson);
        String json;
        // A null list is written as JSON null, and onResume reads that back as a null result,
        // which keeps the in-memory list.
        if (savedCodes == null) {
            StringWriter writer = new StringWriter();
            try {
                gson.toJson(com.google.gson.JsonNull.INSTANCE, gson.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            json = writer.toString();
        } else {
            // Serializes with the list's runtime class, ArrayList here.
            Class<?> listClass = savedCodes.getClass();
            StringWriter writer = new StringWriter();
            try {
                gson.toJson(savedCodes, listClass, gson.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            json = writer.toString();
        }
        prefsEditor.putString(String.valueOf(getType()), json);
        // commit writes synchronously, so the history is stored before this method returns.
        prefsEditor.commit();
    }

    @Override
    public final void onBackPressed() {
        // Finishes the activity as usual first, then asks for the review popup with a no-op
        // callback.
        super.onBackPressed();
        InAppReviewHelper.INSTANCE.launchReviewPopup(this, new BackPressAction());
    }

    public void onClick(View view) {
        validateAndSearch(getInputText());
    }

    @Override
    public final void onItemClick(View view, int position) {
        // The field is filled before searching because onSearchResult records getInputText(), so
        // the tapped code is the one saved.
        if (view.getId() == R.id.tv) {
            inputLayout.getEditText().setText(savedCodes.get(position));
            validateAndSearch(savedCodes.get(position));
        } else if (view.getId() == R.id.delete) {
            // The same position is valid in both lists because adapter.items is always a copy of
            // savedCodes.
            savedCodes.remove(position);
            adapter.items.clear();
            adapter.items.addAll(savedCodes);
            adapter.notifyDataSetChanged();
            saveList();
        }
    }

    public final String getInputText() {
        return inputLayout.getEditText().getText().toString();
    }

    public final void validateAndSearch(String input) {
        switch (getType()) {
            case 0:
                // For example, "ABCD0123456" passes: four letters, a fifth character of '0', then
                // six letters or digits; lowercase input fails the regex.
                if (input.length() == 11 && input.matches("^[A-Z]{4}[0][A-Z0-9]{6}$"))
                    sendQuery("0", input);
                else
                    AppHelper.getInstance().showMessage(this, "Invalid IFSC");
                break;
            case 1:
                // Only the length is checked; the number input type set in onCreate limits typing
                // to digits.
                if (input.length() == 9)
                    sendQuery("1", input);
                else
                    AppHelper.getInstance().showMessage(this, "Invalid MICR");
                break;
        }
    }

    public final void sendQuery(String datatype, String query) {
        // The dataType value "0" or "1" mirrors the activity type.
        Map<String, String> params = new HashMap<>();
        params.put("dataType", datatype);
        params.put("data", query);
        AppHelper.getInstance().fetchData(this, this, params, true);
    }

    @Override
    public final void showError(String error) {
        AppHelper.getInstance().showMessage(this, error);
    }

    @Override
    public final void onSearchResult(String data) {
        try {
            // A response that is not a JSON array throws JSONException and the user sees "Parsing
            // error".
            JSONArray records = new JSONArray(data);
            if (records.length() > 0) {
                // The contains check prevents duplicates, but the list is saved either way.
                if (!savedCodes.contains(getInputText())) {
                    savedCodes.add(getInputText());
                }
                saveList();

                Intent intent = new Intent(this, IFSCDetailActivity.class);
                // Only the first returned record is opened.
                intent.putExtra("KEY", records.getString(0));
                AppHelper.getInstance().openActivity(this, intent);
            } else {
                AppHelper.getInstance().showMessage(this, "Data not found !");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppHelper.getInstance().showMessage(this, "Parsing error");
        }
    }
}
