/*
 * Handles the reply to uploading a Google Play purchase record: only a reply whose messageCode is
 * 10770 removes that purchase from the polling service's pending list and saves the list under
 * "GP_Purchases"; anything else leaves it queued.
 */
package com.dropbox.mfsdk;

import com.alibaba.fastjson.JSONObject;
import com.dropbox.mfsdk.log.AppLogger;
import com.dropbox.mfsdk.net.CommonResponse;
import com.dropbox.mfsdk.net.ResponseCallback;
import com.google.billing.v3.Purchase;

class LogUploadCallback extends ResponseCallback {

    final Purchase purchase;
    final PollingService service;

    LogUploadCallback(PollingService pollingService, Purchase purchase) {
        this.service = pollingService;
        this.purchase = purchase;
    }

    @Override
    public void onResponse(final String response) {
        AppLogger.log(response);
        try {
            CommonResponse commonResponse = JSONObject.parseObject(response, CommonResponse.class);
            if (commonResponse.messageCode == 10770) {
                AppLogger.log("log upload success");
                service.gpPurchases.purchases.remove(purchase);
                SdkConfig.storage.putObject("GP_Purchases", service.gpPurchases);
            }
        } catch (Exception e) {
            // A body that fails to parse, or parses to null, ends here and keeps the purchase in
            // the list.
            AppLogger.log("log upload server response exception!");
        }
    }

    @Override
    public void onError(int errCode, String errBody) {
        AppLogger.log("log upload server err");
    }
}
