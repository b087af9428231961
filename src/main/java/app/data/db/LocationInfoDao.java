package app.data.db;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface LocationInfoDao {
    /**
     * null when no place has that id.
     */
    @Query("select * FROM funme_my_location_info where id = :id")
    LocationInfo findById(int id);
}
