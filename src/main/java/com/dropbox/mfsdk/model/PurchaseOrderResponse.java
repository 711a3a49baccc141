/*
 * Holds only an order_id read from a JSON reply.
 */
package com.dropbox.mfsdk.model;

public class PurchaseOrderResponse {

    public String order_id;
}
