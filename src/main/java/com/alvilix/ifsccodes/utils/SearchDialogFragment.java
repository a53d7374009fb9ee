/*
 * Dialog listing the strings passed in under the "items" argument, with a SearchView that filters
 * the list as the user types. Row taps go to a ListItemClickListener built with this fragment. The
 * selection listener is kept in a field and written to saved state so it is restored when the
 * dialog is recreated. The soft keyboard is kept hidden when the dialog opens.
 */
package com.alvilix.ifsccodes.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;

import helper.ListItemClickListener;

import com.alvilix.ifsccodes.R;

import java.io.Serializable;
import java.util.List;

public final class SearchDialogFragment extends DialogFragment 
    implements SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    public ListView listView;
    public SelectionListener listener;
    public SearchView searchView;
    public ArrayAdapter<String> adapter;

    /**
     * Serializable so the listener can be stored in the Bundle in onSaveInstanceState.
     */
    public interface SelectionListener<T> extends Serializable {
        void onItemSelected(T item, int selectedPosition);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        if(savedInstanceState != null) {
            // After recreation the listener comes from saved state. On first creation it keeps
            // whatever the caller assigned.
            listener = (SelectionListener)savedInstanceState.getSerializable("item");
        }

        View v = inflater.inflate(R.layout.searchable_list_dialog, null);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView = v.findViewById(R.id.search);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);
        searchView.clearFocus();

        InputMethodManager inputManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);

        @SuppressWarnings("unchecked")
        List<String> items = (List<String>) getArguments().getSerializable("items");
        listView = v.findViewById(R.id.listItems);
        adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout, items);
        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener(new ListItemClickListener(this));

        builder.setView(v);
        // A null click listener means CLOSE only dismisses the dialog.
        builder.setPositiveButton("CLOSE", null);

        final Dialog dialog = builder.create();

        // Keeping input hidden stops the keyboard from popping up as soon as the dialog shows.
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hidden-keyboard mode is applied again to the live dialog window when its view is
        // created.
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean onQueryTextChange(String text) {
    
        // Empty text clears the filter and shows every item. Otherwise ArrayAdapter keeps rows
        // whose text, or a word in it, starts with the typed text.
        if (TextUtils.isEmpty(text)) { 
            ((ArrayAdapter)listView.getAdapter()).getFilter().filter(null);
        }
        else {
            ((ArrayAdapter)listView.getAdapter()).getFilter().filter(text);
        }

        // Returning true marks the change as handled here.
        return true;
    }

    @Override
    public boolean onClose() {
        // Returning false lets SearchView apply its default close behaviour.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering already happens on each change, so submit only drops focus.
        searchView.clearFocus();
        return true;
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("item", listener);
        super.onSaveInstanceState(outState);
    }
}
