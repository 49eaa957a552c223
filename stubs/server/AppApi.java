// Part of the backend stand-in (see BackendServer): version info, SMS codes, upload tokens and
// uploads, feedback and page views.
package server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

class AppApi {

    static void register(BackendServer server) {
        server.route("/app/version", AppApi::version);
        server.route("/sms/send", AppApi::sendSms);
        server.route("/debug/sms", AppApi::debugSms);
        server.route("/upload/token", AppApi::uploadToken);
        server.route("/upload", AppApi::upload);
        server.route("/", AppApi::upload);
        server.route("/upload/*", AppApi::download);
        server.route("/app/feedback", AppApi::feedback);
        server.route("/app/pageView", AppApi::pageView);
    }

    static void version(Call call) throws IOException {
        call.ok(call.store.version);
    }

    /** Makes a six-digit code for the mobile; the log and /debug/sms hand it to the tester. */
    static void sendSms(Call call) throws IOException {
        String mobile = call.p("mobile");
        if (mobile == null) {
            call.fail("mobile is required");
            return;
        }
        String code = call.store.newSecret(6);
        call.store.smsCodes.put(mobile, code);
        System.out.println("[server] SMS code for " + mobile + ": " + code);
        call.ok("code sent", null);
    }

    static void debugSms(Call call) throws IOException {
        String code = call.store.smsCodes.get(call.p("mobile"));
        if (code == null) {
            call.fail("no code for this mobile");
        } else {
            call.ok(code);
        }
    }

    /** Shaped as the upload library reads a token: access key, signature, url-safe base64 policy. */
    static void uploadToken(Call call) throws IOException {
        String policy = "{\"scope\":\"app\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String token = "standin:" + call.store.newSecret(16) + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        call.store.uploadTokens.add(token);
        call.ok(token);
    }

    /**
     * Keeps a POSTed file: multipart "file" (with "token" and "key" fields, as a form upload
     * sends them) or the raw body. Replies with the key, which GET /upload/<key> serves.
     */
    static void upload(Call call) throws IOException {
        if (!"POST".equals(call.exchange.getRequestMethod())) {
            call.fail("no such path: " + call.exchange.getRequestURI().getPath());
            return;
        }
        if (!call.store.uploadTokens.contains(call.p("token"))) {
            call.fail("bad upload token");
            return;
        }
        byte[] data = call.files.containsKey("file") ? call.files.get("file") : call.body;
        String key = call.p("key") != null ? call.p("key") : call.store.newSecret(12);
        call.store.uploads.put(key, Arrays.copyOf(data, data.length));
        call.store.uploadedKeys.computeIfAbsent(call.p("token"), t -> new ArrayList<>()).add(key);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "1");
        reply.addProperty("msg", "uploaded");
        reply.addProperty("data", key);
        reply.addProperty("key", key);
        reply.addProperty("hash", Integer.toHexString(Arrays.hashCode(data)));
        reply.addProperty("url", Call.BASE + "/upload/" + key);
        call.exchange.getResponseHeaders().set("X-Reqid", key);
        call.json(reply);
    }

    static void download(Call call) throws IOException {
        String key = call.exchange.getRequestURI().getPath().substring("/upload/".length());
        byte[] data = call.store.uploads.get(key);
        if (data == null) {
            call.send(404, "text/plain", new byte[0]);
        } else {
            String type = URLConnection.guessContentTypeFromName(key);
            call.send(200, type != null ? type : "application/octet-stream", data);
        }
    }

    static void feedback(Call call) throws IOException {
        if (call.p("content") == null) {
            call.fail("content is required");
            return;
        }
        JsonObject entry = new JsonObject();
        for (String field : new String[]{"uid", "content", "device_id", "title", "os_version", "device_model"}) {
            entry.addProperty(field, call.p(field));
        }
        entry.addProperty("create_date", Store.now());
        call.store.feedback.add(entry);
        call.ok("thanks for your feedback", null);
    }

    static void pageView(Call call) throws IOException {
        JsonObject item = call.store.item(call.p("mod_id"), call.p("topic_id"));
        if (item == null) {
            call.fail("no such item");
        } else {
            item.addProperty("viewcount", String.valueOf(Store.num(Store.s(item, "viewcount")) + 1));
            call.ok("viewed", Store.s(item, "viewcount"));
        }
    }
}
