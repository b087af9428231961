/*
 * Stores and loads relationship rows for one SQLite table through Room. A single insertion adapter
 * maps each UserRelationship onto 30 positional parameters of an insert-or-replace statement.
 * Every query method maps the same 30 columns back onto a new object per row. Blocking methods
 * check that they are not inside a suspending transaction and then run on the caller's thread.
 * Methods returning Object take a Kotlin Continuation and hand a Callable to CoroutinesRoom. All
 * methods share the RoomDatabase and the two converter instances held in fields; inserts commit
 * only after every row succeeds, and reads always close the cursor and release the pooled
 * statement in a finally block.
 */
package app.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.app.core.util.GsonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements UserRelationshipDao with direct Room calls, so every SQL string and column name here
 * must match the table schema. If a column is renamed or removed, getColumnIndexOrThrow fails at
 * query time. If the table gains a column that is not in the insert list, that column takes its
 * SQLite default on every insert. Apart from its final fields, the class keeps no state between
 * calls.
 */
public final class UserRelationshipDaoImpl implements UserRelationshipDao {
  /**
   * Insertion adapter for the entity.
   */
  public final EntityInsertionAdapter<UserRelationship> __insertionAdapterOfUserRelationship;

  /**
   * Every method runs against this database. It provides the transaction calls used by the inserts
   * and the suspending-transaction check used by the blocking reads. It is also the database
   * passed to the insertion adapter, to DBUtil.query and to CoroutinesRoom.execute, so all reads
   * and writes in this class go through this one instance.
   */
  public final RoomDatabase __db;

  /**
   * Converts the stored facades text back into the entity's facades value on every read path.
   * Writes do not use it: bind serializes facades through GsonUtil instead. A row therefore reads
   * back as written only if fromString accepts the text that toJson produces.
   */
  public final MeetFacadeListConverter __facadeListConverter = new MeetFacadeListConverter();

  /**
   * Converts the long stored in the degree and maxDegree columns into a BigDecimal when rows are
   * read. Writes do not use it: bind multiplies by 100 inline. toBigDecimal and that
   * multiplication must therefore agree on the scale for amounts to survive a round trip.
   */
  public final AmountConverter __amountConverter = new AmountConverter();

