/*
 * Implements Statistic105Dao over a RoomDatabase for FunmeStatisticBean105 rows, offering a read
 * of up to 50 rows and a delete matched by id. The constructor builds the SQL adapters once. Each
 * delete then runs the shared delete statement inside its own transaction. getFirstBatch runs a
 * plain query and copies each cursor row, field by field, onto a new bean. Rows read this way keep
 * their `id`, the only value delete uses, so a caller can read a batch and remove those rows one
 * by one; both calls block and must not run inside a suspending Room transaction.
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

import com.melvalia.xmeet.libs.statistics.bean.FunmeStatisticBean105;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one database and one delete adapter for its lifetime, so an instance is meant to be shared
 * rather than built per call, letting the adapter reuse its compiled statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StatisticBean105DaoImpl implements Statistic105Dao {
    // Database that every query and transaction in this class goes through; set once by the
    // constructor.
    public final RoomDatabase __db;

    // Builds `DELETE ... WHERE id = ?` once and binds only the entity's id each time delete runs.
    public final EntityDeletionOrUpdateAdapter<FunmeStatisticBean105> __deletionAdapterOfFunmeStatisticBean105;

    // Only stores the database and creates the adapters; no SQL is compiled or run until a method
    // is first called.
    public StatisticBean105DaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The insertion adapter is built but never kept; this DAO only deletes and reads.
        new EntityInsertionAdapter<FunmeStatisticBean105>(__db) {
            @Override

            public String createQuery() {
                // The column list and the 18 placeholders pair up by position, so bind must fill 1
                // with `id`, 2 with `pn` and so on through 18 with `pt`. nullif(?, 0) sends an id
                // of 0 as NULL, which lets SQLite assign a new key when `id` is the integer
                // primary key. A nonzero id that already exists makes OR REPLACE overwrite that
                // row.
                return "INSERT OR REPLACE INTO `FunmeStatisticBean105` (`id`,`pn`,`ct`,`pi`,`ui`,`ai`,`at`,`sm`,`vc`,`vn`,`ch`,`ap`,`ad`,`ac`,`se`,`sr`,`sa`,`pt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FunmeStatisticBean105 value) {
                // `id`, `pn`, `ch` and `sa` come from numeric getters and go through bindLong with
                // no null check; every other column is a string that may be null.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getPn());
                // bindString rejects a null value, so each nullable string is sent as SQL NULL
                // through bindNull instead.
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
                if (value.getSm() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getSm());
                }
                if (value.getVc() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getVc());
                }
                if (value.getVn() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getVn());
                }
                stmt.bindLong(11, value.getCh());
                if (value.getAp() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getAp());
                }
                if (value.getAd() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getAd());
                }
                if (value.getAc() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getAc());
                }
                if (value.getSe() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getSe());
                }
                if (value.getSr() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getSr());
                }
                stmt.bindLong(17, value.getSa());
                if (value.getPt() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getPt());
                }
            }
        };
        this.__deletionAdapterOfFunmeStatisticBean105 = new EntityDeletionOrUpdateAdapter<FunmeStatisticBean105>(__db) {
            @Override

            public String createQuery() {
                // Matches on `id` alone, so a bean whose id is not in the table deletes nothing
                // and raises no error.
                return "DELETE FROM `FunmeStatisticBean105` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FunmeStatisticBean105 value) {
                // No other field of the entity is read; an id of 0 deletes only a row whose id
                // really is 0.
                stmt.bindLong(1, value.getId());
            }
        };
    }

    // Removes the row with the entity's id in its own transaction; the affected-row count that
    // handle returns is dropped.
    @Override
    public void delete(FunmeStatisticBean105 entity) {
        // Throws if called inside a suspending (coroutine) Room transaction, where this blocking
        // call is not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfFunmeStatisticBean105.handle(entity);
            // Marks success only after handle returns; if handle throws, the flag stays unset and
            // endTransaction rolls the delete back instead of committing.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on every path and ends the transaction whether or not it was marked successful.
            __db.endTransaction();
        }
    }

    // Returns up to 50 rows as new beans, or an empty list (never null) when the table has no
    // rows.
    @Override
    public List<FunmeStatisticBean105> getFirstBatch() {
        // SQLite matches table names without regard to case, so this spelling reaches the
        // `FunmeStatisticBean105` table. With no ORDER BY, SQLite picks which 50 rows come back,
        // so callers should not count on any order.
        final String _sql = "select * from Funmestatisticbean105 limit 50";
        // Borrows a pooled query object with zero bind arguments; the finally block hands it back
        // with release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false asks Room not to copy the cursor, and null supplies no cancellation signal, so the
        // read cannot be cancelled partway.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Every column index is looked up once before the loop; getColumnIndexOrThrow throws
            // IllegalArgumentException if any of the 18 columns is missing, so a schema mismatch
            // fails before any bean is built.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pn");
            final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "ct");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "pi");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ui");
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "ai");
            final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "at");
            final int _cursorIndexOfSimOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "sm");
            final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "vc");
            final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "vn");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "ch");
            final int _cursorIndexOfAdPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "ap");
            final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad");
            final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "ac");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "se");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "sr");
            final int _cursorIndexOfSceneId = CursorUtil.getColumnIndexOrThrow(_cursor, "sa");
            final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "pt");
            // Presizes the list to the row count, which the LIMIT keeps at 50 or fewer.
            final List<FunmeStatisticBean105> _result = new ArrayList<FunmeStatisticBean105>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and the
            // loop ends at once on an empty result.
            while (_cursor.moveToNext()) {
                final FunmeStatisticBean105 _item;
                _item = new FunmeStatisticBean105();
                final int _tmpId;
                // Integer columns such as `id`, `pn`, `ch` and `sa` are read with getInt and no
                // isNull check, so the code assumes they are never NULL.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpPageNumber;
                _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
                _item.setPn(_tmpPageNumber);
                final String _tmpClientType;
                // String columns are checked with isNull first, so a stored NULL becomes a null
                // field on the bean.
                if (_cursor.isNull(_cursorIndexOfClientType)) {
                    _tmpClientType = null;
                } else {
                    _tmpClientType = _cursor.getString(_cursorIndexOfClientType);
                }
                _item.setCt(_tmpClientType);
                final String _tmpPackageName;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                } else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                _item.setPi(_tmpPackageName);
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                _item.setUi(_tmpDeviceId);
                final String _tmpAppId;
                if (_cursor.isNull(_cursorIndexOfAppId)) {
                    _tmpAppId = null;
                } else {
                    _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                }
                _item.setAi(_tmpAppId);
                final String _tmpAccessToken;
                if (_cursor.isNull(_cursorIndexOfAccessToken)) {
                    _tmpAccessToken = null;
                } else {
                    _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
                }
                _item.setAt(_tmpAccessToken);
                final String _tmpSimOperator;
                if (_cursor.isNull(_cursorIndexOfSimOperator)) {
                    _tmpSimOperator = null;
                } else {
                    _tmpSimOperator = _cursor.getString(_cursorIndexOfSimOperator);
                }
                _item.setSm(_tmpSimOperator);
                final String _tmpVersionCode;
                if (_cursor.isNull(_cursorIndexOfVersionCode)) {
                    _tmpVersionCode = null;
                } else {
                    _tmpVersionCode = _cursor.getString(_cursorIndexOfVersionCode);
                }
                _item.setVc(_tmpVersionCode);
                final String _tmpVersionName;
                if (_cursor.isNull(_cursorIndexOfVersionName)) {
                    _tmpVersionName = null;
                } else {
                    _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
                }
                _item.setVn(_tmpVersionName);
                final int _tmpChannel;
                _tmpChannel = _cursor.getInt(_cursorIndexOfChannel);
                _item.setCh(_tmpChannel);
                final String _tmpAdPlace;
                if (_cursor.isNull(_cursorIndexOfAdPlace)) {
                    _tmpAdPlace = null;
                } else {
                    _tmpAdPlace = _cursor.getString(_cursorIndexOfAdPlace);
                }
                _item.setAp(_tmpAdPlace);
                final String _tmpAdId;
                if (_cursor.isNull(_cursorIndexOfAdId)) {
                    _tmpAdId = null;
                } else {
                    _tmpAdId = _cursor.getString(_cursorIndexOfAdId);
                }
                _item.setAd(_tmpAdId);
                final String _tmpAction;
                if (_cursor.isNull(_cursorIndexOfAction)) {
                    _tmpAction = null;
                } else {
                    _tmpAction = _cursor.getString(_cursorIndexOfAction);
                }
                _item.setAc(_tmpAction);
                final String _tmpSessionId;
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                _item.setSe(_tmpSessionId);
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                _item.setSr(_tmpSource);
                final int _tmpSceneId;
                _tmpSceneId = _cursor.getInt(_cursorIndexOfSceneId);
                _item.setSa(_tmpSceneId);
                final String _tmpPayType;
                if (_cursor.isNull(_cursorIndexOfPayType)) {
                    _tmpPayType = null;
                } else {
                    _tmpPayType = _cursor.getString(_cursorIndexOfPayType);
                }
                _item.setPt(_tmpPayType);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and then returns the query object to its pool, even when mapping a
            // row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
