/*
 * Implements GiftBroadcastDao over a RoomDatabase. insert binds the thirteen fields of a
 * GiftBroadcastInfo into an INSERT OR REPLACE statement. deleteById binds one id into a shared
 * DELETE statement. getAll maps every row of the table back into objects. Both write paths run
 * inside a transaction that is marked successful only after the statement returns, so an exception
 * skips setTransactionSuccessful and endTransaction rolls the write back. The two write statements
 * are built once in the constructor and reused across calls.
 */
package app.data.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class GiftBroadcastDaoImpl implements GiftBroadcastDao {
    public final RoomDatabase database;
    public final SharedSQLiteStatement deleteStatement;
    /**
     * Holds the compiled insert SQL and its binding logic, created once per DAO instance.
     */
    public final EntityInsertionAdapter<GiftBroadcastInfo> insertionAdapter;

    /**
     * Both statements are created here against the same database, so they must not outlive it.
     */
    public GiftBroadcastDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<GiftBroadcastInfo>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, GiftBroadcastInfo giftBroadcastInfo) {
                // The binding positions follow the column list in createQuery one to one.
                // Reordering either side without the other would write values into the wrong
                // columns.
                supportSQLiteStatement.bindLong(1, giftBroadcastInfo.type);
                // The three text fields may be null and are bound as SQL NULL. getAll turns NULL
                // back into null.
                if (giftBroadcastInfo.avatar == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, giftBroadcastInfo.avatar);
                }
                if (giftBroadcastInfo.senderName == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, giftBroadcastInfo.senderName);
                }
                if (giftBroadcastInfo.receiverName == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, giftBroadcastInfo.receiverName);
                }
                supportSQLiteStatement.bindLong(5, giftBroadcastInfo.senderId);
                supportSQLiteStatement.bindLong(6, giftBroadcastInfo.senderGender);
                supportSQLiteStatement.bindLong(7, giftBroadcastInfo.receiverId);
                supportSQLiteStatement.bindLong(8, giftBroadcastInfo.receiverGender);
                supportSQLiteStatement.bindLong(9, giftBroadcastInfo.count);
                supportSQLiteStatement.bindLong(10, giftBroadcastInfo.giftId);
                supportSQLiteStatement.bindLong(11, giftBroadcastInfo.time);
                supportSQLiteStatement.bindLong(12, giftBroadcastInfo.pushTime);
                supportSQLiteStatement.bindLong(13, giftBroadcastInfo.id);
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL. An object with id 0 therefore leaves
                // the key for SQLite to assign, while a nonzero id such as 7 replaces the existing
                // row 7.
                return "INSERT OR REPLACE INTO `funme_my_gift_broadcast_info` (`type`,`avatar`,`send_name`,`receiver_name`,`send_id`,`send_gender`,`receiver_id`,`receiver_gender`,`count`,`gift_id`,`time`,`push_time`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }
        };
        // Shared statement for deleteById, compiled once and handed out through acquire and
        // release.
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM funme_my_gift_broadcast_info where id = ?";
            }
        };
    }

    @Override // app.data.db.GiftBroadcastDao
    public long insert(GiftBroadcastInfo giftBroadcastInfo) {
        // Room's guard that this blocking method is not called from inside a coroutine-based
        // transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The returned long is the row id SQLite reports for the inserted or replaced row. For
            // a new object with id 0 this is the freshly assigned id.
            long insertedId = this.insertionAdapter.insertAndReturnId(giftBroadcastInfo);
            this.database.setTransactionSuccessful();
            return insertedId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.data.db.GiftBroadcastDao
    public void deleteById(long id) {
        this.database.assertNotSuspendingTransaction();
        // The statement is taken from the shared holder and bound before the transaction starts.
        // Deleting an id that matches no row changes nothing and raises no error.
        SupportSQLiteStatement supportSQLiteStatementAcquire = this.deleteStatement.acquire();
        supportSQLiteStatementAcquire.bindLong(1, id);
        this.database.beginTransaction();
        try {
            supportSQLiteStatementAcquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release happens in finally after the transaction ends, so the shared statement is
            // returned even when the delete throws.
            this.deleteStatement.release(supportSQLiteStatementAcquire);
        }
    }

    @Override // app.data.db.GiftBroadcastDao
    public List<GiftBroadcastInfo> getAll() {
        // The query takes zero bind arguments. The acquired object is pooled and must be released,
        // which the finally block does.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("select * FROM funme_my_gift_broadcast_info", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.database, roomSQLiteQueryAcquire, false, null);
        try {
            // Columns are looked up by name, so the column order of select * does not matter. A
            // missing column throws instead of reading wrong data.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "type");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "avatar");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "send_name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "receiver_name");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "send_id");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "send_gender");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "receiver_id");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "receiver_gender");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "count");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "gift_id");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "time");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "push_time");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            // The list is pre-sized to the row count. An empty table yields an empty list, never
            // null.
            ArrayList<GiftBroadcastInfo> arrayList = new ArrayList<>(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                // The constructor takes the twelve data columns in the order of the entity's
                // fields. NULL text columns become null, while numeric columns read NULL as 0.
                GiftBroadcastInfo giftBroadcastInfo = new GiftBroadcastInfo(cursorQuery.getInt(columnIndexOrThrow), cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2), cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3), cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4), cursorQuery.getInt(columnIndexOrThrow5), cursorQuery.getInt(columnIndexOrThrow6), cursorQuery.getInt(columnIndexOrThrow7), cursorQuery.getInt(columnIndexOrThrow8), cursorQuery.getInt(columnIndexOrThrow9), cursorQuery.getInt(columnIndexOrThrow10), cursorQuery.getLong(columnIndexOrThrow11), cursorQuery.getLong(columnIndexOrThrow12));
                // The id is not a constructor argument, so it is set after construction.
                giftBroadcastInfo.id = cursorQuery.getLong(columnIndexOrThrow13);
                arrayList.add(giftBroadcastInfo);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released even if mapping a row throws.
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }
}
