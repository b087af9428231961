/*
 * Maps rows of the funme_my_user_conversation table to Conversation beans for Room.
 * getConversations turns a list of user ids into an IN clause, binds each id and copies the
 * columns of every matching row into a new Conversation through its setters. deleteConversations
 * builds the same kind of clause and removes the matching rows inside one transaction. Both
 * methods work on the database handed to the constructor and must not be called inside a
 * suspending transaction.
 */
package app.data.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melvalia.xmeet.im.conversation.bean.Conversation;

import java.util.ArrayList;
import java.util.List;

public final class ConversationDaoImpl implements ConversationDao {
    /**
     * Shared by both methods; each call opens its own statement or query on it.
     */
    public final RoomDatabase database;

    public ConversationDaoImpl(final RoomDatabase database) {
        this.database = database;
        // The insertion adapter is created but not kept
        new EntityInsertionAdapter<Conversation>(database) {
            // INSERT OR REPLACE means a row that conflicts with an existing one replaces it
            // instead of failing.
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `funme_my_user_conversation` (`id`,`uid`,`group_id`,`name`,`faceUrl`,`unreadCount`,`lastTime`,`top`) VALUES (?,?,?,?,?,?,?,?)";
            }

            // Parameters 1 to 8 follow the column list in createQuery, and each string column is
            // bound as NULL when its getter returns null.
            @Override
            public void bind(SupportSQLiteStatement statement, Conversation value) {
                if (value.getConversationID() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getConversationID());
                }
                if (value.getUserID() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUserID());
                }
                if (value.getGroupID() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getGroupID());
                }
                if (value.getShowName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getShowName());
                }
                if (value.getFaceUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getFaceUrl());
                }
                statement.bindLong(6, value.getUnreadCount());
                statement.bindLong(7, value.getLastTime());
                // Booleans are stored as integers: true binds 1 and false binds 0, which matches
                // the != 0 test used when reading.
                final int tmp = (int) (value.getTop() ? 1 : 0);
                statement.bindLong(8, tmp);
            }
        };
    }

    @Override
    public List<Conversation> getConversations(final List<String> ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("select * from funme_my_user_conversation where uid IN (");
        final int _inputSize = ids.size();
        // The SQL gets exactly ids.size() placeholders, so its text changes with the list length;
        // for example, three ids give "uid IN (?,?,?)" and an argument count of 3.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // No fixed parameters come before the list, so the argument count equals the list size.
        final int _argCount = 0 + _inputSize;
        // The query object is taken from Room's shared pool and handed back by release in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite parameter indexes start at 1, so the first id goes to index 1.
        int _argIndex = 1;
        for (final String _item : ids) {
            // A null id is bound as NULL, and because uid = NULL is never true in SQL it matches
            // no row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex = _argIndex + 1;
        }
        // Room's guard that this blocking read does not run inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        // The false and null arguments ask for no cursor copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop, so a missing column
            // throws here and not on each row.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfFaceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "faceUrl");
            final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
            final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTime");
            final int _cursorIndexOfMTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
            // The capacity is the row count; with no matching rows the loop does not run and an
            // empty list is returned.
            final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Conversation _item_1 = new Conversation();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item_1.setConversationID(_tmpId);
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _item_1.setUserID(_tmpUid);
                final String _tmpGroupId;
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _tmpGroupId = null;
                } else {
                    _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                }
                _item_1.setGroupID(_tmpGroupId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item_1.setShowName(_tmpName);
                final String _tmpFaceUrl;
                if (_cursor.isNull(_cursorIndexOfFaceUrl)) {
                    _tmpFaceUrl = null;
                } else {
                    _tmpFaceUrl = _cursor.getString(_cursorIndexOfFaceUrl);
                }
                _item_1.setFaceUrl(_tmpFaceUrl);
                // unreadCount and lastTime are read with no null check because the setters take
                // primitive values.
                final int _tmpUnreadCount;
                _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
                _item_1.setUnreadCount(_tmpUnreadCount);
                final long _tmpLastTime;
                _tmpLastTime = _cursor.getLong(_cursorIndexOfLastTime);
                _item_1.setLastTime(_tmpLastTime);
                final boolean _tmpMTop;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMTop);
                // Any nonzero value reads as true: 1 gives true and 0 gives false.
                _tmpMTop = _tmp != 0;
                _item_1.setTop(_tmpMTop);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Removes every row whose uid is in the list, using a single statement.
     */
    @Override
    public void deleteConversations(final List<String> uids) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM funme_my_user_conversation WHERE uid IN (");
        final int _inputSize = uids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled on every call rather than shared, because its text depends on
        // how many uids are passed.
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        for (final String _item : uids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex = _argIndex + 1;
        }
        // setTransactionSuccessful is reached only if executeUpdateDelete returns; endTransaction
        // then commits, or rolls back if the delete threw.
        this.database.beginTransaction();
        try {
            // The number of deleted rows is discarded, not returned to the caller.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
