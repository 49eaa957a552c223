// Part of the backend stand-in (see BackendServer): the in-memory state, loaded from the seed
// file, and the views that turn stored records into the shapes the app reads.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class Store {

    final List<JsonObject> users;
    final List<JsonObject> groups;
    final List<JsonObject> events;
    /** News (mod 10), videos (7), short videos (16) and circle posts (8, 9, 12), keyed by mod_id + topic_id. */
    final List<JsonObject> items;
    final List<JsonObject> comments;
    final List<JsonObject> danmaku;
    final List<JsonObject> messages;
    /** Quick comments ("tucao") on news: topic_id (own id), mod_id, news_id, uid, content, supporters */
    final List<JsonObject> tucaos;
    final List<JsonObject> feedback = new ArrayList<>();
    final JsonObject version;
    /** "uid|mod_id|topic_id" */
    final Set<String> likes = new LinkedHashSet<>();
    /** "uid|comment id" */
    final Set<String> commentLikes = new LinkedHashSet<>();
    /** "uid|mod_id|topic_id" */
    final Set<String> favorites = new LinkedHashSet<>();
    /** uid to the "mod_id|topic_id" it played */
    final Map<String, Set<String>> plays = new HashMap<>();
    /** points a user (uid) gave another (to_uid) */
    final List<JsonObject> gifts;
    /** per uid: the last day_read_news, day_read_video and day_share times */
    final Map<String, JsonObject> daily = new HashMap<>();
    /** "uid|followed uid" */
    final Set<String> follows = new LinkedHashSet<>();
    /** uid to its current token */
    final Map<String, String> tokens = new HashMap<>();
    /** mobile to the last code sent and not used yet */
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Set<String> uploadTokens = new HashSet<>();
    /** Scratch cards of users, and "uid|card_id" of the cards a user opened */
    final List<JsonObject> cards;
    final Set<String> openedCards = new LinkedHashSet<>();
    private final Random random = new Random();
    private long nextId = 1;

    Store(Reader seed) {
        JsonObject root = new Gson().fromJson(seed, JsonObject.class);
        users = list(root, "users");
        groups = list(root, "groups");
        events = list(root, "events");
        items = list(root, "items");
        comments = list(root, "comments");
        danmaku = list(root, "danmaku");
        messages = list(root, "messages");
        tucaos = list(root, "tucaos");
        version = root.getAsJsonObject("version");
        JsonObject focus = root.getAsJsonObject("focus");
        users.addAll(list(focus, "users"));
        items.addAll(list(focus, "items"));
        cards = list(focus, "cards");
        JsonObject centre = root.getAsJsonObject("user_centre");
        cards.addAll(list(centre, "cards"));
        for (JsonObject open : list(centre, "card_opens")) {
            openedCards.add(s(open, "uid") + "|" + s(open, "card_id"));
        }
        gifts = list(centre, "gifts");
        for (JsonObject f : list(centre, "favorites")) {
            favorites.add(s(f, "uid") + "|" + s(f, "mod_id") + "|" + s(f, "topic_id"));
        }
        for (JsonObject day : list(centre, "daily")) {
            daily.put(s(day, "uid"), day);
        }
        items.addAll(list(centre, "girl_videos"));
        for (JsonObject like : list(root, "likes")) {
            likes.add(s(like, "uid") + "|" + s(like, "mod_id") + "|" + s(like, "topic_id"));
        }
        for (JsonObject like : list(root, "comment_likes")) {
            commentLikes.add(s(like, "uid") + "|" + s(like, "comment_id"));
        }
        for (JsonObject follow : list(root, "follows")) {
            follows.add(s(follow, "uid") + "|" + s(follow, "to_uid"));
        }
        for (Map.Entry<String, JsonElement> upload : root.getAsJsonObject("uploads").entrySet()) {
            uploads.put(upload.getKey(), Base64.getDecoder().decode(upload.getValue().getAsString()));
        }
        for (List<JsonObject> list : Arrays.asList(users, items, comments)) {
            for (JsonObject o : list) {
                nextId = Math.max(nextId, num(s(o, list == users ? "uid" : list == items ? "topic_id" : "id")) + 1);
            }
        }
    }

    private static List<JsonObject> list(JsonObject root, String name) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray array = root.getAsJsonArray(name);
        if (array != null) {
            for (JsonElement e : array) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    static String s(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonObject first(List<JsonObject> list, String field, String value) {
        for (JsonObject o : list) {
            if (value != null && value.equals(s(o, field))) {
                return o;
            }
        }
        return null;
    }

    static List<JsonObject> all(List<JsonObject> list, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : list) {
            if (value == null || value.equals(s(o, field))) {
                found.add(o);
            }
        }
        return found;
    }

    /** Newest first by a seconds-since-epoch field; equal times keep the later-added first. */
    static List<JsonObject> newestFirst(List<JsonObject> list, final String field) {
        List<JsonObject> sorted = new ArrayList<>(list);
        Collections.reverse(sorted);
        sorted.sort((a, b) -> Long.compare(num(s(b, field)), num(s(a, field))));
        return sorted;
    }

    static long num(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    String newSecret(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    JsonObject user(String uid) {
        return first(users, "uid", uid);
    }

    JsonObject auth(String uid, String token) {
        return token != null && token.equals(tokens.get(uid)) ? user(uid) : null;
    }

    /** The uid whose current token this is, else null. */
    String uidOf(String token) {
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            if (e.getValue().equals(token)) {
                return e.getKey();
            }
        }
        return null;
    }

    String issueToken(String uid) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(uid, token);
        return token;
    }

    JsonObject item(String modId, String topicId) {
        for (JsonObject item : items) {
            if (s(item, "topic_id").equals(topicId) && (modId == null || modId.equals(s(item, "mod_id")))) {
                return item;
            }
        }
        return null;
    }

    int likeCount(JsonObject item) {
        String suffix = "|" + s(item, "mod_id") + "|" + s(item, "topic_id");
        int n = 0;
        for (String like : likes) {
            n += like.endsWith(suffix) ? 1 : 0;
        }
        return n;
    }

    List<JsonObject> likers(JsonObject item) {
        String suffix = "|" + s(item, "mod_id") + "|" + s(item, "topic_id");
        List<JsonObject> found = new ArrayList<>();
        for (String like : likes) {
            if (like.endsWith(suffix) && user(like.substring(0, like.indexOf('|'))) != null) {
                found.add(likeUser(user(like.substring(0, like.indexOf('|')))));
            }
        }
        return found;
    }

    List<JsonObject> commentsOf(JsonObject item) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : comments) {
            if (s(c, "mod_id").equals(s(item, "mod_id")) && s(c, "topic_id").equals(s(item, "topic_id"))) {
                found.add(c);
            }
        }
        return newestFirst(found, "create_date");
    }

    int count(Set<String> pairs, String prefix, String suffix) {
        int n = 0;
        for (String pair : pairs) {
            n += (prefix == null || pair.startsWith(prefix)) && (suffix == null || pair.endsWith(suffix)) ? 1 : 0;
        }
        return n;
    }

    /** A user as the app sees it: no password, with follower counts. */
    JsonObject userView(JsonObject user) {
        JsonObject view = user.deepCopy();
        view.remove("pass_word");
        view.remove("sns_uid");
        String uid = s(user, "uid");
        view.addProperty("fans_num", String.valueOf(count(follows, null, "|" + uid)));
        view.addProperty("follow_num", String.valueOf(count(follows, uid + "|", null)));
        return view;
    }

    /** The same user with the token the app keeps for later calls. */
    JsonObject userWithToken(JsonObject user) {
        JsonObject view = userView(user);
        view.addProperty("token", tokens.get(s(user, "uid")));
        return view;
    }

    JsonObject likeUser(JsonObject user) {
        JsonObject view = new JsonObject();
        view.addProperty("uid", s(user, "uid"));
        view.addProperty("nick_name", s(user, "nick_name"));
        view.addProperty("avatar", s(user, "avatar"));
        view.addProperty("fans_num", String.valueOf(count(follows, null, "|" + s(user, "uid"))));
        return view;
    }

    /**
     * An item as the app's entities read it: author, group, counts and the viewer's like, plus
     * the other names the same value goes by in list and detail entities.
     */
    JsonObject itemView(JsonObject item, String viewer) {
        JsonObject view = item.deepCopy();
        JsonObject author = user(s(item, "uid"));
        if (author != null) {
            view.addProperty("nick_name", s(author, "nick_name"));
            view.addProperty("avatar", s(author, "avatar"));
            view.addProperty("gender", s(author, "gender"));
            view.addProperty("introduction", s(author, "introduction"));
        }
        JsonObject group = first(groups, "tg_id", s(item, "tg_id"));
        if (group != null) {
            view.addProperty("group_id", s(group, "tg_id"));
            view.addProperty("group_name", s(group, "group_name"));
        }
        view.addProperty("likes_count", String.valueOf(likeCount(item)));
        view.addProperty("is_likes", likes.contains(viewer + "|" + s(item, "mod_id") + "|" + s(item, "topic_id")) ? "1" : "0");
        view.addProperty("comment_count", String.valueOf(commentsOf(item).size()));
        view.addProperty("barrage_count", String.valueOf(all(danmaku, "tag_id", s(item, "topic_id")).size()));
        if (!view.has("viewcount")) {
            view.addProperty("viewcount", "0");
        }
        String[][] aliases = {{"id", "topic_id"}, {"news_id", "topic_id"}, {"video_id", "topic_id"},
                {"topic_title", "title"}, {"topic_content", "title"}, {"topic_url", "image"},
                {"video_url", "videourl"}, {"video_pic", "imgurl"}, {"create_date", "createdate"},
                {"createdate", "create_date"}, {"hot_num", "viewcount"}};
        for (String[] alias : aliases) {
            if (!view.has(alias[0]) && view.has(alias[1])) {
                view.add(alias[0], view.get(alias[1]));
            }
        }
        return view;
    }

    /** itemView plus the users who liked it and its newest three comments. */
    JsonObject itemWithLists(JsonObject item, String viewer) {
        JsonObject view = itemView(item, viewer);
        view.add("likes", new Gson().toJsonTree(likers(item)));
        JsonArray latest = new JsonArray();
        for (JsonObject c : commentsOf(item)) {
            if (latest.size() < 3) {
                latest.add(commentView(c, viewer));
            }
        }
        view.add("comments", latest);
        return view;
    }

    JsonObject commentView(JsonObject comment, String viewer) {
        JsonObject view = comment.deepCopy();
        JsonObject author = user(s(comment, "uid"));
        JsonObject to = user(s(comment, "to_uid"));
        view.addProperty("nick_name", s(author, "nick_name"));
        view.addProperty("avatar", s(author, "avatar"));
        view.addProperty("to_nick_name", s(to, "nick_name"));
        view.addProperty("comment_like_count", String.valueOf(count(commentLikes, null, "|" + s(comment, "id"))));
        view.addProperty("comment_is_like", commentLikes.contains(viewer + "|" + s(comment, "id")) ? "1" : "0");
        return view;
    }

    /** Tells a user that someone liked ("3") or commented on ("2") an item. */
    void message(String toUid, String fromUid, String type, JsonObject item, String content, String image) {
        if (toUid == null || toUid.equals(fromUid)) {
            return;
        }
        JsonObject message = new JsonObject();
        message.addProperty("id", newId());
        message.addProperty("uid", toUid);
        message.addProperty("from_uid", fromUid);
        message.addProperty("message_type", type);
        message.addProperty("info_id", s(item, "topic_id"));
        message.addProperty("mod_id", s(item, "mod_id"));
        message.addProperty("content", content);
        message.addProperty("img_url", image);
        message.addProperty("create_date", now());
        messages.add(message);
    }

    JsonObject messageView(JsonObject message) {
        JsonObject view = message.deepCopy();
        JsonObject from = user(s(message, "from_uid"));
        view.addProperty("nick_name", s(from, "nick_name"));
        view.addProperty("avatar", s(from, "avatar"));
        return view;
    }

    /**
     * The value, or where it names stored uploads (keys, comma-separated, each maybe followed by a
     * query) the addresses at which /upload serves them.
     */
    String served(String value) {
        if (value == null) {
            return null;
        }
        String[] keys = value.split(",");
        for (int i = 0; i < keys.length; i++) {
            if (!uploads.containsKey(keys[i].split("\\?")[0])) {
                return value;
            }
            keys[i] = Call.BASE + "/upload/" + keys[i];
        }
        return String.join(",", keys);
    }

    /** The keys of the files uploaded with each upload token. */
    final Map<String, List<String>> uploadedKeys = new HashMap<>();
}
