// Part of the backend stand-in (see BackendServer): registration, login and account settings.
// Passwords are kept as the app sends them (it sends md5 hex); SMS codes are single use.
package server;

import com.google.gson.JsonObject;

import java.io.IOException;

class AccountApi {

    static void register(BackendServer server) {
        server.route("/user/register", AccountApi::registerUser);
        server.route("/user/login", AccountApi::login);
        server.route("/user/snsLogin", AccountApi::snsLogin);
        server.route("/user/personalInfo", AccountApi::personalInfo);
        server.route("/user/info", AccountApi::info);
        server.route("/user/checkMobile", AccountApi::checkMobile);
        server.route("/user/bindMobile", AccountApi::bindMobile);
        server.route("/user/updateUserInfo", AccountApi::updateUserInfo);
        server.route("/user/resetPassword", AccountApi::resetPassword);
        server.route("/user/updatePassword", AccountApi::updatePassword);
    }

    /** True and the code used up when code is the one last sent to mobile; else replies the error. */
    static boolean useSmsCode(Call call, String mobile, String code) throws IOException {
        if (code == null || mobile == null || !code.equals(call.store.smsCodes.get(mobile))) {
            call.fail("wrong verification code");
            return false;
        }
        call.store.smsCodes.remove(mobile);
        return true;
    }

    static JsonObject newUser(Store store, String nickName) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", store.newId());
        user.addProperty("nick_name", nickName);
        user.addProperty("avatar", Call.BASE + "/upload/placeholder.png");
        user.addProperty("gender", "0");
        user.addProperty("type", "0");
        user.addProperty("point", "0");
        user.addProperty("state", "-2");
        store.users.add(user);
        return user;
    }

    static void registerUser(Call call) throws IOException {
        String mobile = call.p("mobile");
        String password = call.p("pass_word");
        if (mobile == null || password == null) {
            call.fail("mobile and password are required");
        } else if (Store.first(call.store.users, "mobile", mobile) != null) {
            call.fail("this mobile is already registered");
        } else if (useSmsCode(call, mobile, call.p("code"))) {
            JsonObject user = newUser(call.store, "user" + mobile.substring(Math.max(0, mobile.length() - 4)));
            user.addProperty("mobile", mobile);
            user.addProperty("pass_word", password);
            call.store.issueToken(Store.s(user, "uid"));
            call.ok("registered", call.store.userWithToken(user));
        }
    }

    static void login(Call call) throws IOException {
        JsonObject user = Store.first(call.store.users, "mobile", call.p("mobile"));
        if (user == null || call.p("pass_word") == null || !call.p("pass_word").equals(Store.s(user, "pass_word"))) {
            call.fail("wrong mobile or password");
        } else {
            call.store.issueToken(Store.s(user, "uid"));
            call.ok("logged in", call.store.userWithToken(user));
        }
    }

    /** Sign-in through a share platform: the platform's user id finds or makes the account. */
    static void snsLogin(Call call) throws IOException {
        String snsUid = call.p("platform") + ":" + call.p("sns_uid");
        if (call.p("sns_uid") == null) {
            call.fail("sns_uid is required");
            return;
        }
        JsonObject user = Store.first(call.store.users, "sns_uid", snsUid);
        if (user == null) {
            user = newUser(call.store, call.p("nick_name") != null ? call.p("nick_name") : "user");
            user.addProperty("sns_uid", snsUid);
            if (call.p("avatar") != null) {
                user.addProperty("avatar", call.p("avatar"));
            }
            if (call.p("gender") != null) {
                user.addProperty("gender", call.p("gender"));
            }
        }
        call.store.issueToken(Store.s(user, "uid"));
        call.ok("logged in", call.store.userWithToken(user));
    }

    static void personalInfo(Call call) throws IOException {
        JsonObject user = call.store.user(call.p("uid"));
        if (user == null) {
            call.fail("no such user");
        } else {
            JsonObject detail = new JsonObject();
            detail.add("userinfo", call.store.userView(user));
            call.ok(detail);
        }
    }

    static void info(Call call) throws IOException {
        JsonObject user = call.authUser();
        if (user == null) {
            call.fail("please log in");
        } else {
            call.ok(call.store.userWithToken(user));
        }
    }

    /** Succeeds when the mobile is free to register or bind. */
    static void checkMobile(Call call) throws IOException {
        if (call.p("mobile") == null) {
            call.fail("mobile is required");
        } else if (Store.first(call.store.users, "mobile", call.p("mobile")) != null) {
            call.fail("this mobile is already bound");
        } else {
            call.ok("this mobile can be used", null);
        }
    }

    static void bindMobile(Call call) throws IOException {
        JsonObject user = call.authUser();
        String mobile = call.p("mobile");
        JsonObject owner = Store.first(call.store.users, "mobile", mobile);
        if (user == null) {
            call.fail("please log in");
        } else if (mobile == null || call.p("pass_word") == null) {
            call.fail("mobile and password are required");
        } else if (owner != null && owner != user) {
            call.fail("this mobile is already bound");
        } else if (useSmsCode(call, mobile, call.p("code"))) {
            user.addProperty("mobile", mobile);
            user.addProperty("pass_word", call.p("pass_word"));
            call.ok("bound", mobile);
        }
    }

    static void updateUserInfo(Call call) throws IOException {
        JsonObject user = call.authUser();
        if (user == null) {
            call.fail("please log in");
            return;
        }
        for (String field : new String[]{"nick_name", "gender", "birth_date", "birth_place", "introduction", "avatar"}) {
            if (call.p(field) != null) {
                user.addProperty(field, "avatar".equals(field) ? call.store.served(call.p(field)) : call.p(field));
            }
        }
        call.ok("saved", call.store.userWithToken(user));
    }

    static void resetPassword(Call call) throws IOException {
        String mobile = call.p("mobile");
        JsonObject user = Store.first(call.store.users, "mobile", mobile);
        if (user == null) {
            call.fail("no account has this mobile");
        } else if (call.p("pass_word") == null) {
            call.fail("password is required");
        } else if (useSmsCode(call, mobile, call.p("code"))) {
            user.addProperty("pass_word", call.p("pass_word"));
            call.ok("password reset", null);
        }
    }

    static void updatePassword(Call call) throws IOException {
        JsonObject user = call.store.user(call.p("uid"));
        if (user == null || call.p("old_pass_word") == null || !call.p("old_pass_word").equals(Store.s(user, "pass_word"))) {
            call.fail("wrong password");
        } else if (call.p("pass_word") == null) {
            call.fail("new password is required");
        } else {
            user.addProperty("pass_word", call.p("pass_word"));
            call.ok("password changed", null);
        }
    }
}
