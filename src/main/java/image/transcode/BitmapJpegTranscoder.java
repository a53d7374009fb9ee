/*
 * Turns a bitmap resource into its JPEG bytes at quality 100, compressing into memory and wrapping
 * the result as a byte resource.
 */
package image.transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bytes.BytesResource;

public final class BitmapJpegTranscoder implements ResourceTranscoder<Bitmap, byte[]> {

    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> resource, Options options) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        Bitmap bitmap = resource.get();
        bitmap.compress(format, quality, bos);
        // Recycled only after compress has finished reading the bitmap; the byte array does not
        // depend on it.
        resource.recycle();
        byte[] bytes = bos.toByteArray();
        return new BytesResource(bytes);

    }
}
