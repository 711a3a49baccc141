package com.dropbox.mfsdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dropbox.mfsdk.data.PurchaseRecords;
import com.google.billing.v3.Purchase;

import java.util.ArrayList;

/**
 * Re-checks the stored Google Play purchases with the server; a record over a day old is uploaded
 * as a log instead.
 */
public class PollingService extends Service {

    private static final long DAY = 24 * 60 * 60 * 1000L;
    PurchaseRecords gpPurchases;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        gpPurchases = (PurchaseRecords) SdkConfig.storage.getObject("GP_Purchases");
        if (gpPurchases != null) {
            // A copy: the callbacks remove records from the list.
            for (Purchase purchase : new ArrayList<Purchase>(gpPurchases.purchases)) {
                if (System.currentTimeMillis() - purchase.occured_time > DAY) {
                    HttpSender.uploadLog(purchase.getOriginalJson(), new LogUploadCallback(this, purchase));
                } else {
                    HttpSender.verifyPurchase(purchase.getOriginalJson(), purchase.getSignature(),
                            purchase.getDeveloperPayload(), new GpNotifyCallback(this, purchase));
                }
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
