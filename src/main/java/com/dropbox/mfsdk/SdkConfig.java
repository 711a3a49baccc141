/*
 * Holds SDK settings: the instance fields are read through MFSdk.mfContext, while the static
 * fields are process-wide values shared by all the callbacks.
 */
package com.dropbox.mfsdk;

import com.dropbox.mfsdk.utils.SharedStorage;

public class SdkConfig {

    public IMFListenter listener;
    public String appId;
    public String appSecret;
    public String channelId;
    public static String deviceType = "0";
    public static String extraParam = "";
    public static boolean enabledFlag = false;
    /**
     * Kept as text and parsed with Double.valueOf when a purchase is tracked, so it must stay a
     * valid number.
     */
    public static String amount = "0";
    public static SharedStorage storage;
    public static boolean autoLoginEnabled = true;
    public static boolean payEnabled = true;
    public static boolean debugMode = false;
    public static boolean verifyEnabled = true;
    public static String userId = "";
    public static String uuid = "";
    public static boolean restoreEnabled = true;
    public static String sdkVersion = "3.1.1";
    public static String deviceBrand = "unknown";
    public static String deviceModel = "unknown";
}
