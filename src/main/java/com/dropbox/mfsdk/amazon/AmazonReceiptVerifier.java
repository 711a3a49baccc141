/*
 * Checks an Amazon receipt against the receipt verification service and, once it is accepted,
 * forwards it to the SDK server. ReceiptValidationTask must run off the main thread, since it does
 * blocking network I/O and sleeps; it retries until a 200 reply, then calls sendReceiptValidation,
 * whose reply AmazonVerifyCallback handles and may resend. userId and receiptId must be set before
 * the task starts.
 */
package com.dropbox.mfsdk.amazon;

import android.os.SystemClock;
import android.util.Log;

import com.dropbox.mfsdk.HttpSender;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class AmazonReceiptVerifier {

    public static String userId = "";
    public static String receiptId = "";
    private static String developerId = "AMAZON_DEVELOPER_SECRET";
    /**
     * Static and never reset here, so retries count across every run of the task in the process.
     */
    private static int retryCount = 0;
    /**
     * Shared with AmazonVerifyCallback, which counts rejected or failed forwards against it.
     */
    static int errorCount = 0;

    static void sendReceiptValidation() {
        HttpSender.notifyAmazonPurchase(userId, receiptId, AmazonOrderState.orderId, new AmazonVerifyCallback());
    }

    public static class ReceiptValidationTask implements Runnable {
        public ReceiptValidationTask() {
        }

        @Override
        public void run() {
            // With retryCount starting at 0, the 11th failure raises it to 11 and ends the loop,
            // so at most 11 attempts are made, 3 seconds apart.
            while (true) {
                int errorCode = validateReceipt();
                if (errorCode == 0)
                    break;
                retryCount++;

                if (retryCount > 10)
                    return;

                SystemClock.sleep(3000);
            }
        }

        private static int validateReceipt() {
            System.out.println("Start Receipt Validation");
            // The base address can be replaced by setting the amazon.rvs.url system property.
            String url = System.getProperty("amazon.rvs.url", "https://appstore-sdk.amazon.com") + "/version/1.0/verifyReceiptId/developer/" + developerId + "/user/" + userId + "/receiptId/" + receiptId;

            // the developer secret is part of the URL and must not be printed
            System.out.println("Amazon Receipt Validation URL: " + url.replace(developerId, "***"));

            try {
                System.out.println("Open HTTP connection to Amazon RVS");
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();

                int responseCode = conn.getResponseCode();
                System.out.println("Amazon RVS Response Code: " + responseCode);

                // Only 200 counts as success; every other code returns -1, which makes the loop
                // retry.
                switch (responseCode) {
                    case 200:
                        BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        StringBuffer response = new StringBuffer();
                        String line;
                        while ((line = in.readLine()) != null)
                            response.append(line);

                        in.close();
                        System.out.println("Amazon RVS Response: " + response.toString());
                        // The forward runs before 0 is returned, so it happens once per accepted
                        // check.
                        sendReceiptValidation();
                        return 0;
                    case 400:
                        System.out.println("Amazon RVS Error: Invalid receiptID");
                        return -1;
                    case 496:
                        System.out.println("Amazon RVS Error: Invalid developerSecret");
                        return -1;
                    case 497:
                        System.out.println("Amazon RVS Error: Invalid userId");
                        return -1;
                    case 500:
                        System.out.println("Amazon RVS Error: Internal Server Error");
                        return -1;
                    default:
                        System.out.println("Amazon RVS Error: Undefined Response Code From Amazon RVS");
                        Log.d("amazon pay code default", responseCode + ",");
                        return -1;
                }
            } catch (MalformedURLException e) {
                System.out.println("Amazon RVS MalformedURLException");
                e.printStackTrace();
                return -1;
            } catch (IOException e) {
                System.out.println("Amazon RVS IOException");
                e.printStackTrace();
            }
            // An IOException, such as a failed connection, falls through to here and is retried
            // like any error code.
            return -1;
        }
    }
}
