/*
 * Every endpoint method turns its arguments into name/value pairs for one server path and calls
 * post, which adds app_id, uuid and a signature and sends a URL-encoded form from a new thread.
 * The status and body come back through a main-looper Handler to deliver, which picks onError or a
 * conversion chosen by the callback's type argument. MFSdk.MFInit must run first, since post reads
 * the app id and uuid it sets and Crypto reads its secret.
 */
package com.dropbox.mfsdk;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.dropbox.mfsdk.net.ResponseCallback;
import com.dropbox.mfsdk.request.RemoteRequestUrl;
import com.dropbox.mfsdk.utils.Crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The SDK server's requests: a signed form POST each, sent off the UI thread, answered on the main looper.
 */
public class HttpSender {

    static void tryLogin(ResponseCallback callback) {
        post("/user/try_login", callback);
    }

    static void autoLogin(String token, ResponseCallback callback) {
        post("/user/auto_login", callback, "token", token);
    }

    static void updateUserInfo(String serverId, String serverName, String playerName, boolean isNewRole, ResponseCallback callback) {
        post("/user/info", callback, "serverId", serverId, "serverName", serverName, "playerName", playerName,
                "isNewRole", String.valueOf(isNewRole));
    }

    static void logEvent(String eventName, ResponseCallback callback) {
        post("/log/event", callback, "event_name", eventName);
    }

    static void getToken(ResponseCallback callback) {
        post("/token", callback);
    }

    /**
     * level travels as decimal text, so 12 becomes "12"; a null extInfo is left out of the form.
     */
    static void createOrder(String productId, String price, int level, String extInfo, ResponseCallback callback) {
        post("/order/create", callback, "product_id", productId, "price", price, "level", String.valueOf(level),
                "extInfo", extInfo);
    }

    static void purchaseOrder(String productId, ResponseCallback callback) {
        post("/order/purchase", callback, "product_id", productId);
    }

    public static void verifyPurchase(String json, String signature, String payload, ResponseCallback callback) {
        post("/pay/google/verify", callback, "purchase_data", json, "purchase_signature", signature, "payload", payload);
    }

    public static void notifyAmazonPurchase(String userId, String receiptId, String orderId, ResponseCallback callback) {
        post("/pay/amazon/notify", callback, "user_id", userId, "receipt_id", receiptId, "order_id", orderId);
    }

    static void uploadLog(String log, ResponseCallback callback) {
        post("/log/upload", callback, "log", log);
    }

    // pairs: name, value, ...; a null value is left out.
    private static void post(final String path, final ResponseCallback callback, String... pairs) {
        // An odd count of pairs throws ArrayIndexOutOfBoundsException on the last name, because i
        // + 1 runs past the end.
        final Map<String, String> params = new HashMap<String, String>();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                params.put(pairs[i], pairs[i + 1]);
            }
        }
        params.put("app_id", MFSdk.mfContext.appId);
        params.put("uuid", SdkConfig.uuid);
        // signature is put after signing, so it never covers itself; every other pair, app_id and
        // uuid included, is signed.
        params.put("signature", Crypto.sign(params));
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status;
                String body;
                try {
                    StringBuilder form = new StringBuilder();
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        // Keys go in raw and only values are encoded; HashMap order is arbitrary,
                        // which does not matter because Crypto sorts the keys before signing.
                        form.append(form.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
                                .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(RemoteRequestUrl.Host + path).openConnection();
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = conn.getOutputStream();
                    out.write(form.toString().getBytes("UTF-8"));
                    out.close();
                    // Only status 200 reads the normal body; any other status, other 2xx codes
                    // included, reads the error stream.
                    status = conn.getResponseCode();
                    body = read(status == 200 ? conn.getInputStream() : conn.getErrorStream());
                } catch (IOException e) {
                    // A connection or read failure becomes status -1 with the exception's text as
                    // body, which deliver then passes to onError.
                    status = -1;
                    body = String.valueOf(e);
                }
                final int code = status;
                final String text = body;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(callback, code, text);
                    }
                });
            }
        }).start();
    }

    // A callback typed with a model class gets the body parsed into it; a raw or String one gets the text.
    private static void deliver(ResponseCallback callback, int status, String body) {
        if (status != 200) {
            callback.onError(status, body);
            return;
        }
        // Only a callback class that directly extends a parameterized ResponseCallback counts as
        // typed; a subclass of such a class reads as untyped and gets the raw text.
        Type type = callback.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type model = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (model != String.class) {
                // The cast to Object selects onResponse(T), whose erased parameter is Object, over
                // the String overload; a callback extending ResponseCallback<OrderResponse> gets
                // an OrderResponse with id filled by fastjson from the body.
                callback.onResponse((Object) JSON.parseObject(body, model));
                return;
            }
        }
        callback.onResponse(body);
    }

    private static String read(InputStream in) throws IOException {
        // getErrorStream can return null when there is no body, which yields an empty string.
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read gives -1 at the end of the stream; all bytes are gathered before decoding as UTF-8,
        // so a multi-byte character split across chunks stays whole.
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
