/*
 * Declares Room reads and writes on funme_my_user_conversation_ext, whose rows map to
 * UserConversationExt and are looked up by id.
 */
package app.data.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.melvalia.xmeet.im.conversation.bean.UserConversationExt;

import java.util.Collection;
import java.util.List;

@Dao
public interface UserConversationExtDao {
    /**
     * onConflict = 1 is Room's REPLACE strategy, so this method, insertOrReplace and insertAll all
     * overwrite a conflicting row.
     */
    @Insert(onConflict = 1)
    void insert(UserConversationExt userConversationExt);

    /**
     * Returns null when no row has the id; findById runs the same query.
     */
    @Query("select * FROM funme_my_user_conversation_ext where id =:id")
    UserConversationExt getById(String id);

    @Insert(onConflict = 1)
    void insertOrReplace(UserConversationExt userConversationExt);

    /**
     * Removes the row whose primary key matches the given entity.
     */
    @Delete
    void delete(UserConversationExt userConversationExt);

    /**
     * getAll and findAll run the same query and return an empty list for an empty table.
     */
    @Query("select * FROM funme_my_user_conversation_ext")
    List<UserConversationExt> getAll();

    @Insert(onConflict = 1)
    void insertAll(Collection<UserConversationExt> collection);

    @Query("select * FROM funme_my_user_conversation_ext where id = :id")
    UserConversationExt findById(String id);

    @Query("select * FROM funme_my_user_conversation_ext")
    List<UserConversationExt> findAll();

    /**
     * Rewrites the stored row with the entity's id; an id with no row changes nothing.
     */
    @Update
    void update(UserConversationExt userConversationExt);
}
