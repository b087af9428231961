/*
 * Implements PurchaseDao directly on a RoomDatabase. The constructor builds an insertion adapter
 * and a deletion adapter bound to that database. insert and delete each run their adapter inside a
 * transaction that commits only if the adapter returns normally. getAll runs a plain select and
 * maps each cursor row back into a PurchaseInfo. The insert SQL, its bind order and getAll's
 * column reads all cover the same seven columns, so a change to PurchaseInfo's fields has to be
 * carried into all three.
 */
package app.data.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PurchaseDaoImpl2 implements PurchaseDao {

    public final RoomDatabase db;

    public final EntityInsertionAdapter<PurchaseInfo> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<PurchaseInfo> deletionAdapter;

    public PurchaseDaoImpl2(RoomDatabase db) {

        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<PurchaseInfo>(db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a keyId of 0 into NULL, so a new PurchaseInfo (keyId still 0)
                // gets a key assigned by SQLite. Any other keyId is inserted as given, and INSERT
                // OR ABORT makes a duplicate key fail the insert.
                return "INSERT OR ABORT INTO `funme_my_subs_purchase_info` (`userId`,`orderId`,`token`,`productId`,`type`,`what`,`keyId`) " +
                        "VALUES (?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(
                    final SupportSQLiteStatement stmt, final PurchaseInfo entity) {
                // Bind indexes 1 to 7 follow the column order in createQuery. Each nullable string
                // is bound explicitly as NULL when absent.
                stmt.bindLong(1, entity.userId);
                final String tmpOrderId = entity.orderId;
                if (tmpOrderId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, tmpOrderId);
                }
                final String tmpToken = entity.token;
                if (tmpToken == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, tmpToken);
                }
                final String tmpProductId = entity.productId;
                if (tmpProductId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, tmpProductId);
                }
                final String tmpType = entity.type;
                if (tmpType == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, tmpType);
                }
                stmt.bindLong(6, entity.what);
                // keyId goes into the nullif(?, 0) slot, so 0 here means the database chooses the
                // key.
                stmt.bindLong(7, entity.keyId);
            }
        };


        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PurchaseInfo>(db) {
            @Override
            public String createQuery() {
                // Rows are matched only by the primary key, so the other fields of the passed
                // entity play no part in a delete.
                return "DELETE FROM `funme_my_subs_purchase_info` WHERE `keyId` = ?";
            }

            @Override
            public void bind(
                    final SupportSQLiteStatement stmt, final PurchaseInfo entity) {
                stmt.bindLong(1, entity.keyId);
            }
        };
    }

    @Override
    public void insert(PurchaseInfo userInfo) {

        // Room's guard against running this blocking DAO call inside a coroutine-based
        // transaction.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();

        try {
            this.insertionAdapter.insert(userInfo);
            // Marked successful only after the insert returns; if the insert throws,
            // endTransaction in the finally block rolls everything back.
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }

    }

    @Override
    public void delete(PurchaseInfo userInfo) {

        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();

        try {
            // handle binds keyId and runs the DELETE. A keyId that matches no row deletes nothing
            // and does not throw.
            this.deletionAdapter.handle(userInfo);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }

    }

    @Override
    public List<PurchaseInfo> getAll() {

        String sql = "select * FROM funme_my_subs_purchase_info";
        // Takes zero bind arguments. The pooled query object is handed back by release in the
        // finally block.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);

        this.db.assertNotSuspendingTransaction();

        // Runs with no cursor copy (false) and no cancellation signal (null).
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Column indexes are looked up once by name, so a missing column throws before any row
            // is read.
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfWhat = CursorUtil.getColumnIndexOrThrow(_cursor, "what");
            int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
            // Sized from the row count. An empty table yields an empty list, never null.
            final List<PurchaseInfo> _result = new ArrayList<PurchaseInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // String columns holding NULL come back as null. orderId, token and productId then
                // pass through the constructor's not-null checks, so a NULL in one of those three
                // columns throws here.
                final PurchaseInfo _item = new PurchaseInfo(_cursor.getInt(_cursorIndexOfUserId), _cursor.isNull(_cursorIndexOfOrderId) ? null :
                        _cursor.getString(_cursorIndexOfOrderId), _cursor.isNull(_cursorIndexOfToken) ? null :
                        _cursor.getString(_cursorIndexOfToken), _cursor.isNull(_cursorIndexOfProductId) ? null :
                        _cursor.getString(_cursorIndexOfProductId), _cursor.isNull(_cursorIndexOfType) ? null :
                        _cursor.getString(_cursorIndexOfType), _cursor.getInt(_cursorIndexOfWhat));

                // keyId is not a constructor argument, so it is set afterwards. Without this line
                // the objects would carry keyId 0, and passing them to delete would match no row.
                _item.keyId = _cursor.getInt(_cursorIndexOfKeyId);

                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released both on a normal return and on an
            // exception.
            _cursor.close();
            _statement.release();
        }
    }

}
