package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Facebook's app event logger: an event is logged under the tag "Facebook" with the
 * application id it is sent for.
 */
public class AppEventsLogger {

    private final String applicationId;

    private AppEventsLogger(String applicationId) {
        this.applicationId = applicationId;
    }

    public static AppEventsLogger newLogger(Context context, String applicationId) {
        return new AppEventsLogger(applicationId);
    }

    public void logEvent(String eventName) {
        Log.i("Facebook", applicationId + " " + eventName);
    }
}
