/*
 * Adapts a seekable stream to the platform's random-access media source, tracking the stream
 * offset so that sequential reads skip the seek.
 */
package data.media;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamDataSource extends MediaDataSource {

    /**
     * Offset the stream is at; -1 means unknown and forces a seek on the next read.
     */
    public long position;
    public final MediaStreams.Stream stream;

    public StreamDataSource (MediaStreams.Stream stream){
        this.stream = stream;
    }
    @Override
    public void close () {

    }
    @Override
    public int readAt(long position, byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) return 0;
        if (position < 0) return -1;
        try {
            if (this.position != position){
                // Only applies with a known offset: at offset 100 with 50 bytes available, a read
                // at 150 or later returns end of data.
                if (this.position >=0 && position >= this.position + stream.available()) return -1 ;

                stream.seek(position);
                this.position = position;
            }
            // Capping at the available count also keeps the int cast in range, since it is then
            // below length.
            if (length > stream.available()) length = (int)stream.available();
            int count = stream.read(buffer, offset, length);
            if(count >=0 ) {
                this.position += count;
                return count;
            }
        } catch (IOException e) {
            // The failure reaches the caller; with position at -1, the next read seeks first.
            this.position = -1;
            throw e;
        }

        this.position = -1;
        return -1;
    }
    @Override
    public long getSize() {
        // -1 tells the player that the size is unknown.
        return  -1;
    }
}
