/*
 * Once the server has created an order, opens the Google Play bridge screen with the product SKU
 * and the new order id, passed under the "extraData" key.
 */
package com.dropbox.mfsdk;

import android.content.Context;
import android.content.Intent;

import com.dropbox.mfsdk.google.GPBridgeActivity;
import com.dropbox.mfsdk.model.PurchaseOrderResponse;
import com.dropbox.mfsdk.net.ResponseCallback;

class GoogleBuyCallback extends ResponseCallback<PurchaseOrderResponse> {

    final String sku;
    final Context context;
    final MFSdk sdk;

    GoogleBuyCallback(MFSdk mfsdk, Context context, String sku) {
        this.sdk = mfsdk;
        this.context = context;
        this.sku = sku;
    }

    @Override
    public void onResponse(final PurchaseOrderResponse orderResponse) {
        Intent intent = new Intent(context, GPBridgeActivity.class);
        // Required to start an activity from a context that may not be an Activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("sku", sku);
        intent.putExtra("extraData", orderResponse.order_id);
        context.startActivity(intent);

    }

    @Override
    public void onError(int errCode, String errBody) {
    }
}
