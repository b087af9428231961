/*
 * Room DAO for the profile table: insert is suspending and replaces any row with the same userId,
 * while findByUserId blocks and returns a list that is empty when no row matches.
 */
package app.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface OtherUserInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(OtherUserInfo user, Continuation<? super Unit> continuation);

    @Query("select * FROM funme_my_other_user_info where userId = :userId")
    List<OtherUserInfo> findByUserId(int userId);
}
