package reviewservice;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * Logs under the "PlayCore" tag, each message prefixed with the logger's own tag.
 */
public final class ServiceLogger {
    public final String tag;

    public ServiceLogger(String tag) {
        this.tag = tag;
    }

    /** Formats the message with its arguments; a pattern that does not fit keeps them as a list. */
    public static String format(String tag, String message, Object[] args) {
        if (args.length > 0) {
            try {
                message = String.format(Locale.US, message, args);
            } catch (IllegalFormatException e) {
                message = message + " " + java.util.Arrays.toString(args);
            }
        }
        return tag + " : " + message;
    }

    public void info(String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, message, args));
        }
    }

    public void error(Throwable error, String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.ERROR)) {
            Log.e("PlayCore", format(tag, message, args), error);
        }
    }
}
