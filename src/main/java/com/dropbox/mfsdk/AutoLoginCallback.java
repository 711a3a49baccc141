/*
 * Re-signs an auto-login reply with the saved token added, then hands it as JSON to the app's
 * listener with code 2; a signing failure becomes error -12.
 */
package com.dropbox.mfsdk;

import com.alibaba.fastjson.JSON;
import com.dropbox.mfsdk.model.AutoLoginResponse;
import com.dropbox.mfsdk.net.ResponseCallback;
import com.dropbox.mfsdk.utils.BeanMapper;
import com.dropbox.mfsdk.utils.Crypto;

import java.util.Map;

class AutoLoginCallback extends ResponseCallback<AutoLoginResponse> {

    final IAutoLoginListener listener;
    final String token;
    final MFSdk sdk;

    AutoLoginCallback(MFSdk sdk, String token, final IAutoLoginListener listener) {
        this.sdk = sdk;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public void onResponse(AutoLoginResponse autoLoginResponse) {
        try {
            Map<String, Object> map = BeanMapper.toMap(autoLoginResponse);
            // The server's signature is removed and the stored token added before signing, so the
            // new signature covers the token and not the old signature.
            map.remove("signature");
            map.put("token", token);
            String sign = Crypto.signObjectMap(map);
            map.put("signature", sign);
            MFSdk.mfContext.listener.onSuccess(2, JSON.toJSONString(map));
        } catch (Exception e) {
            this.onError(-12, "signature fail" + e);
        }
    }

    @Override
    public void onError(int errCode, String errBody) {
        // The listener passed to the constructor is only notified here, on failure.
        sdk.LoginFail(errCode, errBody);
        if (listener != null) {
            listener.onError();
        }
    }
}
