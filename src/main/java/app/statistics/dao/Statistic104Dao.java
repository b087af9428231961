/*
 * Room DAO contract for the Funmestatisticbean104 table: insert or replace one row, read at most
 * 50 rows, and delete one given row.
 */
package app.statistics.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.melvalia.xmeet.libs.statistics.bean.FunmeStatisticBean104;

import java.util.List;

@Dao
public interface Statistic104Dao {
    /**
     * REPLACE overwrites an existing row whose key collides instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FunmeStatisticBean104 funmeStatisticBean);

    @Query("select * from Funmestatisticbean104 limit 50")
    List<FunmeStatisticBean104> getFirstBatch();

    @Delete
    void delete(FunmeStatisticBean104 channel);

}
