/*
 * Spinner that opens SearchDialogFragment on tap instead of its own dropdown. It can show a hint
 * row until the first pick. The hint comes from the hintText attribute and is shown through a
 * one-row adapter while the real adapter waits in itemsAdapter. setAdapter switches between the
 * two according to adapterPending and selectionMade. On touch up, the items list given to the
 * dialog is refilled from itemsAdapter before showing it. A pick returns through onItemSelected,
 * which installs the real adapter and selects the item.
 */
package com.alvilix.ifsccodes.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.alvilix.ifsccodes.R;

import java.util.ArrayList;

public class SearchableSpinner extends Spinner implements View.OnTouchListener,
        SearchDialogFragment.SelectionListener {
    public Context context;
    public ArrayList items;
    public SearchDialogFragment dialog;
    public ArrayAdapter itemsAdapter;
    public String prompt;
    public boolean selectionMade;

    /**
     * True only around the constructor's own hint-adapter call, so setAdapter passes that adapter
     * through without storing it as itemsAdapter.
     */
    public boolean adapterPending;

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchableSpinner);
        final int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.SearchableSpinner_hintText:
                    prompt = a.getString(attr);
                    break;

                default:
                    break;
            }
        }
        a.recycle();

        // The same list object goes into the dialog's arguments and is refilled in onTouch before
        // each show.
        items = new ArrayList();
        dialog = new SearchDialogFragment();

        Bundle args = new Bundle();
        args.putSerializable("items", items);

        dialog.setArguments(args);
        dialog.listener = this;

        this.setOnTouchListener(this);

        // Picks up any adapter already installed during Spinner construction.
        itemsAdapter = (ArrayAdapter) this.getAdapter();
        if (!TextUtils.isEmpty(prompt)) {
            ArrayAdapter adapter = new ArrayAdapter(context,
                    android.R.layout.simple_list_item_1, new String[]{prompt});
            // Set just before setAdapter so the hint adapter is not mistaken for the real one.
            adapterPending = true;

            this.setAdapter(adapter);
        }
    }

    @Override
    public Object getSelectedItem() {
        // With a hint and no pick yet, this reports null, so the hint row is not taken for a
        // chosen item.
        if (!(TextUtils.isEmpty(prompt) || selectionMade)) {
            return null;
        }

        return super.getSelectedItem();
    }

    @Override
    public int getSelectedItemPosition() {
        // With a hint and no pick yet, this reports -1, the same as having no selection.
        if (!(TextUtils.isEmpty(prompt) || selectionMade)) {
            return -1;
        }

        return super.getSelectedItemPosition();
    }

    @Override
    public void onItemSelected(Object selectedItem, int selectedIndex) {
        //the actual index of the object in the original spinner.
        this.setSelection(this.items.indexOf(selectedItem));

        // selectionMade is set before setAdapter so the override passes itemsAdapter straight
        // through instead of wrapping it in the hint row again.
        if (!selectionMade) {
            selectionMade = true;
            this.setAdapter(itemsAdapter);
            //You have to set the selection again because it will be reset in this.setAdapter().
            this.setSelection(this.items.indexOf(selectedItem));
        }

        getItemAtPosition(selectedIndex).toString();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only a finger lift opens the dialog. Returning true consumes every touch, so the
        // Spinner's own dropdown never opens.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // With no real adapter, a tap does nothing.
            if (itemsAdapter != null) {
                items.clear();
                for (int i = 0; i < itemsAdapter.getCount(); i++) {
                    items.add(itemsAdapter.getItem(i));
                }
                dialog.show(findActivity(context).getFragmentManager(),
                        "TAG");
            }
        }

        return true;
    }

    //an attempt to find the activity from the context given to this spinner
    public Activity findActivity(Context context) {
        // Walks down the base contexts of wrappers until it reaches an Activity, and returns null
        // if none is found.
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {

        // With hint "Select bank" and no pick yet, a new adapter is stored in itemsAdapter while
        // only the "Select bank" row is shown. After a pick, adapters pass straight through.
        if (!adapterPending) {
            itemsAdapter = (ArrayAdapter) adapter;

            if (!(TextUtils.isEmpty(prompt) || selectionMade)) {
                ArrayAdapter<String> promptRowAdapter = new ArrayAdapter<String>(context,
                        android.R.layout.simple_list_item_1, new String[]{prompt});
                super.setAdapter(promptRowAdapter);
            } else {
                super.setAdapter(adapter);
            }
        } else {
            // Cleared here so the next caller-supplied adapter is stored as the real one.
            adapterPending = false;
            super.setAdapter(adapter);
        }
    }
}
