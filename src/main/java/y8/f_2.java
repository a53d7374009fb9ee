package y8;

import java.util.ArrayDeque;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A pool of connections kept open for reuse. TaskRunner's clean-up loop (any id but 0) closes the
 * entries idle past the keep-alive and those past the idle limit.
 */
public final class f_2 {

    /**
     * Runs the clean-up loops on daemon threads; keeps no thread while there is nothing to run.
     */
    public static final ThreadPoolExecutor g = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L,
            TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), runnable -> {
                Thread thread = new Thread(runnable, "pool clean-up");
                thread.setDaemon(true);
                return thread;
            });

    /**
     * The most idle entries kept.
     */
    public final int a;

    /**
     * The keep-alive in nanoseconds: an entry idle that long is closed.
     */
    public final long b;

    /**
     * All entries, idle or in use.
     */
    public final ArrayDeque<e_2> d = new ArrayDeque<>();

    /**
     * True while a clean-up loop runs for this pool.
     */
    public boolean f;

    public f_2(int maxIdle, long keepAlive, TimeUnit unit) {
        if (keepAlive <= 0) throw new IllegalArgumentException("keepAlive <= 0: " + keepAlive);
        this.a = maxIdle;
        this.b = unit.toNanos(keepAlive);
    }

    /**
     * How many users hold the entry; 0 means it is idle.
     */
    public int b(e_2 entry, long now) {
        return entry.p.size();
    }
}
