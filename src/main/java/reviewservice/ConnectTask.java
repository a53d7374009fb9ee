package reviewservice;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Posted to the connection's handler: hands the request to the connection, which binds first when
 * needed. A failure here fails the caller's source.
 */
public final class ConnectTask implements Runnable {
    private final ReviewServiceConnection connection;
    private final TaskCompletionSource source;
    private final ServiceTask request;

    public ConnectTask(ReviewServiceConnection connection, TaskCompletionSource source, ServiceTask request) {
        this.connection = connection;
        this.source = source;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            connection.submit(request);
        } catch (RuntimeException e) {
            source.trySetException(e);
        }
    }
}
