/*
 * Room DAO implementation for the translation cache. Writes go through an INSERT OR REPLACE
 * adapter and a shared DELETE statement. Each write runs inside a transaction that commits only
 * once setTransactionSuccessful is reached, and get reads one row through a pooled query. Every
 * method first checks that it is not running inside a suspending transaction.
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

public final class MessageTranslateDaoImpl implements MessageTranslateDao {
  public final RoomDatabase __db;
  
  /**
   * Built once in the constructor and reused by every insert call.
   */
  public final EntityInsertionAdapter<MessageTranslate> __insertionAdapterOfMessageTranslate;
  
  /**
   * One compiled DELETE that callers acquire and release, reused instead of being compiled on each
   * call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;
  
  public MessageTranslateDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageTranslate = new EntityInsertionAdapter<MessageTranslate>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns msg_id collisions into overwrites: inserting msgId "a" twice leaves one
        // row holding the second translation.
        return "INSERT OR REPLACE INTO `funme_message_translate` (`msg_id`,`language`,`translate`,`timestamp`) VALUES (?,?,?,?)";
      }
      
      @Override
      public void bind(SupportSQLiteStatement stmt, MessageTranslate value) {
        // Positions follow the column list: 1 msg_id, 2 language, 3 translate, 4 timestamp; null
        // strings become SQL NULL.
        if (value.msgId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.msgId);
        }
        if (value.language == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.language);
        }
        if (value.translate == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.translate);
        }
        stmt.bindLong(4, value.timestamp);
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM funme_message_translate WHERE timestamp < ?";
        return _query;
      }
    };
  }
  
  @Override
  public void insert(MessageTranslate messageTranslate) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is never reached and endTransaction rolls
    // the insert back, leaving the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageTranslate.insert(messageTranslate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
  
  @Override
  public void deleteOlderThan(long timestamp) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the shared statement is free
    // again even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
    int _argIndex = 1;
    // The query uses strict less-than: with cutoff 1000, a row stamped 999 is deleted and one
    // stamped 1000 stays.
    _stmt.bindLong(_argIndex, timestamp);
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is not used by this method.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOlderThan.release(_stmt);
    }
  }
  
  @Override
  public MessageTranslate get(String msgId) {
    final String _sql = "SELECT * FROM funme_message_translate WHERE msg_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound before the assertion below, but nothing runs until DBUtil.query.
    _statement.bindString(_argIndex, msgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "translate");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final MessageTranslate _result;
      // msg_id is the primary key, so at most one row matches; no row means the method returns
      // null.
      if(_cursor.moveToFirst()) {
        final String _tmpMsgId;
        // isNull is checked before each string read so SQL NULL maps to a Java null.
        if (_cursor.isNull(_cursorIndexOfMsgId)) {
          _tmpMsgId = null;
        } else {
          _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final String _tmpTranslate;
        if (_cursor.isNull(_cursorIndexOfTranslate)) {
          _tmpTranslate = null;
        } else {
          _tmpTranslate = _cursor.getString(_cursorIndexOfTranslate);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result = new MessageTranslate(_tmpMsgId,_tmpLanguage,_tmpTranslate,_tmpTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
