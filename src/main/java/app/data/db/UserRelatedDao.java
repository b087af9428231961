package app.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface UserRelatedDao {
    /**
     * At most one row, as key is the primary key; an empty list when the key was never stored.
     */
    @Query("select * FROM funme_my_user_related where `key` = :key")
    List<UserRelated> findByKey(String key);

    @Query("select * FROM funme_my_user_related where `key` = :key")
    List<UserRelated> queryByKey(String key);

    @Query("select * FROM funme_my_user_related where `key` = :key")
    Object findByKeySuspend(String key, Continuation<? super List<UserRelated>> continuation);

    /**
     * Replaces the value stored under the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(UserRelated userRelated);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertSuspend(UserRelated userRelated, Continuation<? super Unit> continuation);
}
