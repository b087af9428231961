/*
 * Stores and reads purchase records in funme_my_buy_purchase_info through Room. insert writes one
 * BuyPurchaseInfo with the insertion adapter, delete removes rows by order id with a reusable
 * compiled statement, and getAll reads every row back into a new list. Each write runs in its own
 * transaction. Each method first checks that it is not called inside a suspending transaction.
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

public final class PurchaseDaoImpl implements BuyPurchaseDao {
    public final RoomDatabase database;
    /**
     * Compiles and binds the insert for one BuyPurchaseInfo, and Room reuses its compiled
     * statement between calls.
     */
    public final EntityInsertionAdapter<BuyPurchaseInfo> insertionAdapter;
    /**
     * Holds one compiled delete, which callers borrow with acquire and must give back with
     * release.
     */
    public final SharedSQLiteStatement deleteStatement;

    public PurchaseDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<BuyPurchaseInfo>(database) {
            // OR ABORT makes a constraint conflict throw, so the failing insert is rolled back
            // along with its surrounding transaction.
            @Override
            public String createQuery() {
                // A keyId of 0 is stored as NULL so that the key is generated
                return "INSERT OR ABORT INTO `funme_my_buy_purchase_info` (`user_id`,`tranId`,`purchaseToken`,`productId`,`amount`,`orderId`,`pkgName`,`time`,`state`,`keyId`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            // Parameters 1 to 10 follow the column list; strings bind NULL when null, and numbers
            // bind directly.
            @Override
            public void bind(SupportSQLiteStatement statement, BuyPurchaseInfo value) {
                statement.bindLong(1, value.userId);
                if (value.tranId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.tranId);
                }
                if (value.purchaseToken == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.purchaseToken);
                }
                if (value.productId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.productId);
                }
                if (value.amount == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.amount);
                }
                if (value.orderId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.orderId);
                }
                if (value.pkgName == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.pkgName);
                }
                statement.bindLong(8, value.time);
                statement.bindLong(9, value.state);
                // value.id feeds keyId, the last parameter; for example, an id of 7 passes nullif
                // unchanged and is stored as 7.
                statement.bindLong(10, value.id);
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Matches on orderId, so every row carrying that order id is removed.
                String _query = "DELETE FROM funme_my_buy_purchase_info where orderId = ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final BuyPurchaseInfo buyPurchaseInfo) {
        // endTransaction commits only if setTransactionSuccessful was reached; if the adapter
        // throws, the insert is rolled back and the exception propagates.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(buyPurchaseInfo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(final String orderId) {
        this.database.assertNotSuspendingTransaction();
        // Takes the shared statement, which is released in the finally block after the transaction
        // ends so the next call can reuse it.
        final SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
        // A null orderId binds NULL, and because orderId = NULL matches no row, nothing is
        // deleted.
        if (orderId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, orderId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(_stmt);
        }
    }

    @Override
    public List<BuyPurchaseInfo> getAll() {
        final String _sql = "select * FROM funme_my_buy_purchase_info";
        // The query has no parameters, so the pooled query is acquired with an argument count of
        // 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column indexes are resolved by name once, so a missing column throws before any row
            // is read.
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfTranId = CursorUtil.getColumnIndexOrThrow(_cursor, "tranId");
            final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
            // An empty table skips the loop and yields an empty list.
            final List<BuyPurchaseInfo> _result = new ArrayList<BuyPurchaseInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // user_id, time and state are read with no null check because they feed primitive
                // constructor arguments.
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final String _tmpTranId;
                if (_cursor.isNull(_cursorIndexOfTranId)) {
                    _tmpTranId = null;
                } else {
                    _tmpTranId = _cursor.getString(_cursorIndexOfTranId);
                }
                final String _tmpPurchaseToken;
                if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
                    _tmpPurchaseToken = null;
                } else {
                    _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
                }
                final String _tmpProductId;
                if (_cursor.isNull(_cursorIndexOfProductId)) {
                    _tmpProductId = null;
                } else {
                    _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                }
                final String _tmpAmount;
                if (_cursor.isNull(_cursorIndexOfAmount)) {
                    _tmpAmount = null;
                } else {
                    _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                }
                final String _tmpOrderId;
                if (_cursor.isNull(_cursorIndexOfOrderId)) {
                    _tmpOrderId = null;
                } else {
                    _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                }
                final String _tmpPkgName;
                if (_cursor.isNull(_cursorIndexOfPkgName)) {
                    _tmpPkgName = null;
                } else {
                    _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
                }
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                // The constructor takes every column except keyId, so the key is set on the field
                // after construction.
                final BuyPurchaseInfo _item = new BuyPurchaseInfo(_tmpUserId, _tmpTranId, _tmpPurchaseToken, _tmpProductId, _tmpAmount, _tmpOrderId, _tmpPkgName, _tmpTime, _tmpState);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.id = _tmpId;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and returns the pooled query even if reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
