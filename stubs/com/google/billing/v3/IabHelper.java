package com.google.billing.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play's in-app billing helper (v3). No Play store is here: set-up succeeds,
 * the account owns what the store holds for it (nothing) and every purchase flow ends unpaid.
 */
public class IabHelper {

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    // The Play store the helper talks to; a test may hand in one that charges.
    static Store store = new Store();

    static class Store {
        // Bought and not yet consumed, by sku.
        final Map<String, Purchase> owned = new HashMap<String, Purchase>();

        // Nothing is charged here: no purchase.
        Purchase charge(String sku, String payload) {
            return null;
        }
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."),
                new Inventory(new HashMap<String, Purchase>(store.owned)));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String payload) {
        Purchase purchase = store.charge(sku, payload);
        if (purchase == null) {
            listener.onIabPurchaseFinished(new IabResult(-1005, "User canceled."), null);
            return;
        }
        store.owned.put(sku, purchase);
        listener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        boolean owned = store.owned.remove(purchase.getSku()) != null;
        listener.onConsumeFinished(purchase, owned ? new IabResult(0, "Successful consume of sku " + purchase.getSku())
                : new IabResult(8, "Item not owned"));
    }

    // The flow answers its listener directly, so no activity result is the helper's.
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
    }
}
