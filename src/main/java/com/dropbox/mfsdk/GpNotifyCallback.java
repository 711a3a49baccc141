/*
 * Handles the SDK server's verdict on a Google Play purchase: an "ok" body removes that purchase
 * from the polling service's pending list, saves the list and reports success with code 3, while
 * any other body or a transport error reports failure 205 or 206.
 */
package com.dropbox.mfsdk;

import android.util.Log;

import com.dropbox.mfsdk.analytics.Analytics;
import com.dropbox.mfsdk.log.AppLogger;
import com.dropbox.mfsdk.net.ResponseCallback;
import com.google.billing.v3.Purchase;

class GpNotifyCallback extends ResponseCallback {

    final Purchase purchase;
    final PollingService service;

    GpNotifyCallback(PollingService pollingService, Purchase purchase) {
        this.service = pollingService;
        this.purchase = purchase;
    }

    @Override
    public void onResponse(String response) {
        if (response.equals("ok")) {
            service.gpPurchases.purchases.remove(purchase);
            SdkConfig.storage.putObject("GP_Purchases", service.gpPurchases);
            // SdkConfig.amount must hold a number string; the default "0" tracks the purchase with
            // an amount of 0.0.
            double amounts = Double.valueOf(SdkConfig.amount).doubleValue();
            Analytics.getInstance().trackPurchase(purchase.getDeveloperPayload(), amounts);
            MFSdk.mfContext.listener.onSuccess(3, "success");
        } else {
            MFSdk.mfContext.listener.onFaild(3, 205, "server validate fail");
            Log.e("pay", "pay error");
        }
    }

    @Override
    public void onError(int errCode, String errBody) {
        AppLogger.log("gp notify server err");
        Log.e("pay", "pay fail");
        MFSdk.mfContext.listener.onFaild(3, 206, "pay fail");
    }
}
