/*
 * Implements UserConversationExtDao over a RoomDatabase, storing each UserConversationExt as one
 * row keyed by its string id. Writes go through three adapters built once in the constructor:
 * insert-or-replace, delete by id, and update-or-abort by id. Each write method wraps its adapter
 * call in a transaction that commits only if the call returns. Reads look up columns by name and
 * rebuild objects through the constructor. The relationship and maxDegree values pass through
 * BigDecimalConverters in both directions, and the two boolean fields are stored as 1 or 0.
 * findById and findAll just delegate to getById and getAll.
 */
package app.data.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melvalia.xmeet.im.conversation.bean.BigDecimalConverters;
import com.melvalia.xmeet.im.conversation.bean.UserConversationExt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class UserConversationExtDaoImpl implements UserConversationExtDao {
    public final RoomDatabase database;
    /**
     * Deletes by matching only the id column, so the other fields of the passed object are
     * ignored.
     */
    public final EntityDeletionOrUpdateAdapter<UserConversationExt> deletionAdapter;
    public final EntityDeletionOrUpdateAdapter<UserConversationExt> updateAdapter;
    public final EntityInsertionAdapter<UserConversationExt> insertionAdapter;
    /**
     * One converter instance serves both directions. Binding calls toLong and reading calls
     * fromLong, so a BigDecimal round-trips only as faithfully as those two methods agree.
     */
    public final BigDecimalConverters converters = new BigDecimalConverters();

    /**
     * All adapters are compiled against this database here, so later calls only bind values and
     * execute.
     */
    public UserConversationExtDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<UserConversationExt>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, UserConversationExt userConversationExt) {
                // A null id is bound as SQL NULL instead of throwing. Most other text columns
                // follow the same null check.
                if (userConversationExt.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, userConversationExt.getId());
                }
                supportSQLiteStatement.bindLong(2, userConversationExt.getClearTime());
                // relationship is a BigDecimal on the object but a long in the table. The
                // converter does the narrowing, and getById and getAll reverse it with fromLong.
                supportSQLiteStatement.bindLong(3, UserConversationExtDaoImpl.this.converters.toLong(userConversationExt.getRelationship()));
                supportSQLiteStatement.bindLong(4, userConversationExt.getAuthState());
                if (userConversationExt.getRealName() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, userConversationExt.getRealName());
                }
                if (userConversationExt.getFaceUrl() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, userConversationExt.getFaceUrl());
                }
                // isVip is bound as a number unchanged, whereas goldIdentify on the next line and
                // isFriend are booleans stored as 1 or 0. Reading checks them with != 0, so any
                // nonzero stored value comes back true.
                supportSQLiteStatement.bindLong(7, userConversationExt.isVip());
                supportSQLiteStatement.bindLong(8, userConversationExt.getGoldIdentify() ? 1L : 0L);
                supportSQLiteStatement.bindLong(9, userConversationExt.getVipType());
                supportSQLiteStatement.bindLong(10, userConversationExt.getUser_level());
                if (userConversationExt.getPendant() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, userConversationExt.getPendant());
                }
                supportSQLiteStatement.bindLong(12, userConversationExt.getGender());
                if (userConversationExt.getLastCallRecord() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, userConversationExt.getLastCallRecord());
                }
                if (userConversationExt.getFraudMsgs() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, userConversationExt.getFraudMsgs());
                }
                supportSQLiteStatement.bindLong(15, UserConversationExtDaoImpl.this.converters.toLong(userConversationExt.getMaxDegree()));
                supportSQLiteStatement.bindLong(16, userConversationExt.isFriend() ? 1L : 0L);
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // INSERT OR REPLACE means inserting an object whose id already exists overwrites
                // that whole row.
                return "INSERT OR REPLACE INTO `funme_my_user_conversation_ext` (`id`,`clearTime`,`relationship`,`authState`,`realName`,`faceUrl`,`isVip`,`goldIdentify`,`vipType`,`user_level`,`pendant`,`gender`,`lastCallRecord`,`fraudMsgs`,`maxDegree`,`isFriend`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<UserConversationExt>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, UserConversationExt userConversationExt) {
                if (userConversationExt.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, userConversationExt.getId());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Matching on id = ? with a NULL id never matches in SQL, so deleting an object
                // whose id is null removes nothing.
                return "DELETE FROM `funme_my_user_conversation_ext` WHERE `id` = ?";
            }
        };
        // The 16 columns bind in the insert's order; the 17th argument is the id the row is found by.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<UserConversationExt>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, UserConversationExt userConversationExt) {
                bindText(supportSQLiteStatement, 1, userConversationExt.getId());
                supportSQLiteStatement.bindLong(2, userConversationExt.getClearTime());
                supportSQLiteStatement.bindLong(3, converters.toLong(userConversationExt.getRelationship()));
                supportSQLiteStatement.bindLong(4, userConversationExt.getAuthState());
                bindText(supportSQLiteStatement, 5, userConversationExt.getRealName());
                bindText(supportSQLiteStatement, 6, userConversationExt.getFaceUrl());
                supportSQLiteStatement.bindLong(7, userConversationExt.isVip());
                supportSQLiteStatement.bindLong(8, userConversationExt.getGoldIdentify() ? 1L : 0L);
                supportSQLiteStatement.bindLong(9, userConversationExt.getVipType());
                supportSQLiteStatement.bindLong(10, userConversationExt.getUser_level());
                bindText(supportSQLiteStatement, 11, userConversationExt.getPendant());
                supportSQLiteStatement.bindLong(12, userConversationExt.getGender());
                bindText(supportSQLiteStatement, 13, userConversationExt.getLastCallRecord());
                bindText(supportSQLiteStatement, 14, userConversationExt.getFraudMsgs());
                supportSQLiteStatement.bindLong(15, converters.toLong(userConversationExt.getMaxDegree()));
                supportSQLiteStatement.bindLong(16, userConversationExt.isFriend() ? 1L : 0L);
                // The id bound at 17 selects the row, while the id bound at 1 is written back into
                // it. Both come from the same getter, so an update never changes the key.
                bindText(supportSQLiteStatement, 17, userConversationExt.getId());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement, and the surrounding
                // transaction in update then ends without being marked successful.
                return "UPDATE OR ABORT `funme_my_user_conversation_ext` SET `id` = ?,`clearTime` = ?,`relationship` = ?,`authState` = ?,`realName` = ?,`faceUrl` = ?,`isVip` = ?,`goldIdentify` = ?,`vipType` = ?,`user_level` = ?,`pendant` = ?,`gender` = ?,`lastCallRecord` = ?,`fraudMsgs` = ?,`maxDegree` = ?,`isFriend` = ? WHERE `id` = ?";
            }
        };
        new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM funme_my_user_conversation_ext";
            }
        };
    }

    @Override // app.data.db.UserConversationExtDao
    public void insert(UserConversationExt userConversationExt) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(userConversationExt);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.data.db.UserConversationExtDao
    public void insertOrReplace(UserConversationExt userConversationExt) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(userConversationExt);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.data.db.UserConversationExtDao
    public void delete(UserConversationExt userConversationExt) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handle(userConversationExt);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.data.db.UserConversationExtDao
    public void insertAll(Collection<UserConversationExt> collection) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(collection);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.data.db.UserConversationExtDao
    public UserConversationExt getById(String queryId) {
        UserConversationExt userConversationExt;
        // The second argument reserves one bind slot for the id.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("select * FROM funme_my_user_conversation_ext where id =?", 1);
        if (queryId == null) {
            roomSQLiteQueryAcquire.bindNull(1);
        } else {
            roomSQLiteQueryAcquire.bindString(1, queryId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.database, roomSQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "clearTime");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "relationship");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "authState");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "realName");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "faceUrl");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isVip");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "goldIdentify");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "vipType");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "user_level");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "pendant");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "gender");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "lastCallRecord");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "fraudMsgs");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "maxDegree");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isFriend");
            // Only the first row is read. Because id is the table's key, at most one row can match
            // anyway.
            if (cursorQuery.moveToFirst()) {
                String id = cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow);
                int clearTime = cursorQuery.getInt(columnIndexOrThrow2);
                // The stored long is turned back into a BigDecimal. maxDegree goes through the
                // same conversion at the end of the constructor call.
                BigDecimal decimal = this.converters.fromLong(cursorQuery.getLong(columnIndexOrThrow3));
                int authState = cursorQuery.getInt(columnIndexOrThrow4);
                String realName = cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5);
                String faceUrl = cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6);
                int isVip = cursorQuery.getInt(columnIndexOrThrow7);
                // Booleans come back true for any nonzero stored int. NULL text columns become
                // null, while NULL numeric columns read as 0.
                userConversationExt = new UserConversationExt(id, clearTime, decimal, authState, realName, faceUrl, isVip, cursorQuery.getInt(columnIndexOrThrow8) != 0, cursorQuery.getInt(columnIndexOrThrow9), cursorQuery.getInt(columnIndexOrThrow10), cursorQuery.isNull(columnIndexOrThrow11) ? null : cursorQuery.getString(columnIndexOrThrow11), cursorQuery.getInt(columnIndexOrThrow12), cursorQuery.isNull(columnIndexOrThrow13) ? null : cursorQuery.getString(columnIndexOrThrow13), cursorQuery.isNull(columnIndexOrThrow14) ? null : cursorQuery.getString(columnIndexOrThrow14), this.converters.fromLong(cursorQuery.getLong(columnIndexOrThrow15)), cursorQuery.getInt(columnIndexOrThrow16) != 0);
            } else {
                userConversationExt = null;
            }
            return userConversationExt;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    @Override // app.data.db.UserConversationExtDao
    public List<UserConversationExt> getAll() {
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("select * FROM funme_my_user_conversation_ext", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.database, roomSQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "clearTime");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "relationship");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "authState");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "realName");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "faceUrl");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isVip");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "goldIdentify");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "vipType");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "user_level");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "pendant");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "gender");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "lastCallRecord");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "fraudMsgs");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "maxDegree");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isFriend");
            ArrayList<UserConversationExt> arrayList = new ArrayList<>(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                arrayList.add(new UserConversationExt(cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow), cursorQuery.getInt(columnIndexOrThrow2), this.converters.fromLong(cursorQuery.getLong(columnIndexOrThrow3)), cursorQuery.getInt(columnIndexOrThrow4), cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5), cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6), cursorQuery.getInt(columnIndexOrThrow7), cursorQuery.getInt(columnIndexOrThrow8) != 0, cursorQuery.getInt(columnIndexOrThrow9), cursorQuery.getInt(columnIndexOrThrow10), cursorQuery.isNull(columnIndexOrThrow11) ? null : cursorQuery.getString(columnIndexOrThrow11), cursorQuery.getInt(columnIndexOrThrow12), cursorQuery.isNull(columnIndexOrThrow13) ? null : cursorQuery.getString(columnIndexOrThrow13), cursorQuery.isNull(columnIndexOrThrow14) ? null : cursorQuery.getString(columnIndexOrThrow14), this.converters.fromLong(cursorQuery.getLong(columnIndexOrThrow15)), cursorQuery.getInt(columnIndexOrThrow16) != 0));
            }
            return arrayList;
        } finally {
            // Closing the cursor and releasing the pooled query happen even if a row fails to map.
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    /**
     * Shared by the update adapter to bind SQL NULL for a null string, matching what the insert
     * adapter writes inline.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override // app.data.db.UserConversationExtDao
    public UserConversationExt findById(String id) {
        return getById(id);
    }

    @Override // app.data.db.UserConversationExtDao
    public List<UserConversationExt> findAll() {
        return getAll();
    }

    @Override // app.data.db.UserConversationExtDao
    public void update(UserConversationExt userConversationExt) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(userConversationExt);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
