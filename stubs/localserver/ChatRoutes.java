/*
 * Part of the stand-in for the app's servers (LocalBackend): the backend's messaging routes
 * (d/Ooo/OO/api/FunmeApi, app/api/ApiService): per-conversation settings (free chat) and the
 * translate host's /translate, which translates word by word with a small table of its own (words
 * it doesn't hold stay as they are; a language outside the table is refused), and user reports
 * (/report/initiate), kept with their reporter, and the texts reported to the feedback host
 * (/userfeedback/interface/clientfeedbackdes.jsp: a report's description, a moment's or comment's
 * report from ReportDialog), kept with the user its token names; the relation degree of two users (/relation_degree:
 * DEGREE_PER_MESSAGE for each one-to-one message they exchanged, as the IM relay counts them) and
 * the degrees that unlock free messages and love (/relation_degree/threshold, as configured here)
 * and whether the caller and each target are friends (/match/friends/relation, from BackendState);
 * /friends/delete ends the caller's friendship with each of user_ids (a chat deleted from the list).
 * Paid and secret media: /pay_message/read records that a user (to_id) opened a photo or video
 * (msg_id) from another (from_id), /pay_message/list gives the ids opened between two users, and
 * /pay_message/send_or_reply keeps the paid messages and replies reported.
 * It serves three types of /deduct_assets (WalletRoutes): 6, messages spent in a chat (each
 * MESSAGE_PRICE gems from the sender, the same in points to the user written to), 12, consumed
 * and 14, a greeting (accost: FREE_ACCOSTS a day, then ACCOST_PRICE gems); a balance that can't pay
 * is refused (type 12, bag items such as chat cards, is GiftRoutes'). /auto_greet greets for the
 * caller, through the IM relay, the AUTO_GREETS users of the other gender most recently active
 * with whom the caller has exchanged no message. /friends/ids names the caller's friends (from
 * BackendState) with their relation degree and the official accounts held (officialAccount() adds
 * one, as the operator does); /upload/conversation and /upload/conversation_entrance take a
 * conversation with a known user (and where it started), /assistant/guider a guide's type. Its
 * state is kept here, in memory, by user ids.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ChatRoutes {

    /** "<user>_<target>": the user lets the target chat for free. */
    private static final Set<String> freeChats = ConcurrentHashMap.newKeySet();

    static final double MESSAGE_PRICE = 1;
    static final double ACCOST_PRICE = 1;
    static final int FREE_ACCOSTS = 5;
    /** How many users one /auto_greet greets, and with what. */
    static final int AUTO_GREETS = 3;
    static final String AUTO_GREETING = "Hi, nice to meet you!";
    /** The API's "not enough assets" answer to a deduction that can't be paid. */
    static final int NOT_ENOUGH = 3003;

    /** What one message exchanged adds to two users' relation degree. */
    static final BigDecimal DEGREE_PER_MESSAGE = new BigDecimal("0.1");
    /** The degrees from which messages are free and love shows (MeetRelationDegrreeThreshold). */
    public static volatile BigDecimal messageFreeDegree = new BigDecimal("10");
    public static volatile BigDecimal showLoveDegree = new BigDecimal("20");

    /** Media opened: "<from>_<to>" to the message ids "to" opened; paid messages by user id. */
    private static final Map<String, Set<String>> mediaRead = new ConcurrentHashMap<>();
    public static final Map<Integer, List<JsonObject>> paidMessages = new ConcurrentHashMap<>();

    /** Greetings sent by "<day>_<user>". */
    private static final Map<String, Integer> accostsToday = new ConcurrentHashMap<>();

    /** Reports received: FunNewReportRequest's fields and "reporter", the reporting user. */
    public static final List<JsonObject> reports = new CopyOnWriteArrayList<>();

    /** The official accounts (their IM ids, e.g. "customer_service"), which are every user's friends. */
    private static final List<String> officialAccounts = new CopyOnWriteArrayList<>();

    /** Texts reported to the feedback host: its query's pid, type, module and detail, and "reporter" (0: no user). */
    public static final List<Map<String, String>> reportNotes = new CopyOnWriteArrayList<>();

    /** The translate table's languages, and one row a word: the word in each of them. */
    private static final List<String> LANGUAGES = Arrays.asList("en", "es", "fr", "de", "pt");
    private static final String[][] WORDS = {
            {"hello", "hola", "bonjour", "hallo", "olá"},
            {"friend", "amigo", "ami", "freund", "amigo"},
            {"good", "buen", "bon", "gut", "bom"},
            {"morning", "día", "matin", "morgen", "dia"},
            {"night", "noche", "nuit", "nacht", "noite"},
            {"thanks", "gracias", "merci", "danke", "obrigado"},
            {"yes", "sí", "oui", "ja", "sim"},
            {"love", "amor", "amour", "liebe", "amor"},
            {"beautiful", "hermosa", "belle", "schön", "linda"},
            {"how", "cómo", "comment", "wie", "como"},
            {"you", "tú", "tu", "du", "você"},
            {"today", "hoy", "aujourd'hui", "heute", "hoje"},
            {"my", "mi", "mon", "mein", "meu"},
    };
    /** A word of any of the languages (lower case) to its row in WORDS. */
    private static final Map<String, Integer> ROWS = new HashMap<>();

    static {
        for (int row = 0; row < WORDS.length; row++) {
            for (String word : WORDS[row]) ROWS.putIfAbsent(word, row);
        }
    }

    private final BackendState state;

    ChatRoutes(BackendState state) {
        this.state = state;
        WalletRoutes.deductions.put(6, this::spendOnMessages);
        WalletRoutes.deductions.put(14, this::accost);
    }

    /** Sets up an official account (its IM id), as the operator does. */
    public static void officialAccount(String id) {
        officialAccounts.add(id);
    }

    /** Whether the chat between the two users is free: one of them let the other chat for free. */
    public static boolean freeChat(int user, int target) {
        return freeChats.contains(user + "_" + target) || freeChats.contains(target + "_" + user);
    }

    boolean handle(LocalBackend.Call call) throws IOException {
        switch (call.path) {
            case "/api/v1/conversation/settings": settings(call); return true;
            case "/api/v1/conversation/save_settings": saveSettings(call); return true;
            case "/api/v1/translate": translate(call); return true;
            case "/api/v1/report/initiate": report(call); return true;
            case "/userfeedback/interface/clientfeedbackdes.jsp": reportNote(call); return true;
            case "/api/v1/relation_degree": relationDegrees(call); return true;
            case "/api/v1/match/friends/relation": friendRelations(call); return true;
            case "/api/v1/friends/delete": deleteFriends(call); return true;
            case "/api/v1/pay_message/read": payMessageRead(call); return true;
            case "/api/v1/pay_message/list": payMessageList(call); return true;
            case "/api/v1/pay_message/send_or_reply": payMessageSendOrReply(call); return true;
            case "/api/v1/relation_degree/threshold": relationThreshold(call); return true;
            case "/api/v1/auto_greet": autoGreet(call); return true;
            case "/api/v1/friends/ids": friendIds(call); return true;
            case "/api/v1/upload/conversation":
            case "/api/v1/upload/conversation_entrance": uploadConversation(call); return true;
            case "/api/v1/assistant/guider": assistantGuider(call); return true;
            default: return false;
        }
    }

    /** MeetChatSettingRequest's target_ids: FunChatSetting by "<caller>_<target>". */
    private void settings(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject data = new JsonObject();
        JsonElement targets = call.json().get("target_ids");
        if (targets != null && targets.isJsonArray()) {
            for (JsonElement target : targets.getAsJsonArray()) {
                JsonObject setting = new JsonObject();
                setting.addProperty("free_chat", freeChat(user.userId, target.getAsInt()));
                data.add(user.userId + "_" + target.getAsInt(), setting);
            }
        }
        call.sendJson(AppRoutes.ok(data));
    }

    /** FunUpdateChatSettingRequest: target_id, free_chat. */
    private void saveSettings(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject body = call.json();
        JsonElement target = body.get("target_id");
        if (target == null || state.user(target.getAsInt()) == null) {
            call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "unknown target_id"));
            return;
        }
        String key = user.userId + "_" + target.getAsInt();
        JsonElement free = body.get("free_chat");
        if (free != null && free.getAsBoolean()) freeChats.add(key); else freeChats.remove(key);
        call.sendJson(AppRoutes.ok(null));
    }

    /** MeetTranslateRequest: sourceText into targetLang, word by word. */
    private void translate(LocalBackend.Call call) throws IOException {
        JsonObject body = call.json();
        JsonElement text = body.get("sourceText");
        JsonElement target = body.get("targetLang");
        int language = target == null ? -1 : LANGUAGES.indexOf(target.getAsString());
        if (text == null || text.getAsString().trim().isEmpty() || language < 0) {
            call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "nothing to translate into " + target));
            return;
        }
        Matcher words = Pattern.compile("[\\p{L}']+").matcher(text.getAsString());
        StringBuffer translated = new StringBuffer();
        while (words.find()) {
            Integer row = ROWS.get(words.group().toLowerCase(Locale.ROOT));
            String word = row == null ? words.group() : WORDS[row][language];
            if (row != null && Character.isUpperCase(words.group().charAt(0))) {
                word = word.substring(0, 1).toUpperCase(Locale.ROOT) + word.substring(1);
            }
            words.appendReplacement(translated, Matcher.quoteReplacement(word));
        }
        words.appendTail(translated);
        call.sendJson(AppRoutes.ok(new JsonPrimitive(translated.toString())));
    }

    /** FunNewReportRequest: a report of a registered user needs its main category (reason type). */
    private void report(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject body = call.json();
        JsonElement target = body.get("target_user_id");
        JsonElement category = body.get("main_category");
        if (target == null || state.user(target.getAsInt()) == null || category == null || category.getAsString().isEmpty()) {
            call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "a report needs a known user and a reason"));
            return;
        }
        body.addProperty("reporter", user.userId);
        reports.add(body);
        call.sendJson(AppRoutes.ok(null));
    }

    /** FeedbackRequestBuilder's query: kept when it has a detail; answers the number of texts kept. */
    private void reportNote(LocalBackend.Call call) throws IOException {
        String detail = call.query.getOrDefault("detail", "");
        if (detail.isEmpty()) {
            call.send(400, "text/plain", "no detail");
            return;
        }
        BackendState.Account account = state.account(call.query.get("token"));
        BackendState.User user = account == null ? null : state.userOfAccount(account);
        Map<String, String> note = new java.util.LinkedHashMap<>();
        note.put("reporter", String.valueOf(user == null ? 0 : user.userId));
        for (String key : List.of("pid", "type", "module", "detail")) note.put(key, call.query.getOrDefault(key, ""));
        reportNotes.add(note);
        call.sendJson(new JsonPrimitive(String.valueOf(reportNotes.size())));
    }

    /** LikeDegreesRequest's target_ids: LikeRelationDegreeVo (target_id, degree) for each. */
    private void relationDegrees(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonArray degrees = new JsonArray();
        JsonElement targets = call.json().get("target_ids");
        if (targets != null && targets.isJsonArray()) {
            for (JsonElement target : targets.getAsJsonArray()) {
                JsonObject degree = new JsonObject();
                degree.addProperty("target_id", target.getAsInt());
                degree.addProperty("degree", degree(user.userId, target.getAsString()));
                degrees.add(degree);
            }
        }
        call.sendJson(AppRoutes.ok(degrees));
    }

    /** The relation degree of the two users: DEGREE_PER_MESSAGE for each message they exchanged, as the IM relay counts them. */
    private static BigDecimal degree(int user, String target) {
        return DEGREE_PER_MESSAGE.multiply(BigDecimal.valueOf(ImRelay.get().exchanged(String.valueOf(user), target)));
    }

    /** MeetFriendShiipRequest's target_ids: FunFriendShippResponse's relations, target id to friends. */
    private void friendRelations(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject relations = new JsonObject();
        JsonElement targets = call.json().get("target_ids");
        if (targets != null && targets.isJsonArray()) {
            for (JsonElement target : targets.getAsJsonArray()) {
                relations.addProperty(target.getAsString(), state.isFriend(user.userId, target.getAsInt()));
            }
        }
        JsonObject data = new JsonObject();
        data.add("relations", relations);
        call.sendJson(AppRoutes.ok(data));
    }

    /** LikeDeleteFrienndsRequest's user_ids: the caller and each of them are friends no more. */
    private void deleteFriends(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonElement ids = call.json().get("user_ids");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) state.unfriend(user.userId, id.getAsInt());
        }
        call.sendJson(AppRoutes.ok(null));
    }

    private void relationThreshold(LocalBackend.Call call) throws IOException {
        if (call.sessionUser(state) == null) return;
        JsonObject threshold = new JsonObject();
        threshold.addProperty("message_free", messageFreeDegree);
        threshold.addProperty("show_love", showLoveDegree);
        call.sendJson(AppRoutes.ok(threshold));
    }

    /** message_spend_v2: [{chat_user_id, msg_count}]: the sender pays, the user written to earns. */
    private void spendOnMessages(LocalBackend.Call call, BackendState.User user, JsonObject body) throws IOException {
        JsonElement spends = body.get("message_spend_v2");
        double total = 0;
        for (JsonElement spend : spends == null || !spends.isJsonArray() ? new JsonArray() : spends.getAsJsonArray()) {
            total += MESSAGE_PRICE * spend.getAsJsonObject().get("msg_count").getAsInt();
        }
        if (total <= 0 || !state.deduct(user.userId, WalletRoutes.DIAMOND, total, "message")) {
            call.sendJson(AppRoutes.error(NOT_ENOUGH, "not enough gems for the messages"));
            return;
        }
        for (JsonElement spend : spends.getAsJsonArray()) {
            JsonObject row = spend.getAsJsonObject();
            BackendState.User receiver = state.user(row.get("chat_user_id").getAsInt());
            int count = row.get("msg_count").getAsInt();
            if (receiver != null && count > 0) state.credit(receiver.userId, WalletRoutes.INTEGRAL, MESSAGE_PRICE * count, "message");
        }
        call.sendJson(AppRoutes.ok(deducted()));
    }

    /** accost: the day's first FREE_ACCOSTS greetings are free, later ones cost ACCOST_PRICE gems. */
    private void accost(LocalBackend.Call call, BackendState.User user, JsonObject body) throws IOException {
        String today = java.time.LocalDate.now() + "_" + user.userId;
        int sent = accostsToday.merge(today, 1, Integer::sum);
        if (sent > FREE_ACCOSTS && !state.deduct(user.userId, WalletRoutes.DIAMOND, ACCOST_PRICE, "accost")) {
            accostsToday.merge(today, -1, Integer::sum);
            call.sendJson(AppRoutes.error(NOT_ENOUGH, "not enough gems to greet"));
            return;
        }
        call.sendJson(AppRoutes.ok(deducted()));
    }

    /** The caller's greeting to the AUTO_GREETS users of the other gender last active who have no messages with the caller yet. */
    private void autoGreet(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        String me = String.valueOf(user.userId);
        List<BackendState.User> others = new java.util.ArrayList<>();
        for (BackendState.User other : state.users()) {
            if (!String.valueOf(other.profile.get("gender")).equals(String.valueOf(user.profile.get("gender")))
                    && ImRelay.get().exchanged(me, String.valueOf(other.userId)) == 0) others.add(other);
        }
        others.sort((a, b) -> Long.compare(b.lastActiveAt, a.lastActiveAt));
        ImRelay.Profile profile = ImRelay.get().profile(me);
        for (BackendState.User other : others.subList(0, Math.min(AUTO_GREETS, others.size()))) {
            com.tencent.imsdk.message.TextElement text = new com.tencent.imsdk.message.TextElement();
            text.setTextContent(AUTO_GREETING);
            com.tencent.imsdk.message.Message message = new com.tencent.imsdk.message.Message();
            message.setMsgID(java.util.UUID.randomUUID().toString());
            message.setSender(me);
            message.setNickName(profile == null ? null : profile.nickName);
            message.setUserID(String.valueOf(other.userId));
            message.setTimestamp(System.currentTimeMillis() / 1000);
            message.addElement(text);
            ImRelay.get().send(message, false, null);
        }
        call.sendJson(AppRoutes.ok(null));
    }

    private static JsonObject deducted() {
        JsonObject result = new JsonObject();
        result.addProperty("result", true);
        return result;
    }

    /** Whether "to" opened the media msgId that "from" sent. */
    public static boolean mediaOpened(int from, int to, String msgId) {
        return mediaRead.getOrDefault(from + "_" + to, Set.of()).contains(msgId);
    }

    /** MeetPayMessageReadRequest: the caller (to_id) opened msg_id from from_id. */
    private void payMessageRead(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject body = call.json();
        JsonElement from = body.get("from_id");
        JsonElement msg = body.get("msg_id");
        if (from == null || state.user(from.getAsInt()) == null || msg == null || msg.getAsString().isEmpty()) {
            call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "unknown sender or message"));
            return;
        }
        mediaRead.computeIfAbsent(from.getAsInt() + "_" + user.userId, k -> ConcurrentHashMap.newKeySet()).add(msg.getAsString());
        call.sendJson(AppRoutes.ok(null));
    }

    /** LikePayMessageListRequest: the media opened between from_id and to_id, either way. */
    private void payMessageList(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject body = call.json();
        int from = body.has("from_id") ? body.get("from_id").getAsInt() : 0;
        int to = body.has("to_id") ? body.get("to_id").getAsInt() : user.userId;
        JsonArray list = new JsonArray();
        for (String key : new String[]{from + "_" + to, to + "_" + from}) {
            for (String msgId : mediaRead.getOrDefault(key, Set.of())) {
                JsonObject row = new JsonObject();
                row.addProperty("id", list.size() + 1);
                row.addProperty("msg_id", msgId);
                list.add(row);
            }
        }
        call.sendJson(AppRoutes.ok(list));
    }

    /** MeetSendOrReplyRequest: data_list [{type (0 sent, 1 reply), target_user_id, message_ids}]. */
    private void payMessageSendOrReply(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonElement list = call.json().get("data_list");
        if (list == null || !list.isJsonArray()) {
            call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "no data_list"));
            return;
        }
        for (JsonElement row : list.getAsJsonArray()) {
            paidMessages.computeIfAbsent(user.userId, k -> new CopyOnWriteArrayList<>()).add(row.getAsJsonObject());
        }
        call.sendJson(AppRoutes.ok(null));
    }

    /** FunFriendIdsResponse: the caller's friends with their relation degree, and the official accounts. */
    private void friendIds(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonArray content = new JsonArray();
        for (BackendState.User other : state.users()) {
            if (!state.isFriend(user.userId, other.userId)) continue;
            JsonObject friend = new JsonObject();
            friend.addProperty("user_id", other.userId);
            friend.addProperty("degree", degree(user.userId, String.valueOf(other.userId)));
            content.add(friend);
        }
        JsonArray official = new JsonArray();
        for (String id : officialAccounts) official.add(id);
        JsonObject data = new JsonObject();
        data.add("content", content);
        data.add("official_friend_accounts", official);
        call.sendJson(AppRoutes.ok(data));
    }

    /** LikeUploadConversation, FunUploadConversationRequest: a conversation with a known user (target_id). */
    private void uploadConversation(LocalBackend.Call call) throws IOException {
        if (call.sessionUser(state) == null) return;
        JsonElement target = call.json().get("target_id");
        if (target == null || target.isJsonNull() || state.user(target.getAsInt()) == null) {
            call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "unknown target_id"));
            return;
        }
        call.sendJson(AppRoutes.ok(null));
    }

    /** MeetFemaleGuider: a guide of the assistant, by its type. */
    private void assistantGuider(LocalBackend.Call call) throws IOException {
        if (call.sessionUser(state) == null) return;
        JsonElement type = call.json().get("type");
        if (type == null || type.isJsonNull()) {
            call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "no type"));
            return;
        }
        call.sendJson(AppRoutes.ok(null));
    }
}
