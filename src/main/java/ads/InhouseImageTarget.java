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

    public InhouseImageTarget(ImageView imageView2, InhouseAdUtils.InhouseAdImageCallback inhouseAdImageCallback, InhouseAd inhouseAd2) {
        this.imageView = imageView2;
        this.imageCallback = inhouseAdImageCallback;
        this.inhouseAd = inhouseAd2;
    }

    @Override
    public final void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) obj;
        ImageView imageView2 = this.imageView;
        // The bitmap is set before the callback, so the callback receives a filled view.
        imageView2.setImageBitmap(bitmap);
        this.imageCallback.onImageReady(imageView2, this.inhouseAd);
        System.out.println((Object) "Marlo onResourceReady ");
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        // Failure still calls back, with a null view, so the caller hears of both outcomes.
        this.imageCallback.onImageReady(null, this.inhouseAd);
        System.out.println((Object) "Marlo onLoadFailed ");
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        // Glide may recycle the bitmap once the load is cleared, so the view lets go of it.
        this.imageView.setImageDrawable(placeholder);
    }
}
