// Stand-in for the ad SDK's background executor.
package adinternal;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs tasks serially on one daemon thread.
 */
public final class AdExecutors {
    public static final Executor BACKGROUND = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ad-background");
        thread.setDaemon(true);
        return thread;
    });
}
