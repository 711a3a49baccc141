/*
 * Handles the SDK server's reply to a forwarded Amazon receipt: "ok" reports success with code 3
 * and tracks the purchase under the stored order id, while a rejection or transport error reports
 * failure and sends the receipt again until the shared errorCount reaches 20.
 */
package com.dropbox.mfsdk.amazon;

import android.util.Log;

import com.dropbox.mfsdk.MFSdk;
import com.dropbox.mfsdk.SdkConfig;
import com.dropbox.mfsdk.analytics.Analytics;
import com.dropbox.mfsdk.net.ResponseCallback;

final class AmazonVerifyCallback extends ResponseCallback {

    @Override
    public void onResponse(Object amountBalanceString) {
    }

    @Override
    public void onResponse(String response) {
        if (response.equals("ok")) {
            MFSdk.mfContext.listener.onSuccess(3, "success");
            double amounts = Double.valueOf(SdkConfig.amount).doubleValue();
            Analytics.getInstance().trackPurchase(AmazonOrderState.orderId, amounts);
        } else {
            MFSdk.mfContext.listener.onFaild(3, 205, "server validate fail");
            AmazonReceiptVerifier.errorCount++;
            // stop resending after 20 rejected checks
            if (AmazonReceiptVerifier.errorCount >= 20)
                return;

            AmazonReceiptVerifier.sendReceiptValidation();
            Log.e("pay", "pay error");
        }
    }

    @Override
    public void onError(int errCode, String errBody) {
        // The receipt was not taken: reported like a refused check, and sent again under the same count.
        MFSdk.mfContext.listener.onFaild(3, 206, "pay fail");
        AmazonReceiptVerifier.errorCount++;
        // Counting from 0, the 20th failure brings errorCount to 20 and stops, so at most 19
        // resends follow the first forward; the app's listener hears of every failure, including
        // those that are retried.
        if (AmazonReceiptVerifier.errorCount >= 20)
            return;

        AmazonReceiptVerifier.sendReceiptValidation();
    }
}
