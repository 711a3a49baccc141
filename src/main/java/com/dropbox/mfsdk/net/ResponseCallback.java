package com.dropbox.mfsdk.net;

/**
 * An HttpSender answer: the body parsed into T, or the raw body, or an error status.
 */
public abstract class ResponseCallback<T> {

    public void onResponse(T response) {
    }

    public void onResponse(String response) {
    }

    public void onError(int errCode, String errBody) {
    }
}
