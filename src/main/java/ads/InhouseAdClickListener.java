package ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import inhouse.InhouseAd;

import kotlin.jvm.internal.Intrinsics;

public final class InhouseAdClickListener implements View.OnClickListener {
    public final Context context;
    public final InhouseAd inhouseAd;

    public InhouseAdClickListener(InhouseAd inhouseAd2, Context context2) {
        this.inhouseAd = inhouseAd2;
        this.context = context2;
    }

    public final void onClick(View view) {
        InhouseAd inhouseAd2 = this.inhouseAd;
        Context context2 = this.context;
        Intrinsics.checkNotNullParameter(inhouseAd2, "$inhousead");
        Intrinsics.checkNotNullParameter(context2, "$ctx");
        try {
            // Opens the store page for the advertised package through a market: URI.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + inhouseAd2.packageName));
            intent.addFlags(268435456);
            // setFlags replaces all flags, leaving only this one value.
            intent.setFlags(268435456);
            context2.startActivity(intent);
            // The click is reported only after startActivity returns; any exception shows its
            // message in a toast instead.
            InhouseAdUtils.sendClickReport(context2, inhouseAd2);
        } catch (Exception e) {
            Toast.makeText(context2, e.getMessage(), 0).show();
        }
    }
}
