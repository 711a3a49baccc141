/*
 * Parses a token reply and, only when messageCode is 1200, stores data.token under the "xtj_token"
 * key; other codes store nothing.
 */
package com.dropbox.mfsdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dropbox.mfsdk.log.AppLogger;
import com.dropbox.mfsdk.net.ResponseCallback;
import com.dropbox.mfsdk.utils.SharedStorage;

final class TokenCallback extends ResponseCallback<String> {

    @Override
    public void onResponse(String response) {
        try {
            AppLogger.log(response);
            JSONObject jb = JSON.parseObject(response);
            int messageCode = jb.getIntValue("messageCode");
            if (messageCode == 1200) {
                JSONObject data = jb.getJSONObject("data");
                String token = data.getString("token");
                SharedStorage.getInstance(MFSdk.mContext).putString("xtj_token", token);
            }
        } catch (Exception e) {
            // An unparseable body, a null parse result or a missing data object all end here and
            // are only logged.
            AppLogger.error("token response error: " + e);
        }
    }
}
