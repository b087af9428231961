/*
 * Reads and deletes rows of the FunmeStatisticBean101 table through Room, using hand-written SQL
 * and cursor mapping. getFirstBatch runs a fixed query that returns at most 50 rows and turns each
 * row into a FunmeStatisticBean101 by column name. delete removes a single row, matched only on
 * its id, through a deletion adapter built once in the constructor. Both methods use the shared
 * __db handle and block the calling thread. The query has neither offset nor ORDER BY, so calling
 * getFirstBatch again returns rows still in the table, and a row leaves later batches only after
 * it is passed to delete.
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

import com.melvalia.xmeet.libs.statistics.bean.FunmeStatisticBean101;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance is bound to the one RoomDatabase passed in and has no mutable state of its own,
 * since both fields are final.
 */
public final class Statistic101DaoImpl implements Statistic101Dao {
  /**
   * Database used by every query, transaction and adapter of this DAO; set once in the
   * constructor.
   */
  public final RoomDatabase __db;

  /**
   * DELETE by id, reused by every delete call; it binds only the bean's id, so the bean's other
   * field values do not affect which row is removed.
   */
  public final EntityDeletionOrUpdateAdapter<FunmeStatisticBean101> __deletionAdapterOfFunmeStatisticBean101;

  /**
   * Stores the database and builds the adapters; no rows are read or written here.
   */
  public Statistic101DaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter is built but never kept or used by this DAO.
    new EntityInsertionAdapter<FunmeStatisticBean101>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `FunmeStatisticBean101` (`id`,`pn`,`ct`,`pi`,`ui`,`ai`,`at`,`sm`,`vc`,`vn`,`ch`,`op`,`oj`,`ac`,`et`,`sr`,`tb`,`mk`,`ob`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FunmeStatisticBean101 value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPn());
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
        if (value.getOp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOp());
        }
        if (value.getOj() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOj());
        }
        if (value.getAc() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAc());
        }
        if (value.getEt() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEt());
        }
        if (value.getSr() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSr());
        }
        if (value.getTb() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTb());
        }
        if (value.getMk() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMk());
        }
        if (value.getOb() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOb());
        }
      }
    };
    // The WHERE clause matches on id alone, so for a bean with id 7 the statement deletes row 7
    // whatever the bean's other fields hold; if no row has id 7, nothing is removed and no error
    // is raised.
    this.__deletionAdapterOfFunmeStatisticBean101 = new EntityDeletionOrUpdateAdapter<FunmeStatisticBean101>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FunmeStatisticBean101` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FunmeStatisticBean101 value) {
        // Position 1 is the only placeholder in the DELETE, and the int id is widened to long for
        // binding.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  /**
   * Deletes the row whose id equals channel.getId() inside its own transaction; a bean read by
   * getFirstBatch carries the id of its row, so passing it back removes exactly that row.
   */
  @Override
  public void delete(FunmeStatisticBean101 channel) {
    // Room checks that this blocking call is not made from a coroutine context inherited from a
    // suspending transaction, and throws if it is.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the delete atomic; if the thread is already in a transaction, this one
    // nests inside it.
    __db.beginTransaction();
    try {
      __deletionAdapterOfFunmeStatisticBean101.handle(channel);
      // Marks success only after handle returns; if handle throws, this line is skipped and
      // endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, so the transaction is always closed, committing only if it was marked
      // successful.
      __db.endTransaction();
    }
  }

  /**
   * Returns up to 50 beans, one per row, in whatever order SQLite yields them, since the query has
   * no ORDER BY; an empty table gives an empty list, not null.
   */
  @Override
  public List<FunmeStatisticBean101> getFirstBatch() {
    // The table name differs in letter case from the FunmeStatisticBean101 used by the DELETE, but
    // SQLite matches table names without regard to case, so both refer to the same table.
    final String _sql = "select * from Funmestatisticbean101 limit 50";
    // Takes a pooled query object with zero bind arguments; it must be handed back with release,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same suspending-transaction check as in delete, done before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // The false flag tells Room not to copy the cursor first, and null passes no cancellation
    // signal, so rows are read straight from the returned cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so the order of columns in
      // the table does not matter; a missing column makes getColumnIndexOrThrow throw, and the
      // finally block still closes the cursor.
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
      final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "op");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "oj");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "ac");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "et");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "sr");
      final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tb");
      final int _cursorIndexOfMarketChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "mk");
      final int _cursorIndexOfOccurTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ob");
      // getCount presizes the list, which the LIMIT caps at 50 entries.
      final List<FunmeStatisticBean101> _result = new ArrayList<FunmeStatisticBean101>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and ends at once
      // on an empty result.
      while(_cursor.moveToNext()) {
        final FunmeStatisticBean101 _item;
        _item = new FunmeStatisticBean101();
        final int _tmpId;
        // id, pn and ch are read with getInt and no NULL check, so a NULL stored in them comes
        // back as 0, and values outside the int range are narrowed to int.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpPageNumber;
        _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
        _item.setPn(_tmpPageNumber);
        final String _tmpClientType;
        // Each text column goes through isNull first so that an SQL NULL becomes a Java null in
        // the bean; any other value is read with getString, and the same pattern repeats for every
        // String column below.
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
        // ch is an integer column like id and pn, read without a NULL check between the text
        // columns vn and op.
        _tmpChannel = _cursor.getInt(_cursorIndexOfChannel);
        _item.setCh(_tmpChannel);
        final String _tmpOperation;
        if (_cursor.isNull(_cursorIndexOfOperation)) {
          _tmpOperation = null;
        } else {
          _tmpOperation = _cursor.getString(_cursorIndexOfOperation);
        }
        _item.setOp(_tmpOperation);
        final String _tmpObjectId;
        if (_cursor.isNull(_cursorIndexOfObjectId)) {
          _tmpObjectId = null;
        } else {
          _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
        }
        _item.setOj(_tmpObjectId);
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        _item.setAc(_tmpAction);
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        _item.setEt(_tmpEventType);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        _item.setSr(_tmpSource);
        final String _tmpTab;
        if (_cursor.isNull(_cursorIndexOfTab)) {
          _tmpTab = null;
        } else {
          _tmpTab = _cursor.getString(_cursorIndexOfTab);
        }
        _item.setTb(_tmpTab);
        final String _tmpMarketChannel;
        if (_cursor.isNull(_cursorIndexOfMarketChannel)) {
          _tmpMarketChannel = null;
        } else {
          _tmpMarketChannel = _cursor.getString(_cursorIndexOfMarketChannel);
        }
        _item.setMk(_tmpMarketChannel);
        final String _tmpOccurTime;
        if (_cursor.isNull(_cursorIndexOfOccurTime)) {
          _tmpOccurTime = null;
        } else {
          _tmpOccurTime = _cursor.getString(_cursorIndexOfOccurTime);
        }
        _item.setOb(_tmpOccurTime);
        // Each row gets its own new bean, so the returned beans share no state with each other or
        // with the cursor.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on any exception, closing the cursor and then returning the pooled
      // query, so neither is left open.
      _cursor.close();
      _statement.release();
    }
  }
}
