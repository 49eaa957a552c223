// Part of the backend stand-in (see BackendServer): checks an SMS code before the step that uses it.
package server;

import java.io.IOException;

class LoginApi {

    static void register(BackendServer server) {
        server.route("/sms/check", LoginApi::checkSms);
    }

    /** Succeeds when code is the one last sent to mobile; the code stays valid for the next step. */
    static void checkSms(Call call) throws IOException {
        String code = call.p("code");
        if (code == null || !code.equals(call.store.smsCodes.get(call.p("mobile")))) {
            call.fail("wrong verification code");
        } else {
            call.ok("code is right", null);
        }
    }
}
