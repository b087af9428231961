/*
 * An empty Room DAO interface that declares no queries or operations.
 */
package app.statistics.dao;

import androidx.room.Dao;

@Dao
public interface SpareDao {
}
