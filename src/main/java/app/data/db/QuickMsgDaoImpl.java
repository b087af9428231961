/*
 * Implements the quick message DAO with Room's runtime helpers. The two inserts and the delete run
 * synchronously on the calling thread, each in its own transaction, using statements compiled once
 * in the constructor. observeAll returns LiveData from the invalidation tracker, which re-runs the
 * same pooled query whenever the table changes.
 */
package app.data.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melvalia.xmeet.bean.LikeQuickkMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QuickMsgDaoImpl implements QuickMsgDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<LikeQuickkMsg> insertionAdapter;

    /**
     * One shared delete statement, acquired and released around each call.
     */
    public final SharedSQLiteStatement deleteStatement;

    public QuickMsgDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<LikeQuickkMsg>(database) {
            @Override
            public String createQuery() {
                // nullif writes an id of 0 as NULL instead of 0. Any other id, say 5, collides
                // with the existing row 5 and replaces it.
                return "INSERT OR REPLACE INTO `funme_QuickMsg` (`id`,`content`,`times`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LikeQuickkMsg entity) {
                statement.bindLong(1, (long) entity.getId());
                if (entity.getContent() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getContent());
                }
                statement.bindLong(3, (long) entity.getTimes());
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String sql = "Delete FROM funme_QuickMsg WHERE id = ?";
                return sql;
            }
        };
    }

    @Override
    public void insert(LikeQuickkMsg msg) {
        // These writes block, so they must not run inside a suspending Room transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(msg);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteById(int id) {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction starts. It is released only
        // after endTransaction, so it returns to the shared slot on failure too.
        SupportSQLiteStatement acquire = this.deleteStatement.acquire();
        acquire.bindLong(1, (long) id);
        this.database.beginTransaction();
        try {
            // Deleting an id that does not exist changes zero rows and does not throw.
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(acquire);
        }
    }

    @Override
    public void insertAll(List<LikeQuickkMsg> msg) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list goes in under one transaction, so a failure partway through rolls
            // back every row from this call.
            this.insertionAdapter.insert(msg);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<List<LikeQuickkMsg>> observeAll() {
        String sql = "Select * from funme_QuickMsg ORDER BY times DESC";
        // Acquired once and reused on every re-run of the callable, not per emission.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, 0);
        // Listing the table name makes any write to it trigger a re-query; false means the query
        // does not run inside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"funme_QuickMsg"}, false, new Callable() {
            @Override
            public Object call() throws Exception {
                String content;
                Cursor query = DBUtil.query(database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "content");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "times");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        int id = query.getInt(columnIndexOrThrow);
                        // A NULL content column is kept as null.
                        if (query.isNull(columnIndexOrThrow2)) {
                            content = null;
                        } else {
                            content = query.getString(columnIndexOrThrow2);
                        }
                        arrayList.add(new LikeQuickkMsg(id, content, query.getLong(columnIndexOrThrow3)));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here; the query stays alive for the next
                    // invalidation.
                    query.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled query is released only when the callable itself is finalized, which
                // ties its lifetime to the LiveData.
                acquire.release();
            }
        });
    }
}
