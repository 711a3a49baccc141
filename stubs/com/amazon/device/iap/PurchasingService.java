package com.amazon.device.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.device.iap.model.PurchaseResponse;

/**
 * Stand-in for the Amazon Appstore's purchasing service. No Appstore is here: every purchase
 * answers FAILED, on the main thread, to the registered listener.
 */
public class PurchasingService {

    private static PurchasingListener listener;

    // The Appstore the service talks to; a test may hand in one that charges.
    static Appstore appstore = new Appstore();

    static class Appstore {
        PurchaseResponse purchase(String sku) {
            return new PurchaseResponse(PurchaseResponse.RequestStatus.FAILED, null, null);
        }
    }

    public static void registerListener(Context context, PurchasingListener purchasingListener) {
        listener = purchasingListener;
    }

    public static void purchase(String sku) {
        final PurchasingListener answerTo = listener;
        final PurchaseResponse response = appstore.purchase(sku);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                answerTo.onPurchaseResponse(response);
            }
        });
    }
}
