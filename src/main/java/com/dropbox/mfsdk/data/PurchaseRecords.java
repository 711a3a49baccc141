package com.dropbox.mfsdk.data;

import com.google.billing.v3.Purchase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Google Play purchases stored until the server has verified them.
 */
public class PurchaseRecords implements Serializable {

    public List<Purchase> purchases = new ArrayList<Purchase>();
}
