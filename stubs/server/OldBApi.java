// Part of the backend stand-in (see BackendServer): more of the old screens' /app/... interface,
// over OldApi's entries and comments. /app/activity/roll draws the winner of a giveaway event
// (ext type 1740) among the users who commented on it; only its owner draws, once.
// /app/match/agenda gives a match day with its match, its two teams, live streams and games.
// /app/ext/share gives an entry as a web page. Seed: the "oldB" key of seed.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class OldBApi {

    private final OldApi old;
    private final List<JsonObject> matches;
    private final List<JsonObject> teams;
    private final List<JsonObject> agendas;
    private final Random random = new Random();

    private OldBApi(OldApi old, JsonObject seed) {
        this.old = old;
        old.exts.addAll(OldApi.list(seed, "exts"));
        matches = OldApi.list(seed, "matches");
        teams = OldApi.list(seed, "teams");
        agendas = OldApi.list(seed, "agendas");
    }

    static void register(BackendServer server, OldApi old, JsonObject seed) {
        OldBApi api = new OldBApi(old, seed.getAsJsonObject("oldB"));
        server.route("/app/activity/roll", api::roll);
        server.route("/app/match/agenda", api::agenda);
        server.route("/app/ext/share", api::share);
    }

    void roll(Call call) throws IOException {
        JsonObject user = OldApi.user(call);
        JsonObject event = null;
        for (JsonObject e : old.exts) {
            event = "1740".equals(Store.s(e, "type")) && Store.s(e, "id").equals(call.p("activity_id")) ? e : event;
        }
        List<String> joined = new ArrayList<>();
        for (JsonObject c : event == null ? new ArrayList<JsonObject>() : old.commentsOf("1740", Store.s(event, "id"))) {
            if (!joined.contains(Store.s(c, "uid"))) {
                joined.add(Store.s(c, "uid"));
            }
        }
        if (user == null) {
            OldApi.reply(call, 1, "please log in", null);
        } else if (event == null || !Store.s(user, "uid").equals(Store.s(event, "uid"))) {
            OldApi.reply(call, 1, "no such event of yours", null);
        } else if (event.has("winner_user")) {
            OldApi.reply(call, 1, "the winner is drawn", null);
        } else if (joined.isEmpty()) {
            OldApi.reply(call, 1, "no one took part", null);
        } else {
            JsonObject winner = old.userOf(call, joined.get(random.nextInt(joined.size())));
            event.add("winner_user", winner);
            OldApi.reply(call, 0, "drawn", winner);
        }
    }

    void agenda(Call call) throws IOException {
        JsonObject agenda = Store.first(agendas, "id", call.p("id"));
        if (agenda == null) {
            OldApi.reply(call, 1, "no such match", null);
            return;
        }
        JsonObject data = new JsonObject();
        data.add("agenda_info", agenda);
        data.add("match_info", Store.first(matches, "id", Store.s(agenda, "match_id")));
        JsonArray both = new JsonArray();
        for (String side : new String[]{"team_id", "team_idR"}) {
            JsonObject team = Store.first(teams, "team_id", Store.s(agenda, side));
            JsonObject view = new JsonObject();
            view.addProperty("team_id", Store.s(agenda, side));
            view.add("team_info", team);
            both.add(view);
        }
        data.add("match_team", both);
        data.add("agenda_live", agenda.get("agenda_live"));
        data.add("agenda_sequence", agenda.get("agenda_sequence"));
        OldApi.reply(call, 0, "ok", data);
    }

    void share(Call call) throws IOException {
        JsonObject ext = null;
        for (JsonObject e : old.exts) {
            ext = Store.s(e, "id").equals(call.p("id")) && Store.s(e, "type").equals(call.p("type")) ? e : ext;
        }
        String body = ext == null ? "" : "<h3>" + Store.s(ext, "title") + "</h3>"
                + (ext.has("content") ? Store.s(ext, "content") : ext.has("skill") ? Store.s(ext, "skill") : "");
        call.send(ext == null ? 404 : 200, "text/html; charset=utf-8",
                ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
