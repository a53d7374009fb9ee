/*
 * Drives TaskRunner for two ids. Id 0 dismisses a dialog through the main looper, and id 1 runs a
 * ConnectionPool cleanup pass until the pool is empty.
 */
package app.promo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import network.ConnectionPool;
import network.PooledConnection;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaskRunnerTest {

    final List<String> closed = new CopyOnWriteArrayList<>();

    @Test
    public void idZeroDismissesTheDialog() {
        Dialog dialog = new Dialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.show();
        new TaskRunner(dialog, 0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cleanupEvictsLongestIdleThenWaitsRestOfKeepAlive() {
        // At most one idle connection is allowed, and each one is kept alive for 1000 ms.
        ConnectionPool pool = new ConnectionPool(1, 1000, TimeUnit.MILLISECONDS);
        // Set here so that the run has a flag to clear once the pool empties.
        pool.cleanupRunning = true;
        // Two idle entries, one more than allowed, idle for 500 ms and 700 ms.
        idle(pool, "newer", 500);
        idle(pool, "older", 700);
        long start = System.nanoTime();
        new TaskRunner(pool, 1).run();
        long took = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        // Over the idle limit the older goes at once; the newer after the rest (~500 ms) of its keep-alive.
        assertEquals(List.of("older", "newer"), closed);
        // The wait of roughly 500 ms must show up, with a wide upper bound for slow machines.
        assertTrue("took " + took, took >= 400 && took < 3000);
        assertTrue(pool.connections.isEmpty());
        assertFalse(pool.cleanupRunning);
    }

    private void idle(ConnectionPool pool, String name, long idleMillis) {
        // The socket only records its name on close, so the eviction order can be checked without
        // a real connection.
        PooledConnection entry = new PooledConnection(new Socket() {
            @Override public synchronized void close() { closed.add(name); }
        });
        // Backdates the idle stamp so the entry already looks idle for idleMillis.
        entry.idleAtNanos = System.nanoTime() - TimeUnit.MILLISECONDS.toNanos(idleMillis);
        pool.connections.add(entry);
    }
}
