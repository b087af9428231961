package app.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.melvalia.xmeet.bean.LikeGiftTTabVo;

import java.util.List;

@Dao
public interface GiftTabDao {
    @Query("select * FROM funme_my_gift_tabs")
    List<LikeGiftTTabVo> getAll();

    /**
     * A tab stored again under the same tabId replaces the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<LikeGiftTTabVo> list);
}
