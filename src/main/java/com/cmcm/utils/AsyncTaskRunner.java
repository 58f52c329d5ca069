/*
 * Hands a task to ThreadHelper's shared worker pool, where it runs later on a pool thread.
 */
package com.cmcm.utils;

import com.cmcm.util.ThreadHelper;

public class AsyncTaskRunner {

    public static void execute(Runnable task) {
        ThreadHelper.runOnWorkerThread(task);
    }
}
