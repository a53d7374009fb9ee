package network;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * One pooled connection: its socket, its users, and since when it has been idle.
 */
public final class PooledConnection {

    /**
     * The connection's socket, closed when the pool evicts the entry.
     */
    public final Socket socket;

    /**
     * The users holding this connection; an entry without any is idle.
     */
    public final List<Reference<?>> users = new ArrayList<>();

    /**
     * System.nanoTime() when the entry became idle.
     */
    public long idleAtNanos;

    public PooledConnection(Socket socket) {
        this.socket = socket;
        this.idleAtNanos = System.nanoTime();
    }
}
