/*
 * Part of the stand-in for the app's servers (LocalBackend): the backend's routes of the app's
 * shell and background jobs (d/Ooo/OO/api/FunmeApi, app/api/ApiService): in-app ads by slot
 * (/app_advertisement), their view reports and their images (served under /ads/), the launch
 * report with the device's location (/app/launch), the copywriters (/config/copywriter/{name}),
 * the fraud ("swindle") words and the content-safety triggers (/trigger/...), each user's
 * restrictions by type (/permission/restrict; restrict() sets one, as the operator does) and the
 * country groups (/country_group: the group of the user's country; countryGroup() sets one up, as
 * the operator does). What they hold is ShellRoutes.shell(); users and sessions are BackendState's,
 * and so are the sensitive words.
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ShellRoutes {

    private static final String COPYWRITER_PATH = "/api/v1/config/copywriter/";
    private static final String FILE_PATH = "/ads/";
    private static final Shell SHELL = new Shell();

    /** What the shell's routes hold, for this process. */
    public static Shell shell() {
        return SHELL;
    }

    /** The ads, files, launch reports, copywriters, fraud words and trigger calls the routes hold. */
    public static final class Shell {
        /**
         * Ads (FunAdsRessponse's fields: advertisement_id, image, link, title, start_time and
         * end_time in milliseconds, location: the slot); empty until one is added.
         */
        public final List<Map<String, Object>> ads = new ArrayList<>();
        /** The ids of the ads the app reported as viewed, in order. */
        public final List<Integer> adViews = new ArrayList<>();
        /** Files served under /ads/ by name. */
        private final Map<String, byte[]> files = new HashMap<>();
        /** Launch reports: the user's id (user_id) and the location fields sent, oldest first. */
        public final List<Map<String, Object>> launches = new ArrayList<>();
        /** The texts of each copywriter, by name. */
        public final Map<String, List<String>> copywriters = new LinkedHashMap<>();
        /** Fraud words (id, content); empty until one is added. */
        public final List<Map<String, Object>> swindleWords = new ArrayList<>();
        /** Trigger calls accepted: kind (sensitive_words, swindle_words, duplicate_message), user_id and the records or content sent. */
        public final List<Map<String, Object>> triggers = new ArrayList<>();
        /** Each user's restrictions: the restriction type (1 chatting, ...) to when it ends (epoch millis, -1 never). */
        final Map<Integer, Map<Integer, Long>> restrictions = new HashMap<>();
        /** Country groups (name, square_show, rank_show, countries: the ISO codes in it). */
        final List<Map<String, Object>> countryGroups = new ArrayList<>();

        /** Restricts the user in this type until then (epoch millis, -1 for no end), as the operator does. */
        public synchronized void restrict(int userId, int type, long untilMillis) {
            restrictions.computeIfAbsent(userId, k -> new HashMap<>()).put(type, untilMillis);
        }

        /** Sets up a country group of these countries (ISO codes), with the Square tab and the ranking shown or not, as the operator does. */
        public synchronized void countryGroup(String name, boolean squareShow, boolean rankShow, String... countries) {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("name", name);
            group.put("square_show", squareShow);
            group.put("rank_show", rankShow);
            group.put("countries", List.of(countries));
            countryGroups.add(group);
        }

        /** Serves bytes under /ads/name; returns their address. */
        public synchronized String storeFile(String name, byte[] bytes) {
            files.put(name, bytes);
            return LocalBackend.get().baseUrl + FILE_PATH.substring(1) + name;
        }

        synchronized byte[] file(String name) {
            return files.get(name);
        }
    }

    private final BackendState state;

    ShellRoutes(BackendState state) {
        this.state = state;
    }

    boolean handle(LocalBackend.Call call) throws IOException {
        String path = call.path;
        switch (path) {
            case "/api/v1/app_advertisement": ads(call); return true;
            case "/api/v1/app_advertisement/report": adViews(call); return true;
            case "/api/v1/app/launch": launch(call); return true;
            case "/api/v1/swindle_words": swindleWords(call); return true;
            case "/api/v1/trigger/sensitive_words": trigger(call, "sensitive_words"); return true;
            case "/api/v1/trigger/swindle_words": trigger(call, "swindle_words"); return true;
            case "/api/v1/trigger/duplicate_message": trigger(call, "duplicate_message"); return true;
            case "/api/v1/permission/restrict": restrictions(call); return true;
            case "/api/v1/country_group": countryGroup(call); return true;
            default:
                if (path.startsWith(COPYWRITER_PATH)) {
                    copywriter(call, path.substring(COPYWRITER_PATH.length()));
                    return true;
                }
                if (path.startsWith(FILE_PATH) && "GET".equals(call.method)) {
                    file(call, path.substring(FILE_PATH.length()));
                    return true;
                }
                return false;
        }
    }

    /** The signed-in user the call's token and user_id name, or null (an error is then sent). */
    private BackendState.User sessionUser(LocalBackend.Call call) throws IOException {
        BackendState.Account account = state.account(call.query.get("token"));
        BackendState.User user = state.user(call.intQuery("user_id"));
        if (account == null || user == null || !user.accountId.equals(account.accountId) || !user.loggedIn) {
            call.sendJson(AppRoutes.error(AppRoutes.NOT_LOGGED_IN, "not logged in"));
            return null;
        }
        return user;
    }

    private static long number(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    // ---- ads ----

    /** The ads of the slot the body names (location, or any of locations) that have not ended by the server's clock. */
    private void ads(LocalBackend.Call call) throws IOException {
        if (sessionUser(call) == null) return;
        JsonObject body = call.json();
        List<Long> slots = new ArrayList<>();
        if (body.has("location") && !body.get("location").isJsonNull()) slots.add(body.get("location").getAsLong());
        if (body.has("locations") && body.get("locations").isJsonArray()) {
            for (JsonElement slot : body.getAsJsonArray("locations")) slots.add(slot.getAsLong());
        }
        if (slots.isEmpty()) {
            call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "no ad location"));
            return;
        }
        JsonArray ads = new JsonArray();
        synchronized (SHELL) {
            for (Map<String, Object> ad : SHELL.ads) {
                if (slots.contains(number(ad.get("location"))) && number(ad.get("end_time")) > state.now()) {
                    ads.add(new Gson().toJsonTree(ad));
                }
            }
        }
        call.sendJson(AppRoutes.ok(ads));
    }

    /** Views of the ads the body names (advertisement_ids); an id of no ad held is refused. */
    private void adViews(LocalBackend.Call call) throws IOException {
        if (sessionUser(call) == null) return;
        JsonElement ids = call.json().get("advertisement_ids");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "no advertisement_ids"));
            return;
        }
        synchronized (SHELL) {
            List<Integer> viewed = new ArrayList<>();
            for (JsonElement id : ids.getAsJsonArray()) {
                boolean held = false;
                for (Map<String, Object> ad : SHELL.ads) held |= number(ad.get("advertisement_id")) == id.getAsLong();
                if (!held) {
                    call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "no ad " + id));
                    return;
                }
                viewed.add(id.getAsInt());
            }
            SHELL.adViews.addAll(viewed);
        }
        call.sendJson(AppRoutes.ok(null));
    }

    private void file(LocalBackend.Call call, String name) throws IOException {
        byte[] bytes = SHELL.file(name);
        if (bytes == null) {
            call.send(404, "text/plain", "no file " + name);
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        call.send(200, type, bytes);
    }

    // ---- launch and location ----

    /** The launch report (LikeReportAppLaunchRequest): counted, and its location kept. */
    private void launch(LocalBackend.Call call) throws IOException {
        BackendState.User user = sessionUser(call);
        if (user == null) return;
        JsonObject body = call.json();
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("user_id", user.userId);
        for (String name : new String[]{"longitude", "latitude"}) {
            report.put(name, body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsDouble() : 0.0);
        }
        for (String name : new String[]{"location_name", "city", "province", "push_token"}) {
            report.put(name, body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "");
        }
        state.countLaunch();
        synchronized (SHELL) {
            SHELL.launches.add(report);
        }
        call.sendJson(AppRoutes.ok(null));
    }

    // ---- copywriters and content safety ----

    /** The texts of the copywriter named, as FunQuickTexttResponse's (id, name, content, attach_info). */
    private void copywriter(LocalBackend.Call call, String name) throws IOException {
        if (sessionUser(call) == null) return;
        JsonArray texts = new JsonArray();
        synchronized (SHELL) {
            int id = 1;
            for (String content : SHELL.copywriters.getOrDefault(name, List.of())) {
                JsonObject text = new JsonObject();
                text.addProperty("id", id++);
                text.addProperty("name", name);
                text.addProperty("content", content);
                text.addProperty("attach_info", "");
                texts.add(text);
            }
        }
        call.sendJson(AppRoutes.ok(texts));
    }

    private void swindleWords(LocalBackend.Call call) throws IOException {
        if (sessionUser(call) == null) return;
        synchronized (SHELL) {
            call.sendJson(AppRoutes.ok(new Gson().toJsonTree(SHELL.swindleWords)));
        }
    }

    /**
     * A trigger of the content-safety checks: the records (each naming a word_id of the list of
     * its kind) or, for a duplicate message, its content. Kept with the sender; a record of a word
     * not held, or a call with nothing in it, is refused.
     */
    private void trigger(LocalBackend.Call call, String kind) throws IOException {
        BackendState.User user = sessionUser(call);
        if (user == null) return;
        JsonObject body = call.json();
        Map<String, Object> trigger = new LinkedHashMap<>();
        trigger.put("kind", kind);
        trigger.put("user_id", user.userId);
        if ("duplicate_message".equals(kind)) {
            JsonElement content = body.get("content");
            if (content == null || content.isJsonNull() || content.getAsString().isEmpty()) {
                call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "no content"));
                return;
            }
            trigger.put("content", content.getAsString());
        } else {
            JsonElement records = body.get("records");
            if (records == null || !records.isJsonArray() || records.getAsJsonArray().size() == 0) {
                call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "no records"));
                return;
            }
            List<Map<String, Object>> words;
            synchronized (state) {
                words = new ArrayList<>("sensitive_words".equals(kind) ? state.sensitiveWords : SHELL.swindleWords);
            }
            List<Map<String, Object>> kept = new ArrayList<>();
            for (JsonElement element : records.getAsJsonArray()) {
                JsonObject record = element.getAsJsonObject();
                long wordId = record.has("word_id") ? record.get("word_id").getAsLong() : -1;
                if (words.stream().noneMatch(word -> number(word.get("id")) == wordId)) {
                    call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "no word " + wordId));
                    return;
                }
                Map<String, Object> fields = new LinkedHashMap<>();
                record.entrySet().forEach(entry -> fields.put(entry.getKey(),
                        entry.getValue().isJsonPrimitive() && entry.getValue().getAsJsonPrimitive().isNumber()
                                ? (Object) entry.getValue().getAsLong() : entry.getValue().getAsString()));
                kept.add(fields);
            }
            trigger.put("records", kept);
        }
        synchronized (SHELL) {
            SHELL.triggers.add(trigger);
        }
        call.sendJson(AppRoutes.ok(null));
    }

    // ---- restrictions and country groups ----

    /** MeetBanRequest: the restrictions of the body's user_id in the types asked, type to end (-1 no end); types it has none in are left out. */
    private void restrictions(LocalBackend.Call call) throws IOException {
        if (sessionUser(call) == null) return;
        JsonObject body = call.json();
        JsonElement types = body.get("types");
        if (!body.has("user_id") || types == null || !types.isJsonArray()) {
            call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "no user_id or types"));
            return;
        }
        JsonObject data = new JsonObject();
        synchronized (SHELL) {
            Map<Integer, Long> held = SHELL.restrictions.getOrDefault(body.get("user_id").getAsInt(), Map.of());
            for (JsonElement type : types.getAsJsonArray()) {
                Long until = held.get(type.getAsInt());
                if (until != null) data.addProperty(type.getAsString(), until);
            }
        }
        call.sendJson(AppRoutes.ok(data));
    }

    /** MeetCountryGroupResponse: the group that holds the user's country (the profile's); refused when none does. */
    private void countryGroup(LocalBackend.Call call) throws IOException {
        BackendState.User user = sessionUser(call);
        if (user == null) return;
        String country = String.valueOf(user.profile.getOrDefault("country", ""));
        synchronized (SHELL) {
            for (Map<String, Object> group : SHELL.countryGroups) {
                if (!((List<?>) group.get("countries")).contains(country)) continue;
                JsonObject data = new Gson().toJsonTree(group).getAsJsonObject();
                data.remove("countries");
                data.addProperty("country_code", country);
                call.sendJson(AppRoutes.ok(data));
                return;
            }
        }
        call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "no country group holds " + country));
    }
}
