/*
 * Stand-in for the app's web API (Constants.URL_BASE, http://api.example/horticulture_mobile/),
 * which can't be had here. It is not the real server: it serves
 *   getjson.php?selection=NAME  as {"data": {"NAME": [...]}}, the items read from stubs/data/NAME.json
 *                               (an unknown selection answers with an empty list), and
 *   images/FILE                 from the placeholder image files in stubs/images/.
 * It listens on 127.0.0.1 port 80; stubs/hosts, given to the JVM as jdk.net.hosts.file, maps
 * api.example to 127.0.0.1. Run it alone with: java stubs/java/stubs/ApiStandIn.java
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ApiStandIn {

    private static final String BASE = "/horticulture_mobile/";

    /** Starts the stand-in on 127.0.0.1:80, serving files from the folder stubs/ under root. */
    public static HttpServer start(File root) throws IOException {
        final File stubs = new File(root, "stubs");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext(BASE, exchange -> {
            try {
                answer(exchange, stubs);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, File stubs) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(BASE.length());
        String query = exchange.getRequestURI().getRawQuery();
        if (path.equals("getjson.php") && query != null && query.startsWith("selection=")) {
            String name = URLDecoder.decode(query.substring("selection=".length()), "UTF-8");
            File data = new File(stubs, "data/" + new File(name).getName() + ".json");
            String items = data.isFile() ? new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8) : "[]";
            String json = "{\"data\": {\"" + name.replace("\"", "") + "\": " + items.trim() + "}}";
            send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("images/")) {
            File image = new File(stubs, "images/" + new File(path.substring("images/".length())).getName());
            if (image.isFile()) {
                send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
            } else {
                send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
            }
        } else {
            send(exchange, 404, "text/plain", "unknown path".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start(new File("."));
        System.out.println("API stand-in on http://127.0.0.1:80" + BASE);
    }
}
