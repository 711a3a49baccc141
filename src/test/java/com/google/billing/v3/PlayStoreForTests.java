package com.google.billing.v3;

/**
 * Test code alone: a Play store that charges for each purchase flow, for the paid paths.
 */
public class PlayStoreForTests extends IabHelper.Store {

    public static void paid(boolean paid) {
        IabHelper.store = paid ? new PlayStoreForTests() : new IabHelper.Store();
    }

    public static void own(Purchase purchase) {
        IabHelper.store.owned.put(purchase.getSku(), purchase);
    }

    public static Purchase purchase(String sku, String payload) {
        return new Purchase("{\"productId\":\"" + sku + "\",\"developerPayload\":\"" + payload + "\"}", "signature");
    }

    @Override
    Purchase charge(String sku, String payload) {
        return purchase(sku, payload);
    }
}
