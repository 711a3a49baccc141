package com.amazon.device.iap.model;

/**
 * Stand-in for the Amazon Appstore's answer to a purchase.
 */
public class PurchaseResponse {

    /**
     * Only two statuses here; the Appstore SDK also has INVALID_SKU, ALREADY_PURCHASED and
     * NOT_SUPPORTED.
     */
    public enum RequestStatus { SUCCESSFUL, FAILED }

    private final RequestStatus requestStatus;
    private final UserData userData;
    private final Receipt receipt;

    public PurchaseResponse(RequestStatus requestStatus, UserData userData, Receipt receipt) {
        this.requestStatus = requestStatus;
        this.userData = userData;
        this.receipt = receipt;
    }

    public RequestStatus getRequestStatus() {
        return requestStatus;
    }

    public UserData getUserData() {
        return userData;
    }

    public Receipt getReceipt() {
        return receipt;
    }
}
