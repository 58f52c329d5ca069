package com.cmcm.util;

/**
 * Runs tasks on the worker threads of {@link ThreadHelper}.
 */
public class TaskRunner {

    public static void runInBackground(Runnable task) {
        ThreadHelper.runOnWorkerThread(task);
    }

    public static void runTask(Runnable task) {
        // Same as runInBackground; both go to ThreadHelper.
        ThreadHelper.runOnWorkerThread(task);
    }
}
