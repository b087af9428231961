/*
 * Implements the profile DAO by hand on top of Room's runtime helpers. Writes go through one
 * insertion adapter that binds twenty columns in a fixed order and stores facades as Gson JSON.
 * The adapter runs inside a transaction on Room's coroutine executor. Reads run synchronously on
 * the caller's thread, look columns up by name, decode facades through the list converter, and
 * rebuild each row with the entity constructor. The column lists in createQuery, bind and
 * findByUserId must change together.
 */
package app.data.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.app.core.util.GsonUtil;

import com.melvalia.xmeet.bean.MeetFacaade;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class OtherUserInfoDaoImpl implements OtherUserInfoDao {

    /**
     * Shared by the suspending insert and the blocking query for transactions and cursors.
     */
    public final RoomDatabase database;
    /**
     * Built once in the constructor; its compiled statement is reused on each insert.
     */
    public final EntityInsertionAdapter<OtherUserInfo> insertionAdapter;
    /**
     * Used only on the read path. The write path serializes with GsonUtil directly, so both must
     * agree on the JSON format.
     */
    public final MeetFacadeListConverter converter = new MeetFacadeListConverter();

    public OtherUserInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<OtherUserInfo>(database) {
            @Override
            public String createQuery() {
                // The twenty placeholders map to bind indexes 1 to 20 in this column order. INSERT
                // OR REPLACE removes an existing row with the same userId before writing.
                return "INSERT OR REPLACE INTO `funme_my_other_user_info` (`userId`,`facades`,`nickname`,`gender`,`age`,`distance`,`constellation`,`interests`,`character`,`height`,`weight`,`introduction`,`school`,`voiceIntroduction`,`authenticateState`,`level`,`pendant`,`avatar`,`goldIdentify`,`goodsType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OtherUserInfo entity) {
                // SQLite integers are 64-bit, so each int is widened to long when bound.
                statement.bindLong(1, (long) entity.userId);
                // facades 以 json 形式存储
                List<MeetFacaade> value = entity.facades;
                // A null facades list throws here, inside the transaction opened by insert, so
                // nothing is committed.
                Intrinsics.checkNotNullParameter(value, "value");
                // An empty list is written as "[]" rather than NULL, so facades is never stored as
                // SQL NULL by this path.
                String json = GsonUtil.gson().toJson(value);
                Intrinsics.checkNotNullExpressionValue(json, "GsonUtil.gson().toJson(value)");
                statement.bindString(2, json);
                // Null strings are bound as SQL NULL, so findByUserId's isNull checks give back
                // null rather than an empty string.
                if (entity.nickname == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.nickname);
                }
                statement.bindLong(4, (long) entity.gender);
                statement.bindLong(5, (long) entity.age);
                statement.bindDouble(6, entity.distance);
                statement.bindLong(7, (long) entity.constellation);
                if (entity.interests == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.interests);
                }
                if (entity.character == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.character);
                }
                statement.bindLong(10, (long) entity.height);
                statement.bindLong(11, (long) entity.weight);
                if (entity.introduction == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.introduction);
                }
                if (entity.school == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.school);
                }
                if (entity.voiceIntroduction == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.voiceIntroduction);
                }
                statement.bindLong(15, (long) entity.authenticateState);
                statement.bindLong(16, (long) entity.level);
                if (entity.pendant == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.pendant);
                }
                if (entity.avatar == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.avatar);
                }
                // The boolean is stored as 1 or 0; the reader treats any non-zero value as true.
                statement.bindLong(19, (long) (entity.goldIdentify ? 1 : 0));
                statement.bindLong(20, (long) entity.goodsType);
            }
        };
    }

    @Override
    public Object insert(final OtherUserInfo user, Continuation<? super Unit> $completion) {
        // The true argument tells Room to run the callable on its transaction executor and resume
        // the caller's coroutine with the callable's result.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                database.beginTransaction();// 开启事务
                try {
                    insertionAdapter.insert(user); // 将数据插入到数据库
                    // Marked successful only after the insert returns; if the insert throws,
                    // endTransaction in finally rolls the write back.
                    database.setTransactionSuccessful(); // 事务执行成功
                    // Unit is the result the suspending caller receives.
                    Unit unit = Unit.INSTANCE;
                    return unit;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public List<OtherUserInfo> findByUserId(int userId) {
        String sql = "select * FROM funme_my_other_user_info where userId = ?";
        // Takes a pooled query object sized for one argument; it must be released after the cursor
        // is closed.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, 1);
        acquire.bindLong(1, (long) userId);
        // Guards against running this blocking read inside a suspending Room transaction.
        this.database.assertNotSuspendingTransaction();
        // The false argument asks for the cursor as is, without copying it; null means no
        // cancellation signal.
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        ArrayList<OtherUserInfo> arrayList;
        try {
            // Looking indexes up by name means the column order of SELECT * does not matter. A
            // renamed or missing column throws here before any row is read.
            int columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(query, "userId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "facades");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "nickname");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "gender");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "age");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "distance");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "constellation");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "interests");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "character");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "height");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "weight");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "introduction");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "school");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "voiceIntroduction");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "authenticateState");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "level");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "pendant");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "avatar");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "goldIdentify");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "goodsType");
            // Presized to the row count. Because userId is the primary key there is at most one
            // row, and the list is empty when none matches.
            arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                int id = query.getInt(columnIndexOrThrow1);
                // A NULL column is handed to the converter as null; whatever the converter returns
                // becomes facades.
                List<MeetFacaade> facades = this.converter.fromString(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                String nickname = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                int gender = query.getInt(columnIndexOrThrow4);
                int age = query.getInt(columnIndexOrThrow5);
                double distance = query.getDouble(columnIndexOrThrow6);
                int constellation = query.getInt(columnIndexOrThrow7);
                String interests = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                String character = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                int height = query.getInt(columnIndexOrThrow10);
                int weight = query.getInt(columnIndexOrThrow11);
                String introduction = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                String school = query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13);
                String voiceIntroduction = query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14);
                int authenticateState = query.getInt(columnIndexOrThrow15);
                int level = query.getInt(columnIndexOrThrow16);
                String pendant = query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17);
                String avatar = query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18);
                boolean goldIdentify = query.getInt(columnIndexOrThrow19) != 0;
                int goodsType = query.getInt(columnIndexOrThrow20);
                // Each row goes through the entity constructor, so its non-null checks on facades
                // and nickname also apply to stored data.
                arrayList.add(new OtherUserInfo(id, facades, nickname, gender, age, distance, constellation, interests, character, height, weight, introduction, school, voiceIntroduction, authenticateState, level, pendant, avatar, goldIdentify, goodsType));
            }
        } finally {
            // The cursor is closed and the pooled query released even when mapping a row throws.
            query.close();
            acquire.release();
        }
        return arrayList;
    }
}
