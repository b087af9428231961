/*
 * Room DAO over the funme_my_user_conversation table. It fetches the Conversation rows whose uid
 * is in a given list and deletes rows by the same kind of uid list.
 */
package app.data.db;

import androidx.room.Dao;
import androidx.room.Query;

import com.melvalia.xmeet.im.conversation.bean.Conversation;

import java.util.List;

@Dao
public abstract interface ConversationDao {

    @Query(value = "select * from funme_my_user_conversation where uid IN (:uid)")
    List<Conversation> getConversations(List<String> uid);

    @Query(value = "DELETE FROM funme_my_user_conversation WHERE uid IN (:ids)")
    void deleteConversations(List<String> ids);
}
