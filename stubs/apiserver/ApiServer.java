// A stand-in for the VPN provider's sign-in API, the public-IP lookup and the speed-test file host,
// for runs and tests on this machine.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.LockSupport;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer {
    private static final int SPEEDTEST_BYTES = 8 * 1024 * 1024;
    private final HttpServer server;
    private final JSONObject data;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ApiServer(HttpServer server, JSONObject data) {
        this.server = server;
        this.data = data;
    }

    public static ApiServer start() throws IOException {
        JSONObject data;
        try (InputStream in = ApiServer.class.getResourceAsStream("api-data.json")) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        ApiServer api = new ApiServer(http, data);
        http.createContext("/login", api::login);
        http.createContext("/ip", ex -> send(ex, 200, new JSONObject(Map.of("query",
                ex.getRemoteAddress().getAddress().getHostAddress())).toString()));
        http.createContext("/speedtest", ApiServer::speedtest);
        http.setExecutor(api.executor);
        http.start();
        return api;
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void login(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        try {
            JSONObject answer = new JSONObject().put("success", false).put("message", "Invalid email or password");
            JSONArray accounts = data.getJSONArray("accounts");
            for (int i = 0; i < accounts.length(); i++) {
                JSONObject a = accounts.getJSONObject(i);
                if ("POST".equals(ex.getRequestMethod()) && a.getString("email").equals(form.get("email"))
                        && a.getString("user_pass").equals(form.get("user_pass"))) {
                    answer = new JSONObject().put("success", true)
                            .put("users_expiry_date", new JSONObject().put("premiumdate", a.getString("premiumdate")))
                            .put("server", data.getJSONArray("server"));
                }
            }
            send(ex, 200, answer.toString());
        } catch (JSONException e) {
            send(ex, 500, "{\"success\":false,\"message\":\"Server error\"}");
        }
    }

    private static void speedtest(HttpExchange ex) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, SPEEDTEST_BYTES);
        byte[] chunk = new byte[64 * 1024];
        try (OutputStream out = ex.getResponseBody()) {
            // Paced like a remote link (about 12 MB/s) so that a download outlasts a 100 ms report interval.
            for (int sent = 0; sent < SPEEDTEST_BYTES; sent += chunk.length) { out.write(chunk); out.flush(); LockSupport.parkNanos(5_000_000); }
        }
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
