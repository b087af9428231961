/*
 * Part of the stand-in for the app's servers (LocalBackend): the backend's routes for editing my
 * profile and verifying that I am a real person (d/Ooo/OO/api/FunmeApi): /user/saveUserInfo keeps
 * the profile the edit screen sends (photos, nickname, bio, interests, birthday, height, weight,
 * voice introduction) in the user's BackendState profile, which /user/profile answers from;
 * /user/save_mood keeps today's mood; /user/image_scan judges an uploaded photo and
 * /user/live_authenticate a selfie, each by reading the object the storage stand-in
 * (ObjectStorageRoutes) holds under the key or address sent: an object that decodes as an image
 * passes, any other is refused. /user/profile (DiscoverRoutes) lists the gifts a user was given
 * from giftsReceived. /user/level answers the user's level (the profile's "level", 0 without one).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.time.Instant;
import java.time.ZoneOffset;

import javax.imageio.ImageIO;

final class ProfileRoutes {

    /** MeetImageScanResponse's scan_result: the photo may be shown; it is refused. */
    static final int IMAGE_PASSED = 1;
    static final int IMAGE_REFUSED = 2;

    private final BackendState state;

    ProfileRoutes(BackendState state) {
        this.state = state;
    }

    boolean handle(LocalBackend.Call call) throws IOException {
        switch (call.path) {
            case "/api/v1/user/saveUserInfo": saveUserInfo(call); return true;
            case "/api/v1/user/save_mood": saveMood(call); return true;
            case "/api/v1/user/image_scan": imageScan(call); return true;
            case "/api/v1/user/live_authenticate": liveAuthenticate(call); return true;
            case "/api/v1/user/level": level(call); return true;
            default: return false;
        }
    }

    /** MeetUserLevelInfoResponse's user_level: the profile's level. */
    private void level(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        Object level = user.profile.get("level");
        JsonObject data = new JsonObject();
        data.addProperty("user_level", level instanceof Number ? ((Number) level).intValue() : 0);
        call.sendJson(AppRoutes.ok(data));
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The storage key of a stored object's key or address (host + key, any query dropped), or null. */
    static String storedKey(String keyOrUrl) {
        String key = keyOrUrl;
        int scheme = key.indexOf("://");
        if (scheme >= 0) {
            int slash = key.indexOf('/', scheme + 3);
            key = slash < 0 ? "" : key.substring(slash + 1);
        }
        int query = key.indexOf('?');
        if (query >= 0) key = key.substring(0, query);
        return !key.isEmpty() && ObjectStorageRoutes.get().object(key) != null ? key : null;
    }

    /** Whether the object under this key or address is stored and decodes as an image. */
    static boolean isStoredImage(String keyOrUrl) {
        String key = storedKey(keyOrUrl);
        if (key == null) return false;
        try {
            return ImageIO.read(new ByteArrayInputStream(ObjectStorageRoutes.get().object(key))) != null;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * LikeEditUserProffileRequest: the avatar (kept as the first photo) and the other photos must be
     * stored images, a voice introduction a stored object, and the nickname not blank; then every
     * field is kept in the profile, the birthday (epoch millis) as a date.
     */
    private void saveUserInfo(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject body = call.json();
        String avatar = text(body, "avatar");
        JsonArray facades = new JsonArray();
        JsonArray sent = body.get("facades") != null && body.get("facades").isJsonArray() ? body.getAsJsonArray("facades") : new JsonArray();
        for (JsonElement element : sent) {
            if (!isStoredImage(text(element.getAsJsonObject(), "path"))) {
                call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "a photo is not a stored image"));
                return;
            }
        }
        String voice = text(body, "voice_introduction");
        if (text(body, "nick_name").trim().isEmpty() || !isStoredImage(avatar) || !voice.isEmpty() && storedKey(voice) == null) {
            call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "no nickname, or the avatar or voice is not stored"));
            return;
        }
        JsonObject first = new JsonObject();
        first.addProperty("type", 0);
        first.addProperty("path", avatar);
        first.addProperty("sequence", 0);
        facades.add(first);
        facades.addAll(sent);
        synchronized (state) {
            for (String name : new String[]{"nick_name", "interests", "character", "introduction", "school", "voice_introduction"}) {
                user.profile.put(name, text(body, name));
            }
            user.profile.put("height", body.get("height").getAsInt());
            user.profile.put("weight", body.get("weight").getAsInt());
            user.profile.put("birthday", Instant.ofEpochMilli(body.get("birthday").getAsLong()).atZone(ZoneOffset.UTC).toLocalDate().toString());
            user.profile.put("avatar", avatar);
            user.profile.put("facades", facades.toString());
        }
        call.sendJson(AppRoutes.ok(null));
    }

    /** The gifts given to the user (GiftRoutes' records), one MeetGiftDto a gift with the number given. */
    static JsonArray giftsReceived(BackendState state, int userId) {
        GiftState gifts = GiftRoutes.stateOf(state);
        java.util.Map<Integer, Integer> counts = new java.util.LinkedHashMap<>();
        JsonArray list = new JsonArray();
        synchronized (gifts) {
            for (java.util.Map<String, Object> record : gifts.records.values()) {
                if (record.get("to").equals(userId)) counts.merge((Integer) record.get("gift_id"), (Integer) record.get("num"), Integer::sum);
            }
            for (java.util.Map.Entry<Integer, Integer> count : counts.entrySet()) {
                java.util.Map<String, Object> gift = gifts.gifts.get(count.getKey());
                JsonObject dto = new JsonObject();
                dto.addProperty("gift_image", String.valueOf(gift.get("preview_image")));
                dto.addProperty("gift_name", String.valueOf(gift.get("name")));
                dto.addProperty("gift_amount", count.getValue());
                list.add(dto);
            }
        }
        return list;
    }

    /** Today's mood, as /user/profile and /user/call_config then report it. */
    private void saveMood(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        String mood = text(call.json(), "today_mood");
        if (mood.isEmpty()) {
            call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "no mood"));
            return;
        }
        synchronized (state) {
            user.profile.put("today_mood", mood);
        }
        call.sendJson(AppRoutes.ok(null));
    }

    private void imageScan(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject data = new JsonObject();
        data.addProperty("scan_result", isStoredImage(text(call.json(), "image")) ? IMAGE_PASSED : IMAGE_REFUSED);
        call.sendJson(AppRoutes.ok(data));
    }

    /** A selfie that is a stored image verifies the user (authenticate_state 1) and is kept as the verification photo. */
    private void liveAuthenticate(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        String photo = text(call.json(), "authenticate_photo");
        if (!isStoredImage(photo)) {
            call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "the selfie is not an image"));
            return;
        }
        synchronized (state) {
            user.profile.put("authenticate_state", 1);
            user.profile.put("authenticate_photo", storedKey(photo));
        }
        call.sendJson(AppRoutes.ok(null));
    }
}
