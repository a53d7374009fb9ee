/*
 * Puts all work with the review service on one background handler thread. submit runs a task at
 * once when the service is bound. Otherwise it queues the task and starts a single bind, and
 * Binding runs the queue once the service connects. release counts callers down and unbinds when
 * none remain, clearing service so that a later submit binds again. If the bind call fails, every
 * queued task fails with a RemoteException.
 */
package reviewservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Process;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Binds the Play Store's review service on first use, queues the tasks that arrive before it is
 * bound and runs them once it is, and unbinds when the last caller's task has completed. All of
 * this runs on one background handler thread.
 */
public final class ReviewServiceConnection {
    /**
     * One thread is shared by all instances and created on first use under the class lock, so two
     * concurrent first calls cannot start two threads.
     */
    private static Handler sharedHandler;

    public final Object lock = new Object();
    public final Set<TaskCompletionSource> pendingSources = new HashSet<>();
    public final AtomicInteger callerCount = new AtomicInteger();
    public final ServiceLogger logger;
    public IInterface service;

    private final Context context;
    private final Intent bindIntent;
    private final List<ServiceTask> queuedTasks = new ArrayList<>();
    private ServiceConnection binding;

    public ReviewServiceConnection(Context context, ServiceLogger logger, Intent bindIntent) {
        this.context = context;
        this.logger = logger;
        this.bindIntent = bindIntent;
    }

    public Handler getHandler() {
        synchronized (ReviewServiceConnection.class) {
            if (sharedHandler == null) {
                HandlerThread thread = new HandlerThread("ReviewServiceConnection", Process.THREAD_PRIORITY_BACKGROUND);
                thread.start();
                sharedHandler = new Handler(thread.getLooper());
            }
            return sharedHandler;
        }
    }

    /** Runs on the handler: runs the task when bound, else queues it and binds if not yet binding. */
    public void submit(ServiceTask task) {
        if (service != null) {
            task.run();
            return;
        }
        queuedTasks.add(task);
        // A non-null binding means a bind is already under way. The task then waits in the queue
        // for onServiceConnected instead of starting a second bind.
        if (binding != null) {
            logger.info("Waiting to bind to the service.");
            return;
        }
        logger.info("Initiate binding to the service.");
        binding = new Binding();
        // If bindService returns false, no connection will arrive. The queued tasks are failed
        // here and binding is reset, so a later submit can try again.
        if (!context.bindService(bindIntent, binding, Context.BIND_AUTO_CREATE)) {
            logger.info("Failed to bind to the service.");
            binding = null;
            for (ServiceTask queued : queuedTasks) {
                queued.fail(new RemoteException("Failed to bind to the review service"));
            }
            queuedTasks.clear();
        }
    }

    /** Called when a caller's task completes: unbinds once no other caller is waiting. */
    public void release(TaskCompletionSource source) {
        synchronized (lock) {
            pendingSources.remove(source);
        }
        getHandler().post(() -> {
            synchronized (lock) {
                // The positive check keeps the count from going below zero when release runs more
                // often than callers were counted. Example: a count of 2 drops to 1 and the
                // binding stays; a count of 1 drops to 0 and the code goes on to unbind, as does a
                // count already at 0.
                if (callerCount.get() > 0 && callerCount.decrementAndGet() > 0) {
                    logger.info("Leaving the connection open for other ongoing calls.");
                    return;
                }
            }
            if (binding != null) {
                logger.info("Unbind from service.");
                context.unbindService(binding);
                binding = null;
                // With service cleared, the next submit queues and binds again instead of using
                // the old proxy.
                service = null;
            }
        });
    }

    private final class Binding implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Posted to the handler so that the service and the queue change only on that thread.
            // The queue is copied and cleared before the tasks run, so each queued task runs once.
            getHandler().post(() -> {
                logger.info("ServiceConnectionImpl.onServiceConnected(%s)", name);
                service = new InAppReviewService.Proxy(binder);
                List<ServiceTask> tasks = new ArrayList<>(queuedTasks);
                queuedTasks.clear();
                for (ServiceTask task : tasks) {
                    task.run();
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // binding stays set after a disconnect. New submits therefore queue and wait for the
            // same binding to reconnect instead of binding again.
            getHandler().post(() -> {
                logger.info("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
                service = null;
            });
        }
    }
}
