/*
 * All instances share the private preferences file mfsdk; strings are written with commit, and
 * objects round-trip through Java serialization.
 */
package com.dropbox.mfsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The SDK's SharedPreferences; a Serializable is kept as Base64 text.
 */
public class SharedStorage {

    private final SharedPreferences preferences;

    private SharedStorage(Context context) {
        preferences = context.getSharedPreferences("mfsdk", Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new wrapper, but all of them read and write the same preferences.
     */
    public static SharedStorage getInstance(Context context) {
        return new SharedStorage(context);
    }

    // A null value removes the key.
    public void putString(String key, String value) {
        // commit writes before returning, so a later getString, even from a fresh instance, sees
        // the value.
        preferences.edit().putString(key, value).commit();
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putObject(String key, Serializable value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            // A failure to serialize, such as a field that is not Serializable, is only printed
            // and leaves the old value in place.
            e.printStackTrace();
        }
    }

    public Object getObject(String key) {
        String value = getString(key);
        if (value == null) {
            return null;
        }
        try {
            return new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP))).readObject();
        } catch (Exception e) {
            e.printStackTrace();
            // Absent and unreadable values both come back as null, so callers cannot tell them
            // apart.
            return null;
        }
    }
}
