/*
 * Part of the stand-in for the app's servers (LocalBackend): the routes of settings and support
 * that AppRoutes leaves out. The friends purge of Clear cache (ClearCacheRunnable) answers the ids
 * of the friends whose cache the app drops and builds again from /match/friends. My feedback and
 * its reply threads (MyFeedbackFragment, FunNewFeedbackDeetailActivity, FeedbackMgr) read the
 * feedback that /feedback keeps in BackendState.feedback: a feedback's id is its place in that list
 * (from 1); its thread is kept in the feedback itself ("replies": the user's own, replier 0, and
 * the support team's, replier 1, which supportReply adds), with whether the user has read the
 * support team's last reply ("user_has_read").
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SettingsRoutes {

    /** A feedback's replies from the support team (LikeFeedbacckReply.replier). */
    static final int SUPPORT = 1;

    private final BackendState state;

    SettingsRoutes(BackendState state) {
        this.state = state;
    }

    boolean handle(LocalBackend.Call call) throws IOException {
        switch (call.path) {
            case "/api/v1/match/friends/purge": purgeFriends(call); return true;
            case "/api/v1/feedback/my_feedback": myFeedback(call); return true;
            case "/api/v1/feedback/reply_list": replyList(call); return true;
            case "/api/v1/feedback/reply": reply(call); return true;
            case "/api/v1/feedback/new_feedback": newFeedback(call); return true;
            default: return false;
        }
    }

    /** The support team answers a feedback (its id): the user sees it in the thread, unread until opened. */
    public static void supportReply(BackendState state, int feedbackId, String content) {
        synchronized (state) {
            Map<String, Object> feedback = state.feedback.get(feedbackId - 1);
            addReply(feedback, feedbackId, SUPPORT, 0, content);
            feedback.put("user_has_read", false);
        }
    }

    private static int number(JsonObject body, String name, int absent) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? absent : value.getAsInt();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> replies(Map<String, Object> feedback) {
        return (List<Map<String, Object>>) feedback.computeIfAbsent("replies", k -> new ArrayList<Map<String, Object>>());
    }

    private static void addReply(Map<String, Object> feedback, int feedbackId, int replier, int messageType, String content) {
        List<Map<String, Object>> replies = replies(feedback);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("reply_id", feedbackId * 1000 + replies.size() + 1);
        reply.put("feedback_id", feedbackId);
        reply.put("replier", replier);
        reply.put("message_type", messageType);
        reply.put("content", content);
        reply.put("reply_time", System.currentTimeMillis());
        replies.add(reply);
    }

    /** The user's feedback with this id, or null (another user's, or none). */
    private Map<String, Object> feedbackOf(BackendState.User user, int feedbackId) {
        if (feedbackId < 1 || feedbackId > state.feedback.size()) return null;
        Map<String, Object> feedback = state.feedback.get(feedbackId - 1);
        return Integer.valueOf(user.userId).equals(feedback.get("user_id")) ? feedback : null;
    }

    /** A page of items from the index the cursor names (null: the first page); the next cursor is left out after the last page. */
    private static JsonObject page(List<JsonObject> items, JsonObject body) {
        int from = Math.max(0, number(body, "cursor", 0));
        int size = number(body, "size", 0) > 0 ? number(body, "size", 0) : 20;
        JsonArray content = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) content.add(items.get(i));
        JsonObject data = new JsonObject();
        if (from + size < items.size()) data.addProperty("cursor", from + size);
        data.add("content", content);
        return data;
    }

    /** The ids of the user's friends, whose cached list the app clears. */
    private void purgeFriends(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonArray ids = new JsonArray();
        for (BackendState.User other : state.users()) {
            if (state.isFriend(user.userId, other.userId)) ids.add(other.userId);
        }
        call.sendJson(AppRoutes.ok(ids));
    }

    /** The user's feedback, newest first (LikeFeedbback), with the count of the support team's replies. */
    private void myFeedback(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        List<JsonObject> mine = new ArrayList<>();
        synchronized (state) {
            for (int id = state.feedback.size(); id >= 1; id--) {
                Map<String, Object> feedback = feedbackOf(user, id);
                if (feedback == null) continue;
                JsonObject item = new JsonObject();
                item.addProperty("feedback_id", id);
                item.addProperty("feedback_time", (Long) feedback.get("create_time"));
                item.addProperty("type", (Integer) feedback.get("feedback_type"));
                item.addProperty("status", 0);
                item.addProperty("content", (String) feedback.get("content"));
                item.add("images", JsonParser.parseString((String) feedback.get("images")));
                item.addProperty("email", (String) feedback.get("email"));
                item.addProperty("official_reply_count", replies(feedback).stream().filter(r -> r.get("replier").equals(SUPPORT)).count());
                item.addProperty("user_has_read", !Boolean.FALSE.equals(feedback.get("user_has_read")));
                mine.add(item);
            }
        }
        call.sendJson(AppRoutes.ok(page(mine, call.json())));
    }

    /** The thread of one of the user's feedback (LikeFeedbacckReply), oldest first; reading it reads the support team's replies. */
    private void replyList(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject body = call.json();
        List<JsonObject> thread = new ArrayList<>();
        synchronized (state) {
            Map<String, Object> feedback = feedbackOf(user, number(body, "feedback_id", 0));
            if (feedback == null) {
                call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "no such feedback of this user"));
                return;
            }
            for (Map<String, Object> reply : replies(feedback)) {
                thread.add(JsonParser.parseString(new com.google.gson.Gson().toJson(reply)).getAsJsonObject());
            }
            feedback.put("user_has_read", true);
        }
        call.sendJson(AppRoutes.ok(page(thread, body)));
    }

    /** The user's reply in a thread of their feedback (message_type 0 text, else an image's address). */
    private void reply(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject body = call.json();
        int feedbackId = number(body, "feedback_id", 0);
        JsonElement content = body.get("content");
        synchronized (state) {
            Map<String, Object> feedback = feedbackOf(user, feedbackId);
            if (feedback == null || content == null || content.isJsonNull() || content.getAsString().trim().isEmpty()) {
                call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "no such feedback of this user, or no content"));
                return;
            }
            addReply(feedback, feedbackId, 0, number(body, "message_type", 0), content.getAsString());
        }
        call.sendJson(AppRoutes.ok(null));
    }

    /** Whether the user has read every reply of the support team (LikeNewFeedbackReply). */
    private void newFeedback(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        boolean read = true;
        synchronized (state) {
            for (int id = 1; id <= state.feedback.size(); id++) {
                Map<String, Object> feedback = feedbackOf(user, id);
                if (feedback != null && Boolean.FALSE.equals(feedback.get("user_has_read"))) read = false;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("user_have_read", read);
        call.sendJson(AppRoutes.ok(data));
    }
}
