/*
 * Writes both values into the mfsdk preferences, beside the token and uuid; a null value removes
 * its key.
 */
package com.dropbox.mfsdk.utils;

import android.content.Context;

/**
 * The account this device logged in with.
 */
public class AccountStore {

    public static void save(Context context, String username, String password) {
        SharedStorage storage = SharedStorage.getInstance(context);
        storage.putString("username", username);
        storage.putString("password", password);
    }
}
