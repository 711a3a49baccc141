/*
 * Handles the server's reply to an Amazon order request: the returned order id starts the Amazon
 * purchase flow and is kept in AmazonOrderState, where the later receipt forward and purchase
 * tracking read it.
 */
package com.dropbox.mfsdk;

import com.dropbox.mfsdk.amazon.AmazonOrderState;
import com.dropbox.mfsdk.amazon.AmazonPurchaseHandler;
import com.dropbox.mfsdk.model.PurchaseOrderResponse;
import com.dropbox.mfsdk.net.ResponseCallback;

class AmazonOrderCallback extends ResponseCallback<PurchaseOrderResponse> {

    AmazonOrderCallback(MFSdk mfsdk) {
        this.sdk = mfsdk;
    }
    final MFSdk sdk;

    @Override
    public void onResponse(PurchaseOrderResponse orderResponse) {
        new AmazonPurchaseHandler().startPurchase(MFSdk.mContext, orderResponse.order_id);
        AmazonOrderState.orderId = orderResponse.order_id;
    }

    @Override
    public void onError(int errCode, String errBody) {

    }
}
