// Part of the backend stand-in (see BackendServer): circle posts of the old screens. POST /app/posts
// adds a post (type 1725) to a circle's tag; GET /app/file/token/up gives an upload token for an
// entry, and the files uploaded with that token are listed as the entry's files (/app/ext file=100).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class OldAApi {

    private final OldApi api;
    /** upload token -> "ext_type|ext_id" of the entry it was given for */
    private final Map<String, String> fileTokens = new LinkedHashMap<>();

    private OldAApi(OldApi api) {
        this.api = api;
    }

    static OldAApi register(BackendServer server, OldApi api) {
        OldAApi oldA = new OldAApi(api);
        server.route("/app/posts", oldA::posts);
        server.route("/app/file/token/up", oldA::fileToken);
        return oldA;
    }

    void posts(Call call) throws IOException {
        if (OldApi.user(call) == null) {
            OldApi.reply(call, 1, "please log in", null);
        } else if (call.p("title") == null || call.p("content") == null || api.tagByName(call.p("tag")) == null) {
            OldApi.reply(call, 1, "a post needs a circle, a title and a text", null);
        } else {
            JsonObject post = new JsonObject();
            post.addProperty("id", call.store.newId());
            post.addProperty("type", "1725");
            for (String f : new String[]{"uid", "title", "content", "tag"}) {
                post.addProperty(f, call.p(f));
            }
            post.addProperty("published", Store.now());
            api.exts.add(post);
            JsonObject data = new JsonObject();
            data.addProperty("id", Store.s(post, "id"));
            OldApi.reply(call, 0, "posted", data);
        }
    }

    /** Shaped as the upload library reads a token (see AppApi.uploadToken). */
    void fileToken(Call call) throws IOException {
        if (OldApi.user(call) == null) {
            OldApi.reply(call, 1, "please log in", null);
            return;
        }
        String policy = "{\"scope\":\"app\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String token = "standin:" + call.store.newSecret(16) + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        call.store.uploadTokens.add(token);
        fileTokens.put(token, call.p("ext_type") + "|" + call.p("ext_id"));
        OldApi.reply(call, 0, "ok", token);
    }

    /** The files uploaded with the tokens given for this entry. */
    JsonArray files(Call call, String extType, String extId) {
        JsonArray files = new JsonArray();
        for (Map.Entry<String, String> t : fileTokens.entrySet()) {
            List<String> keys = call.store.uploadedKeys.get(t.getKey());
            if (keys != null && t.getValue().equals(extType + "|" + extId)) {
                for (String key : keys) {
                    JsonObject file = new JsonObject();
                    file.addProperty("fkey", key);
                    file.addProperty("url", Call.BASE + "/upload/" + key);
                    file.addProperty("ext_type", extType);
                    file.addProperty("ext_id", extId);
                    files.add(file);
                }
            }
        }
        return files;
    }
}
