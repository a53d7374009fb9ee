package parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads fields of a branch record.
 */
public final class JsonFields {
    private static final JsonFields instance = new JsonFields();

    public static JsonFields getInstance() {
        return instance;
    }

    /**
     * Throws JSONException when the key is missing.
     */
    public String getString(JSONObject object, String key) throws JSONException {
        return object.getString(key);
    }

    /**
     * A missing key reads as "".
     */
    public String getValue(JSONObject object, String key) {
        return object.optString(key, "");
    }
}
