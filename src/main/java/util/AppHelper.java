/*
 * Gathers screen helpers behind one eagerly created instance: toolbar setup, short toasts,
 * starting intents, and opening URLs with a toast when nothing can handle them. It also sends
 * form-encoded POSTs to the URL in R.string.api_url. Both fetchData and requestJsonObject funnel
 * into post, which shows an optional progress dialog and creates AppController's shared Volley
 * queue on first use. post then delivers either the reply text or an error message through two
 * callbacks. Several public methods are plain aliases of one another.
 */
package util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import api.ResponseListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.alvilix.ifsccodes.R;
import com.alvilix.ifsccodes.application.AppController;

import java.util.Map;

import listener.ClickHandler;

/**
 * Screen helpers shared by every activity: toolbar, messages, opening screens and links, and the
 * POSTs to the app's API.
 */
public final class AppHelper {
    private static final AppHelper instance = new AppHelper();

    public static AppHelper getInstance() {
        return instance;
    }

    /**
     * Sets the screen's Toolbar as its action bar; with showBack, its up arrow acts as back.
     */
    public void setupToolbar(AppCompatActivity activity, String title, boolean showBack) {
        // The layout must contain a Toolbar with id toolbar; once setSupportActionBar installs it,
        // getSupportActionBar is no longer null for the two calls below.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setTitle(title);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(showBack);
        if (showBack) {
            toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
        }
    }

    public void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void showError(Context context, String message) {
        showMessage(context, message);
    }

    public void openActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public void launchActivity(Activity activity, Intent intent) {
        openActivity(activity, intent);
    }

    /**
     * Opening a URI that no installed app handles throws ActivityNotFoundException; it is caught
     * and shown as a toast naming the URL instead of crashing the screen.
     */
    public void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            showMessage(activity, "No app can open " + url);
        }
    }

    public void openLink(Activity activity, String url) {
        openUrl(activity, url);
    }

    public void rateApp(Activity activity) {
        // Builds a store URI from this app's package name and opens it through openUrl, so a
        // device without a store app gets the toast.
        openUrl(activity, "market://details?id=" + activity.getPackageName());
    }

    /**
     * Posts the params to the API and hands the answer, or the error's message, to the handler.
     */
    public void fetchData(Activity activity, ClickHandler handler, Map<String, String> params, boolean showProgress) {
        post(activity, params, showProgress, handler::onSearchResult, handler::showError);
    }

    /**
     * Like fetchData, for a ResponseListener. Requests are tagged with the activity, so that
     * cancelAll(activity) on AppController's queue drops those still pending.
     */
    public void requestJsonObject(Activity activity, ResponseListener listener, Map<String, String> params, boolean showProgress) {
        post(activity, params, showProgress, listener::onResponse, listener::onError);
    }

    private interface MessageSink {
        void accept(String message);
    }

    private void post(Activity activity, Map<String, String> params, boolean showProgress,
                      MessageSink onResponse, MessageSink onError) {
        ProgressDialog progress = showProgress ? ProgressDialog.show(activity, null, "Please wait...") : null;
        AppController controller = AppController.getInstance();
        // The queue lives on AppController and is made once, with the application as its context,
        // then reused by every later post.
        if (controller.requestQueue == null) {
            controller.requestQueue = Volley.newRequestQueue(controller);
        }
        RequestQueue queue = controller.requestQueue;
        StringRequest request = new StringRequest(Request.Method.POST, activity.getString(R.string.api_url),
                response -> {
                    // Volley delivers on the main thread after the request finishes; if the screen
                    // was destroyed meanwhile, the reply is dropped rather than touching its
                    // dialog or views.
                    if (activity.isDestroyed()) return;
                    if (progress != null) progress.dismiss();
                    onResponse.accept(response);
                },
                error -> {
                    if (activity.isDestroyed()) return;
                    if (progress != null) progress.dismiss();
                    // A Volley error may carry no message, so toString is used then, giving the
                    // callback a non-null text.
                    onError.accept(error.getMessage() != null ? error.getMessage() : error.toString());
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map as the POST body.
                return params;
            }
        };
        request.setTag(activity);
        queue.add(request);
    }
}
