package reviewservice;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Added to a request's task: when it completes, its source leaves the connection's pending set.
 */
public final class SourceRemovalListener implements OnCompleteListener {
    private final ReviewServiceConnection connection;
    private final TaskCompletionSource source;

    public SourceRemovalListener(ReviewServiceConnection connection, TaskCompletionSource source) {
        this.connection = connection;
        this.source = source;
    }

    @Override
    public void onComplete(Task task) {
        connection.release(source);
    }
}
