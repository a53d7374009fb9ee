package w8;

import java.io.Closeable;
import java.io.IOException;

public final class e_2 {

    private e_2() {
    }

    /**
     * Closes the given socket or stream; a null one and a failure to close are ignored.
     */
    public static void d(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
