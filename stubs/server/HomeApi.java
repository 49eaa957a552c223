// Part of the backend stand-in (see BackendServer): the main version's home page (banner,
// recommended users, paged news with their quick comments), quick comments ("tucao") on news with
// their supporters, and the videos related to a video.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class HomeApi {

    static void register(BackendServer server) {
        server.route("/home/carousel", HomeApi::carousel);
        server.route("/home/recommend", HomeApi::recommend);
        server.route("/home/news", HomeApi::news);
        server.route("/tucao/list", HomeApi::tucaos);
        server.route("/tucao/add", HomeApi::addTucao);
        server.route("/tucao/support", HomeApi::support);
        server.route("/video/relation", HomeApi::relation);
    }

    /** The detail view with the like, favorite and comment counts as {numbers, status} pairs. */
    static JsonObject withStatus(Call call, JsonObject view) {
        String key = call.p("uid") + "|" + Store.s(view, "mod_id") + "|" + Store.s(view, "topic_id");
        String suffix = "|" + Store.s(view, "mod_id") + "|" + Store.s(view, "topic_id");
        view.add("likes", status(Store.s(view, "likes_count"), call.store.likes.contains(key)));
        view.add("collection", status(String.valueOf(call.store.count(call.store.favorites, null, suffix)),
                call.store.favorites.contains(key)));
        view.add("comment", status(Store.s(view, "comment_count"), false));
        return view;
    }

    private static JsonObject status(String numbers, boolean on) {
        JsonObject status = new JsonObject();
        status.addProperty("numbers", numbers);
        status.addProperty("status", on ? "1" : "0");
        return status;
    }

    /** The banner: the three newest news. */
    static void carousel(Call call) throws IOException {
        List<JsonObject> banner = new ArrayList<>();
        for (JsonObject item : Store.newestFirst(Store.all(call.store.items, "mod_id", NewsApi.NEWS), "create_date")) {
            if (banner.size() < 3) {
                banner.add(call.store.itemView(item, null));
            }
        }
        call.ok(banner);
    }

    /** Users of the type asked for ("1" girls, "2" stars), most followed first. */
    static void recommend(Call call) throws IOException {
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject user : Store.all(call.store.users, "type", call.p("type"))) {
            users.add(call.store.likeUser(user));
        }
        users.sort((a, b) -> Long.compare(Store.num(Store.s(b, "fans_num")), Store.num(Store.s(a, "fans_num"))));
        call.ok(call.page(users));
    }

    /** One page of news, newest first, each with its five newest tucaos. */
    static void news(Call call) throws IOException {
        List<JsonObject> page = NewsApi.rows(call, NewsApi.NEWS, false);
        for (JsonObject view : page) {
            JsonArray commiserate = new JsonArray();
            for (JsonObject tucao : tucaosOf(call, Store.s(view, "mod_id"), Store.s(view, "topic_id"))) {
                if (commiserate.size() < 5) {
                    commiserate.add(tucao);
                }
            }
            view.add("commiserate", commiserate);
        }
        call.ok(page);
    }

    private static List<JsonObject> tucaosOf(Call call, String modId, String newsId) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject tucao : Store.newestFirst(call.store.tucaos, "create_date")) {
            if (Store.s(tucao, "mod_id").equals(modId) && Store.s(tucao, "news_id").equals(newsId)) {
                JsonObject view = tucao.deepCopy();
                view.remove("supporters");
                view.addProperty("likes_count", String.valueOf(tucao.getAsJsonArray("supporters").size()));
                views.add(view);
            }
        }
        return views;
    }

    static void tucaos(Call call) throws IOException {
        if (call.store.item(call.p("mod_id"), call.p("topic_id")) == null) {
            call.fail("no such item");
        } else {
            call.ok(tucaosOf(call, call.p("mod_id"), call.p("topic_id")));
        }
    }

    static void addTucao(Call call) throws IOException {
        JsonObject item = call.store.item(call.p("mod_id"), call.p("topic_id"));
        if (call.authUser() == null) {
            call.fail("please log in");
        } else if (item == null) {
            call.fail("no such item");
        } else if (call.p("content") == null) {
            call.fail("tucao is empty");
        } else {
            JsonObject tucao = new JsonObject();
            tucao.addProperty("topic_id", call.store.newId());
            tucao.addProperty("mod_id", Store.s(item, "mod_id"));
            tucao.addProperty("news_id", Store.s(item, "topic_id"));
            tucao.addProperty("uid", call.p("uid"));
            tucao.addProperty("content", call.p("content"));
            tucao.addProperty("create_date", Store.now());
            tucao.add("supporters", new JsonArray());
            call.store.tucaos.add(tucao);
            call.ok("tucao added", Store.s(tucao, "topic_id"));
        }
    }

    /** A user supports a tucao once; the reply is its number of supporters. */
    static void support(Call call) throws IOException {
        JsonObject tucao = Store.first(call.store.tucaos, "topic_id", call.p("tucao_id"));
        if (call.authUser() == null) {
            call.fail("please log in");
        } else if (tucao == null) {
            call.fail("no such tucao");
        } else {
            JsonArray supporters = tucao.getAsJsonArray("supporters");
            boolean already = false;
            for (int i = 0; i < supporters.size(); i++) {
                already |= supporters.get(i).getAsString().equals(call.p("uid"));
            }
            if (already) {
                call.fail("already supported");
            } else {
                supporters.add(call.p("uid"));
                call.ok("supported", String.valueOf(supporters.size()));
            }
        }
    }

    /** The other videos, those of the same category first, then newest first. */
    static void relation(Call call) throws IOException {
        JsonObject video = call.store.item("7", call.p("topic_id"));
        if (video == null) {
            call.fail("no such video");
            return;
        }
        List<JsonObject> related = new ArrayList<>();
        for (JsonObject item : Store.newestFirst(Store.all(call.store.items, "mod_id", "7"), "createdate")) {
            if (item != video) {
                related.add(call.store.itemView(item, null));
            }
        }
        related.sort((a, b) -> Boolean.compare(!Store.s(a, "cid").equals(Store.s(video, "cid")),
                !Store.s(b, "cid").equals(Store.s(video, "cid"))));
        call.ok(call.page(related));
    }
}
