/*
 * A single instance keeps the activity and an SdkConfig in static fields that HttpSender, Crypto
 * and Analytics read, so MFInit has to come before any other call. The login, info, event and
 * buying methods each send one server call and leave the outcome to its callback; MFInit,
 * LoginFail and Logout answer the listener directly.
 */
package com.dropbox.mfsdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import com.dropbox.mfsdk.amazon.AmazonOrderState;
import com.dropbox.mfsdk.request.RemoteRequestUrl;
import com.dropbox.mfsdk.utils.SharedStorage;

import java.util.UUID;

/**
 * The SDK's entry point: init, login, user info, events, logout and the pay center.
 * Every result goes to the listener handed to MFInit.
 */
public class MFSdk {

    private static final MFSdk instance = new MFSdk();
    /**
     * Holds the activity given to MFInit; Analytics.trackPurchase reads it.
     */
    public static Context mContext;
    public static SdkConfig mfContext;

    public static MFSdk getInstance() {
        return instance;
    }

    public void MFInit(Activity activity, String appId, String appKey, IMFListenter listener) {
        mContext = activity;
        mfContext = new SdkConfig();
        mfContext.appId = appId;
        mfContext.appSecret = appKey;
        mfContext.listener = listener;
        SdkConfig.storage = SharedStorage.getInstance(activity);
        // The uuid is generated on the first init only and stored, so later launches send the same
        // one with every request.
        SdkConfig.uuid = SdkConfig.storage.getString("uuid");
        if (SdkConfig.uuid == null) {
            SdkConfig.uuid = UUID.randomUUID().toString();
            SdkConfig.storage.putString("uuid", SdkConfig.uuid);
        }
        try {
            // If the package lookup fails, Host keeps whatever it held before, empty at first.
            RemoteRequestUrl.Host = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("mf_server_url");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The token request only starts here; its reply arrives later on the main looper, after
        // the listener has already been told init succeeded.
        HttpSender.getToken(new TokenCallback());
        listener.onSuccess(1, "init success");
    }

    // A stored token logs the player straight back in; otherwise a guest account is asked for.
    public void Login(Activity activity) {
        String token = SharedStorage.getInstance(activity).getString("token");
        if (token == null) {
            HttpSender.tryLogin(new LoginCallback(this, activity));
        } else {
            // No IAutoLoginListener is given here, unlike a LoginAutoLoginListener, which forgets
            // the token on error.
            AutoLogin(activity, null);
        }
    }

    public void AutoLogin(Context context, IAutoLoginListener listener) {
        String token = SharedStorage.getInstance(context).getString("token");
        // A null token is sent as no token parameter at all, since post leaves null values out.
        HttpSender.autoLogin(token, new AutoLoginCallback(this, token, listener));
    }

    public void LoginFail(int messageCode, String message) {
        mfContext.listener.onFaild(2, messageCode, message);
    }

    public void Logout(Activity activity) {
        // Removing the token makes the next Login request a guest login again; the uuid stays.
        SharedStorage.getInstance(activity).putString("token", null);
        mfContext.listener.onSuccess(4, "logout");
    }

    public void updateUserInfo(String serverId, String serverName, String playerName, boolean isNewRole) {
        HttpSender.updateUserInfo(serverId, serverName, playerName, isNewRole, new LogCallback());
    }

    public void LogEvent(Activity activity, String eventName) {
        HttpSender.logEvent(eventName, new LogCallback());
    }

    public void OpenPayCenter(Activity activity, String productId, String price, int level, String extInfo) {
        // The price is kept in SdkConfig.amount as text such as "0.99" before the order exists.
        SdkConfig.amount = price;
        HttpSender.createOrder(productId, price, level, extInfo, new PayOrderCallback(this, activity, productId, extInfo));
    }

    public void GoogleBuy(Context context, String sku) {
        HttpSender.purchaseOrder(sku, new GoogleBuyCallback(this, context, sku));
    }

    public void AmazonBuy(Context context, String sku) {
        // The sku is kept in AmazonOrderState because AmazonPurchaseHandler.startPurchase buys
        // that stored value.
        AmazonOrderState.sku = sku;
        HttpSender.purchaseOrder(sku, new AmazonOrderCallback(this));
    }

    // Back to the game full screen, with the navigation bar hidden.
    public void hideNav(Context context) {
        // A context that is not an Activity is ignored, since only an Activity has a window to
        // change.
        if (context instanceof Activity) {
            ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
