/*
 * Keeps per-user media-chat tip records plus two app-wide preference values. Each TipRecord is
 * stored as JSON in the users database under a key built from the user ID. Every change is
 * therefore a load, modify and save round trip through loadRecord and saveRecord. resetTips
 * restarts a user's chat count and posts ConfigMarker, and incrementChatCount adds one chat. The
 * last tip time and the array of users tipped today live in PreferenceProperty stores, reached
 * through the KProperty array built in the static block.
 */
package app.chat.tips;

import app.data.db.PreferenceProperty;
import app.data.db.UserRelated;
import app.obf.core.util.ConfigMarker;
import app.util.ViewExtKt;
import com.melvalia.xmeet.db.UsersDatabase;
import com.google.gson.Gson;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;
import org.greenrobot.eventbus.EventBus;

public final class UserTipsRecorder {

    public final static UserTipsRecorder instance;
    // 内部数据结构，用于存储用户提示记录
    public static final class TipRecord {
        /**
         * Only lastTipsTime and chatCount are written here; the other fields are carried through
         * the JSON round trip unchanged.
         */
        public long lastTipsTime;
        public long lastShownTime;
        public long lastSentTime;
        public int chatCount;
    }

    // Gson实例，用于JSON序列化/反序列化
    public static final Lazy jsonConverter;
    public static final PreferenceProperty todayTipsUsersStore;
    public static final PreferenceProperty lastTipsTimeStore;
    public static final KProperty<Object>[] propertyRefs;

    // 从持久化存储中加载记录
    public TipRecord loadRecord(int userId) {
        // Example: user 42 maps to key keyUserTipsChat2UserId_42. saveRecord builds the same key,
        // so the two must change together.
        String key = "keyUserTipsChat2UserId_" + userId;
        List<UserRelated> records = UsersDatabase.Companion.getDatabase()
                .getGiftDao()
                .findByKey(key);

        // No row, or JSON that parses to null, yields a fresh record with all fields zero, so this
        // method never returns null.
        if (records == null || records.isEmpty()) {
            return new TipRecord();
        }
        // Only the first matching row is read.
        TipRecord record = ((Gson) jsonConverter.getValue()).fromJson(records.get(0).value, TipRecord.class);
        return record == null ? new TipRecord() : record;
    }

    // 重置用户的提示记录
    public void resetTips(int userId) {
        // Loading first keeps the record's other fields; only the tip time and the count are
        // changed.
        TipRecord record = loadRecord(userId);
        record.lastTipsTime = System.currentTimeMillis();
        record.chatCount = 0;
        saveRecord(userId, record);

        ViewExtKt.logInfoTagged(this, "mediaChatTip", "音视频聊天，重置聊天计数,增加提示次数");
        // ConfigMarker carries the user ID whose count was reset.
        EventBus.getDefault().post(new ConfigMarker(userId));
    }

    /**
     * A call with the user was answered: the media-chat tips for that user start over.
     */
    public static void recordAnswered(int userId) {
        instance.resetTips(userId);
    }

    // 保存提示记录到持久化存储
    public void saveRecord(int userId, TipRecord record) {
        String jsonData = ((Gson) jsonConverter.getValue()).toJson(record);
        String key = "keyUserTipsChat2UserId_" + userId;
        UsersDatabase.Companion.getDatabase()
                .getGiftDao()
                .insert(new UserRelated(key, jsonData));
    }

    // 增加聊天计数
    public void incrementChatCount(int userId) {
        TipRecord record = loadRecord(userId);
        // Example: a stored count of 2 becomes 3, is saved, and is logged as 3.
        record.chatCount += 1;
        saveRecord(userId, record);

        ViewExtKt.logInfoTagged(this, "mediaChatTip", "更新用户聊天次数：" + record.chatCount);
    }

    /**
     * 检查时间戳是否与当前日期相同
     */
    public final boolean isSameDay(long timestamp) {
        // Compares calendar year and day of year in the default time zone. Two timestamps a minute
        // apart across local midnight count as different days.
        Calendar currentDay = Calendar.getInstance();
        Calendar targetDay = Calendar.getInstance();
        targetDay.setTime(new Date(timestamp));
        return currentDay.get(Calendar.YEAR) == targetDay.get(Calendar.YEAR)
                && currentDay.get(6) == targetDay.get(6);
    }

    /**
     * Index 0 of propertyRefs belongs to the today-users store and index 1 to the last-time store;
     * each getter and setter must use the matching index.
     */
    public final Integer[] getUserTodayTipsUsers2() { return (Integer[]) UserTipsRecorder.todayTipsUsersStore.getValue(UserTipsRecorder.propertyRefs[0]); }

    // Property-style access for the chat screen: the last tip time and today's tipped users.
    public final long getLastTipsTimeStore() {
        // The stored value is read as a Number, so the 0L default comes back as 0.
        return ((Number) UserTipsRecorder.lastTipsTimeStore.getValue(UserTipsRecorder.propertyRefs[1])).longValue();
    }

    public final void setLastTipsTimeStore(long time) {
        UserTipsRecorder.lastTipsTimeStore.setValue(UserTipsRecorder.propertyRefs[1], time);
    }

    public final Integer[] getTodayTipsUsers2() { return getUserTodayTipsUsers2(); }

    public final Integer[] getTodayTipsUsers2Store() { return getUserTodayTipsUsers2(); }

    public final void setTodayTipsUsers2Store(Integer[] users) {
        UserTipsRecorder.todayTipsUsersStore.setValue(UserTipsRecorder.propertyRefs[0], users);
    }


    // 静态初始化
    static {
        KProperty<Object>[] properties = new KProperty[2];

        MutablePropertyReference1Impl todayTipsUsersRef = new MutablePropertyReference1Impl(UserTipsRecorder.class, "userTodayTipsUsers", "getUserTodayTipsUsers()[Ljava/lang/Integer;", 0);
        properties[0] = todayTipsUsersRef;
        MutablePropertyReference1Impl lastTipsTimeRef = new MutablePropertyReference1Impl(UserTipsRecorder.class, "userLastTipsTime", "getUserLastTipsTime()J", 0);
        properties[1] = lastTipsTimeRef;
        propertyRefs = properties;
        instance = new UserTipsRecorder();

        // The Gson converter is built on first use, not during class initialization.
        jsonConverter = LazyKt.lazy(GsonProvider.instance);

        Integer[] emptyUsers = new Integer[0];
        // Defaults are an empty array when no users were tipped, and 0 as the last tip time.
        todayTipsUsersStore = new PreferenceProperty("keyUserTodayTipsChatUsers", emptyUsers);
        lastTipsTimeStore = new PreferenceProperty("keyUserLastTipsChatTime", 0L);
    }
}
