package errors;

import java.util.HashMap;

/**
 * Review error codes: the text for each code, and the anchor of its entry in the error code
 * documentation. The client raises only -1 (no Play Store review service on the device).
 */
public final class ReviewErrorCodes {
    public static final HashMap<Integer, String> errorNames = new HashMap<>();
    public static final HashMap<Integer, String> errorAnchors = new HashMap<>();

    static {
        errorNames.put(-1, "Play Store app is either not installed or not the official version");
        errorAnchors.put(-1, "PLAY_STORE_NOT_FOUND");
    }

    private ReviewErrorCodes() {
    }
}
