/*
 * Volley POST that sends a prebuilt JSON string to the URL in the inhouse_click_url resource. The
 * body goes out as UTF-8 bytes with a JSON content type. The reply is decoded as UTF-8 text and
 * handed to the shared listeners, which only log it.
 */
package ads;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import com.alvilix.ifsccodes.R;
import com.alvilix.ifsccodes.application.AppController;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;

public final class InhouseAdRequest extends StringRequest {
    public final String requestBody;

    public InhouseAdRequest(String requestBody) {
        // The URL is resolved when the request is built, so AppController's instance must already
        // exist.
        super(Request.Method.POST, AppController.getInstance().getString(R.string.inhouse_click_url), VolleyResponseListener.INSTANCE, VolleyErrorListener.INSTANCE);
        this.requestBody = requestBody;
    }

    @Override
    public final byte[] getBody() {
        byte[] bytes = this.requestBody.getBytes(Charset.forName("utf-8"));
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        return bytes;
    }

    @Override
    public final String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public final Response<String> parseNetworkResponse(NetworkResponse networkResult) {
        // Decodes as UTF-8 whatever charset the response declares; cache headers still come from
        // the response.
        return Response.success(new String(networkResult.data, Charset.forName("utf-8")), HttpHeaderParser.parseCacheHeaders(networkResult));
    }
}
