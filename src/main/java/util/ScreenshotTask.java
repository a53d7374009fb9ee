/*
 * Captures a view on the caller's thread and saves it as screenshot.png in the cache directory. It
 * then sends the image to a share chooser through a FileProvider content URI.
 */
package util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws a view into a bitmap, writes it as a PNG in the app's cache and offers it to a share
 * chooser.
 */
public final class ScreenshotTask {
    public final Activity activity;
    public final View view;

    public ScreenshotTask(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void execute() {
        // Bitmap.createBitmap rejects a zero size, so a view that has not been laid out gives a
        // 1×1 bitmap instead of throwing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The same file name is reused, so each capture overwrites the last.
        File file = new File(activity.getCacheDir(), "screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            AppHelper.getInstance().showMessage(activity, e.getMessage());
            return;
        }
        // The authority must match a FileProvider declared for this app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the chosen app read the content URI without any storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share from"));
    }
}
