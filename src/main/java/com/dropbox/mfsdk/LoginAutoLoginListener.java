package com.dropbox.mfsdk;

import com.dropbox.mfsdk.utils.SharedStorage;

/**
 * An auto-login refused right after a login: the token just stored is forgotten.
 */
class LoginAutoLoginListener implements IAutoLoginListener {

    final LoginCallback loginCallback;

    LoginAutoLoginListener(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onError() {
        SharedStorage.getInstance(loginCallback.context).putString("token", null);
    }
}
