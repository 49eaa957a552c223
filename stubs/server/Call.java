// Part of the backend stand-in (see BackendServer): one request with its parameters, and the
// JSON reply {"status":"1"|"0","msg":..,"data":..}.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Call {

    /** Stored addresses of this server start with this mark; replies put the real address in. */
    static final String BASE = "{base}";

    final HttpExchange exchange;
    final Store store;
    final BackendServer server;
    final byte[] body;
    final Map<String, String> params = new HashMap<>();
    /** Files of a multipart body, by field name. */
    final Map<String, byte[]> files = new HashMap<>();
    private final String base;

    Call(HttpExchange exchange, BackendServer server) throws IOException {
        this.exchange = exchange;
        this.server = server;
        this.store = server.store;
        String host = exchange.getRequestHeaders().getFirst("Host");
        this.base = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
        this.body = readAll(exchange.getRequestBody());
        parseForm(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(type.substring(type.indexOf("boundary=") + 9));
        }
    }

    /** The parameter, or null when it is missing or empty. */
    String p(String name) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? null : value;
    }

    int i(String name, int def) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The user named by uid when token is that user's token, else null. */
    JsonObject authUser() {
        return store.auth(p("uid"), p("token"));
    }

    /** The part of the list asked for by page/size (page from 1) or offset/psize. */
    <T> List<T> page(List<T> all) {
        int size = Math.max(1, i("size", i("psize", 20)));
        int from = params.containsKey("offset") ? i("offset", 0) : (i("page", 1) - 1) * size;
        from = Math.max(0, Math.min(from, all.size()));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    void ok(Object data) throws IOException {
        reply("1", "ok", data);
    }

    void ok(String msg, Object data) throws IOException {
        reply("1", msg, data);
    }

    void fail(String msg) throws IOException {
        reply("0", msg, null);
    }

    void reply(String status, String msg, Object data) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("msg", msg);
        reply.add("data", data instanceof JsonElement ? (JsonElement) data : server.gson.toJsonTree(data));
        json(reply);
    }

    /** Sends the object as JSON with this server's address in place of the BASE mark. */
    void json(JsonObject reply) throws IOException {
        send(200, "application/json; charset=utf-8", address(reply.toString()).getBytes(StandardCharsets.UTF_8));
    }

    /** The text with this server's address in place of the BASE mark. */
    String address(String text) {
        return text.replace(BASE, base);
    }

    void send(int code, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    private void parseForm(String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            put(name, value);
        }
    }

    /** Reads fields and files of a multipart/form-data body. */
    private void parseMultipart(String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (split < 0 || nameAt < 0 || nameAt > split) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            if (part.substring(0, split).contains("filename=")) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Addresses of this server are kept with the BASE mark, so they follow the server's port. */
    private void put(String name, String value) {
        params.put(name, value.startsWith(base) ? BASE + value.substring(base.length()) : value);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
