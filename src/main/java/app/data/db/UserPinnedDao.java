/*
 * Room DAO for pinned users. It reads the rows whose isTop is 1 and inserts rows, replacing any
 * with the same key. Both methods take a Continuation, so Kotlin callers invoke them as suspend
 * functions.
 */
package app.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@Dao
public interface UserPinnedDao {
    /**
     * Only rows with isTop exactly 1 are returned. Any other value is treated as not pinned.
     */
    @Query("select * FROM funme_my_user_pinned where isTop = 1")
    Object getTopPinned(Continuation<? super List<UserPinned>> continuation);

    @Insert(onConflict = 1)
    Object insert(UserPinned userPinned, Continuation<? super Unit> continuation);
}
