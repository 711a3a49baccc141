package com.dropbox.mfsdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dropbox.mfsdk.MFSdk;

/**
 * The SDK's web pages. V=103: the pay center at URL "R" for product "P"; the page pays through
 * the JavaScript interface "mfsdk".
 */
public class MFActivity extends Activity {

    String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra("V", 0) == 103) {
            productId = getIntent().getStringExtra("P");
            WebView webView = new WebView(this);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(this, "mfsdk");
            setContentView(webView);
            webView.loadUrl(getIntent().getStringExtra("R"));
        }
    }

    @JavascriptInterface
    public void googlePay() {
        MFSdk.getInstance().GoogleBuy(this, productId);
    }

    @JavascriptInterface
    public void amazonPay() {
        MFSdk.getInstance().AmazonBuy(this, productId);
    }
}
