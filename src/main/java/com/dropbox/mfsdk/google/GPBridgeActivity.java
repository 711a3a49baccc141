/*
 * Runs one in-app purchase, in an activity with a blank, touch-blocking layout, for the sku and
 * extraData passed in the launching intent. Control passes through asynchronous listeners in a
 * fixed order: SetupListener, then InventoryListener, then PurchaseListener, then ConsumeListener,
 * then recordPurchase, and finally ServerValidateCallback on the server's reply. The listeners
 * share this activity's package-private fields: iabHelper, sku, extraData, pendingRepurchase and
 * purchaseRecords. Each path that ends the flow calls finish, which also hides the navigation bar.
 */
package com.dropbox.mfsdk.google;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;

import com.dropbox.mfsdk.HttpSender;
import com.dropbox.mfsdk.MFSdk;
import com.dropbox.mfsdk.SdkConfig;
import com.dropbox.mfsdk.data.PurchaseRecords;
import com.google.billing.v3.IabHelper;
import com.google.billing.v3.Purchase;

import java.util.Date;

public class GPBridgeActivity extends Activity {
    private final int purchaseRequestCode = 10001;
    IabHelper iabHelper = null;
    PurchaseRecords purchaseRecords;
    String sku;
    String extraData;
    /**
     * InventoryListener sets this when an owned copy of the sku must be consumed first;
     * ConsumeListener reads it and clears it.
     */
    boolean pendingRepurchase = false;

    /**
     * Created together with the activity; both listeners hold this instance and act on its fields.
     */
    IabHelper.OnIabPurchaseFinishedListener purchaseListener = new PurchaseListener(this);
    IabHelper.OnConsumeFinishedListener consumeListener = new ConsumeListener(this);

    Resources resources;
    String packageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout layout = new LinearLayout(this);
        layout.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        layout.setBackgroundDrawable(null);
        // The blocker consumes every touch on the full-window layout while billing runs.
        layout.setOnTouchListener(new TouchBlocker(this));

        setContentView(layout);

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing.
        sku = intent.getStringExtra("sku");
        extraData = intent.getStringExtra("extraData");

        resources = getResources();
        packageName = getPackageName();

        try {
            startSetup();
        }catch(Exception e1){
            finish();
            MFSdk.mfContext.listener.onFaild(3,211,"unknown exception");
        }

    }

    /**
     * Setup is asynchronous, so control continues in SetupListener, not after this call.
     */
    private void startSetup(){
        iabHelper = new IabHelper(this, "");
        iabHelper.enableDebugLogging(true);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        iabHelper.startSetup(new SetupListener(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // The billing helper consumes the result of the purchase screen it launched and routes it
        // to purchaseListener; any other result goes to the default handling.
        if (iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            Log.d("GPBridgeActivity", "onActivityResult handled by IABUtil.");
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // iabHelper stays null if onCreate failed before setup, and dispose errors are ignored
        // because the activity is already going away.
        if (iabHelper != null) try {
            iabHelper.dispose();
        } catch (Exception e) {
            // ignore
        }
        iabHelper = null;
    }


    /**
     * The purchase is timestamped and added to the persisted GP_Purchases list before verification
     * starts. If verification fails, the record remains for PollingService. The loaded list is
     * kept in purchaseRecords so ServerValidateCallback can remove this same entry when the server
     * replies "ok".
     */
    public void recordPurchase(Purchase purchase){
        purchase.occured_time = new Date().getTime();
        purchaseRecords = (PurchaseRecords)SdkConfig.storage.getObject("GP_Purchases");
        if(purchaseRecords == null){
            purchaseRecords = new PurchaseRecords();
        }
        purchaseRecords.purchases.add(purchase);
        SdkConfig.storage.putObject("GP_Purchases",purchaseRecords);

        HttpSender.verifyPurchase(
                purchase.getOriginalJson(),
                purchase.getSignature(),
                purchase.getDeveloperPayload(),
                new ServerValidateCallback(this,purchase)
        );
    }

    @Override
    public void finish(){
        super.finish();
        // Each exit path goes through here, so the navigation bar is hidden after every purchase
        // attempt.
        MFSdk.getInstance().hideNav(MFSdk.mContext);
    }
}
