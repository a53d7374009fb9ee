package network;

import java.util.ArrayDeque;
import java.util.concurrent.TimeUnit;

/**
 * A pool of connections kept open for reuse. TaskRunner's clean-up loop (any id but 0) closes the
 * entries idle past the keep-alive and those past the idle limit.
 */
public final class ConnectionPool {

    /**
     * The most idle entries kept.
     */
    public final int maxIdleConnections;

    /**
     * The keep-alive in nanoseconds: an entry idle that long is closed.
     */
    public final long keepAliveNanos;

    /**
     * All entries, idle or in use.
     */
    public final ArrayDeque<PooledConnection> connections = new ArrayDeque<>();

    /**
     * True while a clean-up loop runs for this pool.
     */
    public boolean cleanupRunning;

    public ConnectionPool(int maxIdle, long keepAlive, TimeUnit unit) {
        if (keepAlive <= 0) throw new IllegalArgumentException("keepAlive <= 0: " + keepAlive);
        this.maxIdleConnections = maxIdle;
        this.keepAliveNanos = unit.toNanos(keepAlive);
    }

    /**
     * How many users hold the entry; 0 means it is idle.
     */
    public int usersOf(PooledConnection entry, long now) {
        return entry.users.size();
    }
}
