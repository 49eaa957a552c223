// Part of the backend stand-in (see BackendServer): circle groups, events and circle posts.
package server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class CircleApi {

    static void register(BackendServer server) {
        server.route("/circle/groups", CircleApi::groups);
        server.route("/circle/events", CircleApi::events);
        server.route("/circle/info", CircleApi::info);
        server.route("/circle/list", CircleApi::list);
        server.route("/circle/create", CircleApi::create);
    }

    static boolean isPost(JsonObject item) {
        String mod = Store.s(item, "mod_id");
        return "8".equals(mod) || "9".equals(mod) || "12".equals(mod);
    }

    static void groups(Call call) throws IOException {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject group : call.page(call.store.groups)) {
            JsonObject view = group.deepCopy();
            view.addProperty("comment_count", String.valueOf(Store.all(call.store.items, "tg_id", Store.s(group, "tg_id")).size()));
            views.add(view);
        }
        call.ok(views);
    }

    /** type 0 is every event, any other type only the events of that type; newest first. */
    static void events(Call call) throws IOException {
        int type = call.i("type", 0);
        List<JsonObject> found = Store.all(call.store.events, "type", type == 0 ? null : String.valueOf(type));
        call.ok(call.page(Store.newestFirst(found, "event_start_date")));
    }

    static void info(Call call) throws IOException {
        JsonObject item = call.store.item(call.p("mod_id"), call.p("topic_id"));
        if (item == null || !isPost(item)) {
            call.fail("no such post");
        } else {
            call.ok(call.store.itemWithLists(item, call.p("uid")));
        }
    }

    /** Posts of one group (tg_id) or of all, matching the keyword if one is given; newest first. */
    static void list(Call call) throws IOException {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : Store.newestFirst(call.store.items, "create_date")) {
            String text = Store.s(item, "topic_title") + " " + Store.s(item, "topic_content");
            if (isPost(item) && (call.p("tg_id") == null || call.p("tg_id").equals(Store.s(item, "tg_id")))
                    && (call.p("keyword") == null || text.contains(call.p("keyword")))) {
                found.add(item);
            }
        }
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject item : call.page(found)) {
            views.add(call.store.itemWithLists(item, call.p("uid")));
        }
        call.ok(views);
    }

    /**
     * topic_type "0" image and text (mod 8), "2" voice (mod 12), "3" video (mod 9). Upload keys the
     * app sends as the post's files are kept as the addresses that serve them.
     */
    static void create(Call call) throws IOException {
        JsonObject user = call.authUser();
        String type = call.p("topic_type");
        String mod = "0".equals(type) ? "8" : "2".equals(type) ? "12" : "3".equals(type) ? "9" : null;
        if (user == null) {
            call.fail("please log in");
        } else if (mod == null) {
            call.fail("unknown post type");
        } else if (Store.first(call.store.groups, "tg_id", call.p("tg_id")) == null) {
            call.fail("no such group");
        } else if (call.p("topic_content") == null) {
            call.fail("content is empty");
        } else {
            JsonObject post = new JsonObject();
            post.addProperty("topic_id", call.store.newId());
            post.addProperty("mod_id", mod);
            for (String field : new String[]{"uid", "topic_type", "tg_id", "video_pic", "video_url", "video_time",
                    "voice_url", "voice_time", "topic_title", "topic_content", "topic_url"}) {
                boolean upload = field.endsWith("_url") || field.endsWith("_pic");
                post.addProperty(field, upload ? call.store.served(call.p(field)) : call.p(field));
            }
            post.addProperty("create_date", Store.now());
            post.addProperty("good", "0");
            call.store.items.add(post);
            call.ok("published", Store.s(post, "topic_id"));
        }
    }
}
