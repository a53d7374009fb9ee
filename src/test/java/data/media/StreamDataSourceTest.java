/*
 * Plain JUnit tests of StreamDataSource.readAt over an in-memory stream of ten bytes whose values
 * equal their offsets. The fields pos, seeks and failing are shared by the anonymous stream and
 * the tests, so each test can count seeks and switch on read failures. JUnit creates a new
 * instance for each test, so every test starts at offset 0 with no seeks.
 */
package data.media;

import static org.junit.Assert.*;

import java.io.IOException;
import org.junit.Test;

public class StreamDataSourceTest {

    /**
     * pos is the stream's cursor and seeks counts calls to seek. readAt should seek only when the
     * requested offset differs from this cursor.
     */
    int pos, seeks;
    boolean failing;
    final byte[] buf = new byte[8];
    // Ten bytes 0..9; counts seeks, throws while failing is set.
    final StreamDataSource source = new StreamDataSource(new MediaStreams.Stream() {
        public long available() { return 10 - pos; }
        public void seek(long position) { pos = (int) position; seeks++; }
        public int read(byte[] b, int off, int len) throws IOException {
            if (failing) throw new IOException("gone");
            if (pos >= 10) return -1;
            for (int i = 0; i < len; i++) b[off + i] = (byte) pos++;
            return len;
        }
    });

    @Test
    public void seeksOnlyOnJumpsAndShortensToWhatIsLeft() throws IOException {
        // Trace: the first read starts where the stream already is, so no seek is needed. The read
        // at 6 jumps from 4 and seeks once. Only 4 of the 8 requested bytes remain, so bytes 6 to
        // 9 are returned and buf[3] is 9.
        assertEquals(4, source.readAt(0, buf, 0, 4));
        assertEquals(4, source.readAt(6, buf, 0, 8));
        assertEquals(1, seeks);
        assertEquals(9, buf[3]);
        // A zero-length read returns 0 and a negative offset returns -1, and neither touches the
        // stream.
        assertEquals(0, source.readAt(3, buf, 0, 0));
        assertEquals(-1, source.readAt(-1, buf, 0, 1));
    }

    @Test
    public void endGivesMinusOne() throws IOException {
        // An offset past the end returns -1 without seeking.
        assertEquals(-1, source.readAt(12, buf, 0, 1));
        assertEquals(0, seeks);
        assertEquals(8, source.readAt(0, buf, 0, 8));
        // At offset 8 only two bytes remain, so the read shrinks to 2. At 10 nothing is left,
        // giving -1.
        assertEquals(2, source.readAt(8, buf, 0, 8));
        assertEquals(-1, source.readAt(10, buf, 0, 1));
    }

    @Test
    public void failureReachesTheCallerAndTheNextReadSeeks() throws IOException {
        failing = true;
        assertThrows(IOException.class, () -> source.readAt(0, buf, 0, 2));
        // The failed read leaves position at -1, so the retry at 0 must seek. That makes the
        // single counted seek, because the failed read itself started at 0 and did not seek.
        assertEquals(-1, source.position);
        failing = false;
        assertEquals(2, source.readAt(0, buf, 0, 2));
        assertEquals(1, seeks);
    }
}
