/*
 * Home screen showing seven menu entries in a grid and routing each tap to its screen. onCreate
 * builds an HTML label for each entry and loads them into the adapter. onItemClick maps the tapped
 * position to an activity and, for some entries, a "type" extra, so the order of menuItems must
 * stay in step with the switch cases. Back press opens an exit dialog. rateUs, shareApp and pp are
 * view click handlers.
 */
package com.alvilix.ifsccodes.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvilix.ifsccodes.R;
import com.alvilix.ifsccodes.activity.ByIFSCActivity;
import com.alvilix.ifsccodes.activity.HolidaysActivity;
import com.alvilix.ifsccodes.activity.IFSCActivity;
import com.alvilix.ifsccodes.activity.SearchActivity;

import ads.AdHelper;
import core.BaseActivity;
import dialogs.ExitDialogHelper;

import util.AppHelper;

import java.util.ArrayList;

import menu.ExitDialogPresenter;
import menu.ExitSpanSizeLookup;
import menu.MenuAdapter;
import menu.MenuItem;
import menu.MenuItemListener;

public class MenuActivity extends BaseActivity implements MenuItemListener {


    public ArrayList<MenuItem> menuItems;
    public MenuAdapter menuAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        AdHelper.loadBanner(this, findViewById(R.id.ad_container));

        AppHelper.getInstance().setupToolbar(this, getString(R.string.app_name), false);
        RecyclerView menuRecycler = findViewById(R.id.rv);
        // The layout's RecyclerView must already carry a GridLayoutManager, or this cast fails.
        GridLayoutManager lLayout = (GridLayoutManager)menuRecycler.getLayoutManager();
        lLayout.setSpanSizeLookup(new ExitSpanSizeLookup(this));
        menuAdapter = new MenuAdapter(this);
        menuRecycler.setAdapter(menuAdapter);

        menuItems = new ArrayList<>();

        // The order of these seven adds fixes positions 0 to 6 as matched in onItemClick.
        menuItems.add(new MenuItem(buildMenuItemHtml("Find IFSC by", "Selecting bank, state, dist and branch")));
        menuItems.add(new MenuItem(buildMenuItemHtml("Find Branch details by", "IFSC code")));
        menuItems.add(new MenuItem(buildMenuItemHtml("Find Branch details by", "MICR code")));
        menuItems.add(new MenuItem(buildMenuItemHtml("Find IFSC by", "Branch name")));
        menuItems.add(new MenuItem(buildMenuItemHtml("Find IFSC by", "City name")));
        menuItems.add(new MenuItem(buildMenuItemHtml("Find IFSC by", "Postal code")));
        menuItems.add(new MenuItem(buildMenuItemHtml("Bank", "Holidays")));

        menuAdapter.items.clear();
        menuAdapter.items.addAll(menuItems);
        menuAdapter.notifyDataSetChanged();


    }

    @Override
    public void onItemClick(View view, int position) {

        Intent intent = null;

        // ByIFSCActivity gets type 0 for IFSC and 1 for MICR. SearchActivity gets 1 for branch, 2
        // for city and 3 for pincode, matching its hints array.
        switch(position) {

            case 0:

                intent = new Intent(this, IFSCActivity.class);

                break;

            case 1:

                intent = new Intent(this, ByIFSCActivity.class);
                intent.putExtra("type", 0);
                break;

            case 2:

                intent = new Intent(this, ByIFSCActivity.class);
                intent.putExtra("type", 1);
                break;

            case 3:

                intent = new Intent(this, SearchActivity.class);
                intent.putExtra("type", 1);
                break;

            case 4:

                intent = new Intent(this, SearchActivity.class);
                intent.putExtra("type", 2);
                break;

            case 5:

                intent = new Intent(this, SearchActivity.class);
                intent.putExtra("type", 3);
                break;

            case 6:

                intent = new Intent(this, HolidaysActivity.class);
                break;
        }
        // Every position from 0 to 6 sets an intent before this call.
        AppHelper.getInstance().launchActivity(this, intent);
    }
    public String buildMenuItemHtml(String heading, String title) {

        // For example, ("Bank", "Holidays") yields "<font >Bank<br/><big>Holidays</big></font>",
        // with the heading on the first line and the larger title below it.
        return "<font >"+heading+"<br/>"+"<big>"+title+"</big>"+"</font>";
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is replaced, so back shows the exit dialog instead of
        // finishing directly.
        ExitDialogHelper.show(this, new ExitDialogPresenter(this));
    }

    public void rateUs(View view) {
        AppHelper.getInstance().rateApp(this);
    }
    public void shareApp(View view) {
        AppHelper appHelper = AppHelper.getInstance();
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String shareText = "Download\n" + getResources().getString(R.string.app_name) + "\n";
            // The text is "Download", the app name, then the store link built from this package
            // name, each on its own line.
            intent.putExtra(Intent.EXTRA_TEXT,
                    shareText + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
            // Any failure while building or starting the chooser is shown as a message instead of
            // propagating.
            appHelper.showMessage(this, e.getMessage());
        }
    }
    public void pp(View view) {
        AppHelper.getInstance().openUrl(this, getString(R.string.pp_url));
    }

}
