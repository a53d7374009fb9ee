package review;

import android.content.Context;
import android.content.Intent;

import reviewservice.ReviewServiceConnection;
import reviewservice.ServiceLogger;

/**
 * The client of the Play Store's review service. connection stays null when no app on the device
 * answers the review service's bind intent (the Play Store is missing).
 */
public final class ReviewClient {
  public static final String SERVICE_ACTION = "com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE";
  public static final String PLAY_STORE_PACKAGE = "com.android.vending";
  public static final ServiceLogger logger = new ServiceLogger("ReviewService");

  public final ReviewServiceConnection connection;
  public final String packageName;

  public ReviewClient(Context context) {
    this.packageName = context.getPackageName();
    Intent bindIntent = new Intent(SERVICE_ACTION).setPackage(PLAY_STORE_PACKAGE);
    this.connection = context.getPackageManager().resolveService(bindIntent, 0) == null
        ? null
        : new ReviewServiceConnection(context, logger, bindIntent);
  }
}
