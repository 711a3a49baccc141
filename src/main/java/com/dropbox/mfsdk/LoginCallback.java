/*
 * After a successful login, saves the account and session token, tracks a registration for new
 * accounts, then chains straight into auto-login; a failed login goes to the SDK's login-failure
 * handler.
 */
package com.dropbox.mfsdk;

import android.content.Context;

import com.dropbox.mfsdk.analytics.Analytics;
import com.dropbox.mfsdk.model.LoginResponse;
import com.dropbox.mfsdk.net.ResponseCallback;
import com.dropbox.mfsdk.utils.AccountStore;
import com.dropbox.mfsdk.utils.SharedStorage;

class LoginCallback extends ResponseCallback<LoginResponse> {

    final MFSdk sdk;
    final Context context;

    LoginCallback(MFSdk sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void onResponse(LoginResponse loginResponse) {
        AccountStore.save(context, loginResponse.username, "TRY_LOGIN_PASSWORD");
        // Concatenating with "" stores the text "null" when the token field is null, rather than
        // throwing.
        SharedStorage.getInstance(context).putString("token", loginResponse.token + "");
        if (loginResponse.isNew == 1) {
            Analytics.getInstance().trackRegister(context);
        }

        sdk.AutoLogin(context,new LoginAutoLoginListener(this));
    }

    @Override
    public void onError(int errCode, String errBody) {
        sdk.LoginFail(errCode, errBody);
    }
}