  /**
   * Stores the database reference and builds the one insertion adapter up front, so every insert
   * method reuses the same SQL and binding logic. The constructor opens nothing and runs no query.
   */
  public UserRelationshipDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter tied to the same database. Room prepares the statement from createQuery
    // and calls bind once per entity, reusing the prepared statement across rows. Because of this,
    // passing a list to insert prepares the statement once for the whole batch rather than once
    // per row.
    this.__insertionAdapterOfUserRelationship = new EntityInsertionAdapter<UserRelationship>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that when a new row clashes with an existing row on the primary
        // key or a unique constraint, SQLite deletes the old row and then inserts the new one.
        // Re-inserting a relationship therefore overwrites all 30 columns instead of failing. The
        // column list fixes what parameters 1 to 30 mean in bind, so columns must be added or
        // reordered in both places together.
        return "INSERT OR REPLACE INTO `funme_my_user_relationship` (`userId`,`facades`,`nickname`,`gender`,`age`,`distance`,`constellation`,`interests`,`character`,`height`,`weight`,`introduction`,`school`,`voiceIntroduction`,`online`,`recommendUser`,`friendTime`,`likeTime`,`degree`,`maxDegree`,`authenticateState`,`authenticatePhoto`,`voiceCallOpen`,`videoCallOpen`,`friendType`,`friendSource`,`subscription`,`cancelLikeMe`,`meCancelLike`,`likeMe`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entity's fields into the parameters, in the same order as the column list.
      // Nullable text fields bind SQL NULL when null. Primitive fields are bound directly,
      // booleans become 1 or 0, and degree and maxDegree are scaled to whole hundredths. facades,
      // degree and maxDegree have no null branch here.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserRelationship value) {
        // userId is an int widened to long, because SQLite integer binding takes a long. Every
        // query method reads it back with getInt, so values written here always fit the int range
        // they are read into.
        stmt.bindLong(1, value.userId);
        final String _tmp;
        // facades has no null branch: whatever text toJson returns goes straight to parameter 2.
        // Reads parse this text with __facadeListConverter, not with this helper, so changing
        // either side's format breaks the round trip.
        _tmp = GsonUtil.gson().toJson(value.facades);
        stmt.bindString(2, _tmp);
        // The same null pattern is used for nickName, interests, character, introduction, school,
        // voiceIntroduction and authenticatePhoto. A null field is stored as SQL NULL, and every
        // read path tests isNull before getString, so a null field reads back as null rather than
        // as some placeholder string.
        if (value.nickName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.nickName);
        }
        stmt.bindLong(4, value.gender);
        stmt.bindLong(5, value.age);
        // distance is the only floating-point column. It is written with bindDouble and read with
        // getDouble, so it keeps double precision and is never scaled like degree and maxDegree.
        stmt.bindDouble(6, value.distance);
        stmt.bindLong(7, value.constellation);
        if (value.interests == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.interests);
        }
        if (value.character == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.character);
        }
        stmt.bindLong(10, value.height);
        stmt.bindLong(11, value.weight);
        if (value.introduction == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.introduction);
        }
        if (value.school == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.school);
        }
        if (value.voiceIntroduction == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.voiceIntroduction);
        }
        final int _tmp_1;
        // SQLite has no boolean type, so online and the six other flags are stored as 1 for true
        // and 0 for false. The readers treat any nonzero value as true, so a row holding 2 in one
        // of these columns still reads as true.
        _tmp_1 = value.online ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.recommendUser ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        // friendTime and likeTime are written with bindLong and read with getLong, so they keep
        // the full 64-bit range, unlike the int columns around them.
        stmt.bindLong(17, value.friendTime);
        stmt.bindLong(18, value.likeTime);
        // amounts are stored as hundredths
        final long _tmp_3;
        // longValue drops any fraction left after multiplying, truncating toward zero. For
        // example, degree 12.345 becomes 1234.500 and is stored as 1234, and -2.505 becomes -250.5
        // and is stored as -250. degree must be non-null, because multiply is called on it without
        // a check. A null throws a NullPointerException out of bind, and the enclosing transaction
        // is then never marked successful.
        _tmp_3 = value.degree.multiply(new BigDecimal(100)).longValue();
        stmt.bindLong(19, _tmp_3);
        final long _tmp_4;
        // maxDegree uses the same hundredths scaling as degree, with the same truncation and the
        // same non-null requirement. For example, 99.999 multiplies to 9999.900 and is stored as
        // 9999.
        _tmp_4 = value.maxDegree.multiply(new BigDecimal(100)).longValue();
        stmt.bindLong(20, _tmp_4);
        // authenticateState, friendType, friendSource and subscription are plain int codes widened
        // to long. This class never interprets them; only findByFriendType filters on one of them.
        stmt.bindLong(21, value.authenticateState);
        if (value.authenticatePhoto == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.authenticatePhoto);
        }
        final int _tmp_5;
        _tmp_5 = value.voiceCallOpen ? 1 : 0;
        stmt.bindLong(23, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.videoCallOpen ? 1 : 0;
        stmt.bindLong(24, _tmp_6);
        stmt.bindLong(25, value.friendType);
        stmt.bindLong(26, value.friendSource);
        stmt.bindLong(27, value.subscription);
        final int _tmp_7;
        _tmp_7 = value.cancelLikeMe ? 1 : 0;
        stmt.bindLong(28, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.meCancelLike ? 1 : 0;
        stmt.bindLong(29, _tmp_8);
        // Parameter 30 is the last of the 30 placeholders in createQuery. Binding index 31 without
        // adding a placeholder makes SQLite reject the index as out of range. Adding a placeholder
        // without binding it leaves that column NULL on every insert.
        final int _tmp_9;
        _tmp_9 = value.likeMe ? 1 : 0;
        stmt.bindLong(30, _tmp_9);
      }
    };
  }

  /**
   * Writes one entity in its own transaction on the calling thread. If the adapter throws,
   * setTransactionSuccessful is skipped, so endTransaction in the finally block rolls back. The
   * exception then reaches the caller and no row is written.
   */
  @Override
  public void insert(UserRelationship entity) {
    // Room throws here if the current thread is inside a transaction started from a coroutine, so
    // this blocking transaction cannot be mixed into a suspending one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserRelationship.insert(entity);
      // Marking success right after the adapter call is what lets endTransaction commit. Without
      // this line, every insert would be rolled back and nothing would report it.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every element of the list in one transaction: either all rows are written or none are.
   * For example, a null degree on the third element throws from bind, and the first two inserts
   * are rolled back too. An empty list runs no inserts and commits an empty transaction. When two
   * elements clash on a key, the replace rule keeps the one inserted later.
   */
  @Override
  public void insertAll(List<UserRelationship> relationships) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes once per element, using one prepared statement, all inside
      // the transaction opened above.
      __insertionAdapterOfUserRelationship.insert(relationships);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending counterpart of insertAll for Kotlin callers; as with any suspend function called
   * from Java, it returns either the result or the coroutine-suspended marker. The list is held by
   * reference and read only when the Callable runs, so changing the list before the call completes
   * changes what is inserted.
   */
  @Override
  public Object insertAllSuspend(final List<UserRelationship> relationships,
      Continuation<? super Unit> continuation) {
    // Passing true tells CoroutinesRoom to run the Callable inside a transaction, off the caller's
    // thread. The begin and end calls inside the Callable therefore nest within that transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same commit-or-roll-back shape as insertAll: setTransactionSuccessful is reached only
        // after every row has been inserted, and endTransaction always runs.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserRelationship.insert(relationships);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is Kotlin's value for a function that returns nothing. It is returned
          // inside the try, so the finally block still ends the transaction before the value
          // reaches the continuation.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Blocking read of every row whose cancelLikeMe column holds exactly 1. The filter compares to
   * 1, but the mapper treats any nonzero value as true, so a row holding 2 would map as true yet
   * is not selected here. Returns an empty list, never null, when nothing matches. There is no
   * ORDER BY, so row order is whatever SQLite produces.
   */
  @Override
  public List<UserRelationship> findCancelLikeMe() {
    final String _sql = "select * FROM funme_my_user_relationship where cancelLikeMe = 1";
    // acquire takes the number of bind arguments, here 0 because the filter value is a literal.
    // The query object comes from Room's shared pool, so it is released in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the result into an in-memory cursor, and the null cancellation signal
    // means this query cannot be cancelled. It runs on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, instead of once per row.
      // getColumnIndexOrThrow fails if any expected column is missing, so a schema mismatch shows
      // up as an exception rather than as wrong field values.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFacades = CursorUtil.getColumnIndexOrThrow(_cursor, "facades");
      // The entity field is nickName but the column is nickname. Lookups use the column spelling,
      // which is also the spelling in the insert statement.
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfConstellation = CursorUtil.getColumnIndexOrThrow(_cursor, "constellation");
      final int _cursorIndexOfInterests = CursorUtil.getColumnIndexOrThrow(_cursor, "interests");
      final int _cursorIndexOfCharacter = CursorUtil.getColumnIndexOrThrow(_cursor, "character");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
      final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
      final int _cursorIndexOfVoiceIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceIntroduction");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfRecommendUser = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendUser");
      final int _cursorIndexOfFriendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "friendTime");
      final int _cursorIndexOfLikeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "likeTime");
      final int _cursorIndexOfDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "degree");
      final int _cursorIndexOfMaxDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDegree");
      final int _cursorIndexOfAuthenticateState = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticateState");
      final int _cursorIndexOfAuthenticatePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticatePhoto");
      final int _cursorIndexOfVoiceCallOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceCallOpen");
      final int _cursorIndexOfVideoCallOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCallOpen");
      final int _cursorIndexOfFriendType = CursorUtil.getColumnIndexOrThrow(_cursor, "friendType");
      final int _cursorIndexOfFriendSource = CursorUtil.getColumnIndexOrThrow(_cursor, "friendSource");
      final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
      final int _cursorIndexOfCancelLikeMe = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelLikeMe");
      final int _cursorIndexOfMeCancelLike = CursorUtil.getColumnIndexOrThrow(_cursor, "meCancelLike");
      final int _cursorIndexOfLikeMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likeMe");
      // The list is presized to the row count to avoid regrowth. An empty result gives capacity 0;
      // the loop then never runs and an empty list is returned.
      final List<UserRelationship> _result = new ArrayList<UserRelationship>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one, and the
      // loop ends when moveToNext returns false after the last row.
      while(_cursor.moveToNext()) {
        final UserRelationship _item;
        // A new entity is created for each row, so no two returned objects share field state. Most
        // fields are assigned directly; facades, nickName, degree and maxDegree go through
        // setters.
        _item = new app.data.db.UserRelationship();
        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmp;
        // A NULL facades column is still passed to the converter, as a Java null. What an absent
        // facades value looks like on the entity is therefore decided by fromString and
        // setFacades.
        if (_cursor.isNull(_cursorIndexOfFacades)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFacades);
        }
        _item.setFacades(__facadeListConverter.fromString(_tmp));
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        // nickName is set through its setter, so any logic in UserRelationship.setNickName runs
        // for every row read, including rows where the value is null.
        _item.setNickName(_tmpNickName);
        _item.gender = _cursor.getInt(_cursorIndexOfGender);
        _item.age = _cursor.getInt(_cursorIndexOfAge);
        _item.distance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.constellation = _cursor.getInt(_cursorIndexOfConstellation);
        if (_cursor.isNull(_cursorIndexOfInterests)) {
          _item.interests = null;
        } else {
          _item.interests = _cursor.getString(_cursorIndexOfInterests);
        }
        if (_cursor.isNull(_cursorIndexOfCharacter)) {
          _item.character = null;
        } else {
          _item.character = _cursor.getString(_cursorIndexOfCharacter);
        }
        _item.height = _cursor.getInt(_cursorIndexOfHeight);
        _item.weight = _cursor.getInt(_cursorIndexOfWeight);
        if (_cursor.isNull(_cursorIndexOfIntroduction)) {
          _item.introduction = null;
        } else {
          _item.introduction = _cursor.getString(_cursorIndexOfIntroduction);
        }
        if (_cursor.isNull(_cursorIndexOfSchool)) {
          _item.school = null;
        } else {
          _item.school = _cursor.getString(_cursorIndexOfSchool);
        }
        final String _tmpVoiceIntroduction;
        if (_cursor.isNull(_cursorIndexOfVoiceIntroduction)) {
          _tmpVoiceIntroduction = null;
        } else {
          _tmpVoiceIntroduction = _cursor.getString(_cursorIndexOfVoiceIntroduction);
        }
        _item.voiceIntroduction = _tmpVoiceIntroduction;
        final boolean _tmpOnline;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOnline);
        // Flags are compared against zero: 1 gives true, 0 gives false, and any other integer,
        // such as -1, also gives true.
        _tmpOnline = _tmp_1 != 0;
        _item.online = _tmpOnline;
        final boolean _tmpRecommendUser;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRecommendUser);
        _tmpRecommendUser = _tmp_2 != 0;
        _item.recommendUser = _tmpRecommendUser;
        _item.friendTime = _cursor.getLong(_cursorIndexOfFriendTime);
        _item.likeTime = _cursor.getLong(_cursorIndexOfLikeTime);
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfDegree);
        // The stored long is passed to __amountConverter.toBigDecimal, the only step between the
        // column and the entity's BigDecimal, so the scale used when reading is set entirely by
        // that converter.
        _item.setDegree(__amountConverter.toBigDecimal(_tmp_3));
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfMaxDegree);
        _item.setMaxDegree(__amountConverter.toBigDecimal(_tmp_4));
        _item.authenticateState = _cursor.getInt(_cursorIndexOfAuthenticateState);
        if (_cursor.isNull(_cursorIndexOfAuthenticatePhoto)) {
          _item.authenticatePhoto = null;
        } else {
          _item.authenticatePhoto = _cursor.getString(_cursorIndexOfAuthenticatePhoto);
        }
        final boolean _tmpVoiceCallOpen;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceCallOpen);
        _tmpVoiceCallOpen = _tmp_5 != 0;
        _item.voiceCallOpen = _tmpVoiceCallOpen;
        final boolean _tmpVideoCallOpen;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfVideoCallOpen);
        _tmpVideoCallOpen = _tmp_6 != 0;
        _item.videoCallOpen = _tmpVideoCallOpen;
        _item.friendType = _cursor.getInt(_cursorIndexOfFriendType);
        _item.friendSource = _cursor.getInt(_cursorIndexOfFriendSource);
        _item.subscription = _cursor.getInt(_cursorIndexOfSubscription);
        final boolean _tmpCancelLikeMe;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCancelLikeMe);
        _tmpCancelLikeMe = _tmp_7 != 0;
        _item.cancelLikeMe = _tmpCancelLikeMe;
        final boolean _tmpMeCancelLike;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfMeCancelLike);
        _tmpMeCancelLike = _tmp_8 != 0;
        _item.meCancelLike = _tmpMeCancelLike;
        final boolean _tmpLikeMe;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfLikeMe);
        _tmpLikeMe = _tmp_9 != 0;
        _item.likeMe = _tmpLikeMe;
        _result.add(_item);
      }
      // Returned only after every row is mapped. The finally block still runs afterward, so the
      // caller never receives an open cursor.
      return _result;
    } finally {
      // The cursor is closed and the statement is released both on normal return and on exception;
      // release hands the pooled query object back so later acquire calls can reuse it.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspending version of findCancelLikeMe, with the same filter and row mapping. The cursor is
   * opened and read inside the Callable that CoroutinesRoom runs, not on the caller's thread.
   * Unlike the blocking version, it makes no assertNotSuspendingTransaction call.
   */
  @Override
  public Object findCancelLikeMeSuspend(
      Continuation<? super List<UserRelationship>> continuation) {
    final String _sql = "select * FROM funme_my_user_relationship where cancelLikeMe = 1";
    // The statement is acquired on the calling thread before execute. Releasing it therefore falls
    // to the Callable's finally block rather than to this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A new signal is created per call, since a cancelled signal stays cancelled. It is passed to
    // CoroutinesRoom so that cancelling the calling coroutine can reach the database work.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs without a wrapping transaction. Whatever the Callable returns
    // becomes the result of the suspend function.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserRelationship>>() {
      @Override
      public List<UserRelationship> call() throws Exception {
        // Runs on the thread CoroutinesRoom chose, with no in-memory copy. From here on the
        // mapping is the same as in the blocking read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfFacades = CursorUtil.getColumnIndexOrThrow(_cursor, "facades");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfConstellation = CursorUtil.getColumnIndexOrThrow(_cursor, "constellation");
          final int _cursorIndexOfInterests = CursorUtil.getColumnIndexOrThrow(_cursor, "interests");
          final int _cursorIndexOfCharacter = CursorUtil.getColumnIndexOrThrow(_cursor, "character");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
          final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
          final int _cursorIndexOfVoiceIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceIntroduction");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfRecommendUser = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendUser");
          final int _cursorIndexOfFriendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "friendTime");
          final int _cursorIndexOfLikeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "likeTime");
          final int _cursorIndexOfDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "degree");
          final int _cursorIndexOfMaxDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDegree");
          final int _cursorIndexOfAuthenticateState = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticateState");
          final int _cursorIndexOfAuthenticatePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticatePhoto");
          final int _cursorIndexOfVoiceCallOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceCallOpen");
          final int _cursorIndexOfVideoCallOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCallOpen");
          final int _cursorIndexOfFriendType = CursorUtil.getColumnIndexOrThrow(_cursor, "friendType");
          final int _cursorIndexOfFriendSource = CursorUtil.getColumnIndexOrThrow(_cursor, "friendSource");
          final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
          final int _cursorIndexOfCancelLikeMe = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelLikeMe");
          final int _cursorIndexOfMeCancelLike = CursorUtil.getColumnIndexOrThrow(_cursor, "meCancelLike");
          final int _cursorIndexOfLikeMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likeMe");
          // Same presizing and mapping as the blocking read. Each of the ten query methods carries
          // its own copy of this mapper, so a change to how a column is handled must be made in
          // all ten.
          final List<UserRelationship> _result = new ArrayList<UserRelationship>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserRelationship _item;
            _item = new app.data.db.UserRelationship();
            _item.userId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFacades)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFacades);
            }
            _item.setFacades(__facadeListConverter.fromString(_tmp));
            final String _tmpNickName;
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _tmpNickName = null;
            } else {
              _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            }
            _item.setNickName(_tmpNickName);
            _item.gender = _cursor.getInt(_cursorIndexOfGender);
            _item.age = _cursor.getInt(_cursorIndexOfAge);
            _item.distance = _cursor.getDouble(_cursorIndexOfDistance);
            _item.constellation = _cursor.getInt(_cursorIndexOfConstellation);
            if (_cursor.isNull(_cursorIndexOfInterests)) {
              _item.interests = null;
            } else {
              _item.interests = _cursor.getString(_cursorIndexOfInterests);
            }
            if (_cursor.isNull(_cursorIndexOfCharacter)) {
              _item.character = null;
            } else {
              _item.character = _cursor.getString(_cursorIndexOfCharacter);
            }
            _item.height = _cursor.getInt(_cursorIndexOfHeight);
            _item.weight = _cursor.getInt(_cursorIndexOfWeight);
            if (_cursor.isNull(_cursorIndexOfIntroduction)) {
              _item.introduction = null;
            } else {
              _item.introduction = _cursor.getString(_cursorIndexOfIntroduction);
            }
            if (_cursor.isNull(_cursorIndexOfSchool)) {
              _item.school = null;
            } else {
              _item.school = _cursor.getString(_cursorIndexOfSchool);
            }
            final String _tmpVoiceIntroduction;
            if (_cursor.isNull(_cursorIndexOfVoiceIntroduction)) {
              _tmpVoiceIntroduction = null;
            } else {
              _tmpVoiceIntroduction = _cursor.getString(_cursorIndexOfVoiceIntroduction);
            }
            _item.voiceIntroduction = _tmpVoiceIntroduction;
            final boolean _tmpOnline;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOnline);
            _tmpOnline = _tmp_1 != 0;
            _item.online = _tmpOnline;
            final boolean _tmpRecommendUser;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRecommendUser);
            _tmpRecommendUser = _tmp_2 != 0;
            _item.recommendUser = _tmpRecommendUser;
            _item.friendTime = _cursor.getLong(_cursorIndexOfFriendTime);
            _item.likeTime = _cursor.getLong(_cursorIndexOfLikeTime);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfDegree);
            _item.setDegree(__amountConverter.toBigDecimal(_tmp_3));
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfMaxDegree);
            _item.setMaxDegree(__amountConverter.toBigDecimal(_tmp_4));
            _item.authenticateState = _cursor.getInt(_cursorIndexOfAuthenticateState);
            if (_cursor.isNull(_cursorIndexOfAuthenticatePhoto)) {
              _item.authenticatePhoto = null;
            } else {
              _item.authenticatePhoto = _cursor.getString(_cursorIndexOfAuthenticatePhoto);
            }
            final boolean _tmpVoiceCallOpen;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceCallOpen);
            _tmpVoiceCallOpen = _tmp_5 != 0;
            _item.voiceCallOpen = _tmpVoiceCallOpen;
            final boolean _tmpVideoCallOpen;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfVideoCallOpen);
            _tmpVideoCallOpen = _tmp_6 != 0;
            _item.videoCallOpen = _tmpVideoCallOpen;
            _item.friendType = _cursor.getInt(_cursorIndexOfFriendType);
            _item.friendSource = _cursor.getInt(_cursorIndexOfFriendSource);
            _item.subscription = _cursor.getInt(_cursorIndexOfSubscription);
            final boolean _tmpCancelLikeMe;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfCancelLikeMe);
            _tmpCancelLikeMe = _tmp_7 != 0;
            _item.cancelLikeMe = _tmpCancelLikeMe;
            final boolean _tmpMeCancelLike;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfMeCancelLike);
            _tmpMeCancelLike = _tmp_8 != 0;
            _item.meCancelLike = _tmpMeCancelLike;
            final boolean _tmpLikeMe;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfLikeMe);
            _tmpLikeMe = _tmp_9 != 0;
            _item.likeMe = _tmpLikeMe;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Release happens on the background thread once reading ends, whether mapping finished
          // normally or getColumnIndexOrThrow threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Blocking lookup of all rows whose userId is in the given list, using an IN clause with one
   * placeholder per element. For example, [7, 9] produces SQL ending in in (?,?), with 7 bound at
   * index 1 and 9 at index 2. The list must be non-null, since size is called on it. A repeated id
   * still returns its row once, and ids with no row are simply absent from the result.
   */
  @Override
  public List<UserRelationship> findByUserIds(List<Integer> userIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * FROM funme_my_user_relationship where userId in (");
    final int _inputSize = userIds.size();
    // appendPlaceholders writes n question marks separated by commas, so the placeholder count
    // always equals the list size. For an empty list nothing is written and the clause reads in
    // (), which SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The 0 is the number of fixed parameters before the list, so the query declares exactly as
    // many arguments as there are placeholders. A very long list can exceed SQLite's limit on
    // bound parameters and fail when the statement is prepared.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Indices start at 1 because SQLite parameters are one-based. The counter advances for every
    // element, null ones included, so each value stays aligned with its own placeholder.
    int _argIndex = 1;
    for (Integer _item : userIds) {
      // A null element binds SQL NULL. Because userId IN (NULL) is never true, such an element
      // matches nothing; it does not match rows whose userId is NULL.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFacades = CursorUtil.getColumnIndexOrThrow(_cursor, "facades");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfConstellation = CursorUtil.getColumnIndexOrThrow(_cursor, "constellation");
      final int _cursorIndexOfInterests = CursorUtil.getColumnIndexOrThrow(_cursor, "interests");
      final int _cursorIndexOfCharacter = CursorUtil.getColumnIndexOrThrow(_cursor, "character");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
      final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
      final int _cursorIndexOfVoiceIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceIntroduction");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfRecommendUser = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendUser");
      final int _cursorIndexOfFriendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "friendTime");
      final int _cursorIndexOfLikeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "likeTime");
      final int _cursorIndexOfDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "degree");
      final int _cursorIndexOfMaxDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDegree");
      final int _cursorIndexOfAuthenticateState = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticateState");
      final int _cursorIndexOfAuthenticatePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticatePhoto");
      final int _cursorIndexOfVoiceCallOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceCallOpen");
      final int _cursorIndexOfVideoCallOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCallOpen");
      final int _cursorIndexOfFriendType = CursorUtil.getColumnIndexOrThrow(_cursor, "friendType");
      final int _cursorIndexOfFriendSource = CursorUtil.getColumnIndexOrThrow(_cursor, "friendSource");
      final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
      final int _cursorIndexOfCancelLikeMe = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelLikeMe");
      final int _cursorIndexOfMeCancelLike = CursorUtil.getColumnIndexOrThrow(_cursor, "meCancelLike");
      final int _cursorIndexOfLikeMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likeMe");
      final List<UserRelationship> _result = new ArrayList<UserRelationship>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationship _item_1;
        _item_1 = new app.data.db.UserRelationship();
        _item_1.userId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFacades)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFacades);
        }
        _item_1.setFacades(__facadeListConverter.fromString(_tmp));
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        _item_1.setNickName(_tmpNickName);
        _item_1.gender = _cursor.getInt(_cursorIndexOfGender);
        _item_1.age = _cursor.getInt(_cursorIndexOfAge);
        _item_1.distance = _cursor.getDouble(_cursorIndexOfDistance);
        _item_1.constellation = _cursor.getInt(_cursorIndexOfConstellation);
        if (_cursor.isNull(_cursorIndexOfInterests)) {
          _item_1.interests = null;
        } else {
          _item_1.interests = _cursor.getString(_cursorIndexOfInterests);
        }
        if (_cursor.isNull(_cursorIndexOfCharacter)) {
          _item_1.character = null;
        } else {
          _item_1.character = _cursor.getString(_cursorIndexOfCharacter);
        }
        _item_1.height = _cursor.getInt(_cursorIndexOfHeight);
        _item_1.weight = _cursor.getInt(_cursorIndexOfWeight);
        if (_cursor.isNull(_cursorIndexOfIntroduction)) {
          _item_1.introduction = null;
        } else {
          _item_1.introduction = _cursor.getString(_cursorIndexOfIntroduction);
        }
        if (_cursor.isNull(_cursorIndexOfSchool)) {
          _item_1.school = null;
        } else {
          _item_1.school = _cursor.getString(_cursorIndexOfSchool);
        }
        final String _tmpVoiceIntroduction;
        if (_cursor.isNull(_cursorIndexOfVoiceIntroduction)) {
          _tmpVoiceIntroduction = null;
        } else {
          _tmpVoiceIntroduction = _cursor.getString(_cursorIndexOfVoiceIntroduction);
        }
        _item_1.voiceIntroduction = _tmpVoiceIntroduction;
        final boolean _tmpOnline;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOnline);
        _tmpOnline = _tmp_1 != 0;
        _item_1.online = _tmpOnline;
        final boolean _tmpRecommendUser;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRecommendUser);
        _tmpRecommendUser = _tmp_2 != 0;
        _item_1.recommendUser = _tmpRecommendUser;
        _item_1.friendTime = _cursor.getLong(_cursorIndexOfFriendTime);
        _item_1.likeTime = _cursor.getLong(_cursorIndexOfLikeTime);
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfDegree);
        _item_1.setDegree(__amountConverter.toBigDecimal(_tmp_3));
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfMaxDegree);
        _item_1.setMaxDegree(__amountConverter.toBigDecimal(_tmp_4));
        _item_1.authenticateState = _cursor.getInt(_cursorIndexOfAuthenticateState);
        if (_cursor.isNull(_cursorIndexOfAuthenticatePhoto)) {
          _item_1.authenticatePhoto = null;
        } else {
          _item_1.authenticatePhoto = _cursor.getString(_cursorIndexOfAuthenticatePhoto);
        }
        final boolean _tmpVoiceCallOpen;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceCallOpen);
        _tmpVoiceCallOpen = _tmp_5 != 0;
        _item_1.voiceCallOpen = _tmpVoiceCallOpen;
        final boolean _tmpVideoCallOpen;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfVideoCallOpen);
        _tmpVideoCallOpen = _tmp_6 != 0;
        _item_1.videoCallOpen = _tmpVideoCallOpen;
        _item_1.friendType = _cursor.getInt(_cursorIndexOfFriendType);
        _item_1.friendSource = _cursor.getInt(_cursorIndexOfFriendSource);
        _item_1.subscription = _cursor.getInt(_cursorIndexOfSubscription);
        final boolean _tmpCancelLikeMe;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCancelLikeMe);
        _tmpCancelLikeMe = _tmp_7 != 0;
        _item_1.cancelLikeMe = _tmpCancelLikeMe;
        final boolean _tmpMeCancelLike;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfMeCancelLike);
        _tmpMeCancelLike = _tmp_8 != 0;
        _item_1.meCancelLike = _tmpMeCancelLike;
        final boolean _tmpLikeMe;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfLikeMe);
        _tmpLikeMe = _tmp_9 != 0;
        _item_1.likeMe = _tmpLikeMe;
        _result.add(_item_1);
      }
      // Rows come back in SQLite's scan order, not in the order of userIds, so callers that need
      // the input order must reorder the list themselves.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspending form of findByUserIds. The SQL text and every binding are fixed on the calling
   * thread before CoroutinesRoom.execute, so changing userIds afterward does not affect the query.
   * Only opening and reading the cursor happens inside the Callable.
   */
  @Override
  public Object findByUserIdsSuspend(final List<Integer> userIds,
      Continuation<? super List<UserRelationship>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * FROM funme_my_user_relationship where userId in (");
    final int _inputSize = userIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding happens immediately, with the same null and index rules as the blocking form; a null
    // element still uses up its placeholder.
    for (Integer _item : userIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs without a wrapping transaction, like the other suspending reads. The mapped list is
    // delivered through the continuation once the Callable returns.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserRelationship>>() {
      @Override
      public List<UserRelationship> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfFacades = CursorUtil.getColumnIndexOrThrow(_cursor, "facades");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfConstellation = CursorUtil.getColumnIndexOrThrow(_cursor, "constellation");
          final int _cursorIndexOfInterests = CursorUtil.getColumnIndexOrThrow(_cursor, "interests");
          final int _cursorIndexOfCharacter = CursorUtil.getColumnIndexOrThrow(_cursor, "character");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
          final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
          final int _cursorIndexOfVoiceIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceIntroduction");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfRecommendUser = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendUser");
          final int _cursorIndexOfFriendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "friendTime");
          final int _cursorIndexOfLikeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "likeTime");
          final int _cursorIndexOfDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "degree");
          final int _cursorIndexOfMaxDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDegree");
          final int _cursorIndexOfAuthenticateState = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticateState");
          final int _cursorIndexOfAuthenticatePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticatePhoto");
          final int _cursorIndexOfVoiceCallOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceCallOpen");
          final int _cursorIndexOfVideoCallOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCallOpen");
          final int _cursorIndexOfFriendType = CursorUtil.getColumnIndexOrThrow(_cursor, "friendType");
          final int _cursorIndexOfFriendSource = CursorUtil.getColumnIndexOrThrow(_cursor, "friendSource");
          final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
          final int _cursorIndexOfCancelLikeMe = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelLikeMe");
          final int _cursorIndexOfMeCancelLike = CursorUtil.getColumnIndexOrThrow(_cursor, "meCancelLike");
          final int _cursorIndexOfLikeMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likeMe");
          final List<UserRelationship> _result = new ArrayList<UserRelationship>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserRelationship _item_1;
            _item_1 = new app.data.db.UserRelationship();
            _item_1.userId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFacades)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFacades);
            }
            _item_1.setFacades(__facadeListConverter.fromString(_tmp));
            final String _tmpNickName;
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _tmpNickName = null;
            } else {
              _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            }
            _item_1.setNickName(_tmpNickName);
            _item_1.gender = _cursor.getInt(_cursorIndexOfGender);
            _item_1.age = _cursor.getInt(_cursorIndexOfAge);
            _item_1.distance = _cursor.getDouble(_cursorIndexOfDistance);
            _item_1.constellation = _cursor.getInt(_cursorIndexOfConstellation);
            if (_cursor.isNull(_cursorIndexOfInterests)) {
              _item_1.interests = null;
            } else {
              _item_1.interests = _cursor.getString(_cursorIndexOfInterests);
            }
            if (_cursor.isNull(_cursorIndexOfCharacter)) {
              _item_1.character = null;
            } else {
              _item_1.character = _cursor.getString(_cursorIndexOfCharacter);
            }
            _item_1.height = _cursor.getInt(_cursorIndexOfHeight);
            _item_1.weight = _cursor.getInt(_cursorIndexOfWeight);
            if (_cursor.isNull(_cursorIndexOfIntroduction)) {
              _item_1.introduction = null;
            } else {
              _item_1.introduction = _cursor.getString(_cursorIndexOfIntroduction);
            }
            if (_cursor.isNull(_cursorIndexOfSchool)) {
              _item_1.school = null;
            } else {
              _item_1.school = _cursor.getString(_cursorIndexOfSchool);
            }
            final String _tmpVoiceIntroduction;
            if (_cursor.isNull(_cursorIndexOfVoiceIntroduction)) {
              _tmpVoiceIntroduction = null;
            } else {
              _tmpVoiceIntroduction = _cursor.getString(_cursorIndexOfVoiceIntroduction);
            }
            _item_1.voiceIntroduction = _tmpVoiceIntroduction;
            final boolean _tmpOnline;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOnline);
            _tmpOnline = _tmp_1 != 0;
            _item_1.online = _tmpOnline;
            final boolean _tmpRecommendUser;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRecommendUser);
            _tmpRecommendUser = _tmp_2 != 0;
            _item_1.recommendUser = _tmpRecommendUser;
            _item_1.friendTime = _cursor.getLong(_cursorIndexOfFriendTime);
            _item_1.likeTime = _cursor.getLong(_cursorIndexOfLikeTime);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfDegree);
            _item_1.setDegree(__amountConverter.toBigDecimal(_tmp_3));
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfMaxDegree);
            _item_1.setMaxDegree(__amountConverter.toBigDecimal(_tmp_4));
            _item_1.authenticateState = _cursor.getInt(_cursorIndexOfAuthenticateState);
            if (_cursor.isNull(_cursorIndexOfAuthenticatePhoto)) {
              _item_1.authenticatePhoto = null;
            } else {
              _item_1.authenticatePhoto = _cursor.getString(_cursorIndexOfAuthenticatePhoto);
            }
            final boolean _tmpVoiceCallOpen;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceCallOpen);
            _tmpVoiceCallOpen = _tmp_5 != 0;
            _item_1.voiceCallOpen = _tmpVoiceCallOpen;
            final boolean _tmpVideoCallOpen;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfVideoCallOpen);
            _tmpVideoCallOpen = _tmp_6 != 0;
            _item_1.videoCallOpen = _tmpVideoCallOpen;
            _item_1.friendType = _cursor.getInt(_cursorIndexOfFriendType);
            _item_1.friendSource = _cursor.getInt(_cursorIndexOfFriendSource);
            _item_1.subscription = _cursor.getInt(_cursorIndexOfSubscription);
            final boolean _tmpCancelLikeMe;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfCancelLikeMe);
            _tmpCancelLikeMe = _tmp_7 != 0;
            _item_1.cancelLikeMe = _tmpCancelLikeMe;
            final boolean _tmpMeCancelLike;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfMeCancelLike);
            _tmpMeCancelLike = _tmp_8 != 0;
            _item_1.meCancelLike = _tmpMeCancelLike;
            final boolean _tmpLikeMe;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfLikeMe);
            _tmpLikeMe = _tmp_9 != 0;
            _item_1.likeMe = _tmpLikeMe;
            _result.add(_item_1);
          }
          // The list returned here reaches the caller through the continuation. An exception
          // thrown by the mapper reaches the caller the same way.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Blocking read of rows whose likeMe column holds exactly 1, built like findCancelLikeMe with
   * only the filter column changed. Rows holding 0 or NULL are excluded. A flag value other than 0
   * or 1 is also excluded by the filter, even though the mapper would read it as true.
   */
  @Override
  public List<UserRelationship> findLikeMe() {
    // The literal 1 matches what bind writes for true, so rows saved through this class's adapter
    // with likeMe set are found.
    final String _sql = "select * FROM funme_my_user_relationship where likeMe = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFacades = CursorUtil.getColumnIndexOrThrow(_cursor, "facades");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfConstellation = CursorUtil.getColumnIndexOrThrow(_cursor, "constellation");
      final int _cursorIndexOfInterests = CursorUtil.getColumnIndexOrThrow(_cursor, "interests");
      final int _cursorIndexOfCharacter = CursorUtil.getColumnIndexOrThrow(_cursor, "character");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
      final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
      final int _cursorIndexOfVoiceIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceIntroduction");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfRecommendUser = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendUser");
      final int _cursorIndexOfFriendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "friendTime");
      final int _cursorIndexOfLikeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "likeTime");
      final int _cursorIndexOfDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "degree");
      final int _cursorIndexOfMaxDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDegree");
      final int _cursorIndexOfAuthenticateState = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticateState");
      final int _cursorIndexOfAuthenticatePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticatePhoto");
      final int _cursorIndexOfVoiceCallOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceCallOpen");
      final int _cursorIndexOfVideoCallOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCallOpen");
      final int _cursorIndexOfFriendType = CursorUtil.getColumnIndexOrThrow(_cursor, "friendType");
      final int _cursorIndexOfFriendSource = CursorUtil.getColumnIndexOrThrow(_cursor, "friendSource");
      final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
      final int _cursorIndexOfCancelLikeMe = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelLikeMe");
      final int _cursorIndexOfMeCancelLike = CursorUtil.getColumnIndexOrThrow(_cursor, "meCancelLike");
      final int _cursorIndexOfLikeMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likeMe");
      // When the query matches nothing, the list gets capacity 0 and the loop never runs, so the
      // result is an empty list, not null.
      final List<UserRelationship> _result = new ArrayList<UserRelationship>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationship _item;
        _item = new app.data.db.UserRelationship();
        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFacades)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFacades);
        }
        _item.setFacades(__facadeListConverter.fromString(_tmp));
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        _item.setNickName(_tmpNickName);
        _item.gender = _cursor.getInt(_cursorIndexOfGender);
        _item.age = _cursor.getInt(_cursorIndexOfAge);
        _item.distance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.constellation = _cursor.getInt(_cursorIndexOfConstellation);
        if (_cursor.isNull(_cursorIndexOfInterests)) {
          _item.interests = null;
        } else {
          _item.interests = _cursor.getString(_cursorIndexOfInterests);
        }
        if (_cursor.isNull(_cursorIndexOfCharacter)) {
          _item.character = null;
        } else {
          _item.character = _cursor.getString(_cursorIndexOfCharacter);
        }
        _item.height = _cursor.getInt(_cursorIndexOfHeight);
        _item.weight = _cursor.getInt(_cursorIndexOfWeight);
        if (_cursor.isNull(_cursorIndexOfIntroduction)) {
          _item.introduction = null;
        } else {
          _item.introduction = _cursor.getString(_cursorIndexOfIntroduction);
        }
        if (_cursor.isNull(_cursorIndexOfSchool)) {
          _item.school = null;
        } else {
          _item.school = _cursor.getString(_cursorIndexOfSchool);
        }
        final String _tmpVoiceIntroduction;
        if (_cursor.isNull(_cursorIndexOfVoiceIntroduction)) {
          _tmpVoiceIntroduction = null;
        } else {
          _tmpVoiceIntroduction = _cursor.getString(_cursorIndexOfVoiceIntroduction);
        }
        _item.voiceIntroduction = _tmpVoiceIntroduction;
        final boolean _tmpOnline;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOnline);
        _tmpOnline = _tmp_1 != 0;
        _item.online = _tmpOnline;
        final boolean _tmpRecommendUser;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRecommendUser);
        _tmpRecommendUser = _tmp_2 != 0;
        _item.recommendUser = _tmpRecommendUser;
        _item.friendTime = _cursor.getLong(_cursorIndexOfFriendTime);
        _item.likeTime = _cursor.getLong(_cursorIndexOfLikeTime);
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfDegree);
        _item.setDegree(__amountConverter.toBigDecimal(_tmp_3));
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfMaxDegree);
        _item.setMaxDegree(__amountConverter.toBigDecimal(_tmp_4));
        _item.authenticateState = _cursor.getInt(_cursorIndexOfAuthenticateState);
        if (_cursor.isNull(_cursorIndexOfAuthenticatePhoto)) {
          _item.authenticatePhoto = null;
        } else {
          _item.authenticatePhoto = _cursor.getString(_cursorIndexOfAuthenticatePhoto);
        }
        final boolean _tmpVoiceCallOpen;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceCallOpen);
        _tmpVoiceCallOpen = _tmp_5 != 0;
        _item.voiceCallOpen = _tmpVoiceCallOpen;
        final boolean _tmpVideoCallOpen;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfVideoCallOpen);
        _tmpVideoCallOpen = _tmp_6 != 0;
        _item.videoCallOpen = _tmpVideoCallOpen;
        _item.friendType = _cursor.getInt(_cursorIndexOfFriendType);
        _item.friendSource = _cursor.getInt(_cursorIndexOfFriendSource);
        _item.subscription = _cursor.getInt(_cursorIndexOfSubscription);
        final boolean _tmpCancelLikeMe;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCancelLikeMe);
        _tmpCancelLikeMe = _tmp_7 != 0;
        _item.cancelLikeMe = _tmpCancelLikeMe;
        final boolean _tmpMeCancelLike;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfMeCancelLike);
        _tmpMeCancelLike = _tmp_8 != 0;
        _item.meCancelLike = _tmpMeCancelLike;
        final boolean _tmpLikeMe;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfLikeMe);
        _tmpLikeMe = _tmp_9 != 0;
        _item.likeMe = _tmpLikeMe;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspending read of the rows whose userId equals the argument. It returns a list, which is
   * empty when no row matches. The SQL does not limit how many rows can come back for one id; that
   * depends on the table's key.
   */
  @Override
  public Object findByUserIdSuspend(final int userId,
      Continuation<? super List<UserRelationship>> continuation) {
    final String _sql = "select * FROM funme_my_user_relationship where userId = ?";
    // One argument is declared for the single placeholder. The id is bound before execute, so the
    // Callable only opens and reads the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long and bound at index 1; _argIndex never moves past 1 because
    // there is only one parameter.
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserRelationship>>() {
      @Override
      public List<UserRelationship> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfFacades = CursorUtil.getColumnIndexOrThrow(_cursor, "facades");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfConstellation = CursorUtil.getColumnIndexOrThrow(_cursor, "constellation");
          final int _cursorIndexOfInterests = CursorUtil.getColumnIndexOrThrow(_cursor, "interests");
          final int _cursorIndexOfCharacter = CursorUtil.getColumnIndexOrThrow(_cursor, "character");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
          final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
          final int _cursorIndexOfVoiceIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceIntroduction");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfRecommendUser = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendUser");
          final int _cursorIndexOfFriendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "friendTime");
          final int _cursorIndexOfLikeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "likeTime");
          final int _cursorIndexOfDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "degree");
          final int _cursorIndexOfMaxDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDegree");
          final int _cursorIndexOfAuthenticateState = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticateState");
          final int _cursorIndexOfAuthenticatePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticatePhoto");
          final int _cursorIndexOfVoiceCallOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceCallOpen");
          final int _cursorIndexOfVideoCallOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCallOpen");
          final int _cursorIndexOfFriendType = CursorUtil.getColumnIndexOrThrow(_cursor, "friendType");
          final int _cursorIndexOfFriendSource = CursorUtil.getColumnIndexOrThrow(_cursor, "friendSource");
          final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
          final int _cursorIndexOfCancelLikeMe = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelLikeMe");
          final int _cursorIndexOfMeCancelLike = CursorUtil.getColumnIndexOrThrow(_cursor, "meCancelLike");
          final int _cursorIndexOfLikeMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likeMe");
          final List<UserRelationship> _result = new ArrayList<UserRelationship>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserRelationship _item;
            _item = new app.data.db.UserRelationship();
            _item.userId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFacades)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFacades);
            }
            // facades goes through the converter even when the column is NULL; the null check only
            // decides whether getString is called.
            _item.setFacades(__facadeListConverter.fromString(_tmp));
            final String _tmpNickName;
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _tmpNickName = null;
            } else {
              _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            }
            _item.setNickName(_tmpNickName);
            _item.gender = _cursor.getInt(_cursorIndexOfGender);
            _item.age = _cursor.getInt(_cursorIndexOfAge);
            _item.distance = _cursor.getDouble(_cursorIndexOfDistance);
            _item.constellation = _cursor.getInt(_cursorIndexOfConstellation);
            if (_cursor.isNull(_cursorIndexOfInterests)) {
              _item.interests = null;
            } else {
              _item.interests = _cursor.getString(_cursorIndexOfInterests);
            }
            if (_cursor.isNull(_cursorIndexOfCharacter)) {
              _item.character = null;
            } else {
              _item.character = _cursor.getString(_cursorIndexOfCharacter);
            }
            _item.height = _cursor.getInt(_cursorIndexOfHeight);
            _item.weight = _cursor.getInt(_cursorIndexOfWeight);
            if (_cursor.isNull(_cursorIndexOfIntroduction)) {
              _item.introduction = null;
            } else {
              _item.introduction = _cursor.getString(_cursorIndexOfIntroduction);
            }
            if (_cursor.isNull(_cursorIndexOfSchool)) {
              _item.school = null;
            } else {
              _item.school = _cursor.getString(_cursorIndexOfSchool);
            }
            final String _tmpVoiceIntroduction;
            if (_cursor.isNull(_cursorIndexOfVoiceIntroduction)) {
              _tmpVoiceIntroduction = null;
            } else {
              _tmpVoiceIntroduction = _cursor.getString(_cursorIndexOfVoiceIntroduction);
            }
            _item.voiceIntroduction = _tmpVoiceIntroduction;
            final boolean _tmpOnline;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOnline);
            _tmpOnline = _tmp_1 != 0;
            _item.online = _tmpOnline;
            final boolean _tmpRecommendUser;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRecommendUser);
            _tmpRecommendUser = _tmp_2 != 0;
            _item.recommendUser = _tmpRecommendUser;
            _item.friendTime = _cursor.getLong(_cursorIndexOfFriendTime);
            _item.likeTime = _cursor.getLong(_cursorIndexOfLikeTime);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfDegree);
            // degree and maxDegree both go through the same converter instance, which every read
            // method in this DAO shares.
            _item.setDegree(__amountConverter.toBigDecimal(_tmp_3));
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfMaxDegree);
            _item.setMaxDegree(__amountConverter.toBigDecimal(_tmp_4));
            _item.authenticateState = _cursor.getInt(_cursorIndexOfAuthenticateState);
            if (_cursor.isNull(_cursorIndexOfAuthenticatePhoto)) {
              _item.authenticatePhoto = null;
            } else {
              _item.authenticatePhoto = _cursor.getString(_cursorIndexOfAuthenticatePhoto);
            }
            final boolean _tmpVoiceCallOpen;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceCallOpen);
            _tmpVoiceCallOpen = _tmp_5 != 0;
            _item.voiceCallOpen = _tmpVoiceCallOpen;
            final boolean _tmpVideoCallOpen;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfVideoCallOpen);
            _tmpVideoCallOpen = _tmp_6 != 0;
            _item.videoCallOpen = _tmpVideoCallOpen;
            _item.friendType = _cursor.getInt(_cursorIndexOfFriendType);
            _item.friendSource = _cursor.getInt(_cursorIndexOfFriendSource);
            _item.subscription = _cursor.getInt(_cursorIndexOfSubscription);
            final boolean _tmpCancelLikeMe;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfCancelLikeMe);
            _tmpCancelLikeMe = _tmp_7 != 0;
            _item.cancelLikeMe = _tmpCancelLikeMe;
            final boolean _tmpMeCancelLike;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfMeCancelLike);
            _tmpMeCancelLike = _tmp_8 != 0;
            _item.meCancelLike = _tmpMeCancelLike;
            final boolean _tmpLikeMe;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfLikeMe);
            _tmpLikeMe = _tmp_9 != 0;
            _item.likeMe = _tmpLikeMe;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Blocking read of rows whose meCancelLike column holds exactly 1. Apart from the filter column
   * it matches findCancelLikeMe and findLikeMe, so the three differ only in which flag the WHERE
   * clause tests.
   */
  @Override
  public List<UserRelationship> findMeCancelLike() {
    final String _sql = "select * FROM funme_my_user_relationship where meCancelLike = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Same DBUtil.query call as the other blocking reads: no in-memory copy, no cancellation, and
    // it runs on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFacades = CursorUtil.getColumnIndexOrThrow(_cursor, "facades");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfConstellation = CursorUtil.getColumnIndexOrThrow(_cursor, "constellation");
      final int _cursorIndexOfInterests = CursorUtil.getColumnIndexOrThrow(_cursor, "interests");
      final int _cursorIndexOfCharacter = CursorUtil.getColumnIndexOrThrow(_cursor, "character");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
      final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
      final int _cursorIndexOfVoiceIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceIntroduction");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfRecommendUser = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendUser");
      final int _cursorIndexOfFriendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "friendTime");
      final int _cursorIndexOfLikeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "likeTime");
      final int _cursorIndexOfDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "degree");
      final int _cursorIndexOfMaxDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDegree");
      final int _cursorIndexOfAuthenticateState = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticateState");
      final int _cursorIndexOfAuthenticatePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticatePhoto");
      final int _cursorIndexOfVoiceCallOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceCallOpen");
      final int _cursorIndexOfVideoCallOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCallOpen");
      final int _cursorIndexOfFriendType = CursorUtil.getColumnIndexOrThrow(_cursor, "friendType");
      final int _cursorIndexOfFriendSource = CursorUtil.getColumnIndexOrThrow(_cursor, "friendSource");
      final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
      final int _cursorIndexOfCancelLikeMe = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelLikeMe");
      final int _cursorIndexOfMeCancelLike = CursorUtil.getColumnIndexOrThrow(_cursor, "meCancelLike");
      final int _cursorIndexOfLikeMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likeMe");
      final List<UserRelationship> _result = new ArrayList<UserRelationship>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationship _item;
        _item = new app.data.db.UserRelationship();
        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFacades)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFacades);
        }
        _item.setFacades(__facadeListConverter.fromString(_tmp));
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        _item.setNickName(_tmpNickName);
        _item.gender = _cursor.getInt(_cursorIndexOfGender);
        _item.age = _cursor.getInt(_cursorIndexOfAge);
        _item.distance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.constellation = _cursor.getInt(_cursorIndexOfConstellation);
        if (_cursor.isNull(_cursorIndexOfInterests)) {
          _item.interests = null;
        } else {
          _item.interests = _cursor.getString(_cursorIndexOfInterests);
        }
        if (_cursor.isNull(_cursorIndexOfCharacter)) {
          _item.character = null;
        } else {
          _item.character = _cursor.getString(_cursorIndexOfCharacter);
        }
        _item.height = _cursor.getInt(_cursorIndexOfHeight);
        _item.weight = _cursor.getInt(_cursorIndexOfWeight);
        if (_cursor.isNull(_cursorIndexOfIntroduction)) {
          _item.introduction = null;
        } else {
          _item.introduction = _cursor.getString(_cursorIndexOfIntroduction);
        }
        if (_cursor.isNull(_cursorIndexOfSchool)) {
          _item.school = null;
        } else {
          _item.school = _cursor.getString(_cursorIndexOfSchool);
        }
        final String _tmpVoiceIntroduction;
        if (_cursor.isNull(_cursorIndexOfVoiceIntroduction)) {
          _tmpVoiceIntroduction = null;
        } else {
          _tmpVoiceIntroduction = _cursor.getString(_cursorIndexOfVoiceIntroduction);
        }
        _item.voiceIntroduction = _tmpVoiceIntroduction;
        final boolean _tmpOnline;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOnline);
        _tmpOnline = _tmp_1 != 0;
        _item.online = _tmpOnline;
        final boolean _tmpRecommendUser;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRecommendUser);
        _tmpRecommendUser = _tmp_2 != 0;
        _item.recommendUser = _tmpRecommendUser;
        _item.friendTime = _cursor.getLong(_cursorIndexOfFriendTime);
        _item.likeTime = _cursor.getLong(_cursorIndexOfLikeTime);
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfDegree);
        _item.setDegree(__amountConverter.toBigDecimal(_tmp_3));
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfMaxDegree);
        _item.setMaxDegree(__amountConverter.toBigDecimal(_tmp_4));
        _item.authenticateState = _cursor.getInt(_cursorIndexOfAuthenticateState);
        if (_cursor.isNull(_cursorIndexOfAuthenticatePhoto)) {
          _item.authenticatePhoto = null;
        } else {
          _item.authenticatePhoto = _cursor.getString(_cursorIndexOfAuthenticatePhoto);
        }
        final boolean _tmpVoiceCallOpen;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceCallOpen);
        _tmpVoiceCallOpen = _tmp_5 != 0;
        _item.voiceCallOpen = _tmpVoiceCallOpen;
        final boolean _tmpVideoCallOpen;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfVideoCallOpen);
        _tmpVideoCallOpen = _tmp_6 != 0;
        _item.videoCallOpen = _tmpVideoCallOpen;
        _item.friendType = _cursor.getInt(_cursorIndexOfFriendType);
        _item.friendSource = _cursor.getInt(_cursorIndexOfFriendSource);
        _item.subscription = _cursor.getInt(_cursorIndexOfSubscription);
        final boolean _tmpCancelLikeMe;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCancelLikeMe);
        _tmpCancelLikeMe = _tmp_7 != 0;
        _item.cancelLikeMe = _tmpCancelLikeMe;
        final boolean _tmpMeCancelLike;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfMeCancelLike);
        _tmpMeCancelLike = _tmp_8 != 0;
        _item.meCancelLike = _tmpMeCancelLike;
        final boolean _tmpLikeMe;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfLikeMe);
        _tmpLikeMe = _tmp_9 != 0;
        _item.likeMe = _tmpLikeMe;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspending counterpart of findMeCancelLike. The filter has no parameters, so acquire declares
   * zero arguments and nothing is bound before the Callable runs.
   */
  @Override
  public Object findMeCancelLikeSuspend(Continuation<? super List<UserRelationship>> continuation) {
    final String _sql = "select * FROM funme_my_user_relationship where meCancelLike = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A new signal per call, handed to CoroutinesRoom so that cancelling the calling coroutine can
    // reach this read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserRelationship>>() {
      @Override
      public List<UserRelationship> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfFacades = CursorUtil.getColumnIndexOrThrow(_cursor, "facades");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfConstellation = CursorUtil.getColumnIndexOrThrow(_cursor, "constellation");
          final int _cursorIndexOfInterests = CursorUtil.getColumnIndexOrThrow(_cursor, "interests");
          final int _cursorIndexOfCharacter = CursorUtil.getColumnIndexOrThrow(_cursor, "character");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
          final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
          final int _cursorIndexOfVoiceIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceIntroduction");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfRecommendUser = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendUser");
          final int _cursorIndexOfFriendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "friendTime");
          final int _cursorIndexOfLikeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "likeTime");
          final int _cursorIndexOfDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "degree");
          final int _cursorIndexOfMaxDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDegree");
          final int _cursorIndexOfAuthenticateState = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticateState");
          final int _cursorIndexOfAuthenticatePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticatePhoto");
          final int _cursorIndexOfVoiceCallOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceCallOpen");
          final int _cursorIndexOfVideoCallOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCallOpen");
          final int _cursorIndexOfFriendType = CursorUtil.getColumnIndexOrThrow(_cursor, "friendType");
          final int _cursorIndexOfFriendSource = CursorUtil.getColumnIndexOrThrow(_cursor, "friendSource");
          final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
          final int _cursorIndexOfCancelLikeMe = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelLikeMe");
          final int _cursorIndexOfMeCancelLike = CursorUtil.getColumnIndexOrThrow(_cursor, "meCancelLike");
          final int _cursorIndexOfLikeMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likeMe");
          final List<UserRelationship> _result = new ArrayList<UserRelationship>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserRelationship _item;
            _item = new app.data.db.UserRelationship();
            _item.userId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFacades)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFacades);
            }
            _item.setFacades(__facadeListConverter.fromString(_tmp));
            final String _tmpNickName;
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _tmpNickName = null;
            } else {
              _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            }
            _item.setNickName(_tmpNickName);
            _item.gender = _cursor.getInt(_cursorIndexOfGender);
            _item.age = _cursor.getInt(_cursorIndexOfAge);
            _item.distance = _cursor.getDouble(_cursorIndexOfDistance);
            _item.constellation = _cursor.getInt(_cursorIndexOfConstellation);
            if (_cursor.isNull(_cursorIndexOfInterests)) {
              _item.interests = null;
            } else {
              _item.interests = _cursor.getString(_cursorIndexOfInterests);
            }
            if (_cursor.isNull(_cursorIndexOfCharacter)) {
              _item.character = null;
            } else {
              _item.character = _cursor.getString(_cursorIndexOfCharacter);
            }
            _item.height = _cursor.getInt(_cursorIndexOfHeight);
            _item.weight = _cursor.getInt(_cursorIndexOfWeight);
            if (_cursor.isNull(_cursorIndexOfIntroduction)) {
              _item.introduction = null;
            } else {
              _item.introduction = _cursor.getString(_cursorIndexOfIntroduction);
            }
            if (_cursor.isNull(_cursorIndexOfSchool)) {
              _item.school = null;
            } else {
              _item.school = _cursor.getString(_cursorIndexOfSchool);
            }
            final String _tmpVoiceIntroduction;
            if (_cursor.isNull(_cursorIndexOfVoiceIntroduction)) {
              _tmpVoiceIntroduction = null;
            } else {
              _tmpVoiceIntroduction = _cursor.getString(_cursorIndexOfVoiceIntroduction);
            }
            _item.voiceIntroduction = _tmpVoiceIntroduction;
            final boolean _tmpOnline;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOnline);
            _tmpOnline = _tmp_1 != 0;
            _item.online = _tmpOnline;
            final boolean _tmpRecommendUser;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRecommendUser);
            _tmpRecommendUser = _tmp_2 != 0;
            _item.recommendUser = _tmpRecommendUser;
            _item.friendTime = _cursor.getLong(_cursorIndexOfFriendTime);
            _item.likeTime = _cursor.getLong(_cursorIndexOfLikeTime);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfDegree);
            _item.setDegree(__amountConverter.toBigDecimal(_tmp_3));
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfMaxDegree);
            _item.setMaxDegree(__amountConverter.toBigDecimal(_tmp_4));
            _item.authenticateState = _cursor.getInt(_cursorIndexOfAuthenticateState);
            if (_cursor.isNull(_cursorIndexOfAuthenticatePhoto)) {
              _item.authenticatePhoto = null;
            } else {
              _item.authenticatePhoto = _cursor.getString(_cursorIndexOfAuthenticatePhoto);
            }
            final boolean _tmpVoiceCallOpen;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceCallOpen);
            _tmpVoiceCallOpen = _tmp_5 != 0;
            _item.voiceCallOpen = _tmpVoiceCallOpen;
            final boolean _tmpVideoCallOpen;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfVideoCallOpen);
            _tmpVideoCallOpen = _tmp_6 != 0;
            _item.videoCallOpen = _tmpVideoCallOpen;
            _item.friendType = _cursor.getInt(_cursorIndexOfFriendType);
            _item.friendSource = _cursor.getInt(_cursorIndexOfFriendSource);
            _item.subscription = _cursor.getInt(_cursorIndexOfSubscription);
            final boolean _tmpCancelLikeMe;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfCancelLikeMe);
            _tmpCancelLikeMe = _tmp_7 != 0;
            _item.cancelLikeMe = _tmpCancelLikeMe;
            final boolean _tmpMeCancelLike;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfMeCancelLike);
            _tmpMeCancelLike = _tmp_8 != 0;
            _item.meCancelLike = _tmpMeCancelLike;
            final boolean _tmpLikeMe;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfLikeMe);
            _tmpLikeMe = _tmp_9 != 0;
            _item.likeMe = _tmpLikeMe;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Blocking twin of findByUserIdSuspend, with the same SQL and binding. It runs on the caller's
   * thread after the suspending-transaction check and returns an empty list when the id has no
   * row.
   */
  @Override
  public List<UserRelationship> findListByUserId(final int userId) {
    final String _sql = "select * FROM funme_my_user_relationship where userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // The check comes after binding and before the query, so a call made from inside a suspending
    // transaction throws before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFacades = CursorUtil.getColumnIndexOrThrow(_cursor, "facades");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfConstellation = CursorUtil.getColumnIndexOrThrow(_cursor, "constellation");
      final int _cursorIndexOfInterests = CursorUtil.getColumnIndexOrThrow(_cursor, "interests");
      final int _cursorIndexOfCharacter = CursorUtil.getColumnIndexOrThrow(_cursor, "character");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
      final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
      final int _cursorIndexOfVoiceIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceIntroduction");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfRecommendUser = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendUser");
      final int _cursorIndexOfFriendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "friendTime");
      final int _cursorIndexOfLikeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "likeTime");
      final int _cursorIndexOfDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "degree");
      final int _cursorIndexOfMaxDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDegree");
      final int _cursorIndexOfAuthenticateState = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticateState");
      final int _cursorIndexOfAuthenticatePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticatePhoto");
      final int _cursorIndexOfVoiceCallOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceCallOpen");
      final int _cursorIndexOfVideoCallOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCallOpen");
      final int _cursorIndexOfFriendType = CursorUtil.getColumnIndexOrThrow(_cursor, "friendType");
      final int _cursorIndexOfFriendSource = CursorUtil.getColumnIndexOrThrow(_cursor, "friendSource");
      final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
      final int _cursorIndexOfCancelLikeMe = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelLikeMe");
      final int _cursorIndexOfMeCancelLike = CursorUtil.getColumnIndexOrThrow(_cursor, "meCancelLike");
      final int _cursorIndexOfLikeMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likeMe");
      final List<UserRelationship> _result = new ArrayList<UserRelationship>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationship _item;
        _item = new app.data.db.UserRelationship();
        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFacades)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFacades);
        }
        _item.setFacades(__facadeListConverter.fromString(_tmp));
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        _item.setNickName(_tmpNickName);
        _item.gender = _cursor.getInt(_cursorIndexOfGender);
        _item.age = _cursor.getInt(_cursorIndexOfAge);
        _item.distance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.constellation = _cursor.getInt(_cursorIndexOfConstellation);
        if (_cursor.isNull(_cursorIndexOfInterests)) {
          _item.interests = null;
        } else {
          _item.interests = _cursor.getString(_cursorIndexOfInterests);
        }
        if (_cursor.isNull(_cursorIndexOfCharacter)) {
          _item.character = null;
        } else {
          _item.character = _cursor.getString(_cursorIndexOfCharacter);
        }
        _item.height = _cursor.getInt(_cursorIndexOfHeight);
        _item.weight = _cursor.getInt(_cursorIndexOfWeight);
        if (_cursor.isNull(_cursorIndexOfIntroduction)) {
          _item.introduction = null;
        } else {
          _item.introduction = _cursor.getString(_cursorIndexOfIntroduction);
        }
        if (_cursor.isNull(_cursorIndexOfSchool)) {
          _item.school = null;
        } else {
          _item.school = _cursor.getString(_cursorIndexOfSchool);
        }
        final String _tmpVoiceIntroduction;
        if (_cursor.isNull(_cursorIndexOfVoiceIntroduction)) {
          _tmpVoiceIntroduction = null;
        } else {
          _tmpVoiceIntroduction = _cursor.getString(_cursorIndexOfVoiceIntroduction);
        }
        _item.voiceIntroduction = _tmpVoiceIntroduction;
        final boolean _tmpOnline;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOnline);
        _tmpOnline = _tmp_1 != 0;
        _item.online = _tmpOnline;
        final boolean _tmpRecommendUser;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRecommendUser);
        _tmpRecommendUser = _tmp_2 != 0;
        _item.recommendUser = _tmpRecommendUser;
        _item.friendTime = _cursor.getLong(_cursorIndexOfFriendTime);
        _item.likeTime = _cursor.getLong(_cursorIndexOfLikeTime);
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfDegree);
        _item.setDegree(__amountConverter.toBigDecimal(_tmp_3));
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfMaxDegree);
        _item.setMaxDegree(__amountConverter.toBigDecimal(_tmp_4));
        _item.authenticateState = _cursor.getInt(_cursorIndexOfAuthenticateState);
        if (_cursor.isNull(_cursorIndexOfAuthenticatePhoto)) {
          _item.authenticatePhoto = null;
        } else {
          _item.authenticatePhoto = _cursor.getString(_cursorIndexOfAuthenticatePhoto);
        }
        final boolean _tmpVoiceCallOpen;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceCallOpen);
        _tmpVoiceCallOpen = _tmp_5 != 0;
        _item.voiceCallOpen = _tmpVoiceCallOpen;
        final boolean _tmpVideoCallOpen;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfVideoCallOpen);
        _tmpVideoCallOpen = _tmp_6 != 0;
        _item.videoCallOpen = _tmpVideoCallOpen;
        _item.friendType = _cursor.getInt(_cursorIndexOfFriendType);
        _item.friendSource = _cursor.getInt(_cursorIndexOfFriendSource);
        _item.subscription = _cursor.getInt(_cursorIndexOfSubscription);
        final boolean _tmpCancelLikeMe;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCancelLikeMe);
        _tmpCancelLikeMe = _tmp_7 != 0;
        _item.cancelLikeMe = _tmpCancelLikeMe;
        final boolean _tmpMeCancelLike;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfMeCancelLike);
        _tmpMeCancelLike = _tmp_8 != 0;
        _item.meCancelLike = _tmpMeCancelLike;
        final boolean _tmpLikeMe;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfLikeMe);
        _tmpLikeMe = _tmp_9 != 0;
        _item.likeMe = _tmpLikeMe;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking read of all rows whose friendType equals the given code. The code is compared as the
   * integer bind stored, so a type written as 3 is found only by findByFriendType(3). No other
   * filter is applied and no order is imposed.
   */
  @Override
  public List<UserRelationship> findByFriendType(int friendType) {
    final String _sql = "select * FROM funme_my_user_relationship where friendType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bound directly at index 1, with no counter, because there is only one placeholder. A code
    // with no rows yields an empty list.
    _statement.bindLong(1, friendType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFacades = CursorUtil.getColumnIndexOrThrow(_cursor, "facades");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfConstellation = CursorUtil.getColumnIndexOrThrow(_cursor, "constellation");
      final int _cursorIndexOfInterests = CursorUtil.getColumnIndexOrThrow(_cursor, "interests");
      final int _cursorIndexOfCharacter = CursorUtil.getColumnIndexOrThrow(_cursor, "character");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
      final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
      final int _cursorIndexOfVoiceIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceIntroduction");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfRecommendUser = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendUser");
      final int _cursorIndexOfFriendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "friendTime");
      final int _cursorIndexOfLikeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "likeTime");
      final int _cursorIndexOfDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "degree");
      final int _cursorIndexOfMaxDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDegree");
      final int _cursorIndexOfAuthenticateState = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticateState");
      final int _cursorIndexOfAuthenticatePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticatePhoto");
      final int _cursorIndexOfVoiceCallOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceCallOpen");
      final int _cursorIndexOfVideoCallOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCallOpen");
      final int _cursorIndexOfFriendType = CursorUtil.getColumnIndexOrThrow(_cursor, "friendType");
      final int _cursorIndexOfFriendSource = CursorUtil.getColumnIndexOrThrow(_cursor, "friendSource");
      final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
      final int _cursorIndexOfCancelLikeMe = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelLikeMe");
      final int _cursorIndexOfMeCancelLike = CursorUtil.getColumnIndexOrThrow(_cursor, "meCancelLike");
      final int _cursorIndexOfLikeMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likeMe");
      final List<UserRelationship> _result = new ArrayList<UserRelationship>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserRelationship _item;
        _item = new app.data.db.UserRelationship();
        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFacades)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFacades);
        }
        _item.setFacades(__facadeListConverter.fromString(_tmp));
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        _item.setNickName(_tmpNickName);
        _item.gender = _cursor.getInt(_cursorIndexOfGender);
        _item.age = _cursor.getInt(_cursorIndexOfAge);
        _item.distance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.constellation = _cursor.getInt(_cursorIndexOfConstellation);
        if (_cursor.isNull(_cursorIndexOfInterests)) {
          _item.interests = null;
        } else {
          _item.interests = _cursor.getString(_cursorIndexOfInterests);
        }
        if (_cursor.isNull(_cursorIndexOfCharacter)) {
          _item.character = null;
        } else {
          _item.character = _cursor.getString(_cursorIndexOfCharacter);
        }
        _item.height = _cursor.getInt(_cursorIndexOfHeight);
        _item.weight = _cursor.getInt(_cursorIndexOfWeight);
        if (_cursor.isNull(_cursorIndexOfIntroduction)) {
          _item.introduction = null;
        } else {
          _item.introduction = _cursor.getString(_cursorIndexOfIntroduction);
        }
        if (_cursor.isNull(_cursorIndexOfSchool)) {
          _item.school = null;
        } else {
          _item.school = _cursor.getString(_cursorIndexOfSchool);
        }
        final String _tmpVoiceIntroduction;
        if (_cursor.isNull(_cursorIndexOfVoiceIntroduction)) {
          _tmpVoiceIntroduction = null;
        } else {
          _tmpVoiceIntroduction = _cursor.getString(_cursorIndexOfVoiceIntroduction);
        }
        _item.voiceIntroduction = _tmpVoiceIntroduction;
        final boolean _tmpOnline;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOnline);
        _tmpOnline = _tmp_1 != 0;
        _item.online = _tmpOnline;
        final boolean _tmpRecommendUser;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRecommendUser);
        _tmpRecommendUser = _tmp_2 != 0;
        _item.recommendUser = _tmpRecommendUser;
        _item.friendTime = _cursor.getLong(_cursorIndexOfFriendTime);
        _item.likeTime = _cursor.getLong(_cursorIndexOfLikeTime);
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfDegree);
        _item.setDegree(__amountConverter.toBigDecimal(_tmp_3));
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfMaxDegree);
        _item.setMaxDegree(__amountConverter.toBigDecimal(_tmp_4));
        _item.authenticateState = _cursor.getInt(_cursorIndexOfAuthenticateState);
        if (_cursor.isNull(_cursorIndexOfAuthenticatePhoto)) {
          _item.authenticatePhoto = null;
        } else {
          _item.authenticatePhoto = _cursor.getString(_cursorIndexOfAuthenticatePhoto);
        }
        final boolean _tmpVoiceCallOpen;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceCallOpen);
        _tmpVoiceCallOpen = _tmp_5 != 0;
        _item.voiceCallOpen = _tmpVoiceCallOpen;
        final boolean _tmpVideoCallOpen;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfVideoCallOpen);
        _tmpVideoCallOpen = _tmp_6 != 0;
        _item.videoCallOpen = _tmpVideoCallOpen;
        // friendType is read back too, so every returned item carries the value that was just
        // filtered on.
        _item.friendType = _cursor.getInt(_cursorIndexOfFriendType);
        _item.friendSource = _cursor.getInt(_cursorIndexOfFriendSource);
        _item.subscription = _cursor.getInt(_cursorIndexOfSubscription);
        final boolean _tmpCancelLikeMe;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCancelLikeMe);
        _tmpCancelLikeMe = _tmp_7 != 0;
        _item.cancelLikeMe = _tmpCancelLikeMe;
        final boolean _tmpMeCancelLike;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfMeCancelLike);
        _tmpMeCancelLike = _tmp_8 != 0;
        _item.meCancelLike = _tmpMeCancelLike;
        final boolean _tmpLikeMe;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfLikeMe);
        _tmpLikeMe = _tmp_9 != 0;
        _item.likeMe = _tmpLikeMe;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping throws, for example when
      // getColumnIndexOrThrow finds a column missing, so a failed read leaves no cursor open.
      _cursor.close();
      _statement.release();
    }
  }
}
