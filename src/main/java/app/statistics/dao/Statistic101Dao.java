/*
 * Room DAO contract for the Funmestatisticbean101 table: read a batch of at most 50 rows, and
 * delete one given row.
 */
package app.statistics.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;

import com.melvalia.xmeet.libs.statistics.bean.FunmeStatisticBean101;

import java.util.List;

@Dao
public interface Statistic101Dao {

    @Query("select * from Funmestatisticbean101 limit 50")
    List<FunmeStatisticBean101> getFirstBatch();

    @Delete
    void delete(FunmeStatisticBean101 channel);
}
