/*
 * Part of the stand-in for the app's servers (LocalBackend): the account service's routes, as
 * account/session/AccountSdk, app/account/http/AccountHttpClient, app/login/phone/
 * PhoneLoginPresenter and libs/account/login/GoogleLogin call them. Bodies come DES-encrypted
 * (LocalBackend.Call decrypts them); every answer is {"error_result": {"error_code", "error_msg"},
 * ...} with "SUCCESS" or the codes the app's handlers know.
 */
package localserver;

import com.google.gson.JsonObject;

import java.io.IOException;

final class AccountRoutes {

    private static final String CODE_PATH = "/api/v3/mobile/verification_code/";

    private final BackendState state;

    AccountRoutes(BackendState state) {
        this.state = state;
    }

    /** Whether the path is one of the account service's, which handle serves. */
    static boolean serves(String path) {
        return path.equals("/api/v3/mobile/verification_code") || path.startsWith(CODE_PATH)
                || path.equals("/v3/mobile/login/verification_code") || (path.startsWith("/api/v3/") && path.endsWith("/login"))
                || path.equals("/api/v3/token/refresh") || (path.startsWith("/api/v3/") && path.endsWith("/basic"));
    }

    /** Serves the call when its path is one of the account service's; false otherwise. */
    boolean handle(LocalBackend.Call call) throws IOException {
        String path = call.path;
        if (path.equals("/api/v3/mobile/verification_code")) {
            sendCode(call);
        } else if (path.startsWith(CODE_PATH)) {
            checkCode(call, path.substring(CODE_PATH.length()));
        } else if (path.equals("/v3/mobile/login/verification_code")) {
            phoneLogin(call);
        } else if (path.startsWith("/api/v3/") && path.endsWith("/login")) {
            accountLogin(call, path.substring("/api/v3/".length(), path.length() - "/login".length()));
        } else if (path.equals("/api/v3/token/refresh")) {
            refresh(call);
        } else if (path.startsWith("/api/v3/") && path.endsWith("/basic")) {
            basic(call);
        } else {
            return false;
        }
        return true;
    }

    static JsonObject result(String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error_code", code);
        error.addProperty("error_msg", message);
        JsonObject json = new JsonObject();
        json.add("error_result", error);
        return json;
    }

    private static String phoneOf(JsonObject body) {
        String phone = body.has("phonenumber") && !body.get("phonenumber").isJsonNull() ? body.get("phonenumber").getAsString() : "";
        return phone.trim();
    }

    private static boolean validPhone(String phone) {
        return phone.matches("\\+?[0-9]{5,20}");
    }

    /** Sends a code to the phone: here it is kept in the state, where the SMS would be. */
    private void sendCode(LocalBackend.Call call) throws IOException {
        String phone = phoneOf(call.json());
        if (!validPhone(phone)) {
            call.sendJson(result("INVALID_PARAM", "invalid phone number"));
            return;
        }
        state.issueSmsCode(phone);
        call.sendJson(result("SUCCESS", ""));
    }

    private void checkCode(LocalBackend.Call call, String code) throws IOException {
        String phone = phoneOf(call.json());
        if (!validPhone(phone) || code.isEmpty()) {
            call.sendJson(result("INVALID_PARAM", "invalid phone number or code"));
        } else if (state.verifySmsCode(phone, code)) {
            call.sendJson(result("SUCCESS", ""));
        } else {
            call.sendJson(result("FAIL", "wrong verification code"));
        }
    }

    private static JsonObject token(BackendState.Token token) {
        JsonObject json = new JsonObject();
        json.addProperty("access_token", token.accessToken);
        json.addProperty("refresh_token", token.refreshToken);
        json.addProperty("expired_in", BackendState.TOKEN_SECONDS);
        return json;
    }

    /** Signs in with a phone that passed its code; auto_register makes the account on first use. */
    private void phoneLogin(LocalBackend.Call call) throws IOException {
        JsonObject body = call.json();
        String phone = phoneOf(body);
        if (!validPhone(phone)) {
            call.sendJson(result("INVALID_PHONENUMBER", "invalid phone number"));
            return;
        }
        if (!state.consumeVerifiedPhone(phone)) {
            call.sendJson(result("VERIFICATION_CODE_AUTH_NOT_PRESENT", "the phone has not been verified"));
            return;
        }
        BackendState.Account account = state.findAccount("mobile", phone);
        boolean autoRegister = body.has("auto_register") && body.get("auto_register").getAsBoolean();
        if (account == null && autoRegister) account = state.createAccount("mobile", phone);
        if (account == null) {
            call.sendJson(result("USER_NOT_FOUND", "no account for this phone"));
            return;
        }
        JsonObject json = result("SUCCESS", "");
        json.add("token", token(state.issueToken(account)));
        call.sendJson(json);
    }

    /**
     * Signs in the account of this type with the open_id sent (Google sign-in's id, or the account
     * that /user/third_auth named); a Google account is made on first use, others only exist.
     */
    private void accountLogin(LocalBackend.Call call, String type) throws IOException {
        JsonObject body = call.json();
        String openId = body.has("open_id") && !body.get("open_id").isJsonNull() ? body.get("open_id").getAsString() : "";
        if (openId.isEmpty()) {
            call.sendJson(result("INVALID_PARAM", "open_id is missing"));
            return;
        }
        BackendState.Account account = state.findAccount(type, openId);
        if (account == null && type.equals("google")) account = state.createAccount("google", openId);
        if (account == null) {
            call.sendJson(result("USER_NOT_FOUND", "no account for this open_id"));
            return;
        }
        if (body.has("open_connect_user_name") && !body.get("open_connect_user_name").isJsonNull()) {
            account.name = body.get("open_connect_user_name").getAsString();
        }
        JsonObject json = result("SUCCESS", "");
        json.add("token", token(state.issueToken(account)));
        json.addProperty("has_registered", state.userOfAccount(account) != null);
        call.sendJson(json);
    }

    private void refresh(LocalBackend.Call call) throws IOException {
        JsonObject body = call.json();
        String refreshToken = body.has("refresh_token") && !body.get("refresh_token").isJsonNull() ? body.get("refresh_token").getAsString() : "";
        if (refreshToken.isEmpty()) {
            call.sendJson(result("INVALID_PARAM", "refresh_token is missing"));
            return;
        }
        BackendState.Token token = state.refresh(refreshToken);
        if (token == null) {
            call.sendJson(result("FAIL", "invalid refresh token"));
            return;
        }
        JsonObject json = result("SUCCESS", "");
        json.add("token", token(token));
        call.sendJson(json);
    }

    /**
     * The account behind the access token in X-Auth-Token, whatever type the path names: the login
     * page asks google/basic for each account it signs in, a phone one from the password screen too.
     */
    private void basic(LocalBackend.Call call) throws IOException {
        BackendState.Account account = state.accountOfToken(call.header("X-Auth-Token"));
        if (account == null) {
            call.sendJson(result("USER_NOT_FOUND", "no account for this token"));
            return;
        }
        JsonObject json = result("SUCCESS", "");
        json.addProperty("account_id", account.accountId);
        json.addProperty("account_type", account.type);
        json.addProperty("open_id", account.openId);
        if (account.name != null) json.addProperty("name", account.name);
        if ("mobile".equals(account.type)) json.addProperty("phonenumber", account.openId);
        call.sendJson(json);
    }
}
