/*
 * Thin wrappers over android.util.Log; String.valueOf turns a null message into the text "null".
 */
package com.cmcm.util;

import android.util.Log;

public class LogHelper {

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
