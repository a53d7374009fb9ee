/*
 * Robolectric tests run with native graphics, so bitmaps really encode and decode.
 * DrawableTranscoder, built with a bitmap pool, BitmapJpegTranscoder and null, turns a
 * BitmapDrawable into JPEG bytes and returns null for other drawables. A second test covers
 * insert, which keeps the parallel lists names and secondaryKeys ordered.
 */
package image.transcode;

import static org.junit.Assert.*;

import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.SimpleResource;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TranscoderTest {

    @Test
    public void bitmapDrawableBecomesJpegAndOthersNull() {
        Bitmap bitmap = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        DrawableTranscoder transcoder = new DrawableTranscoder(new BitmapPoolAdapter(), new BitmapJpegTranscoder(), null);

        byte[] jpeg = (byte[]) transcoder.transcode(new SimpleResource<>(new BitmapDrawable(null, bitmap)), new Options()).get();
        // Byte 1 of any JPEG is 0xD8, the second byte of its start marker.
        assertEquals(0xD8, jpeg[1] & 0xFF);
        int pixel = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getPixel(3, 2);
        // JPEG is lossy, so the test checks that the pixel at (3, 2) stays mostly blue rather than
        // exactly blue.
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 50);
        // Encoding recycles the source bitmap, so callers must not reuse it afterwards.
        assertTrue(bitmap.isRecycled());
        // A ColorDrawable has no bitmap to encode, so transcode returns null instead of a
        // resource.
        assertNull(transcoder.transcode(new SimpleResource<>(new ColorDrawable(Color.RED)), new Options()));
    }

    @Test
    public void insertOrdersByWordThenOrderWithEqualKeysAfter() {
        DrawableTranscoder lists = new DrawableTranscoder()
                .insert("c", 2, 0).insert("a", 1, 2).insert("b", 1, 5).insert("x", 1, 3).insert("a2", 1, 2);
        assertEquals(Arrays.asList("a", "a2", "x", "b", "c"), lists.names);
        assertEquals(Arrays.asList(2.0, 2.0, 3.0, 5.0, 0.0), lists.secondaryKeys);
    }
}
