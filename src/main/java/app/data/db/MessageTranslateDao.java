/*
 * Room DAO for the translation cache: lookup by message id, insert replacing any row with the same
 * id, and deletion of rows stamped before a cutoff.
 */
package app.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface MessageTranslateDao {
  @Query("SELECT * FROM funme_message_translate WHERE msg_id = :msgId")
  MessageTranslate get(String msgId);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(MessageTranslate messageTranslate);

  @Query("DELETE FROM funme_message_translate WHERE timestamp < :timestamp")
  void deleteOlderThan(long timestamp);
}
