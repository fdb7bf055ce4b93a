// Stand-in for the app's server: a small HTTP server on this machine (JDK com.sun.net.httpserver) that
// answers the endpoints the app's jobs call, in the envelope the app reads, from what it holds in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocalServer {

    /** One endpoint: answers a request with the whole response object (see ok() and fail()), a page (String; HTML when it starts with '<') or a PNG (byte[]). */
    public interface Endpoint {
        Object handle(Request request) throws Exception;
    }

    /** What the app sent: the path, the query parameters, the headers and the JSON body. */
    public static class Request {
        public String method;
        public String path;
        public Map<String, String> query = new HashMap<String, String>();
        public Map<String, String> headers = new HashMap<String, String>();
        public JsonObject body = new JsonObject();
        public String rawBody = "";

        /** A field of the request: the body first, then its jsonData object, then the query, then the headers. */
        public String param(String name) {
            JsonElement e = body.get(name);
            if ((e == null || e.isJsonNull()) && body.has("jsonData") && body.get("jsonData").isJsonObject()) {
                e = body.getAsJsonObject("jsonData").get(name);
            }
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            if (query.containsKey(name)) {
                return query.get(name);
            }
            return headers.get(name.toLowerCase());
        }

        public int intParam(String name, int fallback) {
            String v = param(name);
            try {
                return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** The endpoint table: path (as the app sends it, e.g. "/cim-user-gwy/v280/user/userLogin") to handler. */
    public final Map<String, Endpoint> endpoints = new LinkedHashMap<String, Endpoint>();
    /** Every request received, newest last, so tests can see what the app sent. */
    public final List<Request> received = new CopyOnWriteArrayList<Request>();
    /** What the server holds: named tables of JSON rows, filled by the endpoints. */
    public final Store store;

    private HttpServer http;

    public LocalServer(Store store) {
        this.store = store;
        Endpoints.registerAll(this);
    }

    /** Starts on 127.0.0.1 at the given port (0: any free port). */
    public LocalServer start(int port) throws IOException {
        // small answers go out at once, not held back by Nagle's algorithm (about 40 ms a request)
        System.setProperty("sun.net.httpserver.nodelay", "true");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The last request received on a path, or null. */
    public Request last(String path) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).path.equals(path)) {
                return received.get(i);
            }
        }
        return null;
    }

    /** The success envelope: {"resultCode":100,"resultJson":{"msgCode":msgCode,"message":"","data":data}}. */
    public static Map<String, Object> ok(String msgCode, Object data) {
        Map<String, Object> resultJson = new LinkedHashMap<String, Object>();
        resultJson.put("msgCode", msgCode);
        resultJson.put("message", "");
        resultJson.put("data", data);
        Map<String, Object> response = new LinkedHashMap<String, Object>();
        response.put("resultCode", 100);
        response.put("resultJson", resultJson);
        return response;
    }

    /** A refusal the app shows: success code 100 with a business msgCode and message. */
    public static Map<String, Object> refuse(String msgCode, String message) {
        Map<String, Object> response = ok(msgCode, null);
        ((Map<String, Object>) response.get("resultJson")).put("message", message);
        return response;
    }

    /** A system failure: only resultCode, e.g. 116 (exception) or 132 (not logged in). */
    public static Map<String, Object> fail(int resultCode) {
        Map<String, Object> response = new LinkedHashMap<String, Object>();
        response.put("resultCode", resultCode);
        return response;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath();
        String q = exchange.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    request.query.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            request.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        request.rawBody = read(exchange.getRequestBody());
        try {
            JsonElement parsed = JsonParser.parseString(request.rawBody);
            if (parsed.isJsonObject()) {
                request.body = parsed.getAsJsonObject();
            }
        } catch (RuntimeException notJson) {
            // a form or multipart body stays in rawBody
        }
        received.add(request);
        Endpoint endpoint = endpoints.get(request.path);
        int status = 200;
        String answer;
        byte[] image = null;
        if (endpoint == null) {
            status = 404;
            answer = "{}";
        } else {
            try {
                Object result = endpoint.handle(request);
                image = result instanceof byte[] ? (byte[]) result : null;
                answer = image != null ? "" : result instanceof String ? (String) result : GSON.toJson(result);
            } catch (Exception e) {
                e.printStackTrace();
                answer = GSON.toJson(fail(116));
            }
        }
        // An endpoint answering bytes answers a PNG image (e.g. a QR code).
        byte[] bytes = image != null ? image : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", image != null ? "image/png"
                : answer.startsWith("<") ? "text/html; charset=UTF-8" : "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Starts the server alone on the port the manifest names (18080), until the process ends. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        new LocalServer(Store.load()).start(port);
        System.out.println("local server on http://127.0.0.1:" + port);
    }
}
