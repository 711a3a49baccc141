/*
 * Handles the server's reply to HttpSender.verifyPurchase for one purchase. A reply of "ok"
 * removes the purchase from the persisted list, reports success and records analytics using
 * SdkConfig.amount. Any other reply, or an HTTP error, reports failure and starts PollingService,
 * leaving the stored record for it to verify again. Both methods end by finishing the activity.
 */
package com.dropbox.mfsdk.google;

import android.content.Intent;
import android.util.Log;

import com.dropbox.mfsdk.MFSdk;
import com.dropbox.mfsdk.PollingService;
import com.dropbox.mfsdk.SdkConfig;
import com.dropbox.mfsdk.analytics.Analytics;
import com.dropbox.mfsdk.log.AppLogger;
import com.dropbox.mfsdk.net.ResponseCallback;
import com.google.billing.v3.Purchase;

class ServerValidateCallback extends ResponseCallback {
    final Purchase purchase;
    final GPBridgeActivity activity;
    ServerValidateCallback(GPBridgeActivity activity1,Purchase purchase1){
        this.activity = activity1;
        this.purchase = purchase1;
    }

    @Override
    public void onResponse(String dating){
        if(dating.equals("ok")) {
            // This removes the same Purchase object that recordPurchase added to
            // activity.purchaseRecords, then saves the shortened list.
            activity.purchaseRecords.purchases.remove(purchase);
            SdkConfig.storage.putObject("GP_Purchases", activity.purchaseRecords);
            MFSdk.mfContext.listener.onSuccess(3,"success");
            double amount  = Double.valueOf(SdkConfig.amount);
            Analytics.getInstance().trackPurchase(purchase.getDeveloperPayload(), amount );
        }else{
            MFSdk.mfContext.listener.onFaild(3,205,"server validate fail");

            Log.e("pay","pay error");

            // The purchase stays in GP_Purchases, so PollingService can pick it up.
            Intent intent1 = new Intent(activity, PollingService.class);
            activity.startService(intent1);
        }
        activity.finish();
    }

    @Override
    public void onError(int statusCode, String responseString){
        AppLogger.error("pay server err");
        MFSdk.mfContext.listener.onFaild(3,206,"pay fail");
        Log.e("pay","pay fail");
        Intent intent1 = new Intent(activity, PollingService.class);
        activity.startService(intent1);
        activity.finish();
    }
}
