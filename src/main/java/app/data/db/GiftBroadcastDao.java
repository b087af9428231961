/*
 * Room DAO for the gift broadcast table: inserts replace on key conflict and return a long, getAll
 * reads every row, and deleteById removes one row.
 */
package app.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface GiftBroadcastDao {
    @Insert(onConflict = 1)
    long insert(GiftBroadcastInfo giftBroadcastInfo);

    @Query("select * FROM funme_my_gift_broadcast_info")
    List<GiftBroadcastInfo> getAll();

    @Query("DELETE FROM funme_my_gift_broadcast_info where id = :id")
    void deleteById(long id);
}
