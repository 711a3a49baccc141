package com.dropbox.mfsdk.amazon;

// The Amazon order in progress.
public class AmazonOrderState {

    public static String orderId;
    public static String sku;
}
