package ads;

import android.graphics.Bitmap;
import android.widget.ImageView;

import imaging.ImageTarget;

import inhouse.InhouseAd;

public final class InhouseImageTarget extends ImageTarget<Bitmap> {
    public final InhouseAdUtils.InhouseAdImageCallback imageCallback;
    public final ImageView imageView;
    public final InhouseAd inhouseAd;

    public InhouseImageTarget(ImageView imageView2, InhouseAdUtils.InhouseAdImageCallback inhouseAdImageCallback, InhouseAd inhouseAd2) {
        this.imageView = imageView2;
        this.imageCallback = inhouseAdImageCallback;
        this.inhouseAd = inhouseAd2;
    }

    @Override
    public final void onReady(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        ImageView imageView2 = this.imageView;
        // The bitmap is set before the callback, so the callback receives a filled view.
        imageView2.setImageBitmap(bitmap);
        this.imageCallback.onImageReady(imageView2, this.inhouseAd);
        System.out.println((Object) "Marlo onResourceReady ");
    }

    @Override
    public final void onFailed() {
        // Failure still calls back, with a null view, so the caller hears of both outcomes.
        this.imageCallback.onImageReady(null, this.inhouseAd);
        System.out.println((Object) "Marlo onLoadFailed ");
    }
}
