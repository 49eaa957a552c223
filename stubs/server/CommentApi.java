// Part of the backend stand-in (see BackendServer): comments and likes on any item (news,
// videos, circle posts) and likes on comments. Counts come from the stored comments and likes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

class CommentApi {

    static void register(BackendServer server) {
        server.route("/comment/list", CommentApi::list);
        server.route("/comment/add", CommentApi::add);
        server.route("/comment/like", CommentApi::likeComment);
        server.route("/like/post", CommentApi::like);
        server.route("/like/users", CommentApi::likeUsers);
    }

    static void list(Call call) throws IOException {
        JsonObject item = call.store.item(call.p("mod_id"), call.p("topic_id"));
        if (item == null) {
            call.fail("no such item");
            return;
        }
        JsonArray list = new JsonArray();
        for (JsonObject comment : call.page(call.store.commentsOf(item))) {
            list.add(call.store.commentView(comment, call.p("uid")));
        }
        JsonObject info = new JsonObject();
        info.addProperty("comment_count", String.valueOf(call.store.commentsOf(item).size()));
        info.add("list", list);
        call.ok(info);
    }

    /** A comment on an item (to_uid "0"), or with pid a reply to another comment, whose author then hears of it. */
    static void add(Call call) throws IOException {
        JsonObject user = call.authUser();
        JsonObject item = call.store.item(call.p("mod_id"), call.p("topic_id"));
        if (user == null) {
            call.fail("please log in");
        } else if (item == null) {
            call.fail("no such item");
        } else if (call.p("content") == null) {
            call.fail("comment is empty");
        } else {
            JsonObject comment = new JsonObject();
            comment.addProperty("id", call.store.newId());
            for (String field : new String[]{"uid", "mod_id", "topic_id", "pid", "content", "image"}) {
                comment.addProperty(field, call.p(field));
            }
            comment.addProperty("to_uid", call.p("to_uid") != null ? call.p("to_uid") : "0");
            comment.addProperty("create_date", Store.now());
            call.store.comments.add(comment);
            String to = call.p("to_uid") != null ? call.p("to_uid") : Store.s(item, "uid");
            call.store.message(to, call.p("uid"), "2", item, call.p("content"), call.p("image"));
            call.ok("commented", Store.s(comment, "id"));
        }
    }

    /** status "1" likes the comment, "0" takes the like back. */
    static void likeComment(Call call) throws IOException {
        JsonObject comment = Store.first(call.store.comments, "id", call.p("comment_id"));
        if (call.store.user(call.p("uid")) == null) {
            call.fail("please log in");
        } else if (comment == null) {
            call.fail("no such comment");
        } else {
            String key = call.p("uid") + "|" + call.p("comment_id");
            if ("1".equals(call.p("status"))) {
                call.store.commentLikes.add(key);
            } else {
                call.store.commentLikes.remove(key);
            }
            call.ok(String.valueOf(call.store.count(call.store.commentLikes, null, "|" + call.p("comment_id"))));
        }
    }

    /** status "1" likes the item (its author gets a like message), "0" takes the like back. */
    static void like(Call call) throws IOException {
        JsonObject user = call.authUser();
        JsonObject item = call.store.item(call.p("mod_id"), call.p("topic_id"));
        if (user == null) {
            call.fail("please log in");
        } else if (item == null) {
            call.fail("no such item");
        } else {
            String key = call.p("uid") + "|" + Store.s(item, "mod_id") + "|" + Store.s(item, "topic_id");
            if ("1".equals(call.p("status"))) {
                if (call.store.likes.add(key)) {
                    call.store.message(Store.s(item, "uid"), call.p("uid"), "3", item, null, call.p("image"));
                }
            } else {
                call.store.likes.remove(key);
            }
            call.ok(String.valueOf(call.store.likeCount(item)));
        }
    }

    static void likeUsers(Call call) throws IOException {
        JsonObject item = call.store.item(call.p("mod_id"), call.p("topic_id"));
        if (item == null) {
            call.fail("no such item");
        } else {
            call.ok(call.page(call.store.likers(item)));
        }
    }
}
