/*
 * Posts a task to the main thread through ThreadHelper's Handler, queuing it even when called from
 * that thread.
 */
package com.cmcm.utils;

import com.cmcm.util.ThreadHelper;

public class MainThreadRunner {

    public static void post(Runnable task) {
        ThreadHelper.runOnUiThread(task);
    }
}
