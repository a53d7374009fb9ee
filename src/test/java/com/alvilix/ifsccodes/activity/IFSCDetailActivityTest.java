/*
 * Robolectric tests that launch the detail screen with a JSON record in the "KEY" extra and check
 * the text it shows and what its share, copy and screenshot buttons produce. Both tests build the
 * screen through open and add their own ending to RECORD: the first adds an email field, the
 * second only closes the object.
 */
package com.alvilix.ifsccodes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import binding.DetailBinding;

import com.alvilix.ifsccodes.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IFSCDetailActivityTest {
    /**
     * The closing brace is left off so each test can append more fields or just "}". Every key
     * except the email one is already present.
     */
    private static final String RECORD = "{\"BANK\":\"Northfield Bank\",\"ADDRESS\":\"12 MG Road\",\"STATE\":\"Karnataka\","
            + "\"DISTRICT\":\"Bengaluru Urban\",\"BRANCH\":\"MG Road\",\"CONTACT\":\"080 2558 0101\",\"CITY\":\"Bengaluru\","
            + "\"IFSC\":\"NFBK0000101\",\"MICR\":\"560310101\"";

    private static IFSCDetailActivity open(String record) {
        // setup() runs create, start and resume, so the binding is filled in before any test reads
        // it.
        return Robolectric.buildActivity(IFSCDetailActivity.class, new Intent().putExtra("KEY", record)).setup().get();
    }

    @Test
    public void showsEveryFieldAndSharesCopiesAndScreenshotsThem() throws Exception {
        IFSCDetailActivity detail = open(RECORD + ",\"email\":\"mg@nb.example\"}");
        assertEquals("Northfield Bank", detail.binding.bankText.getText().toString());
        // The order of this array fixes the order of the expected string below. Each row adds
        // "label=value;" to it.
        DetailBinding.Row[] rows = {detail.binding.addressRow, detail.binding.branchRow, detail.binding.micrRow,
                detail.binding.stateRow, detail.binding.districtRow, detail.binding.contactRow, detail.binding.ifscRow,
                detail.binding.emailRow};
        StringBuilder shown = new StringBuilder();
        for (DetailBinding.Row row : rows) {
            shown.append(row.label.getText()).append('=').append(row.value.getText()).append(';');
        }
        assertEquals("Address=12 MG Road;Branch=MG Road;MICR=560310101;State=Karnataka;District=Bengaluru Urban;"
                + "Contact=080 2558 0101;IFSC=NFBK0000101;Email=mg@nb.example;", shown.toString());
        // The same fields as the rows but in another order, with the bank first and MICR labelled
        // "MICR Code", and each line ending in a newline. The share text is this block plus a
        // download line, while the clipboard gets the block alone.
        String details = "Bank: Northfield Bank\nState: Karnataka\nDistrict: Bengaluru Urban\nBranch: MG Road\n"
                + "Address: 12 MG Road\nIFSC: NFBK0000101\nMICR Code: 560310101\nContact: 080 2558 0101\nEmail: mg@nb.example\n";

        detail.findViewById(R.id.shareInfoBtn).performClick();
        // Sharing starts a chooser, so the real send intent is the EXTRA_INTENT carried inside the
        // started intent.
        Intent shared = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(details + "Download IFSC Codes\nhttps://play.google.com/store/apps/details?id=com.alvilix.ifsccodes",
                shared.getStringExtra(Intent.EXTRA_TEXT));

        detail.findViewById(R.id.copyBtn).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(details, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        detail.findViewById(R.id.screenshotBtn).performClick();
        Intent screenshot = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", screenshot.getType());
        Uri png = screenshot.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is exposed through the app's file provider under its cache path. The lines
        // below check that the file really exists in getCacheDir().
        assertEquals("content://com.alvilix.ifsccodes.fileprovider/cache/screenshot.png", png.toString());
        try (InputStream in = new FileInputStream(new File(detail.getCacheDir(), "screenshot.png"))) {
            byte[] head = new byte[4];
            assertEquals(4, in.read(head));
            // The first four bytes must be the PNG signature. ISO-8859-1 maps byte 0x89 to exactly
            // one char, so the comparison is byte for byte.
            assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
        }
    }

    @Test
    public void aRecordWithoutEmailShowsItBlank() {
        IFSCDetailActivity detail = open(RECORD + "}");
        assertEquals("", detail.binding.emailRow.value.getText().toString());
        // A record with no email key still opens. The row shows empty text and the details block
        // ends with the bare "Email: " label.
        assertTrue(detail.buildDetailsText().toString().endsWith("Email: \n"));
    }
}
