/*
 * Builds the pay-center URL for a freshly created order and opens it in MFActivity. The same eight
 * values go into a signed map and into the query string, so the two lists must be changed
 * together; the signature appended last is computed over the map alone.
 */
package com.dropbox.mfsdk;

import android.content.Context;
import android.content.Intent;

import com.dropbox.mfsdk.log.AppLogger;
import com.dropbox.mfsdk.model.OrderResponse;
import com.dropbox.mfsdk.net.ResponseCallback;
import com.dropbox.mfsdk.request.RemoteRequestUrl;
import com.dropbox.mfsdk.utils.Crypto;
import com.dropbox.mfsdk.utils.SharedStorage;
import com.dropbox.mfsdk.view.MFActivity;

import java.util.HashMap;
import java.util.Map;

class PayOrderCallback extends ResponseCallback<OrderResponse> {

    final Context context;
    final String extInfo;
    final String productId;
    final MFSdk sdk;

    PayOrderCallback(MFSdk mfsdk, Context context, String productId, String extInfo) {
        this.sdk = mfsdk;
        this.context = context;
        this.productId = productId;
        this.extInfo = extInfo;
    }

    @Override
    public void onResponse(OrderResponse orderResponse) {
        // This is the value LoginCallback saved under the "token" key after login.
        String token = SharedStorage.getInstance(context).getString("token");

        Map<String, String> payParams = new HashMap<String, String>();
        payParams.put("app_id", MFSdk.mfContext.appId);
        payParams.put("uuid", SdkConfig.uuid);
        payParams.put("order_id", orderResponse.id);
        payParams.put("product_id", productId);
        payParams.put("tag", "1");
        payParams.put("token", token);
        payParams.put("extInfo", extInfo);
        payParams.put("device_type", SdkConfig.deviceType);

        String signature = Crypto.sign(payParams);
        // The URL carries the raw token; when it is logged below, an empty token is left unmasked
        // because String.replace with an empty target would insert the mask between every
        // character, and a null token would make replace throw.
        String payUrl = RemoteRequestUrl.PayCenter() + "?app_id=" + MFSdk.mfContext.appId +
                "&uuid=" + SdkConfig.uuid +
                "&order_id=" + orderResponse.id +
                "&product_id=" + productId +
                "&tag=1" +
                "&token=" + token +
                "&extInfo=" + extInfo +
                "&device_type=" + SdkConfig.deviceType +
                "&signature=" + signature;
        // keep the session token out of the log
        AppLogger.log(token == null || token.isEmpty() ? payUrl : payUrl.replace(token, "***"));

        Intent intent = new Intent(context, MFActivity.class);
        // Needed to start an activity from a context that may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // MFActivity receives the fixed value 103 under "V", the full URL under "R" and the
        // product id under "P".
        intent.putExtra("V", 103);
        intent.putExtra("R", payUrl);
        intent.putExtra("P", productId);
        context.startActivity(intent);
    }

    @Override
    public void onError(int errCode, String errBody) {
    }
}
