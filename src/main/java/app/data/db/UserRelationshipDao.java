/*
 * Room DAO for user relationship rows, with blocking and coroutine (Continuation) variants of most
 * lookups. Inserts replace by userId. Queries filter by id, by id list, by one of the three like
 * flags or by friend type. Two default methods build friend and pending lists on top of
 * findByFriendType.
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
public interface UserRelationshipDao {
  /**
   * REPLACE overwrites any existing row with the same userId instead of failing.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(UserRelationship userRelationship);
  
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<UserRelationship> list);
  
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  Object insertAllSuspend(List<UserRelationship> list, Continuation<? super Unit> continuation);
  
  @Query("select * FROM funme_my_user_relationship where userId = :userId")
  Object findByUserIdSuspend(int userId, Continuation<? super List<UserRelationship>> continuation);
  
  /**
   * userId is the primary key, so the list holds zero or one element.
   */
  @Query("select * FROM funme_my_user_relationship where userId = :userId")
  List<UserRelationship> findListByUserId(int userId);
  
  /**
   * Room expands the list into one placeholder per id; an empty list matches no rows.
   */
  @Query("select * FROM funme_my_user_relationship where userId in (:userIds)")
  Object findByUserIdsSuspend(List<Integer> userIds, Continuation<? super List<UserRelationship>> continuation);
  
  @Query("select * FROM funme_my_user_relationship where userId in (:userIds)")
  List<UserRelationship> findByUserIds(List<Integer> userIds);
  
  /**
   * Booleans are stored as 1 and 0, hence the = 1 filter here and in the like queries below.
   */
  @Query("select * FROM funme_my_user_relationship where cancelLikeMe = 1")
  Object findCancelLikeMeSuspend(Continuation<? super List<UserRelationship>> continuation);
  
  @Query("select * FROM funme_my_user_relationship where cancelLikeMe = 1")
  List<UserRelationship> findCancelLikeMe();
  
  @Query("select * FROM funme_my_user_relationship where meCancelLike = 1")
  Object findMeCancelLikeSuspend(Continuation<? super List<UserRelationship>> continuation);
  
  @Query("select * FROM funme_my_user_relationship where meCancelLike = 1")
  List<UserRelationship> findMeCancelLike();

  @Query("select * FROM funme_my_user_relationship where likeMe = 1")
  List<UserRelationship> findLikeMe();

  @Query("select * FROM funme_my_user_relationship where friendType = :friendType")
  List<UserRelationship> findByFriendType(int friendType);

  /**
   * Friend type 1 is what a matched user is saved with (FriendManager.saveMatchedUser).
   */
  default List<UserRelationship> findFriendUsers() {
    return findByFriendType(1);
  }

  /**
   * Friend type 0: users not yet made friends. Rows of the like-me list (they carry when that user
   * liked me) are that user's request to me, not mine waiting for an answer, so they are left out.
   */
  default List<UserRelationship> findPendingUsers() {
    List<UserRelationship> pending = new java.util.ArrayList<>();
    // Filtering happens in memory after all friendType 0 rows are loaded: a row with likeTime 0 is
    // kept, one with likeTime 5 is dropped.
    for (UserRelationship row : findByFriendType(0)) {
      if (row.likeTime == 0) pending.add(row);
    }
    return pending;
  }
}
