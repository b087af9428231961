/*
 * Part of the stand-in for the app's servers (LocalBackend): the backend's messaging routes
 * (d/Ooo/OO/api/FunmeApi, app/api/ApiService): per-conversation settings (free chat) and the
 * translate host's /translate, which translates word by word with a small table of its own (words
 * it doesn't hold stay as they are; a language outside the table is refused). Its state is kept
 * here, in memory, by user ids.
 */
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.concurrent.ConcurrentHashMap;

public final class ChatRoutes {

    /** "<user>_<target>": the user lets the target chat for free. */
    private static final Set<String> freeChats = ConcurrentHashMap.newKeySet();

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
            default: return false;
        }
    }

    /** MeetChatSettinngRequest's target_ids: FunChatSeetting by "<caller>_<target>". */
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

    /** FunUpdateChatSetttingRequest: target_id, free_chat. */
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

    /** MeetTranslateeRequest: sourceText into targetLang, word by word. */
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
        call.sendJson(AppRoutes.ok(new com.google.gson.JsonPrimitive(translated.toString())));
    }
}
