/*
 * Keeps a process-wide list of fraud words and checks messages against it. loadFraudWords
 * subscribes to a server fetch, passing results to FraudWordSaver and failures to
 * FraudRequestFailureLogger. In the same call it fills fraudWords from a JSON copy kept in
 * preferences. matchFraudWords is the message check: with an empty list it clears loaded and
 * reloads instead of matching; otherwise it returns one record per matching word.
 * loadUserFraudMsgs separately caches each user's stored fraud messages in fraudMsgsByUser and
 * adds some users to fraudRiskUsers.
 */
package app.moment.filter;

import android.util.SparseArray;

import com.melvalia.xmeet.bean.LikeSwindleRecordItem;
import com.melvalia.xmeet.bean.MeetFraudWordResponse;
import com.melvalia.xmeet.db.UsersDatabase;
import com.melvalia.xmeet.im.conversation.bean.UserConversationExt;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;

import d.Ooo.OO.api.FunmeApi;

import app.chat.callback.ChatHelperKt;
import app.network.ApiServiceProvider;
import app.util.LogPrinter;
import app.util.PrefDelegate;
import app.friend.UserProfile;
import app.image.BitmapPoolHolder;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class FraudWordFilter {
    public static boolean loaded;
    public static final KProperty<Object>[] properties;
    public static final FraudWordFilter INSTANCE;
    public static final PrefDelegate fraudWordStore$delegate;
    public static final ArrayList<MeetFraudWordResponse> fraudWords;
    public static final SparseArray<String> fraudMsgsByUser;
    public static final SparseArray<UserConversationExt> fraudRiskUsers;

    static {
        // Builds the KProperty that a Kotlin delegate's getValue expects; properties[0] is passed
        // when the cached JSON is read in loadFraudWords.
        KProperty[] propertyArray = new KProperty[1];
        MutablePropertyReference1Impl propertyReference = new MutablePropertyReference1Impl(FraudWordFilter.class, "fraudWordLocalCache", "getFraudWordLocalCache()Ljava/lang/String;", 0);
        kotlin.jvm.internal.Reflection.mutableProperty1(propertyReference);
        propertyArray[0] = propertyReference;
        properties = propertyArray;
        INSTANCE = new FraudWordFilter();
        // Preference key holding the cached word list as JSON, with an empty-string default.
        fraudWordStore$delegate = new PrefDelegate<>("FunMe_ME_KEY_FRAUD_WORD", "");
        fraudWords = new ArrayList<>();
        fraudMsgsByUser = new SparseArray<>();
        fraudRiskUsers = new SparseArray<>();
    }

    public final void loadFraudWords() {
        // Returns without any work while loaded is true; matchFraudWords clears it to force
        // another load.
        if (loaded) {
            return;
        }
        LogPrinter.Companion.logInfo("fraud_word", "诈骗关键词初始化");
        FunmeApi api = ApiServiceProvider.getService(FunmeApi.class);
        FunmeBaseRequest funmeBaseRequest = new FunmeBaseRequest();
        // The fetch is made for the current user's userId6.
        ChatHelperKt.subscribe(api.getSwindleWords(funmeBaseRequest, UserProfile.Companion.getInstance().getUserId6()), null, false, FraudWordSaver.INSTANCE, FraudRequestFailureLogger.INSTANCE);
        Type type = new FraudWordListType().getType();
        // Parses the stored JSON into the list type FraudWordListType describes; a null result
        // leaves fraudWords as it was.
        List cached = (List) BitmapPoolHolder.getPool().fromJson((String) fraudWordStore$delegate.getValue(properties[0]), type);
        if (cached != null) {
            LogPrinter.Companion.logInfo("fraud_word", "诈骗关键词缓存获取成功：" + cached);
            ArrayList words = fraudWords;
            // Clearing first makes a cache read replace the current words rather than append to
            // them.
            words.clear();
            words.addAll(cached);
        }
    }

    public final List<LikeSwindleRecordItem> matchFraudWords(int userId, String message) {
        ArrayList<LikeSwindleRecordItem> records = new ArrayList<>();
        // With no words, nothing is matched. loaded is cleared so loadFraudWords actually runs,
        // and an empty list is returned, so this message is not checked even if words arrive
        // later.
        if (fraudWords.isEmpty()) {
            loaded = false;
            loadFraudWords();
            return records;
        }
        // Keep only letters and digits so words split by symbols or spaces still match
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < message.length(); index++) {
            char charAt = message.charAt(index);
            if (Character.isLetterOrDigit(charAt)) {
                builder.append(charAt);
            }
        }
        for (MeetFraudWordResponse response : fraudWords) {
            String content = response.getContent();
            // A word matches if it is found, ignoring case, in either the letters-and-digits copy
            // or the raw message. For example, "bank" matches "B-a-n-k" only through the stripped
            // copy "Bank", while "wire me" can match only the raw text, since the copy has no
            // space.
            if (content == null || !kotlin.text.StringsKt.contains(builder, content, true) && !kotlin.text.StringsKt.contains(message, content, true)) {
                continue;
            }
            Integer id = response.getId();
            // A missing id is recorded as 0. Each matching word adds its own record, so one
            // message can yield several records.
            LikeSwindleRecordItem item = new LikeSwindleRecordItem(message, userId, id != null ? id.intValue() : 0);
            records.add(item);
            LogPrinter.Companion.logInfo("fraud_word", "触发了诈骗关键词，发送的消息：" + message);
        }
        return records;
    }

    /**
     * Works only for users with no entry yet in fraudMsgsByUser. It reads the conversation row
     * keyed by the user id as a string, or uses a fresh UserConversationExt if there is none.
     */
    public final void loadUserFraudMsgs(int userId) {
        String fraudMsgs = fraudMsgsByUser.get(userId);
        if (fraudMsgs == null) {
            UserConversationExt conversationExt = UsersDatabase.Companion.getDatabase().getConversationDao().findById(String.valueOf(userId));
            if (conversationExt == null) {
                conversationExt = new UserConversationExt(String.valueOf(userId));
            }
            UserConversationExt conversationExt2 = conversationExt;
            fraudMsgsByUser.put(userId, conversationExt2.getFraudMsgs());
            // Users whose fraud messages split on commas into fewer than three parts are added to
            // fraudRiskUsers. For example, "a,b" gives two parts and is added, while "a,b,c" gives
            // three and is not.
            if (kotlin.text.StringsKt.split(conversationExt2.getFraudMsgs(), new String[]{","}, false, 0).size() < 3) {
                fraudRiskUsers.put(userId, conversationExt2);
            }
        }
    }
}
