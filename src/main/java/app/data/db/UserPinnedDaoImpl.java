/*
 * Saves and reads which users are pinned, as rows of a user id and an isTop flag. Each method
 * passes a Callable to CoroutinesRoom.execute, which resumes the continuation with the Callable's
 * result. getTopPinned returns only the rows whose isTop is 1, so a row stored with any other
 * value stays saved but is left out. insert writes a single row inside a transaction and replaces
 * any row that clashes on a unique key.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation for funme_my_user_pinned. Both calls suspend and run on Room's executor.
 */
public final class UserPinnedDaoImpl implements UserPinnedDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<UserPinned> insertionAdapter;

    public UserPinnedDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<UserPinned>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `funme_my_user_pinned` (`id`,`isTop`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserPinned entity) {
                // userId is written to the id column, and getTopPinned reads that column back as
                // the first constructor argument.
                statement.bindString(1, entity.userId);
                statement.bindLong(2, entity.isTop);
            }
        };
    }

    @Override
    public Object getTopPinned(Continuation<? super List<UserPinned>> $completion) {
        // The query is acquired before execute so that the Callable can use it later; it is
        // released in the Callable's finally block after the cursor closes.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * FROM funme_my_user_pinned where isTop = 1", 0);
        // The false argument runs this read outside a transaction.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<UserPinned>>() {
            @Override
            public List<UserPinned> call() {
                Cursor query = DBUtil.query(database, acquire, false, null);
                try {
                    int id = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int isTop = CursorUtil.getColumnIndexOrThrow(query, "isTop");
                    ArrayList<UserPinned> list = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        list.add(new UserPinned(query.getString(id), query.getInt(isTop)));
                    }
                    return list;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object insert(final UserPinned userPinned, Continuation<? super Unit> $completion) {
        // The true argument makes Room run the Callable on its transaction executor; the Callable
        // still opens the transaction itself, and it rolls back if the insert throws.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(userPinned);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }
}
