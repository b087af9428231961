/*
 * Room DAO implementation for the location table. The constructor builds an insert-or-replace
 * adapter and a delete-by-id adapter against the same database. findById runs a pooled
 * one-argument query and maps at most one cursor row into a LocationInfo, returning null when
 * nothing matches. Cursor and pooled statement are released in a finally block whether or not
 * mapping succeeds.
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

public final class LocationInfoDaoImpl implements LocationInfoDao {
  /**
   * Database every statement and query in this class runs against.
   */
  public final RoomDatabase __db;
  
  public LocationInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    new EntityInsertionAdapter<LocationInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh id, while a nonzero id
        // replaces the row holding it: id 0 adds a row, id 7 overwrites row 7.
        return "INSERT OR REPLACE INTO `funme_my_location_info` (`id`,`city`,`state`,`address`,`country`,`longitude`,`latitude`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }
      
      @Override
      public void bind(SupportSQLiteStatement stmt, LocationInfo value) {
        // Positions must follow the column list above: 1 is id, 2 to 5 the strings, 6 longitude, 7
        // latitude.
        stmt.bindLong(1, value.id);
        // Null strings are bound as SQL NULL instead of being passed to bindString.
        if (value.city == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.city);
        }
        if (value.state == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.state);
        }
        if (value.address == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.address);
        }
        if (value.country == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.country);
        }
        stmt.bindDouble(6, value.longitude);
        stmt.bindDouble(7, value.latitude);
      }
    };
    new EntityDeletionOrUpdateAdapter<LocationInfo>(__db) {
      @Override
      public String createQuery() {
        // Deletes by primary key alone; the other fields of the passed object are not looked at.
        return "DELETE FROM `funme_my_location_info` WHERE `id` = ?";
      }
      
      @Override
      public void bind(SupportSQLiteStatement stmt, LocationInfo value) {
        stmt.bindLong(1, value.id);
      }
    };
  }
  
  @Override
  public LocationInfo findById(int id) {
    final String _sql = "select * FROM funme_my_location_info where id = ?";
    // Pooled statement sized for one argument; it has to be released, which the finally block
    // does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Throws if the thread is inside a suspending Room transaction, where this blocking query is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once; a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final LocationInfo _result;
      // id is the primary key, so at most one row can match; an empty cursor gives null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCity;
        // isNull is checked first so SQL NULL comes back as a Java null rather than a string.
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result = new LocationInfo(_tmpId,_tmpCity,_tmpState,_tmpAddress,_tmpCountry,_tmpLongitude,_tmpLatitude);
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
