/*
 * Part of the stand-in for the app's servers (LocalBackend): the backend's routes that the start
 * and the account jobs call, and the top-up banner and gift packs read after login
 * (d/Ooo/OO/api/FunmeApi, after api/interceptor/RouteInterceptor took off "/funme"), plus the update host (VersionApi), the A/B host (ConfigApi) and the statistics
 * host (StatisticUploadApi). Backend answers are FunmeBaseeResponse's JSON: {"error_code": 0 for
 * success, "error_message", "data"}. AuthInterceptor sends the stored account id as the query
 * parameter "token" and the callers send "user_id": a user's calls need both to match.
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.melvalia.xmeet.KeyStore;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

final class AppRoutes {

    /** No session: the token and user id name no signed-in user. */
    static final int NOT_LOGGED_IN = 1001;
    /** A request that lacks what the route needs. */
    static final int BAD_REQUEST = 1003;
    /** The codes MeetNewSkinLoginnPWActivity's PasswordErrorHandler tells apart. */
    static final int UNKNOWN_USER_ID = 2025;
    static final int NO_PASSWORD = 2026;
    static final int WRONG_PASSWORD = 2027;
    /** The codes FunEmailVeriffyActivity tells apart: a wrong code, an address in use. */
    static final int WRONG_CAPTCHA = 2019;
    static final int EMAIL_IN_USE = 2035;
    static final int WRONG_EMAIL = 2036;
    /** The code on which RegisterPresenter shows its invalid-invite-code dialog. */
    static final int INVALID_INVITE_CODE = 2013;

    private static final String REGISTER_PATH = "/api/v1/user/register/";
    private static final String CONFIG_PAIR_PATH = "/api/v1/config/pair/";

    private final BackendState state;

    AppRoutes(BackendState state) {
        this.state = state;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject json = new JsonObject();
        json.addProperty("error_code", 0);
        json.addProperty("error_message", "");
        json.add("data", data == null ? JsonNull.INSTANCE : data);
        return json;
    }

    static JsonObject error(int code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("error_code", code);
        json.addProperty("error_message", message);
        return json;
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    private static int number(JsonObject body, String name) {
        try {
            return Integer.parseInt(text(body, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    boolean handle(LocalBackend.Call call) throws IOException {
        String path = call.path;
        switch (path) {
            case "/api/v1/user/login": login(call); return true;
            case "/api/v1/user/access_token": accessToken(call); return true;
            case "/api/v1/user/genUserSig": userSig(call); return true;
            case "/api/v1/user/query": queryUser(call); return true;
            case "/api/v1/user/third_auth": passwordAuth(call); return true;
            case "/api/v1/times":
            case "/api/v1/times/free": call.sendJson(ok(times(state.now()))); return true;
            case "/api/v1/validate/invite_code": validateInviteCode(call); return true;
            case "/api/v1/email/captcha": emailCaptcha(call); return true;
            case "/api/v1/email/operate": emailOperate(call); return true;
            case "/api/v1/user/logout": logout(call); return true;
            case "/api/v1/user/logoff": logoff(call); return true;
            case "/api/v1/upload/logout":
            case "/api/v1/feedback/logout": logoutReason(call); return true;
            case "/api/v1/sensitive_words": sensitiveWords(call); return true;
            case "/api/v1/topup_banner_entrance": topupBanner(call); return true;
            case "/api/v1/gift_packs": giftPacks(call); return true;
            case "/api/v1/black_list/action": blackListAction(call); return true;
            case "/api/v1/black_list/users": blackListUsers(call); return true;
            case "/api/v1/user/getConfig": userConfig(call); return true;
            case "/api/v1/user/saveConfig": saveUserConfig(call); return true;
            case "/api/v1/feedback": feedback(call, true); return true;
            case "/api/v1/feedback/anonymous": feedback(call, false); return true;
            case "/open/api/v1/config/pair": configPairs(call); return true;
            case "/api/v4/product/versions": version(call); return true;
            case "/cfg": abConfig(call); return true;
            default:
                // A phone registration names no type: the path ends at register.
                if (path.startsWith(REGISTER_PATH) || (path + "/").equals(REGISTER_PATH)) {
                    register(call, path.substring(Math.min(path.length(), REGISTER_PATH.length())));
                    return true;
                }
                if (path.startsWith(CONFIG_PAIR_PATH)) {
                    configPair(call, path.substring(CONFIG_PAIR_PATH.length()));
                    return true;
                }
                if (path.startsWith("/e/") && "POST".equals(call.method)) {
                    statistics(call);
                    return true;
                }
                return false;
        }
    }

    // ---- session ----

    private BackendState.Account account(LocalBackend.Call call) {
        return state.account(call.query.get("token"));
    }

    private BackendState.User sessionUser(LocalBackend.Call call) throws IOException {
        return call.sessionUser(state);
    }

    private static JsonObject loginResult(int state, int userId) {
        JsonObject data = new JsonObject();
        data.addProperty("state", state);
        data.addProperty("user_id", userId);
        return data;
    }

    /** State 0 with the user id for an account that has a user; 1 (register first) for a new one. */
    private void login(LocalBackend.Call call) throws IOException {
        BackendState.Account account = account(call);
        if (account == null) {
            call.sendJson(error(NOT_LOGGED_IN, "unknown account"));
            return;
        }
        BackendState.User user = state.userOfAccount(account);
        if (user == null) {
            call.sendJson(ok(loginResult(1, 0)));
            return;
        }
        user.loggedIn = true;
        call.sendJson(ok(loginResult(0, user.userId)));
    }

    private void register(LocalBackend.Call call, String type) throws IOException {
        BackendState.Account account = account(call);
        if (account == null) {
            call.sendJson(error(NOT_LOGGED_IN, "unknown account"));
            return;
        }
        BackendState.User existing = state.userOfAccount(account);
        if (existing != null) {
            existing.loggedIn = true;
            call.sendJson(ok(loginResult(0, existing.userId)));
            return;
        }
        JsonObject body = call.json();
        if (text(body, "nick_name").isEmpty() || text(body, "birthday").isEmpty()) {
            call.sendJson(error(BAD_REQUEST, "nick_name and birthday are needed"));
            return;
        }
        String inviteCode = text(body, "invite_code");
        if (!inviteCode.isEmpty() && state.userByInviteCode(inviteCode) == null) {
            call.sendJson(error(INVALID_INVITE_CODE, "invalid invite code"));
            return;
        }
        Map<String, Object> profile = new LinkedHashMap<>();
        for (String name : new String[]{"nick_name", "birthday", "avatar", "school", "voice_introduction", "invite_code"}) {
            profile.put(name, text(body, name));
        }
        profile.put("gender", number(body, "gender"));
        profile.put("invite_user_id", number(body, "invite_user_id"));
        profile.put("register_type", type);
        if (body.get("facades") != null && body.get("facades").isJsonArray()) {
            profile.put("facades", body.get("facades").toString());
        }
        BackendState.User user = state.register(account, profile);
        if (!text(body, "phone").isEmpty()) user.phone = text(body, "phone");
        if (!text(body, "bind_email").isEmpty() && state.userByEmail(text(body, "bind_email")) == null) {
            user.email = text(body, "bind_email");
        }
        user.loggedIn = true;
        call.sendJson(ok(loginResult(0, user.userId)));
    }

    private void accessToken(LocalBackend.Call call) throws IOException {
        BackendState.User user = sessionUser(call);
        if (user == null) return;
        user.accessToken = state.newSecret();
        JsonObject data = new JsonObject();
        data.addProperty("access_token", user.accessToken);
        call.sendJson(ok(data));
    }

    private void userSig(LocalBackend.Call call) throws IOException {
        BackendState.User user = sessionUser(call);
        if (user == null) return;
        if (user.userSig == null) user.userSig = state.newSecret();
        JsonObject data = new JsonObject();
        data.addProperty("user_sig", user.userSig);
        call.sendJson(ok(data));
    }

    /** The user registered with this phone, if any (user_id null otherwise). */
    private void queryUser(LocalBackend.Call call) throws IOException {
        BackendState.User user = state.userByPhone(text(call.json(), "phone"));
        JsonObject data = new JsonObject();
        if (user != null) data.addProperty("user_id", user.userId);
        else data.add("user_id", JsonNull.INSTANCE);
        call.sendJson(ok(data));
    }

    /** Password sign-in by user id: the answer names the user's account, for the account service's login. */
    private void passwordAuth(LocalBackend.Call call) throws IOException {
        JsonObject body = call.json();
        BackendState.User user = state.user(number(body, "user_id"));
        if (user == null) {
            call.sendJson(error(UNKNOWN_USER_ID, "unknown user id"));
            return;
        }
        if (user.password == null) {
            call.sendJson(error(NO_PASSWORD, "this user has no password"));
            return;
        }
        if (!user.password.equals(text(body, "password"))) {
            call.sendJson(error(WRONG_PASSWORD, "wrong password"));
            return;
        }
        BackendState.Account account = state.account(user.accountId);
        JsonObject data = new JsonObject();
        data.addProperty("account_type", account.type);
        data.addProperty("open_id", account.openId);
        String clientId = KeyStore.ServerConfig.accountKey1;
        data.addProperty("client_id", clientId == null ? "" : clientId);
        call.sendJson(ok(data));
    }

    private static JsonObject times(long millis) {
        Date now = new Date(millis);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonObject data = new JsonObject();
        data.addProperty("timestamp", now.getTime());
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        data.addProperty("beijing_date_time", format.format(now));
        format.setTimeZone(TimeZone.getDefault());
        data.addProperty("local_date_time", format.format(now));
        return data;
    }

    private void validateInviteCode(LocalBackend.Call call) throws IOException {
        String code = text(call.json(), "invite_code");
        if (code.isEmpty() || state.userByInviteCode(code) == null) {
            call.sendJson(error(INVALID_INVITE_CODE, "invalid invite code"));
        } else {
            call.sendJson(ok(null));
        }
    }

    // ---- e-mail: type 1 binds an address, 2 proves the current one (for a change key), 3 binds a new one with that key ----

    private void emailCaptcha(LocalBackend.Call call) throws IOException {
        BackendState.User user = sessionUser(call);
        if (user == null) return;
        JsonObject body = call.json();
        int type = number(body, "captcha_type");
        String email = text(body, "email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            call.sendJson(error(WRONG_EMAIL, "invalid e-mail address"));
            return;
        }
        if (type == 2) {
            if (!email.equalsIgnoreCase(user.email)) {
                call.sendJson(error(WRONG_EMAIL, "not the bound e-mail address"));
                return;
            }
        } else {
            BackendState.User owner = state.userByEmail(email);
            if (owner != null && owner != user) {
                call.sendJson(error(EMAIL_IN_USE, "e-mail address in use"));
                return;
            }
            if (type == 3 && !state.checkChangeEmailKey(user.userId, text(body, "change_email_key"), false)) {
                call.sendJson(error(BAD_REQUEST, "invalid change_email_key"));
                return;
            }
        }
        state.issueEmailCode(user.userId, email);
        call.sendJson(ok(null));
    }

    private void emailOperate(LocalBackend.Call call) throws IOException {
        BackendState.User user = sessionUser(call);
        if (user == null) return;
        JsonObject body = call.json();
        int type = number(body, "operate_type");
        String email = text(body, "email");
        if (!state.checkEmailCode(user.userId, email, text(body, "captcha"))) {
            call.sendJson(error(WRONG_CAPTCHA, "wrong verification code"));
            return;
        }
        JsonObject data = new JsonObject();
        if (type == 2) {
            data.addProperty("change_email_key", state.issueChangeEmailKey(user.userId));
        } else {
            BackendState.User owner = state.userByEmail(email);
            if (owner != null && owner != user) {
                call.sendJson(error(EMAIL_IN_USE, "e-mail address in use"));
                return;
            }
            user.email = email;
            data.add("change_email_key", JsonNull.INSTANCE);
        }
        call.sendJson(ok(data));
    }

    // ---- log-out and deletion ----

    private void logout(LocalBackend.Call call) throws IOException {
        BackendState.User user = sessionUser(call);
        if (user == null) return;
        user.loggedIn = false;
        user.accessToken = null;
        user.userSig = null;
        call.sendJson(ok(null));
    }

    private void logoff(LocalBackend.Call call) throws IOException {
        BackendState.User user = sessionUser(call);
        if (user == null) return;
        state.delete(user);
        call.sendJson(ok(null));
    }

    private void logoutReason(LocalBackend.Call call) throws IOException {
        state.addLogoutReason(call.body);
        call.sendJson(ok(null));
    }

    // ---- lists the start reads ----

    private void sensitiveWords(LocalBackend.Call call) throws IOException {
        JsonArray words = new JsonArray();
        synchronized (state) {
            for (Map<String, Object> word : state.sensitiveWords) {
                JsonObject item = new JsonObject();
                item.addProperty("id", (Number) word.get("id"));
                item.addProperty("content", String.valueOf(word.get("content")));
                item.addProperty("level", (Number) word.get("level"));
                item.addProperty("scenes", word.get("scenes") == null ? null : String.valueOf(word.get("scenes")));
                words.add(item);
            }
        }
        call.sendJson(ok(words));
    }

    /** The top-up banner; data is null while none is set. */
    private void topupBanner(LocalBackend.Call call) throws IOException {
        if (sessionUser(call) == null) return;
        JsonElement banner;
        synchronized (state) {
            banner = state.topupBanner == null ? null : new Gson().toJsonTree(state.topupBanner);
        }
        call.sendJson(ok(banner));
    }

    /** The packs whose ids the body's gift_packs_ids names (all of them for an empty list). */
    private void giftPacks(LocalBackend.Call call) throws IOException {
        if (sessionUser(call) == null) return;
        JsonElement ids = call.json().get("gift_packs_ids");
        Set<Integer> wanted = new HashSet<>();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) wanted.add(id.getAsInt());
        }
        JsonArray packs = new JsonArray();
        synchronized (state) {
            for (Map<String, Object> pack : state.giftPacks) {
                Object id = pack.get("gift_packs_id");
                if (wanted.isEmpty() || (id instanceof Number && wanted.contains(((Number) id).intValue()))) {
                    packs.add(new Gson().toJsonTree(pack));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("purchase_first_charge", false);
        data.add("gift_packs", packs);
        call.sendJson(ok(data));
    }

    /** Type 0 puts target_id on the user's blacklist (with the time of the block), 1 takes it off. */
    private void blackListAction(LocalBackend.Call call) throws IOException {
        BackendState.User user = sessionUser(call);
        if (user == null) return;
        JsonObject body = call.json();
        int target = number(body, "target_id");
        int type = number(body, "type");
        if (state.user(target) == null || (type != 0 && type != 1)) {
            call.sendJson(error(BAD_REQUEST, "unknown target_id or type"));
            return;
        }
        synchronized (state) {
            Set<Integer> blocked = state.blacklists.computeIfAbsent(user.userId, k -> new java.util.LinkedHashSet<>());
            Map<Integer, Long> times = state.blockTimes.computeIfAbsent(user.userId, k -> new java.util.HashMap<>());
            if (type == 0 && blocked.add(target)) times.put(target, System.currentTimeMillis());
            else if (type == 1 && blocked.remove(target)) times.remove(target);
        }
        call.sendJson(ok(null));
    }

    /** A page of the user's blacklist (body: cursor, the index to start at, null for the first page; size). */
    private void blackListUsers(LocalBackend.Call call) throws IOException {
        BackendState.User user = sessionUser(call);
        if (user == null) return;
        JsonObject body = call.json();
        int from = number(body, "cursor");
        int size = number(body, "size") > 0 ? number(body, "size") : 20;
        JsonArray content = new JsonArray();
        int next;
        synchronized (state) {
            java.util.List<Integer> blocked = new java.util.ArrayList<>(
                    state.blacklists.getOrDefault(user.userId, java.util.Collections.emptySet()));
            for (int i = from; i < Math.min(blocked.size(), from + size); i++) {
                BackendState.User other = state.user(blocked.get(i));
                if (other == null) continue;
                JsonObject info = DiscoverRoutes.showInfo(other);
                info.addProperty("black_time", state.blockTimes.getOrDefault(user.userId, Map.of()).getOrDefault(other.userId, 0L));
                content.add(info);
            }
            next = from + size < blocked.size() ? from + size : -1;
        }
        JsonObject data = new JsonObject();
        if (next >= 0) data.addProperty("cursor", next);
        data.add("content", content);
        call.sendJson(ok(data));
    }

    /** The user's settings (LikeUserSettingResponse): those /user/saveConfig stored, with the bound phone and e-mail. */
    private void userConfig(LocalBackend.Call call) throws IOException {
        BackendState.User user = sessionUser(call);
        if (user == null) return;
        JsonObject data;
        synchronized (state) {
            data = new Gson().toJsonTree(user.settings).getAsJsonObject();
        }
        data.addProperty("phone", user.phone);
        data.addProperty("email", user.email);
        call.sendJson(ok(data));
    }

    /** Stores the settings LikeUserSettingRequest sends; phone and e-mail stay as they were bound. */
    private void saveUserConfig(LocalBackend.Call call) throws IOException {
        BackendState.User user = sessionUser(call);
        if (user == null) return;
        JsonObject body = call.json();
        synchronized (state) {
            for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
                if (entry.getKey().equals("phone") || entry.getKey().equals("email") || entry.getValue().isJsonNull()) continue;
                JsonElement value = entry.getValue();
                user.settings.put(entry.getKey(), value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean()
                        ? (Object) value.getAsBoolean() : value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()
                        ? (Object) value.getAsDouble() : value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        call.sendJson(ok(null));
    }

    /** Keeps a feedback (MeetFeedbackRequest: feedback_type, content, email, images) with its sender, 0 when anonymous. */
    private void feedback(LocalBackend.Call call, boolean signedIn) throws IOException {
        BackendState.User user = signedIn ? sessionUser(call) : null;
        if (signedIn && user == null) return;
        JsonObject body = call.json();
        if (text(body, "content").isEmpty()) {
            call.sendJson(error(BAD_REQUEST, "content is needed"));
            return;
        }
        Map<String, Object> feedback = new LinkedHashMap<>();
        feedback.put("user_id", user == null ? 0 : user.userId);
        feedback.put("feedback_type", number(body, "feedback_type"));
        feedback.put("content", text(body, "content"));
        feedback.put("email", text(body, "email"));
        feedback.put("images", body.has("images") && body.get("images").isJsonArray() ? body.get("images").toString() : "[]");
        feedback.put("create_time", System.currentTimeMillis());
        synchronized (state) {
            state.feedback.add(feedback);
        }
        call.sendJson(ok(null));
    }

    private void configPairs(LocalBackend.Call call) throws IOException {
        JsonArray pairs = new JsonArray();
        synchronized (state) {
            int id = 1;
            for (Map.Entry<String, String> pair : state.configPairs.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("id", id++);
                item.addProperty("key", pair.getKey());
                item.addProperty("value", pair.getValue());
                pairs.add(item);
            }
        }
        call.sendJson(ok(pairs));
    }

    /** One configuration pair by its key; data is null for a key that is not set. */
    private void configPair(LocalBackend.Call call, String key) throws IOException {
        JsonObject pair = null;
        synchronized (state) {
            int id = 1;
            for (Map.Entry<String, String> entry : state.configPairs.entrySet()) {
                if (entry.getKey().equals(key)) {
                    pair = new JsonObject();
                    pair.addProperty("id", id);
                    pair.addProperty("key", entry.getKey());
                    pair.addProperty("value", entry.getValue());
                }
                id++;
            }
        }
        call.sendJson(ok(pair));
    }

    /** The latest published version, or 404 while none is. */
    private void version(LocalBackend.Call call) throws IOException {
        Map<String, Object> version = state.publishedVersion;
        if (version == null) {
            call.send(404, "application/json", error(404, "no version published").toString());
        } else {
            call.sendJson(version);
        }
    }

    /** For each session the query's sid names (comma-separated), "infos_<sid>": its id and its configs (cfgs). */
    private void abConfig(LocalBackend.Call call) throws IOException {
        JsonObject datas = new JsonObject();
        synchronized (state) {
            for (String sid : call.query.getOrDefault("sid", "").split(",")) {
                if (sid.isEmpty()) continue;
                JsonObject cfg = new JsonObject();
                state.abParameters.getOrDefault(sid, java.util.Collections.emptyMap()).forEach(cfg::addProperty);
                JsonArray cfgs = new JsonArray();
                if (cfg.size() > 0) cfgs.add(cfg);
                JsonObject infos = new JsonObject();
                infos.addProperty("abtest_id", sid.matches("\\d{1,9}") ? Integer.parseInt(sid) : 0);
                infos.add("cfgs", cfgs);
                infos.addProperty("filter_id", 0);
                datas.add("infos_" + sid, infos);
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("success", true);
        json.addProperty("status", 0);
        json.addProperty("message", "");
        json.add("datas", datas);
        // The A/B host's answers come DES-encrypted and Base64-encoded with the A/B key
        // (KeyStore.StatisticConfig.abKey3), which app/network/api/converter/DecryptingConverter reads.
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, javax.crypto.SecretKeyFactory.getInstance("DES").generateSecret(
                    new javax.crypto.spec.DESKeySpec(KeyStore.StatisticConfig.abKey3.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
            byte[] sealed = cipher.doFinal(json.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            call.send(200, "application/json; charset=utf-8", java.util.Base64.getEncoder().encodeToString(sealed));
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException("cannot encrypt the A/B answer", e);
        }
    }

    /**
     * A batch of the statistics uploader: the records' JSON list, DES-encrypted with the statistics
     * key and Base64-encoded (StatisticUploader.encrypt). Its records are kept; a batch that can't
     * be read, or holds no record, is refused.
     */
    private void statistics(LocalBackend.Call call) throws IOException {
        java.util.List<Map<String, Object>> records;
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, javax.crypto.SecretKeyFactory.getInstance("DES").generateSecret(
                    new javax.crypto.spec.DESKeySpec(KeyStore.StatisticConfig.statKey3.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
            byte[] plain = cipher.doFinal(java.util.Base64.getMimeDecoder().decode(call.body.trim()));
            records = new Gson().fromJson(new String(plain, java.nio.charset.StandardCharsets.UTF_8),
                    new com.google.gson.reflect.TypeToken<java.util.List<Map<String, Object>>>() { }.getType());
            if (records == null || records.isEmpty()) throw new com.google.gson.JsonParseException("no records");
        } catch (java.security.GeneralSecurityException | RuntimeException e) {
            JsonObject json = new JsonObject();
            json.addProperty("sc", "fail");
            json.addProperty("m", "unreadable batch: " + e);
            call.send(400, "application/json; charset=utf-8", json.toString());
            return;
        }
        state.countStatisticBatch(records);
        JsonObject json = new JsonObject();
        json.addProperty("sc", "success");
        json.addProperty("m", "");
        call.sendJson(json);
    }
}
