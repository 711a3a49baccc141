/*
 * Runs each payment path end to end: a recharge opens the pay center, then Google Play or Amazon
 * purchases are bought, verified and reported, with the test stores set to paid or unpaid. Results
 * are read from Unity messages, server log lines and the purchase records kept in
 * SdkConfig.storage.
 */
package DorvaFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.amazon.device.iap.AppstoreForTests;
import com.dropbox.mfsdk.PollingService;
import com.dropbox.mfsdk.SdkConfig;
import com.dropbox.mfsdk.amazon.AmazonOrderState;
import com.dropbox.mfsdk.amazon.AmazonPurchaseHandler;
import com.dropbox.mfsdk.data.PurchaseRecords;
import com.dropbox.mfsdk.google.GPBridgeActivity;
import com.dropbox.mfsdk.request.RemoteRequestUrl;
import com.dropbox.mfsdk.utils.Crypto;
import com.dropbox.mfsdk.view.MFActivity;
import com.google.billing.v3.PlayStoreForTests;
import com.google.billing.v3.Purchase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

public class PaymentJobsTest extends PluginTestBase {

    /**
     * Runs init, sends a recharge for gem_60 at 0.99, and returns the pay-center page it starts.
     */
    private MFActivity openPayCenter() throws Exception {
        init();
        send("{\"enSDKOperateType\":\"enOperateType_AG_Recharge\",\"productId\":\"gem_60\",\"price\":\"0.99\","
                + "\"level\":12,\"extInfo\":\"role1\"}");
        return (MFActivity) launchStarted();
    }

    /**
     * Assumes a record list is stored; with none it throws a NullPointerException.
     */
    private static int storedPurchases() {
        return ((PurchaseRecords) SdkConfig.storage.getObject("GP_Purchases")).purchases.size();
    }

    @Test
    public void rechargeOpensTheSignedPayCenterAndAMissingProductIdIsReported() throws Exception {
        MFActivity page = openPayCenter();
        assertEquals(103, page.getIntent().getIntExtra("V", 0));
        assertEquals("gem_60", page.getIntent().getStringExtra("P"));
        assertEquals("0.99", SdkConfig.amount);

        String url = page.getIntent().getStringExtra("R");
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(page, shadowOf(webView).getJavascriptInterface("mfsdk"));
        assertTrue(url.startsWith(RemoteRequestUrl.PayCenter() + "?"));
        Uri uri = Uri.parse(url);
        Map<String, String> params = new HashMap<String, String>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        String signature = params.remove("signature");
        // Eight parameters remain besides the signature; app_id, uuid and the extInfo from the
        // message are among them.
        assertEquals(8, params.size());
        assertEquals("dorvafen", params.get("app_id"));
        assertEquals(SdkConfig.uuid, params.get("uuid"));
        assertEquals("role1", params.get("extInfo"));
        // The signature is Crypto.sign over those remaining parameters, the same scheme server
        // requests use.
        assertEquals(Crypto.sign(params), signature);
        await("MFServer", "path=/order/create");

        send("{\"enSDKOperateType\":\"enOperateType_AG_Recharge\",\"price\":\"0.99\",\"level\":1,\"extInfo\":\"\"}");
        // Without productId, the org.json error for the absent key reaches Unity as an exception.
        await("Unity", "RecvException: No value for productId");
    }

    @Test
    public void googlePlayUnpaidEndsInRechargeFail() throws Exception {
        openPayCenter().googlePay();
        Activity bridge = launchStarted();
        // An unpaid Play purchase fails with code 209, and the bridge activity finishes.
        awaitResult("Recharge", "Fail");
        await("MF", "messageCode=209");
        assertTrue(bridge.isFinishing());
    }

    @Test
    public void googlePlayPaidIsConsumedVerifiedAndReportedOk() throws Exception {
        PlayStoreForTests.paid(true);
        openPayCenter().googlePay();
        launchStarted();
        awaitResult("Recharge", "OK");
        // Once verified, the purchase is no longer kept, so the stored list is empty.
        assertEquals(0, storedPurchases());
        await("AppsFlyer", "af_revenue=0.99");
    }

