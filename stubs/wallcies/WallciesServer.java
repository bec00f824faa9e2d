/*
 * Binds only to 127.0.0.1. It lists one /images/ URL per file in stubs/wallcies/images, sorted by
 * name, and serves those files as image/png or returns 404. The folder path is relative, so the
 * working directory matters.
 */
package wallcies;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the wallpaper list server: on 127.0.0.1 it serves the PNGs of stubs/wallcies/images
 * under /images/, and at /wallcies/main/calnozo {"Wallpapers": [...]} with their URLs on itself.
 */
public class WallciesServer {
    public static HttpServer start(int port) throws IOException {
        final File dir = new File("stubs/wallcies/images");
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/wallcies/main/calnozo", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/images/";
                String[] names = dir.list();
                Arrays.sort(names);
                List<String> urls = new ArrayList<>();
                for (String name : names) {
                    urls.add("\"" + base + name + "\"");
                }
                send(exchange, "application/json", ("{\"Wallpapers\":[" + String.join(",", urls) + "]}").getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/images/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(dir, new File(exchange.getRequestURI().getPath()).getName());
                if (!file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                send(exchange, "image/png", Files.readAllBytes(file.toPath()));
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
