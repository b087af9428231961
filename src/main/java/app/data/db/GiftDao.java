/*
 * Room DAO for the gift table: getAll reads every row as FunGifttVo, and insertAll writes a list,
 * replacing rows on key conflict.
 */
package app.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.melvalia.xmeet.bean.FunGifttVo;

import java.util.List;

@Dao
public interface GiftDao {
    @Query("select * FROM funme_my_gifts")
    List<FunGifttVo> getAll();

    @Insert(onConflict = 1)
    void insertAll(List<FunGifttVo> list);
}
