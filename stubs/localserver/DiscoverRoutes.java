/*
 * Part of the stand-in for the app's servers (LocalBackend): the backend's discover-and-match
 * routes (d/Ooo/OO/api/FunmeApi, app/main/core/api/UserApi): recommended users, the swipe cards,
 * likes and passes with their matches, who liked me, direct friends and the call settings read
 * before a greeting, the box's random users and the same-city suggestion, each user's recommend
 * settings (/user/saveRecommendConfig, /user/getRecommendConfig), today's likes (/match/limit)
 * and the profiles of the friends the app lists at sign-in (/user/details). Users are
 * BackendState's registered users, shown as MeetUserShoowInfo's JSON; likes, passes, friends and
 * the settings are kept in BackendState.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DiscoverRoutes {

    /** LikeMatchActionRequest's types. */
    static final int LIKE = 1;
    static final int PASS = 3;
    static final int REVOKE = 4;

    private final BackendState state;

    DiscoverRoutes(BackendState state) {
        this.state = state;
    }

    boolean handle(LocalBackend.Call call) throws IOException {
        switch (call.path) {
            case "/api/v1/recommend/users":
            case "/api/v1/recommend/users2": recommendUsers(call); return true;
            case "/api/v1/recommend/platform_users": platformUsers(call); return true;
            case "/api/v1/user/list_random_user": randomUsers(call); return true;
            case "/api/v1/match": matchCards(call); return true;
            case "/api/v1/match/action": matchAction(call); return true;
            case "/api/v1/match/like_me": likeMe(call); return true;
            case "/api/v1/match/direct_friend": directFriend(call); return true;
            case "/api/v1/user/call_config": callConfig(call); return true;
            case "/api/v1/user/profile": profile(call); return true;
            case "/api/v1/user/details": details(call); return true;
            case "/api/v1/user/profile/access_record": accessRecords(call); return true;
            case "/api/v1/user/profile/access_record/unread": unreadAccessRecords(call); return true;
            case "/api/v1/user/profile/access_record/read_all": readAllAccessRecords(call); return true;
            case "/api/v1/user/saveRecommendConfig": saveRecommendConfig(call); return true;
            case "/api/v1/user/getRecommendConfig": recommendConfig(call); return true;
            case "/api/v1/match/limit": matchLimit(call); return true;
            default: return false;
        }
    }

    private BackendState.User sessionUser(LocalBackend.Call call) throws IOException {
        return call.sessionUser(state);
    }

    private static int intOf(JsonObject body, String name, int fallback) {
        JsonElement value = body == null ? null : body.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsInt();
    }

    private static boolean on(JsonObject body, String name) {
        JsonElement value = body == null ? null : body.get(name);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    private static int profileInt(BackendState.User user, String name) {
        Object value = user.profile.get(name);
        if (value instanceof Number) return ((Number) value).intValue();
        try {
            return value == null ? 0 : Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Age in whole years from the profile's birthday ("yyyy-MM-dd"), 0 when it has none. */
    static int age(BackendState.User user) {
        Object birthday = user.profile.get("birthday");
        try {
            return Period.between(LocalDate.parse(String.valueOf(birthday).trim()), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The profile's birthday as epoch milliseconds at its UTC midnight, "0" when it has none. */
    static String birthdayMillis(BackendState.User user) {
        try {
            return String.valueOf(LocalDate.parse(String.valueOf(user.profile.get("birthday")).trim()).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli());
        } catch (RuntimeException e) {
            return "0";
        }
    }

    private static JsonArray facades(BackendState.User user) {
        Object stored = user.profile.get("facades");
        if (stored != null) {
            JsonElement parsed = JsonParser.parseString(stored.toString());
            if (parsed.isJsonArray()) return parsed.getAsJsonArray();
        }
        JsonArray facades = new JsonArray();
        Object avatar = user.profile.get("avatar");
        if (avatar != null && !avatar.toString().isEmpty()) {
            JsonObject facade = new JsonObject();
            facade.addProperty("type", 1);
            facade.addProperty("path", avatar.toString());
            facade.addProperty("sequence", 1);
            facades.add(facade);
        }
        return facades;
    }

    /** A user as MeetUserShoowInfo's JSON (the fields the lists and cards show). */
    static JsonObject showInfo(BackendState.User user) {
        JsonObject info = new JsonObject();
        info.addProperty("user_id", user.userId);
        Object name = user.profile.get("nick_name");
        info.addProperty("nick_name", name == null ? "" : name.toString());
        info.addProperty("gender", profileInt(user, "gender"));
        info.addProperty("age", age(user));
        info.add("facades", facades(user));
        Object avatar = user.profile.get("avatar");
        info.addProperty("avatar", avatar == null ? "" : avatar.toString());
        info.addProperty("distance", 0);
        info.addProperty("constellation", 0);
        info.addProperty("height", 0);
        info.addProperty("weight", 0);
        info.addProperty("super_like_me", false);
        info.addProperty("online", user.loggedIn);
        info.addProperty("last_active_time", user.lastActiveAt);
        Object videoCover = user.profile.get("video_cover");
        info.addProperty("video_cover", videoCover == null ? "" : videoCover.toString());
        info.addProperty("authenticate_state", profileInt(user, "authenticate_state"));
        info.addProperty("subscription", profileInt(user, "subscription"));
        return info;
    }

    /** Whether a user passes a recommend_filter: gender, age range and the switches the app sends. */
    private static boolean fits(BackendState.User user, JsonObject filter) {
        if (filter == null) return true;
        int gender = intOf(filter, "gender", -1);
        if (gender != -1 && profileInt(user, "gender") != gender) return false;
        int age = age(user);
        if (age < intOf(filter, "min_age", 0) || age > intOf(filter, "max_age", Integer.MAX_VALUE)) return false;
        if (on(filter, "authentication") && profileInt(user, "authenticate_state") != 1) return false;
        if (on(filter, "subscribed") && profileInt(user, "subscription") == 0) return false;
        return !on(filter, "more_photo") || facades(user).size() > 1;
    }

    /** Other users the viewer has neither liked nor passed, in registration order, that fit the filter. */
    private JsonArray candidates(BackendState.User viewer, JsonObject filter, int size) {
        JsonArray list = new JsonArray();
        synchronized (state) {
            Set<Integer> seen = state.swipedBy(viewer.userId);
            for (BackendState.User user : state.users()) {
                if (user.userId == viewer.userId || seen.contains(user.userId) || !fits(user, filter)) continue;
                if (size > 0 && list.size() >= size) break;
                list.add(showInfo(user));
            }
        }
        return list;
    }

    /** MeetRecommendRequest: its recommend_filter (kept as the user's last one) and size. */
    private void recommendUsers(LocalBackend.Call call) throws IOException {
        BackendState.User user = sessionUser(call);
        if (user == null) return;
        JsonObject body = call.json();
        JsonElement filter = body.get("recommend_filter");
        JsonObject sent = filter != null && filter.isJsonObject() ? filter.getAsJsonObject() : null;
        state.recordRecommendFilter(user.userId, sent == null ? null : sent.toString());
        call.sendJson(AppRoutes.ok(candidates(user, sent, intOf(body, "size", 0))));
    }

    /** The other users of the caller's city (the profile's "city"); all candidates while the caller names none. */
    private static JsonArray sameCity(BackendState state, BackendState.User user, JsonArray candidates) {
        Object city = user.profile.get("city");
        if (city == null) return candidates;
        JsonArray list = new JsonArray();
        for (JsonElement candidate : candidates) {
            BackendState.User other = state.user(candidate.getAsJsonObject().get("user_id").getAsInt());
            if (other != null && city.equals(other.profile.get("city"))) list.add(candidate);
        }
        return list;
    }

    private void platformUsers(LocalBackend.Call call) throws IOException {
        BackendState.User user = sessionUser(call);
        if (user == null) return;
        JsonObject data = new JsonObject();
        data.add("users", sameCity(state, user, candidates(user, null, 0)));
        data.addProperty("has_next", false);
        call.sendJson(AppRoutes.ok(data));
    }

    /**
     * The push (event 123) the backend sends a user about the first user of the same city it
     * suggests (as platform_users), or null when there is none; its data as Firebase hands it over.
     */
    public static Map<String, String> sameCityPush(BackendState state, int userId) {
        BackendState.User user = state.user(userId);
        if (user == null || user.profile.get("city") == null) return null;
        JsonArray suggested = sameCity(state, user, new DiscoverRoutes(state).candidates(user, null, 0));
        if (suggested.size() == 0) return null;
        JsonObject other = suggested.get(0).getAsJsonObject();
        Map<String, String> data = new java.util.LinkedHashMap<>();
        data.put("event", "123");
        data.put("user_id", other.get("user_id").getAsString());
        data.put("nick_name", other.get("nick_name").getAsString());
        data.put("gender", other.get("gender").getAsString());
        data.put("avatar", other.get("avatar").getAsString());
        data.put("isFriend", state.isFriend(userId, other.get("user_id").getAsInt()) ? "1" : "0");
        data.put("msg", other.get("nick_name").getAsString() + " is in " + user.profile.get("city") + " too");
        return data;
    }

    /**
     * FunBoxUserRequest: up to size other users of the gender asked for (LikeBoxUserInfo's
     * JSON); type 2 (the New box) the newest first, else in registration order.
     */
    private void randomUsers(LocalBackend.Call call) throws IOException {
        BackendState.User user = sessionUser(call);
        if (user == null) return;
        JsonObject body = call.json();
        int gender = intOf(body, "gender", -1);
        int size = intOf(body, "size", 30);
        List<BackendState.User> users = state.users();
        if (intOf(body, "type", 0) == 2) java.util.Collections.reverse(users);
        JsonArray list = new JsonArray();
        for (BackendState.User other : users) {
            if (other.userId == user.userId || (gender != -1 && profileInt(other, "gender") != gender)) continue;
            if (list.size() >= size) break;
            JsonObject info = new JsonObject();
            info.addProperty("user_id", other.userId);
            Object avatar = other.profile.get("avatar");
            info.addProperty("avatar", avatar == null ? "" : avatar.toString());
            info.addProperty("register_date", other.registeredAt);
            list.add(info);
        }
        JsonObject data = new JsonObject();
        data.add("user_list", list);
        call.sendJson(AppRoutes.ok(data));
    }

    private void matchCards(LocalBackend.Call call) throws IOException {
        BackendState.User user = sessionUser(call);
        if (user == null) return;
        call.sendJson(AppRoutes.ok(candidates(user, null, 20)));
    }

    /** Like (true when it makes a match), pass, or revoke the last swipe (true when there was one). */
    private void matchAction(LocalBackend.Call call) throws IOException {
        BackendState.User user = sessionUser(call);
        if (user == null) return;
        JsonObject body = call.json();
        int type = intOf(body, "type", 0);
        int target = intOf(body, "target_id", 0);
        if (type == REVOKE) {
            call.sendJson(AppRoutes.ok(new com.google.gson.JsonPrimitive(state.revokeSwipe(user.userId, target))));
            return;
        }
        if (state.user(target) == null || (type != LIKE && type != PASS)) {
            call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "unknown target or action"));
            return;
        }
        boolean matched = type == LIKE ? state.like(user.userId, target) : state.pass(user.userId, target);
        call.sendJson(AppRoutes.ok(new com.google.gson.JsonPrimitive(matched)));
    }

    /** Users who liked the caller and whom the caller has neither answered nor befriended, newest first, with like_time. */
    private void likeMe(LocalBackend.Call call) throws IOException {
        BackendState.User user = sessionUser(call);
        if (user == null) return;
        JsonArray list = new JsonArray();
        synchronized (state) {
            Set<Integer> answered = state.swipedBy(user.userId);
            List<Map.Entry<Integer, Long>> likers = new ArrayList<>(state.likersOf(user.userId).entrySet());
            likers.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            for (Map.Entry<Integer, Long> liker : likers) {
                BackendState.User other = state.user(liker.getKey());
                if (other == null || answered.contains(other.userId) || state.isFriend(user.userId, other.userId)) continue;
                JsonObject info = showInfo(other);
                info.addProperty("like_time", liker.getValue());
                list.add(info);
            }
        }
        call.sendJson(AppRoutes.ok(list));
    }

    /** Makes the target (or targets) the caller's friends at once; paid_user_ids stays empty (no one pays here). */
    private void directFriend(LocalBackend.Call call) throws IOException {
        BackendState.User user = sessionUser(call);
        if (user == null) return;
        JsonObject body = call.json();
        List<Integer> targets = new ArrayList<>();
        if (body.get("target_id") != null && !body.get("target_id").isJsonNull()) targets.add(body.get("target_id").getAsInt());
        if (body.get("target_ids") != null && body.get("target_ids").isJsonArray()) {
            for (JsonElement id : body.get("target_ids").getAsJsonArray()) targets.add(id.getAsInt());
        }
        for (int target : targets) {
            if (state.user(target) == null) {
                call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "unknown target " + target));
                return;
            }
        }
        for (int target : targets) state.befriend(user.userId, target);
        JsonObject data = new JsonObject();
        data.add("paid_user_ids", new JsonObject());
        call.sendJson(AppRoutes.ok(data));
    }

    /** A user's profile (LikeUserPrevviewInfo's JSON): that of the body's user_id, else the caller's. */
    private void profile(LocalBackend.Call call) throws IOException {
        BackendState.User me = sessionUser(call);
        if (me == null) return;
        BackendState.User user = state.user(intOf(call.json(), "user_id", me.userId));
        if (user == null) {
            call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "unknown user_id"));
            return;
        }
        if (user != me && on(call.json(), "inform_the_other")) state.visit(me.userId, user.userId);
        JsonObject info = showInfo(user);
        for (String name : new String[]{"height", "weight"}) info.addProperty(name, profileInt(user, name));
        // The app keeps a birthday as epoch milliseconds (a decimal string); the profile holds it as yyyy-MM-dd.
        info.addProperty("birthday", birthdayMillis(user));
        for (String name : new String[]{"school", "introduction", "voice_introduction", "interests", "character", "avatar_pendant", "card_frame_dress", "car_dress", "bubble_dress", "authenticate_photo"}) {
            Object value = user.profile.get(name);
            info.addProperty(name, value == null ? "" : value.toString());
        }
        info.add("gifts_received", ProfileRoutes.giftsReceived(state, user.userId));
        info.addProperty("show_age", user.profile.containsKey("show_age") ? profileInt(user, "show_age") : 1);
        info.addProperty("invite_code", user.inviteCode);
        info.addProperty("identity_code", String.valueOf(user.userId));
        info.addProperty("subscription_status", subscriptionStatus(user));
        info.addProperty("today_mood", String.valueOf(user.profile.getOrDefault("today_mood", BackendState.DEFAULT_MOOD)));
        // The user's country, and the country the user's own request comes from (its device's).
        info.addProperty("country", String.valueOf(user.profile.getOrDefault("country", "")));
        if (user == me) info.addProperty("ip_country", call.json().has("device") ? call.json().getAsJsonObject("device").get("country").getAsString() : "");
        call.sendJson(AppRoutes.ok(info));
    }

    /** The user's subscription: 1 running, 2 run out, 0 never had one. */
    private int subscriptionStatus(BackendState.User user) {
        return state.isVip(user.userId) ? 1 : state.vipUntil(user.userId) > 0 ? 2 : 0;
    }

    /**
     * MeetUserDetailResponse: for each of user_ids (unknown ids left out), MeetUserProfileV2Response
     * with the message tab's section (specify_message_tab, the one detail_types the app asks for).
     */
    private void details(LocalBackend.Call call) throws IOException {
        if (sessionUser(call) == null) return;
        JsonArray content = new JsonArray();
        JsonElement ids = call.json().get("user_ids");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                BackendState.User user = state.user(id.getAsInt());
                if (user == null) continue;
                JsonObject info = showInfo(user);
                JsonObject tab = new JsonObject();
                tab.add("nickname", info.get("nick_name"));
                for (String name : new String[]{"avatar", "gender", "authenticate_state"}) tab.add(name, info.get(name));
                tab.addProperty("subscription_status", subscriptionStatus(user));
                JsonObject detail = new JsonObject();
                detail.addProperty("user_id", user.userId);
                detail.add("specify_message_tab", tab);
                content.add(detail);
            }
        }
        JsonObject data = new JsonObject();
        data.add("content", content);
        call.sendJson(AppRoutes.ok(data));
    }

    /** A page of who visited the caller's profile, newest first (cursor: the index to start at, 0 or none the first page; size). */
    private void accessRecords(LocalBackend.Call call) throws IOException {
        BackendState.User user = sessionUser(call);
        if (user == null) return;
        JsonObject body = call.json();
        int from = intOf(body, "cursor", 0);
        int size = intOf(body, "size", 20);
        List<Map.Entry<Integer, Long>> visitors = state.visitorsOf(user.userId);
        JsonArray list = new JsonArray();
        for (int i = from; i < visitors.size() && list.size() < size; i++) {
            BackendState.User visitor = state.user(visitors.get(i).getKey());
            if (visitor == null) continue;
            JsonObject record = showInfo(visitor);
            JsonArray facades = facades(visitor);
            record.addProperty("cover", facades.size() == 0 ? "" : facades.get(0).getAsJsonObject().get("path").getAsString());
            record.addProperty("subscription_state", profileInt(visitor, "subscription"));
            record.addProperty("subscription_goods_type", 0);
            record.addProperty("last_active_time", visitors.get(i).getValue());
            list.add(record);
        }
        JsonObject data = new JsonObject();
        // The cursor of the next page; 0 marks the last one.
        data.addProperty("cursor", from + size < visitors.size() ? from + size : 0);
        data.add("list", list);
        call.sendJson(AppRoutes.ok(data));
    }

    private void unreadAccessRecords(LocalBackend.Call call) throws IOException {
        BackendState.User user = sessionUser(call);
        if (user == null) return;
        JsonObject data = new JsonObject();
        data.addProperty("unread", state.unreadVisits(user.userId));
        call.sendJson(AppRoutes.ok(data));
    }

    private void readAllAccessRecords(LocalBackend.Call call) throws IOException {
        BackendState.User user = sessionUser(call);
        if (user == null) return;
        state.readAllVisits(user.userId);
        call.sendJson(AppRoutes.ok(null));
    }

    /** The call settings and today's mood of target_user (of the caller without one), from that user's profile. */
    private void callConfig(LocalBackend.Call call) throws IOException {
        BackendState.User me = sessionUser(call);
        if (me == null) return;
        BackendState.User target = state.user(intOf(call.json(), "target_user", me.userId));
        if (target == null) {
            call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "unknown target_user"));
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("voice_call_open", profileInt(target, "voice_call_open") == 1);
        data.addProperty("video_call_open", profileInt(target, "video_call_open") == 1);
        data.add("voice_call_price", CallRoutes.gems(CallRoutes.priceOf(target.userId, false)));
        data.add("video_call_price", CallRoutes.gems(CallRoutes.priceOf(target.userId, true)));
        Object cover = target.profile.get("video_cover");
        data.addProperty("video_cover", cover == null ? "" : cover.toString());
        data.addProperty("video_cover_status", cover == null || cover.toString().isEmpty() ? 0 : 1);
        data.addProperty("same_sex_chat", !"0".equals(String.valueOf(target.profile.getOrDefault("same_sex_chat", 1))));
        data.addProperty("today_mood", String.valueOf(target.profile.getOrDefault("today_mood", BackendState.DEFAULT_MOOD)));
        call.sendJson(AppRoutes.ok(data));
    }

    /** The recommend settings FunRecommendConfigRequest sends, all six, kept as the user's. */
    private void saveRecommendConfig(LocalBackend.Call call) throws IOException {
        BackendState.User user = sessionUser(call);
        if (user == null) return;
        JsonObject body = call.json();
        String[] names = {"gender", "distance", "min_age", "max_age", "show_age", "show_location"};
        for (String name : names) {
            if (intOf(body, name, Integer.MIN_VALUE) == Integer.MIN_VALUE) {
                call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "no " + name));
                return;
            }
        }
        synchronized (state) {
            for (String name : names) user.recommendConfig.put(name, intOf(body, name, 0));
        }
        call.sendJson(AppRoutes.ok(null));
    }

    /** LikeRecommendConfig: the user's saved recommend settings, or none while the user saved none. */
    private void recommendConfig(LocalBackend.Call call) throws IOException {
        BackendState.User user = sessionUser(call);
        if (user == null) return;
        JsonElement saved;
        synchronized (state) {
            saved = user.recommendConfig.isEmpty() ? null : new com.google.gson.Gson().toJsonTree(user.recommendConfig);
        }
        call.sendJson(AppRoutes.ok(saved));
    }

    /** LikeMatchLimitVo's count: the users the caller liked since the server's midnight (UTC). */
    private void matchLimit(LocalBackend.Call call) throws IOException {
        BackendState.User user = sessionUser(call);
        if (user == null) return;
        long midnight = LocalDate.now(java.time.ZoneOffset.UTC).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
        int count = 0;
        for (BackendState.User other : state.users()) {
            Long liked = state.likersOf(other.userId).get(user.userId);
            if (liked != null && liked >= midnight) count++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        call.sendJson(AppRoutes.ok(data));
    }
}
