/*
 * Shows one branch record passed in as a JSON string under the intent extra KEY, as built by
 * IFSCActivity's search step. onCreate copies the fields into public strings and binds each to a
 * label/value row. buildDetailsText turns the same strings into a plain-text summary that
 * shareInfo sends through a chooser and copyText puts on the clipboard, while shareScreen hands
 * the screen root view to ScreenshotTask.
 */
package com.alvilix.ifsccodes.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdHelper;

import binding.DetailBinding;

import com.alvilix.ifsccodes.R;

import org.json.JSONException;
import org.json.JSONObject;

import parser.JsonFields;

import util.AppHelper;
import util.ScreenshotTask;

public class IFSCDetailActivity extends AppCompatActivity {

    public String bankName;
    public String address;
    public String state;
    public String district;
    public String branch;
    public String contact;
    public String ifscCode;
    public String micrCode;
    /**
     * Preset to an empty string because email is read only when the record has that key, while the
     * other fields are always read.
     */
    public String email = "";
    public DetailBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DetailBinding.setContentView(this, R.layout.ifscdetails);
        AppHelper.getInstance().setupToolbar(this, "IFSC Detail", true);
        AdHelper.loadBanner(this,findViewById(R.id.ad_container));
        // The KEY extra is the JSON string put there by IFSCActivity, with upper-case keys and a
        // lower-case email key.
        String recordJson = getIntent().getStringExtra("KEY");
        try {
            JSONObject object = new JSONObject(recordJson);
            bankName = JsonFields.getInstance().getString(object, "BANK");
            address = JsonFields.getInstance().getString(object, "ADDRESS");
            state = JsonFields.getInstance().getString(object, "STATE");
            district = JsonFields.getInstance().getString(object, "DISTRICT");
            branch = JsonFields.getInstance().getString(object, "BRANCH");
            contact = JsonFields.getInstance().getString(object, "CONTACT");
            // The CITY value is read but not stored or shown; it equals DISTRICT in records built
            // by IFSCActivity.
            JsonFields.getInstance().getString(object, "CITY");
            ifscCode = JsonFields.getInstance().getString(object, "IFSC");
            micrCode = JsonFields.getInstance().getString(object, "MICR");
            if (object.has("email"))
                email = JsonFields.getInstance().getString(object, "email");

            // The text views are filled only after every field has been read, so a JSONException
            // from the reads above leaves all rows unset.
            binding.bankText.setText(bankName);

            binding.addressRow.label.setText("Address");
            binding.addressRow.value.setText(address);

            binding.branchRow.label.setText("Branch");
            binding.branchRow.value.setText(branch);

            binding.micrRow.label.setText("MICR");
            binding.micrRow.value.setText(micrCode);

            binding.stateRow.label.setText("State");
            binding.stateRow.value.setText(state);

            binding.districtRow.label.setText("District");
            binding.districtRow.value.setText(district);

            binding.contactRow.label.setText("Contact");
            binding.contactRow.value.setText(contact);

            binding.ifscRow.label.setText("IFSC");
            binding.ifscRow.value.setText(ifscCode);

            binding.emailRow.label.setText("Email");
            binding.emailRow.value.setText(email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void shareInfo(View view) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The store link is built from the running package name, so it follows whatever package
        // the app is installed as.
        String urlLink = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        StringBuilder text = new StringBuilder("Download " + getString(R.string.app_name) + "\n" + urlLink);
        // The branch details come first and the download line with the link is appended after
        // them.
        sendIntent.putExtra(Intent.EXTRA_TEXT, buildDetailsText() + text.toString());
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share from"));
    }

    /**
     * Builds one "Label: value" line per field, each ending in a newline; a field left null prints
     * as the text null, e.g. "MICR Code: null", while email prints as "Email: " when absent.
     */
    public final StringBuilder buildDetailsText() {
        String[] parts = new String[]{
                "Bank: " + bankName,
                "State: " + state,
                "District: " + district,
                "Branch: " + branch,
                "Address: " + address,
                "IFSC: " + ifscCode,
                "MICR Code: " + micrCode,
                "Contact: " + contact,
                "Email: " + email
        };
        StringBuilder details = new StringBuilder();
        for (String part : parts) {
            details.append(part).append("\n");
        }
        return details;
    }

    public void shareScreen(View view) {
        // Captures binding.screenRoot, the view tree set up in onCreate, so the screenshot covers
        // that layout as currently filled.
        new ScreenshotTask(IFSCDetailActivity.this, binding.screenRoot).execute();
    }

    public void copyText(View view) {
        String text = buildDetailsText().toString();
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The clip label is the app name; the copied text is the same summary that shareInfo
        // sends, without the download line.
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), text));
        Toast.makeText(IFSCDetailActivity.this, "Text copy to clipboard", Toast.LENGTH_SHORT).show();
    }
}
