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

    public InhouseAdClickListener(InhouseAd inhouseAd, Context context) {
        this.inhouseAd = inhouseAd;
        this.context = context;
    }

    public final void onClick(View view) {
        // Throws NullPointerException before any work if either field is null.
        Intrinsics.checkNotNullParameter(inhouseAd, "$inhousead");
        Intrinsics.checkNotNullParameter(context, "$ctx");
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + inhouseAd.packageName));
            // NEW_TASK is required when the context is not an Activity, such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            InhouseAdUtils.sendClickReport(context, inhouseAd);
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
