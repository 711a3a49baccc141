/*
 * Writes each server reply to a log request into the SDK's local log.
 */
package com.dropbox.mfsdk;

import com.dropbox.mfsdk.log.AppLogger;
import com.dropbox.mfsdk.net.ResponseCallback;

final class LogCallback extends ResponseCallback<String> {

    @Override
    public void onResponse(String response) {
        AppLogger.log(response);
    }
}
