/*
 * Stand-in for the app's backend, the server behind VideosClient.BASE_URL, which cannot be reached
 * from here. A plain HTTP server on 127.0.0.1 that answers the three form POSTs of
 * VideoRingtoneStatusService from a data file (stubs/backend/backend.json):
 *   Adresponse/Heerlen/maxplayer.json  {"array": every app's ad configuration}
 *   hiren/GetAppGrid.php               the app grid stored for the posted packageName
 *   hiren/SaveAppCount.php             counts the posted packageName's launches: {"count": n}
 * Any other GET serves a file of the data folder (the grid's icons). "{base}" in the data stands for
 * this server's own address.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {
    private final File dataDir;
    private final Map<String, Integer> launches = new HashMap<>();
    private final HttpServer server;

    public BackendServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to give VideosClient, ending with '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized int launches(String packageName) {
        Integer count = launches.get(packageName);
        return count == null ? 0 : count;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                File file = new File(dataDir, path.substring(path.lastIndexOf('/') + 1));
                send(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
                return;
            }
            String packageName = form(exchange).get("packageName");
            JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(dataDir, "backend.json").toPath()),
                    StandardCharsets.UTF_8).replace("{base}", baseUrl()));
            JSONObject answer;
            if (path.endsWith("/Adresponse/Heerlen/maxplayer.json")) {
                answer = new JSONObject().put("array", data.getJSONArray("apps"));
            } else if (path.endsWith("/hiren/GetAppGrid.php")) {
                answer = data.getJSONObject("grids").optJSONObject(String.valueOf(packageName));
                if (answer == null) {
                    send(exchange, 404, new byte[0]);
                    return;
                }
            } else if (path.endsWith("/hiren/SaveAppCount.php")) {
                synchronized (this) {
                    launches.put(packageName, launches(packageName) + 1);
                    answer = new JSONObject().put("count", launches(packageName));
                }
            } else {
                send(exchange, 404, new byte[0]);
                return;
            }
            send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
