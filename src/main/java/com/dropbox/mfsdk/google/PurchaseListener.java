/*
 * Receives the outcome of the purchase screen. On failure it shows a toast, reports failure to the
 * SDK listener and ends the activity. On success it consumes the purchase so the sku can be bought
 * again, and ConsumeListener then stores and verifies it.
 */
package com.dropbox.mfsdk.google;

import android.util.Log;
import android.widget.Toast;

import com.dropbox.mfsdk.MFSdk;
import com.google.billing.v3.IabHelper;
import com.google.billing.v3.IabResult;
import com.google.billing.v3.Purchase;

class PurchaseListener  implements  IabHelper.OnIabPurchaseFinishedListener{
    final GPBridgeActivity activity;

    PurchaseListener(GPBridgeActivity activity1){
        this.activity  = activity1;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase){
        Log.e("GPBridgeActivity", "Purchase finished: " + result + ", purchase: " + purchase);
        if (result.isFailure()) {
            Toast.makeText(activity, "-110,Pay Fail,Please retry!", Toast.LENGTH_LONG).show();
            MFSdk.mfContext.listener.onFaild(3,209,"" + result);
            activity.finish();
            return;
        }

        Log.d("GPBridgeActivity", "Purchase successful.");

        try {
            // pendingRepurchase is false by now, because it was either never set or already
            // cleared, so ConsumeListener takes its recordPurchase branch.
            activity.iabHelper.consumeAsync(purchase, activity.consumeListener);
        }catch(Exception e2) {
            Toast.makeText(activity, "-112,Net Exception,Please retry!", Toast.LENGTH_LONG).show();
            activity.finish();
            MFSdk.mfContext.listener.onFaild(3,213,"Net Exception");
        }
    }
}
