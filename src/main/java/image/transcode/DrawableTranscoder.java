/*
 * Serves two unrelated roles chosen by the constructor: three parallel lists kept sorted by
 * insert, or a drawable transcoder that sends bitmap and GIF drawables to separate transcoders.
 * The Object fields are cast for each role, so an instance must be used only in the role its
 * constructor set up.
 */
package image.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableTranscoder implements ResourceTranscoder{

    public final Object primaryKeys;
    public final Object secondaryKeys;
    public final Object names;

    // Inserts the name so that the lists stay ordered by word, then by order.
    public DrawableTranscoder insert(String name, double word, double order) {

        // Stops at the first entry with a larger word, or with an equal word and a larger order,
        // so equal pairs go after existing ones. For example, with keys (1,0),(2,5), inserting
        // (2,3) stops at index 1.
        int i = 0;
        double wordC, orderC;
        for (i = 0; i < ((List) names).size(); i++) {
            wordC = (Double) ((List) primaryKeys).get(i);
            orderC = (Double) ((List) secondaryKeys).get(i);

            if (word < wordC) break;

            if (wordC == word && order < orderC) break;
        }
        ((List) names).add(i, name);
        ((List) primaryKeys).add(i, word);
        ((List) secondaryKeys).add(i, order);

        return this;
    }

    /**
     * Transcoding role: names holds the bitmap pool, secondaryKeys the bitmap transcoder and
     * primaryKeys the GIF transcoder.
     */
    public DrawableTranscoder(BitmapPool bitmapPool,
                       ResourceTranscoder bitmapTranscoder,
                       ResourceTranscoder gifTranscoder){
        names = bitmapPool;
        secondaryKeys = bitmapTranscoder;
        primaryKeys = gifTranscoder;
    }

    /**
     * List role: three empty parallel lists for insert.
     */
    public DrawableTranscoder (){
        names = new ArrayList();
        secondaryKeys = new ArrayList();
        primaryKeys = new ArrayList();
    }
    @Override
    public Resource transcode(Resource resource, Options options) {
        Drawable drawable = (Drawable)resource.get();

        if (drawable instanceof BitmapDrawable){
            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            // The bitmap is wrapped with the pool so that the bitmap transcoder receives a bitmap
            // resource.
            Resource<Bitmap> bitmapResource = BitmapResource.obtain(bitmap, (BitmapPool)names);
            return  ((ResourceTranscoder)secondaryKeys).transcode(bitmapResource, options);
        }else if(drawable instanceof GifDrawable){
            return  ((ResourceTranscoder)primaryKeys).transcode(resource, options);
        }

        // Any other drawable type yields null.
        return null;
    }
}
