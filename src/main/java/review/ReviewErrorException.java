/*
 * ApiException with status code -1. Its constructor builds the Status message once through
 * buildMessage, so the text reflects what ReviewErrorCodes holds when the exception is created.
 */
package review;

import com.google.android.gms.common.api.ApiException;

import com.google.android.gms.common.api.Status;

import errors.ReviewErrorCodes;

import java.util.HashMap;
import java.util.Locale;

import android.text.TextUtils;

public final class ReviewErrorException extends ApiException {
  public ReviewErrorException() {
    super(new Status(-1, buildMessage()));
  }

  // Message for error code -1, with a link to the error code documentation when the code is known.
  private static String buildMessage() {
    Locale locale = Locale.getDefault();
    Integer errorCode = -1;
    Object[] formatArgs = new Object[2];
    formatArgs[0] = errorCode;
    HashMap errorNames = ReviewErrorCodes.errorNames;
    // An unknown code leaves the detail empty, so the message reads "Review Error(-1): " with
    // nothing after the colon.
    formatArgs[1] = !errorNames.containsKey(errorCode)
        ? ""
        : TextUtils.concat((String) errorNames.get(errorCode),
            " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#",
            ReviewErrorCodes.errorAnchors.get(errorCode), ")");
    // The default locale also shapes how %d renders the code.
    return String.format(locale, "Review Error(%d): %s", formatArgs);
  }
}
