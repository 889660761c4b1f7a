package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * Stand-in for the two servers the app names (the shape-mask web service and the font folder),
 * which cannot be reached here. One small HTTP server on this machine answers from a folder:
 * POST /pixiebanner/webservice/webservice.php with json={"name":"shapemask"} lists the PNGs of
 * folder/shapemask as {"result":[{"shape_mask_name":..,"shape_mask_url":..}]}; GET /fonts/ is a
 * directory listing table of folder/fonts; any other GET is the file under the folder. The app
 * keeps its URLs and reaches this server as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=PORT).
 * Run: java -cp target/classes standin.OnlineStandIn stubs/online 8089
 */
public class OnlineStandIn {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " on 127.0.0.1:" + server.getAddress().getPort());
    }

    public static HttpServer start(final File root, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(root, exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    private static void handle(File root, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String host = exchange.getRequestHeaders().getFirst("Host");
        if ("POST".equals(exchange.getRequestMethod()) && path.endsWith("/webservice.php")) {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = URLDecoder.decode(new String(in.readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
            }
            String list = body.replace(" ", "").contains("\"name\":\"shapemask\"")
                    ? shapeList(new File(root, "shapemask"), host) : "";
            send(exchange, 200, "application/json", ("{\"result\":[" + list + "]}").getBytes(StandardCharsets.UTF_8));
            return;
        }
        File file = new File(root, path).getCanonicalFile();
        if (!file.getPath().startsWith(root.getCanonicalPath()) || !file.exists()) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else if (file.isDirectory()) {
            send(exchange, 200, "text/html", listing(file, path).getBytes(StandardCharsets.UTF_8));
        } else {
            String type = file.getName().endsWith(".png") ? "image/png" : "application/octet-stream";
            send(exchange, 200, type, Files.readAllBytes(file.toPath()));
        }
    }

    private static String[] sortedNames(File folder) {
        String[] names = folder.list();
        names = names == null ? new String[0] : names;
        Arrays.sort(names);
        return names;
    }

    private static String shapeList(File folder, String host) {
        StringBuilder json = new StringBuilder();
        for (String name : sortedNames(folder)) {
            if (!name.endsWith(".png")) {
                continue;
            }
            if (json.length() > 0) {
                json.append(',');
            }
            json.append("{\"shape_mask_name\":\"").append(name.substring(0, name.length() - 4))
                    .append("\",\"shape_mask_url\":\"http://").append(host).append("/shapemask/").append(name).append("\"}");
        }
        return json.toString();
    }

    /**
     * A directory listing table: a heading row, a parent-folder row, then one row per file with
     * icon, name, date, size and description cells.
     */
    private static String listing(File folder, String path) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        StringBuilder html = new StringBuilder("<html><head><title>Index of ").append(path)
                .append("</title></head><body><h1>Index of ").append(path).append("</h1><table>")
                .append("<tr><th></th><th>Name</th><th>Last modified</th><th>Size</th><th>Description</th></tr>")
                .append("<tr><td>[DIR]</td><td><a href=\"../\">Parent Directory</a></td><td></td><td>-</td><td></td></tr>");
        for (String name : sortedNames(folder)) {
            File file = new File(folder, name);
            html.append("<tr><td>[FILE]</td><td><a href=\"").append(name).append("\">").append(name).append("</a></td><td>")
                    .append(format.format(new Date(file.lastModified()))).append("</td><td>")
                    .append(file.length() / 1024).append("K</td><td>font</td></tr>");
        }
        return html.append("</table></body></html>").toString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
