/*
 * Room DAO contract for the Funmestatisticbean105 table: fetch at most 50 rows at a time, and
 * delete a given row.
 */
package app.statistics.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;

import com.melvalia.xmeet.libs.statistics.bean.FunmeStatisticBean105;

import java.util.List;

@Dao
public interface Statistic105Dao {

    @Query("select * from Funmestatisticbean105 limit 50")
    List<FunmeStatisticBean105> getFirstBatch();

    @Delete
    void delete(FunmeStatisticBean105 channel);
}
