package server;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the SDK's game server and for Amazon's receipt verification service (RVS): a small
 * HTTP server on this machine that answers HttpSender's paths from what it is sent. Guest accounts
 * are kept per device uuid, tokens are issued at login and checked on auto-login, and a purchase is
 * verified "ok" only for an order id issued here. Every request is logged under the tag "MFServer".
 */
public class MFServer implements HttpHandler {

    private final Map<String, String> accounts = new HashMap<String, String>();
    private final Map<String, String> tokens = new HashMap<String, String>();
    private final Set<String> orders = new HashSet<String>();
    private final HttpServer server;

    public MFServer(String url) throws IOException {
        URL address = new URL(url);
        server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext("/", this);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), "UTF-8")));
        params.put("path", path);
        Log.i("MFServer", params.toString());

        int status = 200;
        Object answer;
        String uuid = params.get("uuid");
        if (path.startsWith("/version/1.0/verifyReceiptId/")) {
            String receiptId = path.substring(path.indexOf("/receiptId/") + "/receiptId/".length());
            // Any non-empty receipt id gets 200, whatever shared secret and user the path holds;
            // Amazon's RVS answers 496 for a bad shared secret and 497 for a bad user.
            status = receiptId.isEmpty() ? 400 : 200;
            // Amazon's RVS answer also carries fields such as productId, purchaseDate and
            // cancelDate, which this stub leaves out.
            answer = new JSONObject().fluentPut("receiptId", receiptId).fluentPut("productType", "CONSUMABLE");
        } else if (path.equals("/token")) {
            answer = new JSONObject().fluentPut("messageCode", 1200)
                    .fluentPut("data", new JSONObject().fluentPut("token", UUID.randomUUID().toString()));
        } else if (path.equals("/user/try_login")) {
            int isNew = accounts.containsKey(uuid) ? 0 : 1;
            if (isNew == 1) {
                accounts.put(uuid, "guest" + (accounts.size() + 1));
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, uuid);
            answer = new JSONObject().fluentPut("username", accounts.get(uuid)).fluentPut("token", token).fluentPut("isNew", isNew);
        } else if (path.equals("/user/auto_login")) {
            String account = tokens.get(params.get("token"));
            if (account == null) {
                status = 401;
                answer = "invalid token";
            } else {
                answer = new JSONObject().fluentPut("user_id", account).fluentPut("username", accounts.get(account));
            }
        } else if (path.equals("/order/create")) {
            String id = UUID.randomUUID().toString();
            orders.add(id);
            answer = new JSONObject().fluentPut("id", id);
        } else if (path.equals("/order/purchase")) {
            String id = UUID.randomUUID().toString();
            orders.add(id);
            answer = new JSONObject().fluentPut("order_id", id);
        } else if (path.equals("/pay/google/verify")) {
            answer = orders.contains(params.get("payload")) ? "ok" : "fail";
        } else if (path.equals("/pay/amazon/notify")) {
            answer = orders.contains(params.get("order_id")) && params.get("receipt_id") != null ? "ok" : "fail";
        } else if (path.equals("/log/upload")) {
            answer = new JSONObject().fluentPut("messageCode", 10770);
        } else if (path.equals("/pay/center")) {
            answer = "<html><body><h3>Order " + params.get("order_id") + ": " + params.get("product_id") + "</h3>"
                    + "<button onclick=\"mfsdk.googlePay()\">Google Play</button>"
                    + "<button onclick=\"mfsdk.amazonPay()\">Amazon</button></body></html>";
        } else if (path.equals("/user/info") || path.equals("/log/event")) {
            answer = "ok";
        } else {
            status = 404;
            answer = "no such path";
        }
        byte[] body = answer.toString().getBytes("UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
