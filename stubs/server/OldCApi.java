// Part of the backend stand-in (see BackendServer): more of the old screens' /app/... interface,
// kept with OldApi's state. /app/match/live gives a match's stream from seed "old_live": a live
// room by platform and room_id (Longzhu, 2601, answers with its list of addresses, the others with
// the address), or with vid a recorded video (its file list). /app/user/subscr lists the channels
// of one tag_type the user follows (ue 1902). Seed "old_video_centre" adds the video columns' tags
// and videos.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class OldCApi {

    private final OldApi old;
    private final List<JsonObject> lives;

    private OldCApi(OldApi old, JsonObject seed) {
        this.old = old;
        lives = OldApi.list(seed, "old_live");
        JsonObject centre = seed.getAsJsonObject("old_video_centre");
        old.tags.addAll(OldApi.list(centre, "tags"));
        old.exts.addAll(OldApi.list(centre, "exts"));
    }

    static void register(BackendServer server, OldApi old, JsonObject seed) {
        OldCApi api = new OldCApi(old, seed);
        server.route("/app/match/live", api::live);
        server.route("/app/user/subscr", api::subscr);
    }

    void live(Call call) throws IOException {
        String key = call.p("vid") != null ? "vid" : "room_id";
        JsonObject live = Store.first(Store.all(lives, "platform", call.p("platform")), key, call.p(key));
        if (live == null) {
            OldApi.reply(call, 1, "no such stream", null);
            return;
        }
        JsonObject address = new JsonObject();
        JsonArray addresses = new JsonArray();
        addresses.add(address);
        JsonObject data = new JsonObject();
        if ("vid".equals(key)) {
            address.addProperty("url", Store.s(live, "url"));
            address.addProperty("title", Store.s(live, "title"));
            JsonObject vd = new JsonObject();
            vd.add("vi", addresses);
            data.add("vd", vd);
        } else if ("2601".equals(Store.s(live, "platform"))) {
            address.addProperty("securityUrl", Store.s(live, "url"));
            data.add("urls", addresses);
        } else {
            OldApi.reply(call, 0, "ok", Store.s(live, "url"));
            return;
        }
        OldApi.reply(call, 0, "ok", data);
    }

    void subscr(Call call) throws IOException {
        if (OldApi.user(call) == null) {
            OldApi.reply(call, 1, "please log in", null);
            return;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject tag : old.tags) {
            if (Store.s(tag, "tag_type") != null && Store.s(tag, "tag_type").equals(call.p("tag_type"))
                    && old.flags.contains(call.p("uid") + "|1713|" + Store.s(tag, "id") + "|1902")) {
                rows.add(old.row(call, tag, "1713"));
            }
        }
        OldApi.reply(call, 0, "ok", call.page(rows));
    }
}
