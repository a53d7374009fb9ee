package data.media;

import java.io.IOException;

/**
 * The streams that StreamDataSource reads from.
 */
public final class MediaStreams {

    private MediaStreams() {
    }

    /**
     * A stream of bytes that can jump to an absolute offset.
     */
    public interface Stream {

        /**
         * Bytes left between the current offset and the end.
         */
        long available() throws IOException;

        /**
         * Moves to the absolute offset.
         */
        void seek(long position) throws IOException;

        /**
         * Reads up to length bytes into buffer from offset on; -1 at the end.
         */
        int read(byte[] buffer, int offset, int length) throws IOException;
    }
}
