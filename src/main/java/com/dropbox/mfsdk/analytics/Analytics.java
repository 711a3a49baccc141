/*
 * A single instance forwards events to the AppsFlyer library; trackPurchase needs MFSdk.MFInit to
 * have set mContext.
 */
package com.dropbox.mfsdk.analytics;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.dropbox.mfsdk.MFSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Registration and purchase events, sent to AppsFlyer.
 */
public class Analytics {

    private static final Analytics instance = new Analytics();

    public static Analytics getInstance() {
        return instance;
    }

    public void trackRegister(Context context) {
        AppsFlyerLib.getInstance().trackEvent(context, "af_complete_registration", null);
    }

    public void trackPurchase(String orderId, double amount) {
        // Revenue goes as a double, so a price held as the text "0.99" has to be parsed by the
        // caller and arrives as 0.99.
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("af_order_id", orderId);
        values.put("af_revenue", amount);
        AppsFlyerLib.getInstance().trackEvent(MFSdk.mContext, "af_purchase", values);
    }
}
