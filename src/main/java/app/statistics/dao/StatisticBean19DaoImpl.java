/*
 * Implements StatisticBean19Dao over a RoomDatabase: it inserts or replaces FunmeStatisticBean19
 * rows, reads back one row, and deletes rows by id. The constructor builds an insert adapter and a
 * delete adapter, which the object keeps for its lifetime and reuses on each call. insert and
 * delete each wrap their adapter in a transaction of their own. getFirst runs a one-row query and
 * copies its 20 columns onto a new bean. A bean returned by getFirst keeps its `id`, so passing it
 * to delete removes that row; all three methods block and must not be called inside a suspending
 * Room transaction.
 */
package app.statistics.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melvalia.xmeet.libs.statistics.bean.FunmeStatisticBean19;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StatisticBean19DaoImpl implements StatisticBean19Dao {
    // Database used by both adapters and by getFirst; fixed at construction.
    public final RoomDatabase __db;

    // Holds the INSERT OR REPLACE statement so every insert call reuses it instead of building new
    // SQL.
    public final EntityInsertionAdapter<FunmeStatisticBean19> __insertionAdapterOfFunmeStatisticBean19;

    // Holds the `DELETE ... WHERE id = ?` statement, which binds only the bean's id.
    public final EntityDeletionOrUpdateAdapter<FunmeStatisticBean19> __deletionAdapterOfFunmeStatisticBean19;

    // Creates the adapters only; no SQL is compiled or run until the first insert, delete or
    // getFirst.
    public StatisticBean19DaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFunmeStatisticBean19 = new EntityInsertionAdapter<FunmeStatisticBean19>(__db) {
            @Override

            public String createQuery() {
                // The columns and the 20 placeholders pair up by position, so bind must use 1 for
                // `id` through 20 for `te`. nullif(?, 0) sends an id of 0 as NULL, which lets
                // SQLite pick a new key when `id` is the integer primary key. An id already
                // present makes OR REPLACE remove that row and write the new one in its place.
                return "INSERT OR REPLACE INTO `FunmeStatisticBean19` (`id`,`pn`,`ct`,`pi`,`ui`,`ai`,`at`,`os`,`rm`,`md`,`mp`,`sm`,`la`,`vc`,`vn`,`uo`,`ch`,`re`,`se`,`te`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FunmeStatisticBean19 value) {
                // `id`, `pn`, `mp`, `uo` and `ch` are bound as numbers with no null check; all
                // other columns are strings that may be null.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getPn());
                // bindString rejects null, so each nullable string goes to SQL as NULL through
                // bindNull instead.
                if (value.getCt() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCt());
                }
                if (value.getPi() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPi());
                }
                if (value.getUi() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUi());
                }
                if (value.getAi() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAi());
                }
                if (value.getAt() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getAt());
                }
                if (value.getOs() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getOs());
                }
                if (value.getRm() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getRm());
                }
                if (value.getMd() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getMd());
                }
                // Index 11 is `mp`, a numeric field between the string columns `md` and `sm`;
                // reordering these calls without changing the column list would write values into
                // the wrong columns.
                stmt.bindLong(11, value.getMp());
                if (value.getSm() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getSm());
                }
                if (value.getLa() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getLa());
                }
                if (value.getVc() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getVc());
                }
                if (value.getVn() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getVn());
                }
                // `uo` and `ch` at 16 and 17 are both numeric, and the three strings after them
                // fill 18 to 20.
                stmt.bindLong(16, value.getUo());
                stmt.bindLong(17, value.getCh());
                if (value.getRe() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getRe());
                }
                if (value.getSe() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getSe());
                }
                if (value.getTe() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getTe());
                }
            }
        };
        this.__deletionAdapterOfFunmeStatisticBean19 = new EntityDeletionOrUpdateAdapter<FunmeStatisticBean19>(__db) {
            @Override

            public String createQuery() {
                // Only `id` is matched, so deleting a bean that was never stored, or whose id
                // differs from the row's, removes nothing and reports no error.
                return "DELETE FROM `FunmeStatisticBean19` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FunmeStatisticBean19 value) {
                stmt.bindLong(1, value.getId());
            }
        };
    }

    // Writes one bean in a transaction of its own; the adapter's void insert is used, so the
    // caller gets no row id back.
    @Override
    public void insert(FunmeStatisticBean19 bean19) {
        // Fails if called inside a suspending Room transaction, where this blocking call is not
        // allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFunmeStatisticBean19.insert(bean19);
            // Reached only if the insert did not throw; otherwise endTransaction below rolls the
            // write back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Returns one row copied onto a new bean, or null when the table is empty.
    @Override
    public FunmeStatisticBean19 getFirst() {
        // SQLite ignores case in table names, so this spelling still names the
        // `FunmeStatisticBean19` table; with no ORDER BY, SQLite decides which row counts as
        // first.
        final String _sql = "select * from Funmestatisticbean19 limit 1";
        // Borrows a pooled query with no bind arguments; the finally block returns it through
        // release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Asks for no cursor copy and passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // All 20 column indices are found before any row is read, so a missing column throws
            // IllegalArgumentException even when the table is empty.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pn");
            final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "ct");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "pi");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ui");
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "ai");
            final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "at");
            final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
            final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "rm");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "md");
            final int _cursorIndexOfScreenType = CursorUtil.getColumnIndexOrThrow(_cursor, "mp");
            final int _cursorIndexOfSimOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "sm");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "la");
            final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "vc");
            final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "vn");
            final int _cursorIndexOfUserOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "uo");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "ch");
            final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "re");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "se");
            final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "te");
            final FunmeStatisticBean19 _result;
            // moveToFirst is false on an empty result, which sends control to the null branch
            // below instead of building a bean.
            if (_cursor.moveToFirst()) {
                _result = new FunmeStatisticBean19();
                final int _tmpId;
                // The numeric columns `id`, `pn`, `mp`, `uo` and `ch` are read with getInt and no
                // isNull check, so the code takes them as never NULL.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpPageNumber;
                _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
                _result.setPn(_tmpPageNumber);
                final String _tmpClientType;
                // Each string column is checked with isNull before getString, so a stored NULL
                // stays a null field on the bean.
                if (_cursor.isNull(_cursorIndexOfClientType)) {
                    _tmpClientType = null;
                } else {
                    _tmpClientType = _cursor.getString(_cursorIndexOfClientType);
                }
                _result.setCt(_tmpClientType);
                final String _tmpPackageName;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                } else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                _result.setPi(_tmpPackageName);
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                _result.setUi(_tmpDeviceId);
                final String _tmpAppId;
                if (_cursor.isNull(_cursorIndexOfAppId)) {
                    _tmpAppId = null;
                } else {
                    _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                }
                _result.setAi(_tmpAppId);
                final String _tmpAccessToken;
                if (_cursor.isNull(_cursorIndexOfAccessToken)) {
                    _tmpAccessToken = null;
                } else {
                    _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
                }
                _result.setAt(_tmpAccessToken);
                final String _tmpOsVersion;
                if (_cursor.isNull(_cursorIndexOfOsVersion)) {
                    _tmpOsVersion = null;
                } else {
                    _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
                }
                _result.setOs(_tmpOsVersion);
                final String _tmpManufacturer;
                if (_cursor.isNull(_cursorIndexOfManufacturer)) {
                    _tmpManufacturer = null;
                } else {
                    _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
                }
                _result.setRm(_tmpManufacturer);
                final String _tmpModel;
                if (_cursor.isNull(_cursorIndexOfModel)) {
                    _tmpModel = null;
                } else {
                    _tmpModel = _cursor.getString(_cursorIndexOfModel);
                }
                _result.setMd(_tmpModel);
                final int _tmpScreenType;
                _tmpScreenType = _cursor.getInt(_cursorIndexOfScreenType);
                _result.setMp(_tmpScreenType);
                final String _tmpSimOperator;
                if (_cursor.isNull(_cursorIndexOfSimOperator)) {
                    _tmpSimOperator = null;
                } else {
                    _tmpSimOperator = _cursor.getString(_cursorIndexOfSimOperator);
                }
                _result.setSm(_tmpSimOperator);
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                _result.setLa(_tmpLanguage);
                final String _tmpVersionCode;
                if (_cursor.isNull(_cursorIndexOfVersionCode)) {
                    _tmpVersionCode = null;
                } else {
                    _tmpVersionCode = _cursor.getString(_cursorIndexOfVersionCode);
                }
                _result.setVc(_tmpVersionCode);
                final String _tmpVersionName;
                if (_cursor.isNull(_cursorIndexOfVersionName)) {
                    _tmpVersionName = null;
                } else {
                    _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
                }
                _result.setVn(_tmpVersionName);
                final int _tmpUserOrigin;
                _tmpUserOrigin = _cursor.getInt(_cursorIndexOfUserOrigin);
                _result.setUo(_tmpUserOrigin);
                final int _tmpChannel;
                _tmpChannel = _cursor.getInt(_cursorIndexOfChannel);
                _result.setCh(_tmpChannel);
                final String _tmpRegion;
                if (_cursor.isNull(_cursorIndexOfRegion)) {
                    _tmpRegion = null;
                } else {
                    _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
                }
                _result.setRe(_tmpRegion);
                final String _tmpSessionId;
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                _result.setSe(_tmpSessionId);
                final String _tmpTimezone;
                if (_cursor.isNull(_cursorIndexOfTimezone)) {
                    _tmpTimezone = null;
                } else {
                    _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
                }
                _result.setTe(_tmpTimezone);
            } else {
                // An empty table yields null rather than an empty bean, so callers must check the
                // result before using it.
                _result = null;
            }
            return _result;
        } finally {
            // Closes the cursor and then returns the query object to the pool, even when mapping
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Deletes by id in a transaction of its own; the count of deleted rows that handle returns is
    // dropped.
    @Override
    public void delete(FunmeStatisticBean19 bean19) {
        // Applies the same blocking-call check as insert and getFirst.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfFunmeStatisticBean19.handle(bean19);
            // Commits only if handle returned normally; if it throws, the flag stays unset and
            // endTransaction rolls the delete back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
