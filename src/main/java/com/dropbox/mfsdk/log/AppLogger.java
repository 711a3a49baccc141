/*
 * Sends debug and error messages to the Android log under the tag MFSdk.
 */
package com.dropbox.mfsdk.log;

import android.util.Log;

public class AppLogger {

    private static final String TAG = "MFSdk";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
