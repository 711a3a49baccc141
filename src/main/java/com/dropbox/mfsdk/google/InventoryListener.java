package com.dropbox.mfsdk.google;

import android.widget.Toast;

import com.dropbox.mfsdk.MFSdk;
import com.google.billing.v3.IabHelper;
import com.google.billing.v3.IabResult;
import com.google.billing.v3.Inventory;
import com.google.billing.v3.Purchase;

/**
 * Decides whether an earlier purchase of the same sku must be consumed before a new one can start.
 */
class InventoryListener implements IabHelper.QueryInventoryFinishedListener{



    final SetupListener setupListener;

    InventoryListener(SetupListener setupListener){
        this.setupListener = setupListener;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        //check if there is some item not proceed

        try {
            // An owned, unconsumed sku blocks buying it again, so it is consumed first (and
            // ConsumeListener stores it for verification); pendingRepurchase tells ConsumeListener
            // to launch the flow for this order afterwards.
            if (inventory.hasPurchase(setupListener.activity.sku)) {
                final Purchase purchase = inventory.getPurchase(setupListener.activity.sku);

                setupListener.activity.pendingRepurchase = true;
                setupListener.activity.iabHelper.consumeAsync(purchase, setupListener.activity.consumeListener);

            } else {
                // Request code 10001 matches purchaseRequestCode.
                setupListener.activity.iabHelper.launchPurchaseFlow(setupListener.activity, setupListener.activity.sku, 10001, setupListener.activity.purchaseListener, setupListener.activity.extraData);
            }
        }catch(Exception e){
            Toast.makeText(setupListener.activity, "-118,Net Exception,Please retry!", Toast.LENGTH_LONG).show();
            setupListener.activity.finish();
            MFSdk.mfContext.listener.onFaild(3,213,"Net Exception");
        }
    }
}
