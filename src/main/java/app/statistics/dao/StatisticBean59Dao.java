/*
 * Declares Room access for FunmeStatisticBean59 rows: a read of up to 50 rows and a delete matched
 * by the entity.
 */
package app.statistics.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;

import com.melvalia.xmeet.libs.statistics.bean.FunmeStatisticBean59;

import java.util.List;

@Dao
public interface StatisticBean59Dao {
    @Query("select * from Funmestatisticbean59 limit 50")
    List<FunmeStatisticBean59> getRecent();

    @Delete
    void delete(FunmeStatisticBean59 bean);
}
