package cc.ralnenex.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cc.ralnenex.v3.function.upload.SyncTool;

/**
 * Syncs the rides stored on the phone with the server (SyncTool sends those not sent yet), one
 * sync at a time on a background thread.
 */
public class TaskExecutor {

    private static final TaskExecutor instance = new TaskExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskExecutor getInstance() {
        return instance;
    }

    /**
     * Starts a sync; the callback gets the progress and the end, on the background thread.
     */
    public void submit(final ResultCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onProgress(1, null);
                SyncTool.single.startSync();
                callback.onProgress(100, null);
                callback.onResult(true);
            }
        });
    }

    public void start(ResultCallback callback) {
        submit(callback);
    }

    /**
     * A sync with no one waiting for it.
     */
    public void refresh() {
        submit(new ResultCallback());
    }
}
