package com.amazon.device.iap.model;

/**
 * Stand-in for an Amazon Appstore receipt.
 */
public class Receipt {

    private final String receiptId;

    public Receipt(String receiptId) {
        this.receiptId = receiptId;
    }

    public String getReceiptId() {
        return receiptId;
    }
}
