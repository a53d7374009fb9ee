package y8;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * One pooled connection: its socket, its users, and since when it has been idle.
 */
public final class e_2 {

    /**
     * The connection's socket, closed when the pool evicts the entry.
     */
    public final Socket e;

    /**
     * The users holding this connection; an entry without any is idle.
     */
    public final List<Reference<?>> p = new ArrayList<>();

    /**
     * System.nanoTime() when the entry became idle.
     */
    public long q;

    public e_2(Socket socket) {
        this.e = socket;
        this.q = System.nanoTime();
    }
}
