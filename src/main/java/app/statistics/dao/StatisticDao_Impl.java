/*
 * Implements the DAO for the statistics entity table on top of one RoomDatabase. The constructor
 * builds a reusable delete statement up front, so delete only binds a bean's id and runs it inside
 * a transaction. getRecent runs a fixed query returning at most 50 rows and copies every column of
 * each row into a new bean through its setters. Both methods first call Room's guard against being
 * run inside a suspending transaction, then block the calling thread until the database work is
 * done.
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

import com.melvalia.xmeet.libs.statistics.bean.FunmeStatisticBean59;

import java.util.ArrayList;
import java.util.List;

/**
 * All SQL in this class goes through __db. The delete adapter is created against that same
 * database, so delete's transaction and the adapter's statement share one connection.
 */
public final class StatisticDao_Impl implements StatisticBean59Dao {
  /**
   * Set once in the constructor. It is used for transaction control in delete and for the cursor
   * query in getRecent.
   */
  public final RoomDatabase __db;

  /**
   * Holds a compiled DELETE that is reused on every call. handle() binds the bean through bind()
   * below and executes the statement.
   */
  public final EntityDeletionOrUpdateAdapter<FunmeStatisticBean59> __deletionAdapterOfFunmeStatisticBean59;

  /**
   * The database passed in must be the one that owns the statistics table. Every statement built
   * here is prepared against it.
   */
  public StatisticDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter is built but never kept
    new EntityInsertionAdapter<FunmeStatisticBean59>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `FunmeStatisticBean59` (`id`,`pn`,`ct`,`pi`,`ui`,`ai`,`at`,`sm`,`vc`,`vn`,`ch`,`op`,`oj`,`ac`,`et`,`sr`,`tb`,`mk`,`ob`,`od`,`mk1`,`mk2`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FunmeStatisticBean59 value) {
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
        if (value.getOd() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getOd());
        }
        if (value.getMk1() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMk1());
        }
        if (value.getMk2() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getMk2());
        }
      }
    };
    // The delete matches on the id column alone, so every other field of the bean is ignored. A
    // bean whose id matches no row deletes nothing and raises no error.
    this.__deletionAdapterOfFunmeStatisticBean59 = new EntityDeletionOrUpdateAdapter<FunmeStatisticBean59>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FunmeStatisticBean59` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FunmeStatisticBean59 value) {
        // Binds the single placeholder. For example, a bean with id 7 runs DELETE ... WHERE id =
        // 7.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void delete(final FunmeStatisticBean59 bean) {
    // Room throws here if this blocking call is made inside a suspending (coroutine) transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // setTransactionSuccessful is reached only if handle returns normally. If it throws,
    // endTransaction in the finally block rolls the delete back and the exception reaches the
    // caller.
    try {
      __deletionAdapterOfFunmeStatisticBean59.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction must run on every path, or the database would stay inside an open
      // transaction. It commits only when the transaction was marked successful.
      __db.endTransaction();
    }
  }

  @Override
  public List<FunmeStatisticBean59> getRecent() {
    // There is no ORDER BY, so which 50 rows come back and in what order is up to SQLite. The
    // lowercase table name still matches because SQLite identifiers are case-insensitive.
    final String _sql = "select * from Funmestatisticbean59 limit 50";
    // The query takes zero bind arguments. The pooled statement it acquires must be returned with
    // release(), which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument keeps Room from copying the cursor, so the live cursor is read directly.
    // The null argument means no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is looked up by name once, before the loop. getColumnIndexOrThrow
      // fails immediately if the table lacks any of these 22 columns, instead of misreading data
      // later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlatformNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pn");
      final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "ct");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pi");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "ui");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "ai");
      final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "at");
      final int _cursorIndexOfSystemModel = CursorUtil.getColumnIndexOrThrow(_cursor, "sm");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "vc");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "vn");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "ch");
      final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "op");
      final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "oj");
      final int _cursorIndexOfAccessCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ac");
      final int _cursorIndexOfEditionType = CursorUtil.getColumnIndexOrThrow(_cursor, "et");
      final int _cursorIndexOfScreenResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "sr");
      final int _cursorIndexOfTabletFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "tb");
      final int _cursorIndexOfMarketChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "mk");
      final int _cursorIndexOfOrderBatch = CursorUtil.getColumnIndexOrThrow(_cursor, "ob");
      final int _cursorIndexOfOptionData = CursorUtil.getColumnIndexOrThrow(_cursor, "od");
      final int _cursorIndexOfMarketTag1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mk1");
      final int _cursorIndexOfMarketTag2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mk2");
      // The initial capacity comes from the row count, which is at most 50. An empty table yields
      // an empty list, never null.
      final List<FunmeStatisticBean59> _result = new ArrayList<FunmeStatisticBean59>(_cursor.getCount());
      // Each row produces one new bean. Nothing is shared between items.
      while(_cursor.moveToNext()) {
        final FunmeStatisticBean59 _item;
        _item = new FunmeStatisticBean59();
        final int _tmpId;
        // The id, pn and ch columns are read with getInt and no null check, unlike the string
        // columns. They are treated as always holding an integer.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpPlatformNumber;
        _tmpPlatformNumber = _cursor.getInt(_cursorIndexOfPlatformNumber);
        _item.setPn(_tmpPlatformNumber);
        final String _tmpClientType;
        // Every string column is checked with isNull first, so a SQL NULL becomes a Java null on
        // the bean instead of depending on how getString handles null.
        if (_cursor.isNull(_cursorIndexOfClientType)) {
          _tmpClientType = null;
        } else {
          _tmpClientType = _cursor.getString(_cursorIndexOfClientType);
        }
        _item.setCt(_tmpClientType);
        final String _tmpPackageId;
        if (_cursor.isNull(_cursorIndexOfPackageId)) {
          _tmpPackageId = null;
        } else {
          _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
        }
        _item.setPi(_tmpPackageId);
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        _item.setUi(_tmpUniqueId);
        final String _tmpAppId;
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        }
        _item.setAi(_tmpAppId);
        final String _tmpAppType;
        if (_cursor.isNull(_cursorIndexOfAppType)) {
          _tmpAppType = null;
        } else {
          _tmpAppType = _cursor.getString(_cursorIndexOfAppType);
        }
        _item.setAt(_tmpAppType);
        final String _tmpSystemModel;
        if (_cursor.isNull(_cursorIndexOfSystemModel)) {
          _tmpSystemModel = null;
        } else {
          _tmpSystemModel = _cursor.getString(_cursorIndexOfSystemModel);
        }
        _item.setSm(_tmpSystemModel);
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
        // Like pn, ch is read straight into an int with no null branch.
        _tmpChannel = _cursor.getInt(_cursorIndexOfChannel);
        _item.setCh(_tmpChannel);
        final String _tmpOperator;
        if (_cursor.isNull(_cursorIndexOfOperator)) {
          _tmpOperator = null;
        } else {
          _tmpOperator = _cursor.getString(_cursorIndexOfOperator);
        }
        _item.setOp(_tmpOperator);
        final String _tmpOsVersion;
        if (_cursor.isNull(_cursorIndexOfOsVersion)) {
          _tmpOsVersion = null;
        } else {
          _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        }
        _item.setOj(_tmpOsVersion);
        final String _tmpAccessCode;
        if (_cursor.isNull(_cursorIndexOfAccessCode)) {
          _tmpAccessCode = null;
        } else {
          _tmpAccessCode = _cursor.getString(_cursorIndexOfAccessCode);
        }
        _item.setAc(_tmpAccessCode);
        final String _tmpEditionType;
        if (_cursor.isNull(_cursorIndexOfEditionType)) {
          _tmpEditionType = null;
        } else {
          _tmpEditionType = _cursor.getString(_cursorIndexOfEditionType);
        }
        _item.setEt(_tmpEditionType);
        final String _tmpScreenResolution;
        if (_cursor.isNull(_cursorIndexOfScreenResolution)) {
          _tmpScreenResolution = null;
        } else {
          _tmpScreenResolution = _cursor.getString(_cursorIndexOfScreenResolution);
        }
        _item.setSr(_tmpScreenResolution);
        final String _tmpTabletFlag;
        if (_cursor.isNull(_cursorIndexOfTabletFlag)) {
          _tmpTabletFlag = null;
        } else {
          _tmpTabletFlag = _cursor.getString(_cursorIndexOfTabletFlag);
        }
        _item.setTb(_tmpTabletFlag);
        final String _tmpMarketChannel;
        if (_cursor.isNull(_cursorIndexOfMarketChannel)) {
          _tmpMarketChannel = null;
        } else {
          _tmpMarketChannel = _cursor.getString(_cursorIndexOfMarketChannel);
        }
        _item.setMk(_tmpMarketChannel);
        final String _tmpOrderBatch;
        if (_cursor.isNull(_cursorIndexOfOrderBatch)) {
          _tmpOrderBatch = null;
        } else {
          _tmpOrderBatch = _cursor.getString(_cursorIndexOfOrderBatch);
        }
        _item.setOb(_tmpOrderBatch);
        final String _tmpOptionData;
        if (_cursor.isNull(_cursorIndexOfOptionData)) {
          _tmpOptionData = null;
        } else {
          _tmpOptionData = _cursor.getString(_cursorIndexOfOptionData);
        }
        _item.setOd(_tmpOptionData);
        final String _tmpMarketTag1;
        if (_cursor.isNull(_cursorIndexOfMarketTag1)) {
          _tmpMarketTag1 = null;
        } else {
          _tmpMarketTag1 = _cursor.getString(_cursorIndexOfMarketTag1);
        }
        _item.setMk1(_tmpMarketTag1);
        final String _tmpMarketTag2;
        if (_cursor.isNull(_cursorIndexOfMarketTag2)) {
          _tmpMarketTag2 = null;
        } else {
          _tmpMarketTag2 = _cursor.getString(_cursorIndexOfMarketTag2);
        }
        _item.setMk2(_tmpMarketTag2);
        _result.add(_item);
      }
      // Returning from inside try still runs the finally block, so the cursor is closed and the
      // statement released before the caller receives the list.
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Both steps also run when a column
      // lookup or read throws partway through.
      _cursor.close();
      _statement.release();
    }
  }
}
