/*
 * Declares the Room operations for FunmeStatisticBean19 rows: an insert that replaces on conflict,
 * a read of one row, and a delete by entity, all implemented in StatisticBean19DaoImpl.
 */
package app.statistics.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.melvalia.xmeet.libs.statistics.bean.FunmeStatisticBean19;

@Dao
public interface StatisticBean19Dao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FunmeStatisticBean19 bean19);

    @Query("select * from Funmestatisticbean19 limit 1")
    FunmeStatisticBean19 getFirst();

    @Delete
    void delete(FunmeStatisticBean19 bean19);
}
