/*
 * Holds only the id of an order from a JSON reply.
 */
package com.dropbox.mfsdk.model;

public class OrderResponse {

    public String id;
}
