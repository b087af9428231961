/*
 * Room DAO for quick messages: both inserts replace on conflict, deleteById removes one row by id,
 * and observeAll streams all rows with the largest times value first.
 */
package app.data.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.melvalia.xmeet.bean.LikeQuickkMsg;

import java.util.List;

@Dao
public interface QuickMsgDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LikeQuickkMsg msg);
    @Query("Delete FROM funme_QuickMsg WHERE id = :id")
    void deleteById(int id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<LikeQuickkMsg> msg);
    @Query("Select * from funme_QuickMsg ORDER BY times DESC")
    LiveData<List<LikeQuickkMsg>> observeAll();
}
