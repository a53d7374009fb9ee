/*
 * Builds and shows the exit dialog when asked through the helper callback. It sizes the dialog's
 * ad slot to a medium rectangle and fills it either with a banner ad or through the promo loader,
 * depending on a stored preference. It then wires four buttons for cancel, exit, rating and more
 * apps.
 */
package menu;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.view.Window;

import ads.BannerAdListener;

import adsdk.AdSettings;
import adsdk.AdSize;
import adsdk.AdView;

import app.promo.AdContainerCallback;
import app.promo.PromoLoader;

import com.alvilix.ifsccodes.R;
import com.alvilix.ifsccodes.home.MenuActivity;

import dialogs.ExitDialogHelper;

import android.preference.PreferenceManager;

public class ExitDialogPresenter implements ExitDialogHelper.DialogCallback {

    public final MenuActivity activity;

    public ExitDialogPresenter(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void show() {

        MenuActivity activity = this.activity;

        final Dialog dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog);

        ViewGroup adContainer = dialog.findViewById(R.id.smNativeAdContainer);

        // Remove any existing ads.
        adContainer.removeAllViews();

        // The same border dimension pads every side; dimensions are truncated to whole pixels.
        int adBorder = (int) adContainer.getContext().getResources().getDimension(R.dimen.ad_border_width);
        adContainer.setPadding(adBorder, adBorder, adBorder, adBorder);

        // Width and height are overwritten in the container's existing layout params, then set
        // back so the change takes effect.
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        int adWidth = (int) adContainer.getContext().getResources().getDimension(R.dimen.m_rect_banner_width);
        int adHeight = (int) adContainer.getContext().getResources().getDimension(R.dimen.m_rect_banner_height);

        layoutParams.width = adWidth;
        layoutParams.height = adHeight;
        adContainer.setLayoutParams(layoutParams);

        Context adContext = adContainer.getContext();
        AdContainerCallback adContainerCallback = new AdContainerCallback(adContainer);
        AdSize adSize = AdSize.MEDIUM_RECTANGLE;
        // The promo loader is built before the branch because both paths use it: it goes to the
        // banner listener or fills the slot directly.
        PromoLoader promoLoader = new PromoLoader(adContext, adContainerCallback);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(adContext);
        // A missing preference counts as false, so ads stay off until the flag is stored as true.
        boolean enableAdMob = pref.getBoolean("enableAdMob", false);

        if (enableAdMob) {

            AdView adView = new AdView(adContext);
            adView.setAdSize(adSize);
            adView.setAdUnitId(adContext.getString(R.string.admob_banner_ad_id));


            // Settings come from a builder with nothing set on it.
            AdSettings adSettings = new AdSettings(new AdSettings.Builder());

            adView.loadAd(adSettings);
            System.out.println("Alex admob banner requesting");
            adView.setAdListener(new BannerAdListener(promoLoader, adView));

        } else {
            // Without AdMob the promo loader fills the container itself.
            promoLoader.onBannerResult( null, 1);
        }

        dialog.findViewById(R.id.canBtn).setOnClickListener(new DismissDialogListener(dialog));
        // Exit finishes the activity without dismissing the dialog first.
        dialog.findViewById(R.id.yesBtn).setOnClickListener(new FinishActivityListener(activity));
        dialog.findViewById(R.id.rate_us).setOnClickListener(new RateUsListener(activity));
        dialog.findViewById(R.id.more).setOnClickListener(new MoreAppsListener(activity));

        dialog.show();
    }
}
