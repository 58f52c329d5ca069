package com.cmcm.picks.internal.vastvideo.cache;

import android.content.Context;

import com.cmcm.adsdk.CMAdManager;
import com.cmcm.util.HashUtils;
import com.cmcm.util.LogHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Files of the VAST ads, models and videos, in a folder of the app's cache; each is named by the
 * hash of its key.
 */
public class VastCache {

    /**
     * Volatile so getPath can check it without taking the lock.
     */
    public static volatile boolean initialized;
    private static File folder;

    /**
     * Synchronized so that concurrent first calls set the folder one at a time.
     */
    public static synchronized void init(Context context) {
        folder = new File(context.getCacheDir(), "vast");
        folder.mkdirs();
        // Set last, so anyone who sees true also sees the folder.
        initialized = true;
    }

    /**
     * Used before init has run, the folder is made with the library's context.
     */
    public static String getPath(String key) {
        if (!initialized) {
            init(CMAdManager.getContext());
        }
        // The key is hashed, so any URL maps to a 32-character file name.
        return new File(folder, HashUtils.hash(key)).getPath();
    }

    public static boolean fileExists(String url) {
        return new File(getPath(url)).isFile();
    }

    public static void remove(String key) {
        // A missing file is passed over silently.
        new File(getPath(key)).delete();
    }

    /**
     * Hands the stored model's stream to the callback, or null when nothing is stored.
     */
    public static void read(String key, ModelReadCallback callback) {
        // in stays null when no file exists, and the callback receives that null.
        InputStream in = null;
        try {
            in = new FileInputStream(getPath(key));
        } catch (FileNotFoundException e) {
            LogHelper.debug("VastCache", "no model for " + HashUtils.hash(key));
        }
        callback.onModelStream(key, in);
    }

    public static void save(String key, Serializable model, ModelSaveCallback callback) {
        int status = 0;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getPath(key)))) {
            out.writeObject(model);
            status = 1;
        } catch (IOException e) {
            LogHelper.debug("VastCache", "model not saved: " + e);
        }
        // The callback runs on the caller's thread, whether or not the save succeeded.
        callback.onModelCached(key, status);
    }
}
