/*
 * Handles the result of consuming a purchase, which is where the purchase chain branches. If
 * InventoryListener set pendingRepurchase, the consumed purchase was an older one. It is stored
 * for PollingService and then the purchase flow for the current sku starts. Otherwise a successful
 * consume goes to GPBridgeActivity.recordPurchase for server verification. A failed consume ends
 * the activity and reports failure to the SDK listener.
 */
package com.dropbox.mfsdk.google;

import android.content.Intent;
import android.widget.Toast;

import com.dropbox.mfsdk.MFSdk;
import com.dropbox.mfsdk.PollingService;
import com.dropbox.mfsdk.SdkConfig;
import com.dropbox.mfsdk.data.PurchaseRecords;
import com.google.billing.v3.IabHelper;
import com.google.billing.v3.IabResult;
import com.google.billing.v3.Purchase;

import java.util.Date;

class ConsumeListener  implements IabHelper.OnConsumeFinishedListener {
    final GPBridgeActivity activity;

    ConsumeListener(GPBridgeActivity activity){
        this.activity= activity;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result){
        // An old unconsumed purchase was cleared; start the new purchase now
        if(result.isSuccess()&& activity.pendingRepurchase){
            // The flag is cleared before the new flow starts because PurchaseListener consumes the
            // new purchase with this same listener. If the flag stayed set, that consume would
            // trigger yet another purchase flow instead of going to recordPurchase.
            activity.pendingRepurchase = false;
            // The cleared purchase was paid for: it is stored and PollingService verifies it
            // with the server under its own payload.
            purchase.occured_time = new Date().getTime();
            PurchaseRecords records = (PurchaseRecords) SdkConfig.storage.getObject("GP_Purchases");
            // Storage holds no list until the first purchase is saved, so an empty one is created.
            if (records == null) {
                records = new PurchaseRecords();
            }
            records.purchases.add(purchase);
            SdkConfig.storage.putObject("GP_Purchases", records);
            activity.startService(new Intent(activity, PollingService.class));
            try {
                activity.iabHelper.launchPurchaseFlow(activity, activity.sku, 10001, activity.purchaseListener, activity.extraData);
            }catch(Exception e1){
                Toast.makeText(activity, "-117,Net Exception,Please retry!", Toast.LENGTH_LONG).show();
            }
            // Returning here keeps the older purchase from also going through recordPurchase.
            return;
        }
        // A failed consume during a repurchase skips the branch above and lands in the failure
        // path here.
        if(result.isSuccess()){
            activity.recordPurchase(purchase);
        }else{
            Toast.makeText(activity, "-111,consume fail,Please retry!", Toast.LENGTH_LONG).show();
            activity.finish();
            MFSdk.mfContext.listener.onFaild(3,201,"consume fail");
        }
    }
}
