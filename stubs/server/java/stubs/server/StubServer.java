package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (test scope): a JDK HTTP server on 127.0.0.1, a free port, over
 * the endpoints of network.ApiService, answering from a {@link Backend} freshly loaded from
 * seed.json at each start, and serving the uploaded pictures by GET at images/<name> under its base
 * URL, where the backend says they are. {@link #start()} also sets the system property
 * dabb.api.baseUrl, which ApiClient reads, and {@link #stop()} clears it.
 */
public final class StubServer {

    public static final String BASE_PATH = "/api/live/";
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    private static HttpServer server;
    private static Backend backend;

    private StubServer() {
    }

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            backend = Backend.fromSeed(baseUrl() + "images/");
            server.createContext(BASE_PATH, StubServer::serve);
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("dabb.api.baseUrl", baseUrl());
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            backend = null;
            System.clearProperty("dabb.api.baseUrl");
        }
    }

    /** http://127.0.0.1:port/api/live/ */
    public static synchronized String baseUrl() {
        if (server == null) {
            throw new IllegalStateException("the stub server is not running");
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    /** The running server's state, for tests to read or arrange. */
    public static synchronized Backend backend() {
        if (backend == null) {
            throw new IllegalStateException("the stub server is not running");
        }
        return backend;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement reply;
        try {
            String name = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
            if ("GET".equals(exchange.getRequestMethod()) && name.startsWith("images/")) {
                serveImage(exchange, backend().image(name.substring("images/".length())));
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new Backend.Refusal(405, "Only POST is served");
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Backend current = backend();
            if ("upload_image".equals(name)) {
                reply = upload(current, auth, type, body);
            } else {
                String text = new String(body, StandardCharsets.UTF_8);
                JsonObject json = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                reply = current.handle(name, json, auth);
            }
        } catch (Backend.Refusal refusal) {
            status = refusal.status;
            reply = error(status, refusal.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            reply = error(status, "Bad request: " + e.getMessage());
        }
        byte[] out = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** An uploaded picture's bytes, or 404 when there is none of that name. */
    private static void serveImage(HttpExchange exchange, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            if (bytes != null) {
                stream.write(bytes);
            }
        }
    }

    /** The multipart request's "image" part goes to the backend with its file name. */
    private static JsonElement upload(Backend current, String auth, String type, byte[] body) {
        Matcher boundary = type == null ? null : BOUNDARY.matcher(type);
        if (boundary == null || !type.startsWith("multipart/") || !boundary.find()) {
            throw new Backend.Refusal(400, "The picture must be sent as multipart form data");
        }
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.group(1);
        for (String part : raw.split(Pattern.quote(delimiter))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String headers = part.substring(0, end);
            Matcher name = PART_NAME.matcher(headers);
            if (!name.find() || !"image".equals(name.group(1))) {
                continue;
            }
            Matcher fileName = FILE_NAME.matcher(headers);
            String content = part.substring(end + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            return current.uploadImage(auth, fileName.find() ? fileName.group(1) : "",
                    content.getBytes(StandardCharsets.ISO_8859_1));
        }
        throw new Backend.Refusal(400, "No picture was sent");
    }

    private static JsonObject error(int status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status_code", status);
        reply.addProperty("title", "Error");
        reply.addProperty("message", message);
        return reply;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
