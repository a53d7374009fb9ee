package app.promo;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ads.InhouseAdClickListener;
import ads.InhouseAdImageCallbackAdapter;
import ads.InhouseImageTarget;

import callbacks.BannerAdCallback;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import inhouse.InhouseAd;

import listeners.AdViewListener;

/**
 * Passes a banner view on to its listener; when there is none from AdMob (source 1), shows one of
 * the in-house ads stored under the "inhouse" preference instead: its image, loaded with Glide,
 * whose click opens the store listing and reports the click.
 */
public final class PromoLoader implements BannerAdCallback {
    public final Context context;
    public final AdViewListener listener;

    public PromoLoader(Context context, AdViewListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onBannerResult(View adView, int source) {
        InhouseAd ad = adView == null && source == 1 ? pickInhouseAd() : null;
        if (ad == null) {
            listener.onAdViewReady(adView, source);
            return;
        }
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new InhouseAdClickListener(ad, context));
        Glide.with(context.getApplicationContext()).asBitmap().load(ad.image)
                .into(new InhouseImageTarget(imageView, new InhouseAdImageCallbackAdapter(this), ad));
    }

    // The first of the stored ads that names an app and an image; null when there is none.
    private InhouseAd pickInhouseAd() {
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString("inhouse", null);
        try {
            InhouseAd[] ads = json == null ? new InhouseAd[0] : new Gson().fromJson(json, InhouseAd[].class);
            for (InhouseAd ad : ads) {
                if (ad != null && ad.packageName != null && ad.image != null) {
                    return ad;
                }
            }
        } catch (RuntimeException e) {
            System.out.println("Marlo inhouse ads json error " + e.getMessage());
        }
        return null;
    }
}
