/*
 * Room entity caching one message's translation, keyed by message id and stamped with a timestamp
 * that age-based deletion compares against. Every column is final and set only through the
 * constructor. The static HashMap beside it is one string-to-string map shared by every caller of
 * getCache. Because it is static, it is not a table column.
 */
package app.data.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.HashMap;
import java.util.Objects;

import app.common.view.CommonHelpers;

/**
 * 文本消息翻译缓存
 */
@Entity(tableName = "funme_message_translate")
public final class MessageTranslate {
  /**
   * Primary key; inserting another row with the same msgId replaces the stored one.
   */
  @ColumnInfo(name = "msg_id")
  @PrimaryKey
  public final String msgId;
  @ColumnInfo(name = "language")
  public final String language;
  @ColumnInfo(name = "translate")
  public final String translate;
  @ColumnInfo(name = "timestamp")
  public final long timestamp;
  
  public MessageTranslate(String msgId, String language, String translate, long timestamp) {
    this.msgId = msgId;
    this.language = language;
    this.translate = translate;
    this.timestamp = timestamp;
  }
  
  public String toString() {
    return "MessageTranslate(msgId=" + this.msgId + ", language=" + this.language +
        ", translate=" + this.translate + ", timestamp=" + this.timestamp + ')';
  }
  
  /**
   * msgId.hashCode() is called directly, so msgId must be non-null here; the other two strings go
   * through CommonHelpers.hashMix instead.
   */
  public int hashCode() {
    return Long.hashCode(this.timestamp) +
        CommonHelpers.hashMix(this.translate, CommonHelpers.hashMix(this.language, this.msgId.hashCode() * 31, 31), 31);
  }
  
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof MessageTranslate)) {
      return false;
    } else {
      MessageTranslate other = (MessageTranslate)o;
      if (!Objects.equals(this.msgId, other.msgId)) {
        return false;
      } else if (!Objects.equals(this.language, other.language)) {
        return false;
      } else if (!Objects.equals(this.translate, other.translate)) {
        return false;
      } else if (this.timestamp != other.timestamp) {
        return false;
      } else {
        return true;
      }
    }
  }
  
  public static final MessageTranslate NULL_INSTANCE = null;
  /**
   * Lives for the whole process and is reached through getCache; Room neither stores nor loads it.
   */
  public static final HashMap<String, String> cache = new HashMap<>();
  
  public static final HashMap<String, String> getCache() {
    return cache;
  }
}
