/*
 * Part of the stand-in for the app's servers (LocalBackend): the backend's call routes
 * (d/Ooo/OO/api/FunmeApi): the per-minute prices of a call with a user (/price; a host's own
 * prices are kept in hostPrices, which the host tools' routes write), the call log that the paying
 * side keeps while a call runs (/chat/call_log: state 0 opens it, 1 is the heartbeat, 2 ends it)
 * and that charges its minutes on the payer's gems, the user's call switches
 * (/user/save_call_config; /user/call_config reads them in DiscoverRoutes), and the speed-dating
 * pool (/match_pool, /media_match, /media_match/action), where waiting users are paired, and the
 * avatars shown while waiting (/user/list_matching_user: those of the users of the other gender).
 */
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CallRoutes {

    /** The prices of a call with a user who set none (voice, video; gems a minute). */
    static final double DEFAULT_VOICE_PRICE = 20;
    static final double DEFAULT_VIDEO_PRICE = 40;
    /** Seconds of a call that are free; from then on every started minute is charged. */
    static final int FREE_SECONDS = 10;

    /** Prices a host set for calls with them, by user id: {voice, video}. */
    public static final Map<Integer, double[]> hostPrices = new ConcurrentHashMap<>();

    /** One paid call: who pays, with whom, since when (seconds), how many minutes are charged. */
    public static final class CallLog {
        public final int id;
        public final int payer;
        public final int target;
        public final boolean video;
        public final double price;
        final long start;
        public int chargedMinutes;
        public long seconds;
        public boolean ended;

        CallLog(int id, int payer, int target, boolean video, double price, long start) {
            this.id = id;
            this.payer = payer;
            this.target = target;
            this.video = video;
            this.price = price;
            this.start = start;
        }
    }

    /** Every call log, by id. */
    public static final Map<Integer, CallLog> logs = new LinkedHashMap<>();

    /** Speed dating: users waiting in the pool, oldest first, and each user's current partner. */
    private static final List<Integer> pool = new ArrayList<>();
    private static final Map<Integer, Integer> partners = new ConcurrentHashMap<>();
    /** What each user did with a speed-dating partner (MeetSpeedMaleAction's JSON), oldest first. */
    public static final List<JsonObject> matchActions = new java.util.concurrent.CopyOnWriteArrayList<>();

    private final BackendState state;

    CallRoutes(BackendState state) {
        this.state = state;
    }

    boolean handle(LocalBackend.Call call) throws IOException {
        switch (call.path) {
            case "/api/v1/price": price(call); return true;
            case "/api/v1/chat/call_log": callLog(call); return true;
            case "/api/v1/chat/call_log/clear": clearLogs(call); return true;
            case "/api/v1/user/save_call_config": saveCallConfig(call); return true;
            case "/api/v1/match_pool": joinPool(call); return true;
            case "/api/v1/media_match": mediaMatch(call); return true;
            case "/api/v1/media_match/action": matchAction(call); return true;
            case "/api/v1/user/list_matching_user": matchingAvatars(call); return true;
            default: return false;
        }
    }

    /** A call's price with this user a minute, in gems. */
    static double priceOf(int userId, boolean video) {
        double[] set = hostPrices.get(userId);
        if (set != null) return set[video ? 1 : 0];
        return video ? DEFAULT_VIDEO_PRICE : DEFAULT_VOICE_PRICE;
    }

    /** A price as MeetCurrency's JSON (and FunDiscountCurrency's). */
    static JsonObject gems(double amount) {
        JsonObject price = new JsonObject();
        price.addProperty("currency_code", WalletRoutes.DIAMOND);
        price.addProperty("amount", amount);
        price.addProperty("origin_amount", amount);
        return price;
    }

    private static int intOf(JsonObject body, String name, int fallback) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsInt();
    }

    /** MeetListMatchingUserResponse: the avatars of the users whose gender is not the one sent (LikeListMatchingUserRequest's). */
    private void matchingAvatars(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        String gender = String.valueOf(intOf(call.json(), "gender", -1));
        com.google.gson.JsonArray avatars = new com.google.gson.JsonArray();
        for (BackendState.User other : state.users()) {
            Object avatar = other.profile.get("avatar");
            if (other != user && !gender.equals(String.valueOf(other.profile.get("gender"))) && avatar != null && !avatar.toString().isEmpty()) {
                avatars.add(avatar.toString());
            }
        }
        JsonObject data = new JsonObject();
        data.add("avatar_list", avatars);
        call.sendJson(AppRoutes.ok(data));
    }

    /** FunPriceResponse for target_user_id: the voice and video prices of a call with that user. */
    private void price(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        int target = intOf(call.json(), "target_user_id", user.userId);
        JsonObject price = new JsonObject();
        price.add("voice", gems(priceOf(target, false)));
        price.add("video", gems(priceOf(target, true)));
        JsonObject data = new JsonObject();
        data.add("price", price);
        call.sendJson(AppRoutes.ok(data));
    }

    /**
     * MeetChatCallLogRequest: state 0 opens a log for a call with target_id (type 1 voice, else
     * video) when the payer's gems cover a minute; 1 and 2 (the end) charge every started minute
     * past the free seconds, up to their timestamp. Timestamps in milliseconds are read as seconds.
     */
    private void callLog(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject body = call.json();
        long time = body.get("timestamp") == null ? 0 : body.get("timestamp").getAsLong();
        if (time > 100_000_000_000L) time /= 1000;
        int status = intOf(body, "state", 0);
        CallLog log;
        synchronized (logs) {
            if (status == 0) {
                boolean video = intOf(body, "type", 1) != 1;
                int target = intOf(body, "target_id", 0);
                double price = priceOf(target, video);
                if (state.user(target) == null || state.balance(user.userId, WalletRoutes.DIAMOND) < price) {
                    call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST,
                            state.user(target) == null ? "unknown target_id" : "balance too low for a call"));
                    return;
                }
                log = new CallLog(logs.size() + 1, user.userId, target, video, price, time);
                logs.put(log.id, log);
            } else {
                log = logs.get(intOf(body, "call_log_id", 0));
                if (log == null || log.payer != user.userId || log.ended) {
                    call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "no open call log"));
                    return;
                }
                log.seconds = Math.max(log.seconds, time - log.start);
                log.ended = status == 2;
                int minutes = log.seconds < FREE_SECONDS ? 0 : (int) (log.seconds / 60) + 1;
                if (minutes > log.chargedMinutes) {
                    double amount = (minutes - log.chargedMinutes) * log.price;
                    if (!state.deduct(user.userId, WalletRoutes.DIAMOND, amount, log.video ? "video_call" : "voice_call")) {
                        log.ended = true;
                        call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "balance too low for a call"));
                        return;
                    }
                    log.chargedMinutes = minutes;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("call_log_id", log.id);
        data.add("price", gems(log.price));
        call.sendJson(AppRoutes.ok(data));
    }

    /** Closes the caller's logs left open (the app clears them when it starts without a call). */
    private void clearLogs(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        synchronized (logs) {
            for (CallLog log : logs.values()) if (log.payer == user.userId) log.ended = true;
        }
        call.sendJson(AppRoutes.ok(null));
    }

    /** MeetSaveCallConfigRequest: kept in the user's profile, where /user/call_config reads them. */
    private void saveCallConfig(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject body = call.json();
        synchronized (state) {
            for (String name : new String[]{"voice_call_open", "video_call_open", "same_sex_chat"}) {
                if (body.get(name) != null && !body.get(name).isJsonNull()) {
                    user.profile.put(name, body.get(name).getAsBoolean() ? 1 : 0);
                }
            }
            if (body.get("video_cover") != null && !body.get("video_cover").isJsonNull()) {
                user.profile.put("video_cover", body.get("video_cover").getAsString());
            }
        }
        call.sendJson(AppRoutes.ok(null));
    }

    /** LikeMatchPoolRequest: the caller waits in the speed-dating pool (again, after a skip). */
    private void joinPool(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        waitInPool(user.userId);
        call.sendJson(AppRoutes.ok(null));
    }

    /** The user waits in the speed-dating pool (leaving any pairing): what /match_pool does. */
    public static void waitInPool(int userId) {
        synchronized (pool) {
            Integer partner = partners.remove(userId);
            if (partner != null) partners.remove(partner);
            if (!pool.contains(userId)) pool.add(userId);
        }
    }

    /**
     * FunMaleGetMatchRequest: pairs the caller with the user who has waited longest in the pool
     * (the caller need not wait there), as LikeMaleGetMatchResponse. No one waiting: no data.
     */
    private void mediaMatch(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        BackendState.User match = null;
        synchronized (pool) {
            for (Integer waiting : pool) {
                if (waiting != user.userId && state.user(waiting) != null) {
                    match = state.user(waiting);
                    break;
                }
            }
            if (match != null) {
                pool.remove((Integer) match.userId);
                pool.remove((Integer) user.userId);
                partners.put(user.userId, match.userId);
                partners.put(match.userId, user.userId);
            }
        }
        JsonObject data = null;
        if (match != null) {
            JsonObject info = DiscoverRoutes.showInfo(match);
            data = new JsonObject();
            data.addProperty("user_id", match.userId);
            data.addProperty("fake", false);
            data.add("nickname", info.get("nick_name"));
            data.add("avatar", info.get("avatar"));
        }
        call.sendJson(AppRoutes.ok(data));
    }

    /** MeetSpeedMaleAction: kept; a skip or leave ends the pairing. */
    private void matchAction(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject body = call.json();
        body.addProperty("from_user_id", user.userId);
        synchronized (pool) {
            matchActions.add(body);
            Integer partner = partners.remove(user.userId);
            if (partner != null) partners.remove(partner);
        }
        call.sendJson(AppRoutes.ok(null));
    }
}
