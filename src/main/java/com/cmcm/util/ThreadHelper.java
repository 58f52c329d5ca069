/*
 * Runs tasks on one shared cached thread pool, which adds threads when all are busy and reuses
 * idle ones, and posts tasks to the main looper through a single Handler built on first use.
 */
package com.cmcm.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The library's worker threads and its way onto the main thread.
 */
public class ThreadHelper {

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static Handler mainHandler;

    public static void runOnWorkerThread(Runnable task) {
        WORKERS.execute(task);
    }

    /**
     * Synchronized so that concurrent first calls build only one Handler.
     */
    public static synchronized void runOnUiThread(Runnable task) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(task);
    }
}
