/*
 * Writes and reads the key/value rows in both a blocking and a suspending form. The lookups share
 * bindKey, which builds the one-argument query, and read, which turns the cursor into a list;
 * queryByKey simply calls findByKey. Both inserts use the adapter's INSERT OR REPLACE inside a
 * transaction, so storing a key again overwrites its value.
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
 * Room DAO implementation for funme_my_user_related, the signed-in user's key/value rows.
 */
public final class UserRelatedDaoImpl implements UserRelatedDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<UserRelated> insertionAdapter;

    public UserRelatedDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<UserRelated>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `funme_my_user_related` (`key`,`value`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserRelated entity) {
                statement.bindString(1, entity.key);
                statement.bindString(2, entity.value);
            }
        };
    }

    @Override
    public void insert(UserRelated userRelated) {
        // Room rejects this blocking write from inside a suspending transaction; the transaction
        // around it rolls back if the insert throws.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(userRelated);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Object insertSuspend(final UserRelated userRelated, Continuation<? super Unit> $completion) {
        // The true argument makes Room run the Callable on its transaction executor, and the
        // Callable opens and ends the transaction itself.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(userRelated);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public List<UserRelated> findByKey(String key) {
        // Only the blocking path makes this check; findByKeySuspend runs read on Room's executor
        // instead.
        this.database.assertNotSuspendingTransaction();
        return read(bindKey(key));
    }

    @Override
    public List<UserRelated> queryByKey(String key) {
        // Gives the same query and result as findByKey, including its check.
        return findByKey(key);
    }

    @Override
    public Object findByKeySuspend(String key, Continuation<? super List<UserRelated>> $completion) {
        // The key is bound on the caller's thread before execute, and read gives the query back to
        // the pool once the Callable has run.
        final RoomSQLiteQuery acquire = bindKey(key);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<UserRelated>>() {
            @Override
            public List<UserRelated> call() {
                return read(acquire);
            }
        }, $completion);
    }

    /**
     * A null key matches no row, since the key column never holds NULL.
     */
    private RoomSQLiteQuery bindKey(String key) {
        // The query has one bind slot, for the key; every query built here is passed to read,
        // which is where it goes back to the pool.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * FROM funme_my_user_related where `key` = ?", 1);
        if (key == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, key);
        }
        return acquire;
    }

    /**
     * Runs the query and releases it back to Room's pool.
     */
    private List<UserRelated> read(RoomSQLiteQuery acquire) {
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // A missing column throws before any row is read, and an empty result gives an empty
            // list.
            int keyIndex = CursorUtil.getColumnIndexOrThrow(query, "key");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(query, "value");
            ArrayList<UserRelated> list = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // Each row goes through the UserRelated constructor, which throws if either column
                // comes back null.
                list.add(new UserRelated(query.getString(keyIndex), query.getString(valueIndex)));
            }
            return list;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
