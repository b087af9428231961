/*
 * Saves and loads the gift tabs, which have three columns per row. The insertion adapter binds
 * tabId, name and type in the order of its SQL, getAll reads each row back into a tab by column
 * name, and insertAll writes a whole list in one transaction.
 */
package app.data.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melvalia.xmeet.bean.LikeGiftTTabVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation for funme_my_gift_tabs.
 */
public final class GiftTabDaoImpl implements GiftTabDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<LikeGiftTTabVo> insertionAdapter;

    public GiftTabDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<LikeGiftTTabVo>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `funme_my_gift_tabs` (`tabId`,`name`,`type`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LikeGiftTTabVo entity) {
                // Indexes 1 to 3 follow the column order of the statement above; changing the
                // order of one means changing the other.
                statement.bindLong(1, entity.getTabId());
                statement.bindString(2, entity.getName());
                statement.bindLong(3, entity.getType());
            }
        };
    }

    @Override
    public List<LikeGiftTTabVo> getAll() {
        // The query is borrowed from Room's pool and given back in the finally block after the
        // cursor closes.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * FROM funme_my_gift_tabs", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int tabId = CursorUtil.getColumnIndexOrThrow(query, "tabId");
            int name = CursorUtil.getColumnIndexOrThrow(query, "name");
            int type = CursorUtil.getColumnIndexOrThrow(query, "type");
            // An empty table gives an empty list.
            ArrayList<LikeGiftTTabVo> list = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                list.add(new LikeGiftTTabVo(query.getInt(tabId), query.getString(name), query.getInt(type)));
            }
            return list;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public void insertAll(List<LikeGiftTTabVo> list) {
        this.database.assertNotSuspendingTransaction();
        // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
        // the whole list, so no partial set of tabs is left stored.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
