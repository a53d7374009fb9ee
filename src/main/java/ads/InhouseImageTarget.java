/*
 * Glide target that puts the downloaded bitmap into the given ImageView and reports through
 * InhouseAdImageCallback. It passes the filled view on success and null on failure, with the ad in
 * both cases.
 */
package ads;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import inhouse.InhouseAd;

public final class InhouseImageTarget extends CustomTarget<Bitmap> {
    public final InhouseAdUtils.InhouseAdImageCallback imageCallback;
    public final ImageView imageView;
    public final InhouseAd inhouseAd;

    public InhouseImageTarget(ImageView imageView, InhouseAdUtils.InhouseAdImageCallback inhouseAdImageCallback, InhouseAd inhouseAd) {
        this.imageView = imageView;
        this.imageCallback = inhouseAdImageCallback;
        this.inhouseAd = inhouseAd;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // The bitmap is set first, so the receiver gets a view that already shows the image.
        imageView.setImageBitmap(bitmap);
        this.imageCallback.onImageReady(imageView, this.inhouseAd);
        System.out.println("Marlo onResourceReady ");
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        // Passing null instead of the view is how the receiver learns of a failure; this target
        // does not touch the view.
        this.imageCallback.onImageReady(null, this.inhouseAd);
        System.out.println("Marlo onLoadFailed ");
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        // Glide may recycle the bitmap once the load is cleared, so the view lets go of it.
        this.imageView.setImageDrawable(placeholder);
    }
}
