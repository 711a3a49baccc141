/*
 * Continues the flow once billing setup completes. On failure it shows the mf_not_support_gp
 * string, ends the activity and reports failure. On success it queries owned purchases, and
 * InventoryListener decides whether to consume an old purchase or start the purchase flow.
 */
package com.dropbox.mfsdk.google;

import android.util.Log;
import android.widget.Toast;

import com.dropbox.mfsdk.MFSdk;
import com.google.billing.v3.IabHelper;
import com.google.billing.v3.IabResult;

 class SetupListener implements IabHelper.OnIabSetupFinishedListener{
    final GPBridgeActivity activity;

    SetupListener(GPBridgeActivity activity){
        this.activity  = activity;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        Log.d("GPBridgeActivity", "Setup finished.");

        if (!result.isSuccess()) {
            // Oh noes, there was a problem.
            Toast.makeText(activity,activity.resources.getIdentifier("mf_not_support_gp","string", activity.packageName),Toast.LENGTH_SHORT).show();
            activity.finish();
            MFSdk.mfContext.listener.onFaild(3,212,"not support gp");
            return;
        }

        Log.d("GPBridgeActivity", "Setup successful. Querying inventory.");
        try {
            // InventoryListener reaches the activity through this listener's activity field.
            activity.iabHelper.queryInventoryAsync(new InventoryListener(this));
        } catch (Exception e1) {
            Toast.makeText(activity, "-119,Net Exception,Please retry!", Toast.LENGTH_LONG).show();
            activity.finish();
            MFSdk.mfContext.listener.onFaild(3,213,"Net Exception");
        }

    }
}
