/*
 * startPurchase registers this object as the purchase listener on each call, and the reply decides
 * between a receipt check and a payment failure.
 */
package com.dropbox.mfsdk.amazon;

import android.content.Context;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.PurchaseResponse;
import com.dropbox.mfsdk.MFSdk;

/**
 * Buys AmazonOrderState.sku from the Amazon Appstore; a successful purchase has its receipt checked.
 */
public class AmazonPurchaseHandler implements PurchasingListener {

    public void startPurchase(Context context, String orderId) {
        PurchasingService.registerListener(context, this);
        PurchasingService.purchase(AmazonOrderState.sku);
    }

    @Override
    public void onPurchaseResponse(PurchaseResponse response) {
        if (response.getRequestStatus() == PurchaseResponse.RequestStatus.SUCCESSFUL) {
            // Both ids are stored before the validation thread is started.
            AmazonReceiptVerifier.userId = response.getUserData().getUserId();
            AmazonReceiptVerifier.receiptId = response.getReceipt().getReceiptId();
            new Thread(new AmazonReceiptVerifier.ReceiptValidationTask()).start();
        } else {
            // Any other status becomes payment failure 209 carrying the status name.
            MFSdk.mfContext.listener.onFaild(3, 209, "" + response.getRequestStatus());
        }
    }
}
