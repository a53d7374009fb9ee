/*
 * Runnable whose job is chosen by id. With id 0, runner is a Dialog that is dismissed if showing.
 * With any other id, runner is a ConnectionPool whose cleanup loop runs here. The loop scans the
 * pool under its monitor, removes at most one idle connection per pass, closes its socket outside
 * the lock, and waits on the pool until the next eviction could be due. It returns once the pool
 * holds no connections, after clearing cleanupRunning.
 */
package app.promo;

import android.app.Dialog;


public final class TaskRunner implements Runnable {
    public final int id;
    public final Object runner;

    public TaskRunner(Object runner, int id) {
        this.id = id;
        this.runner = runner;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0: {
                Dialog dialog = (Dialog) this.runner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Exceptions from isShowing or dismiss are printed and swallowed, so the posted
                // task does not throw on the main thread.
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                // Closes idle entries of the pool and sleeps until the next cleanup is due.
                network.ConnectionPool pool = (network.ConnectionPool) this.runner;
                while (true) {
                    long now = System.nanoTime();
                    long waitNanos;
                    findEvictable: {
                        network.PooledConnection longestIdle;
                        synchronized (pool) {
                            longestIdle = null;
                            // Starting at Long.MIN_VALUE lets the first idle candidate win. The
                            // value stays there when nothing is idle.
                            long longestIdleNanos = Long.MIN_VALUE;
                            int idleCount = 0;
                            int inUseCount = 0;
                            for (network.PooledConnection candidate : pool.connections) {
                                // A positive count from usersOf marks the entry as in use. Only the
                                // other entries are eviction candidates.
                                if (pool.usersOf(candidate, now) > 0) {
                                    inUseCount++;
                                    continue;
                                }
                                idleCount++;
                                long idleNanos = now - candidate.idleAtNanos;
                                if (idleNanos > longestIdleNanos) {
                                    longestIdle = candidate;
                                    longestIdleNanos = idleNanos;
                                }
                            }
                            // keepAliveNanos serves both as the eviction threshold and as the
                            // default wait.
                            waitNanos = pool.keepAliveNanos;
                            // Nothing is removed while the longest idle time is under the keep-alive and
                            // idle entries don't exceed the idle limit. Otherwise the longest-idle entry
                            // is removed.
                            if (longestIdleNanos < waitNanos && idleCount <= pool.maxIdleConnections) {
                                if (idleCount > 0) {
                                    // The wait lasts until the oldest idle entry reaches the
                                    // keep-alive. Example: keep-alive 300 s and longest idle 120 s
                                    // give a wait of 180 s.
                                    waitNanos -= longestIdleNanos;
                                    break findEvictable;
                                }
                                // Only in-use entries remain, so the full keep-alive is waited.
                                if (inUseCount > 0) {
                                    break findEvictable;
                                }
                                // The pool is empty. The flag is cleared under the lock, and -1
                                // ends the loop below.
                                pool.cleanupRunning = false;
                                waitNanos = -1L;
                                break findEvictable;
                            }
                            // Reached when the oldest idle entry has reached the keep-alive or the
                            // idle count is over the limit. Example: with a limit of 5 and 6 idle
                            // entries, the longest-idle one goes even before its keep-alive.
                            pool.connections.remove(longestIdle);
                        }
                        // longestIdle.socket is handed over outside the lock. A wait of 0 rescans at
                        // once.
                        network.Closeables.closeQuietly(longestIdle.socket);
                        waitNanos = 0L;
                    }
                    if (waitNanos == -1L) {
                        return;
                    }
                    if (waitNanos > 0L) {
                        // Object.wait takes whole millis plus 0 to 999999 nanos. For example,
                        // 180000500000 ns splits into 180000 ms and 500000 ns, so the remainder
                        // fits the int cast.
                        long waitMillis = waitNanos / 1000000L;
                        long remainderNanos = waitNanos - 1000000L * waitMillis;
                        synchronized (pool) {
                            int extraNanos = (int) remainderNanos;
                            try {
                                // A notify on the pool or an interrupt ends the wait early, and
                                // the loop rescans.
                                pool.wait(waitMillis, extraNanos);
                            } catch (InterruptedException unused) {
                            }
                        }
                    }
                }
            }
        }
    }
}
