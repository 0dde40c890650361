// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 that serves the files of a
// folder by name (GET /<name>) and records POST bodies (POST /<name>, kept in memory and appended
// to <folder>/<name>.posted). Run alone: java standin.Backend [folder] [port].
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Backend {
    private final File folder;
    private final HttpServer server;
    private final Map<String, List<String>> posts = new HashMap<>();

    private Backend(File folder, HttpServer server) {
        this.folder = folder;
        this.server = server;
    }

    public static Backend start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Backend backend = new Backend(folder, server);
        server.createContext("/", backend::handle);
        server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public synchronized List<String> posts(String name) {
        return new ArrayList<>(posts.getOrDefault(name, List.of()));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        File file = new File(folder, name);
        boolean safe = !name.isEmpty() && !name.contains("..");
        int status = 200;
        byte[] body;
        if (safe && "POST".equals(exchange.getRequestMethod())) {
            String posted = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                posts.computeIfAbsent(name, k -> new ArrayList<>()).add(posted);
            }
            Files.write(new File(folder, name + ".posted").toPath(), (posted + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            body = "OK".getBytes(StandardCharsets.UTF_8);
        } else if (safe && file.isFile()) {
            body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", contentType(name));
        } else {
            status = 404;
            body = "Not found".getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String contentType(String name) {
        return name.endsWith(".jpg") ? "image/jpeg" : name.endsWith(".png") ? "image/png" : "application/octet-stream";
    }

    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : "stubs/backend-data");
        Backend backend = start(folder, args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Backend serving " + folder.getAbsolutePath() + " at " + backend.url());
    }
}
