/*
 * Backend stand-in, part of stubs/backend: the portal's account endpoints (login_otp.php,
 * register_user.php, verify_otp.php, user_logout.php). Users come from the data file and from
 * registrations; each login or register request makes a new 4-digit code, kept here and checked
 * by verify_otp.php.
 */
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

final class Accounts {
    private final Backend backend;
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Accounts(Backend backend) {
        this.backend = backend;
        backend.route("/portal/login_otp.php", this::login);
        backend.route("/portal/register_user.php", this::register);
        backend.route("/portal/verify_otp.php", this::verify);
        backend.route("/portal/user_logout.php", request -> reply(200, "message", "Logged out successfully"));
    }

    /** The code last sent to a user, as the user would read it from the SMS. */
    String code(String userId) {
        return codes.get(userId);
    }

    private JsonObject user(String userId) {
        return Portal.find(backend, "users", "user_id", userId);
    }

    private String newCode(String userId) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(userId, code);
        return code;
    }

    private JsonObject login(Backend.Request request) {
        // the login field takes the mobile number or the e-mail given at registration
        JsonObject user = user(request.get("user_id"));
        if (user == null) {
            user = Portal.find(backend, "users", "user_email", request.get("user_id"));
        }
        if (user == null || !user.get("confirmed").getAsBoolean()) {
            // to be registered, or registered and not yet confirmed with a code
            JsonObject reply = reply(102, "message", "Please register to continue");
            reply.addProperty("login_status", 1);
            if (user != null) {
                fill(reply, user);
            }
            return reply;
        }
        newCode(user.get("user_id").getAsString());
        JsonObject reply = reply(200, "message", "OTP sent to your registered mobile number");
        reply.addProperty("login_status", 0);
        fill(reply, user);
        return reply;
    }

    private JsonObject register(Backend.Request request) {
        String userId = request.get("user_id");
        JsonObject user = user(userId);
        if (user != null && user.get("confirmed").getAsBoolean() && !request.get("login_status").equals("1")) {
            return reply(101, "msg", "This number is already registered, please log in");
        }
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", String.valueOf(backend.table("users").size() + 1));
            user.addProperty("user_id", userId);
            user.addProperty("confirmed", false);
            backend.table("users").add(user);
        }
        // a resend repeats the request with what the app still knows: keep what it leaves empty
        for (String field : new String[]{"user_name", "user_email"}) {
            if (!request.get(field).isEmpty() || !user.has(field)) {
                user.addProperty(field, request.get(field));
            }
        }
        newCode(userId);
        JsonObject reply = reply(200, "msg", "OTP sent to " + userId);
        fill(reply, user);
        return reply;
    }

    private JsonObject verify(Backend.Request request) {
        String userId = request.get("user_id");
        JsonObject user = user(userId);
        if (user == null || !request.get("otp").equals(codes.get(userId))) {
            return reply(101, "message", "Invalid OTP");
        }
        codes.remove(userId);
        user.addProperty("confirmed", true);
        JsonObject reply = reply(200, "message", "OTP verified successfully");
        reply.addProperty("otp_status", "2");
        reply.addProperty("username", user.get("user_name").getAsString());
        return reply;
    }

    private void fill(JsonObject reply, JsonObject user) {
        reply.addProperty("user_id", user.get("user_id").getAsString());
        reply.addProperty("id", user.get("id").getAsString());
        reply.addProperty("user_name", user.get("user_name").getAsString());
        reply.addProperty("user_email", user.get("user_email").getAsString());
        reply.addProperty("user_type", "citizen");
        reply.addProperty("ulbid", "058");
        reply.addProperty("otp_status", "1");
    }

    static JsonObject reply(int status, String messageKey, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status_code", status);
        reply.addProperty(messageKey, message);
        return reply;
    }
}
