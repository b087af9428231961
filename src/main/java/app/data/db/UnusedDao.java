/*
 * Room DAO interface that declares no queries or operations at all.
 */
package app.data.db;

import androidx.room.Dao;

@Dao
public interface UnusedDao {
}