    @Test
    public void anOwnedPurchaseIsKeptForTheRecheckAndTheNewOneIsVerifiedUnderItsOwnOrder() throws Exception {
        PlayStoreForTests.paid(true);
        // An already owned purchase with payload earlier-order exists before the new buy.
        PlayStoreForTests.own(PlayStoreForTests.purchase("gem_60", "earlier-order"));
        openPayCenter().googlePay();
        Activity bridge = launchStarted();
        awaitResult("Recharge", "OK");
        // The new purchase is verified with the bridge's extraData as payload, while the owned one
        // stays stored and PollingService is started to recheck it.
        await("MFServer", "payload=" + bridge.getIntent().getStringExtra("extraData"));
        assertEquals(1, storedPurchases());
        assertEquals("earlier-order", ((PurchaseRecords) SdkConfig.storage.getObject("GP_Purchases"))
                .purchases.get(0).getDeveloperPayload());
        assertEquals(PollingService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void anOrderTheServerNeverIssuedIsKeptForTheRecheck() throws Exception {
        PlayStoreForTests.paid(true);
        init();
        // The bridge is launched directly with an order id the server never issued.
        launch(new Intent(game, GPBridgeActivity.class).putExtra("sku", "gem_60").putExtra("extraData", "never-issued"));
        awaitResult("Recharge", "Fail");
        // Verification fails with 205, and the purchase is kept, with PollingService started to
        // retry it.
        await("MF", "messageCode=205");
        assertEquals(1, storedPurchases());
        assertEquals(PollingService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void pollingServiceVerifiesRecentRecordsAndUploadsOldOnes() throws Exception {
        String orderId = Uri.parse(openPayCenter().getIntent().getStringExtra("R")).getQueryParameter("order_id");
        PurchaseRecords records = new PurchaseRecords();
        // The recent record carries the pay center's real order id as payload and the current
        // time, so PollingService verifies it.
        Purchase recent = PlayStoreForTests.purchase("gem_60", orderId);
        recent.occured_time = System.currentTimeMillis();
        records.purchases.add(recent);
        // The second record keeps the time purchase() gives it and is expected to be uploaded as
        // older than a day.
        records.purchases.add(PlayStoreForTests.purchase("gem_60", "old-record"));
        SdkConfig.storage.putObject("GP_Purchases", records);

        Robolectric.buildService(PollingService.class).create().startCommand(0, 1);
        awaitResult("Recharge", "OK");
        await("MFServer", "path=/log/upload");
        await("MFSdk", "log upload success");
        // Both the verified and the uploaded record are removed, leaving an empty list.
        assertEquals(0, storedPurchases());
    }

    @Test
    public void amazonUnpaidEndsInRechargeFail() throws Exception {
        openPayCenter().amazonPay();
        awaitResult("Recharge", "Fail");
        // A non-successful Amazon response maps to code 209, as in onPurchaseResponse.
        await("MF", "messageCode=209");
    }

    @Test
    public void amazonPaidIsCheckedWithTheReceiptServiceAndReportedOk() throws Exception {
        AppstoreForTests.paid(true);
        openPayCenter().amazonPay();
        awaitResult("Recharge", "OK");
        // The receipt id is checked with the receipt service before the purchase is notified to
        // the server.
        await("MFServer", "/receiptId/receipt-gem_60");
        await("MFServer", "path=/pay/amazon/notify");
    }

    @Test
    public void anAmazonReceiptTheServerFailsToTakeIsReportedAndSentAgain() throws Exception {
        AppstoreForTests.paid(true);
        init();
        // startPurchase buys AmazonOrderState.sku, not its orderId argument, so the sku is set
        // first.
        AmazonOrderState.sku = "gem_60";
        // Appending /gone sends the notify to a path the test server fails, which yields 206, and
        // the notify is awaited again at that path.
        RemoteRequestUrl.Host += "/gone";
        new AmazonPurchaseHandler().startPurchase(game, "order-1");
        awaitResult("Recharge", "Fail");
        await("MF", "messageCode=206");
        await("MFServer", "path=/gone/pay/amazon/notify");
    }
}
