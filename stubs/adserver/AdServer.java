/*
 * A stand-in for the ad server, which is outside this project. It is not the real service: it
 * only answers what the library asks of it, from the files of one folder, with the JDK alone.
 *
 *   java stubs/adserver/AdServer.java DIR PORT
 *
 * GET /ads?posid=P&count=N  answers {"code":0,"ads":[...]} with at most N of the ads that
 *                           DIR/ads.json ({"P": [ad, ...], ...}) lists for P; a position it
 *                           does not list gets {"code":404,"ads":[]}.
 * GET /report?...           prints the report's query on one line and answers 200.
 * GET /any/other/path       serves DIR/any/other/path, or 404.
 * In the .json and .xml files it sends, "${server}" stands for its own address.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class AdServer {

    /** The query of every report received, in order. */
    public final List<String> reports = new CopyOnWriteArrayList<>();
    private final Path dir;
    private final HttpServer http;

    private AdServer(Path dir, int port) throws IOException {
        this.dir = dir.toAbsolutePath().normalize();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        AdServer server = start(Paths.get(args[0]), Integer.parseInt(args[1]));
        System.out.println("ad server stand-in on " + server.url() + ", serving " + server.dir);
    }

    public static AdServer start(Path dir, int port) throws IOException {
        return new AdServer(dir, port);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        byte[] body = new byte[0];
        int status = 200;
        try {
            if (path.equals("/report")) {
                reports.add(URLDecoder.decode(String.valueOf(query), StandardCharsets.UTF_8));
                System.out.println("report " + reports.get(reports.size() - 1));
            } else if (path.equals("/ads")) {
                body = ads(params(query)).getBytes(StandardCharsets.UTF_8);
            } else {
                Path file = dir.resolve(path.substring(1)).normalize();
                if (!file.startsWith(dir) || !Files.isRegularFile(file)) {
                    status = 404;
                } else if (path.endsWith(".json") || path.endsWith(".xml")) {
                    body = read(file).getBytes(StandardCharsets.UTF_8);
                } else {
                    body = Files.readAllBytes(file);
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String ads(Map<String, String> params) throws IOException {
        String list = null;
        for (String member : split(read(dir.resolve("ads.json")))) {
            int keyEnd = member.indexOf('"', 1);
            if (member.substring(1, keyEnd).equals(params.get("posid"))) {
                list = member.substring(member.indexOf(':', keyEnd) + 1);
            }
        }
        if (list == null) {
            return "{\"code\":404,\"ads\":[]}";
        }
        List<String> ads = split(list);
        int count = Math.min(ads.size(), Integer.parseInt(params.getOrDefault("count", "1")));
        return "{\"code\":0,\"ads\":[" + String.join(",", ads.subList(0, count)) + "]}";
    }

    private String read(Path file) throws IOException {
        return Files.readString(file).replace("${server}", url());
    }

    /** The members of a JSON object or array, as text; strings and nesting are respected. */
    static List<String> split(String json) {
        String inner = json.trim();
        inner = inner.substring(1, inner.length() - 1);
        List<String> parts = new ArrayList<>();
        int depth = 0;
        int start = 0;
        boolean inString = false;
        for (int i = 0; i < inner.length(); i++) {
            char c = inner.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']') {
                depth--;
            } else if (c == ',' && depth == 0) {
                parts.add(inner.substring(start, i).trim());
                start = i + 1;
            }
        }
        if (!inner.trim().isEmpty()) {
            parts.add(inner.substring(start).trim());
        }
        return parts;
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : String.valueOf(query).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
