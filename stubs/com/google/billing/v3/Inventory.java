package com.google.billing.v3;

import java.util.Map;

/**
 * Stand-in for Google Play billing's inventory: the owned purchases by sku.
 */
public class Inventory {

    private final Map<String, Purchase> purchases;

    Inventory(Map<String, Purchase> purchases) {
        this.purchases = purchases;
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
