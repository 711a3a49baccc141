package com.dropbox.mfsdk;

/**
 * Receives every SDK result. what: 1 init, 2 login, 3 payment, 4 logout.
 */
public interface IMFListenter {

    void onSuccess(int what, String message);

    void onFaild(int what, int messageCode, String message);
}
