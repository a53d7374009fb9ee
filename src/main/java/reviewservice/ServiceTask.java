package reviewservice;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Work to run once the service is bound. An exception thrown by execute fails the task source.
 */
public abstract class ServiceTask implements Runnable {
    public final TaskCompletionSource source;

    public ServiceTask(TaskCompletionSource source) {
        this.source = source;
    }

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            fail(e);
        }
    }

    public final void fail(Exception e) {
        if (source != null) {
            source.trySetException(e);
        }
    }
}
