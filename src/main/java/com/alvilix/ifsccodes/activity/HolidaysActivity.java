/*
 * Shows a HolidayFormFragment inside the fragContainer view, under a toolbar titled with the
 * holidays string. A back press finishes the screen as usual and then asks InAppReviewHelper for a
 * review popup with a callback that does nothing.
 */
package com.alvilix.ifsccodes.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alvilix.ifsccodes.R;

import holiday.HolidayFormFragment;

import app.promo.InAppReviewHelper;

import util.AppHelper;

public final class HolidaysActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holidays);

        AppHelper.getInstance().setupToolbar(this, getString(R.string.holidays), true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace, rather than add, leaves this fragment as the only one in the container.
        transaction.replace(R.id.fragContainer, new HolidayFormFragment());
        transaction.commit();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        InAppReviewHelper.INSTANCE.launchReviewPopup(this, new BackPressAction());
    }
}
