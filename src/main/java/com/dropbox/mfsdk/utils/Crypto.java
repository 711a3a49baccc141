/*
 * sign copies a String map into an Object map, so both entry points end in signObjectMap.
 */
package com.dropbox.mfsdk.utils;

import com.dropbox.mfsdk.MFSdk;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signatures: MD5 hex of the k=v pairs sorted by key, joined by '&', followed by the app secret.
 */
public class Crypto {

    public static String sign(Map<String, String> params) {
        return signObjectMap(new HashMap<String, Object>(params));
    }

    public static String signObjectMap(Map<String, Object> params) {
        StringBuilder text = new StringBuilder();
        // TreeMap sorts keys case-sensitively, so map order never changes the result; a null value
        // is written as null and a null key throws. Example: {b=2, a=1} with secret S hashes
        // "a=1&b=2&S".
        for (Map.Entry<String, Object> entry : new TreeMap<String, Object>(params).entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append(MFSdk.mfContext.appSecret);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"))) {
                // %02x prints each byte unsigned with two digits, giving 32 lowercase hex
                // characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
