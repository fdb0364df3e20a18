// Stand-in for the house-ads server, which is not rebuilt: a plain HTTP server on loopback, at a
// port that the system picks. POST /Advertisement/1.2/GetAds answers a JSON ad made from the form
// it is sent (HTTP 400 without an aid); any GET answers "ok". It keeps the requests that it got.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every request, whatever its method or path, is recorded under the instance lock before it is
 * answered, and requests() hands back a copy. The ad's click and beacon links point back at this
 * server, where any GET answers ok. Its url field holds the click link URL-encoded as a whole, and
 * ShowAt is full only when the form's fs is exactly true.
 */
public class AdServerStandIn {

    public static final String GET_ADS_PATH = "/Advertisement/1.2/GetAds";

    /** A request as the server got it: the form for a POST, the query for a GET. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;

        Request(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }
    }

    private final HttpServer server;
    private final List<Request> requests = new ArrayList<>();

    public AdServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String getAdsUrl() {
        return baseUrl() + GET_ADS_PATH;
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String encoded = method.equals("POST")
                ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                : exchange.getRequestURI().getRawQuery();
        Map<String, String> params = parse(encoded);
        synchronized (this) {
            requests.add(new Request(method, path, params));
        }
        if (method.equals("GET")) {
            answer(exchange, 200, "ok");
        } else if (!method.equals("POST") || !path.equals(GET_ADS_PATH)) {
            answer(exchange, 404, "not found");
        } else if (params.getOrDefault("aid", "").isEmpty()) {
            answer(exchange, 400, "no aid");
        } else {
            answer(exchange, 200, ad(params).toString());
        }
    }

    private JSONObject ad(Map<String, String> form) {
        String aid = URLEncoder.encode(form.get("aid"), StandardCharsets.UTF_8);
        String click = baseUrl() + "/click?aid=" + aid;
        JSONObject ad = new JSONObject();
        try {
            ad.put("html", "<a href=\"" + click + "\">house ad</a>");
            ad.put("image", "");
            ad.put("url", URLEncoder.encode(click, StandardCharsets.UTF_8));
            ad.put("ShowAt", "true".equals(form.get("fs")) ? "full" : "banner");
            ad.put("BeaconURL", baseUrl() + "/beacon?aid=" + aid);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return ad;
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> params = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
