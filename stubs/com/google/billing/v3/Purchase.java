package com.google.billing.v3;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * Stand-in for Google Play billing's purchase: the store's purchase JSON and its signature.
 */
public class Purchase implements Serializable {

    public long occured_time;
    private final String originalJson;
    private final String signature;
    private final String sku;
    private final String developerPayload;

    public Purchase(String originalJson, String signature) {
        // Reads only productId and developerPayload; Play billing's Purchase also keeps the order
        // id, token, purchase time and state.
        JSONObject json = JSON.parseObject(originalJson);
        this.originalJson = originalJson;
        this.signature = signature;
        this.sku = json.getString("productId");
        this.developerPayload = json.getString("developerPayload");
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "PurchaseInfo:" + originalJson;
    }
}
