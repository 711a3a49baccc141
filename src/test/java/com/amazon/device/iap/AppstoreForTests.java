package com.amazon.device.iap;

import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;

/**
 * Test code alone: an Amazon Appstore that sells each sku, for the paid path.
 */
public class AppstoreForTests extends PurchasingService.Appstore {

    public static void paid(boolean paid) {
        PurchasingService.appstore = paid ? new AppstoreForTests() : new PurchasingService.Appstore();
    }

    @Override
    PurchaseResponse purchase(String sku) {
        return new PurchaseResponse(PurchaseResponse.RequestStatus.SUCCESSFUL, new UserData("amazon-user"),
                new Receipt("receipt-" + sku));
    }
}
