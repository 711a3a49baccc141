package com.amazon.device.iap;

import com.amazon.device.iap.model.PurchaseResponse;

/**
 * Stand-in for the Amazon Appstore's purchasing listener.
 */
public interface PurchasingListener {

    void onPurchaseResponse(PurchaseResponse response);
}
