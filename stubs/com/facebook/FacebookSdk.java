package com.facebook;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the Facebook SDK's set-up: it keeps the application id of the manifest's
 * meta-data com.facebook.sdk.ApplicationId.
 */
public class FacebookSdk {

    private static String applicationId;

    public static void sdkInitialize(Context context) {
        try {
            applicationId = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("com.facebook.sdk.ApplicationId");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getApplicationId() {
        return applicationId;
    }
}
