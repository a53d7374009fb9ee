package ads;

import http.HttpNetworkResult;
import http.HttpResult;

import httptools.CacheHeaders;
import httptools.TextRequest;

import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;

public final class InhouseAdRequest extends TextRequest {
    public final String requestBody;

    public InhouseAdRequest(String str) {
        // The shared listeners only log the response or error.
        super(1, "http://inhouse.example/inhouseads.php", VolleyResponseListener.INSTANCE, VolleyErrorListener.INSTANCE);
        this.requestBody = str;
    }

    @Override
    public final byte[] getBodyBytes() {
        // Encoded as UTF-8 to match the charset declared in getBodyContentType.
        byte[] bytes = this.requestBody.getBytes(Charset.forName("utf-8"));
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        return bytes;
    }

    @Override
    public final String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public final HttpResult<String> parseNetworkResult(HttpNetworkResult networkResult) {
        // Cache headers are parsed from the same network result.
        return new HttpResult<>(String.valueOf(networkResult.data), CacheHeaders.parse(networkResult));
    }
}
