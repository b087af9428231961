/*
 * Room entity for a known user and the relationship flags and scores tied to them, also filled
 * from JSON by Gson through the SerializedName keys. userId is the primary key without
 * auto-generation, so REPLACE inserts overwrite that user's row. BigDecimal and list fields are
 * stored through the listed type converters. Room column names are the Java field names, which the
 * DAO queries use, not the JSON keys.
 */
package app.data.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.melvalia.xmeet.bean.MeetFacaade;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "funme_my_user_relationship")
@TypeConverters(value = {AmountConverter.class, MeetFacadeListConverter.class})
public final class UserRelationship {
  /**
   * 1. 用户信息
   */
  @SerializedName("user_id")
  @PrimaryKey
  public int userId;
  // Defaults to empty instead of null; setNickName stores whatever it receives, null included.
  @SerializedName("nick_name")
  public String nickName = "";
  @SerializedName("gender")
  public int gender;
  @SerializedName("age")
  public int age;
  @SerializedName("weight")
  public int weight;
  @SerializedName("height")
  public int height;
  @SerializedName("interests")
  public String interests;
  @SerializedName("constellation")
  public int constellation;
  @SerializedName("school")
  public String school;
  @SerializedName("character")
  public String character;
  @SerializedName("introduction")
  public String introduction;
  @SerializedName("voice_introduction")
  public String voiceIntroduction;
  @SerializedName("online")
  public boolean online;
  @SerializedName("recommend_user")
  public boolean recommendUser;
  /**
   * 2. 其它信息
   */
  @SerializedName("friend_time")
  public long friendTime;
  // A likeTime of 0 keeps a friendType 0 row in findPendingUsers; any other value drops it from
  // that list.
  @SerializedName("like_time")
  public long likeTime;
  @SerializedName("authenticate_state")
  public int authenticateState;
  @SerializedName("authenticate_photo")
  public String authenticatePhoto;
  @SerializedName("voice_call_open")
  public boolean voiceCallOpen;
  @SerializedName("video_call_open")
  public boolean videoCallOpen;
  /**
   * 3. 用户朋友类别
   */
  @SerializedName("friend_type")
  public int friendType;
  /**
   * 4. 好友来源
   */
  @SerializedName("friend_source")
  public int friendSource;
  /*
   * 5. 用户会员状态
   */
  @SerializedName("subscription")
  public int subscription;
  /**
   * 6. 用户距离信息
   */
  @SerializedName("distance")
  public double distance;
  /**
   * 7. 用户标签
   */
  @SerializedName("facades")
  public List<MeetFacaade> facades = Collections.emptyList();
  /**
   * 8. 交友度
   */
  @SerializedName("degree")
  public BigDecimal degree = new BigDecimal(0);
  // Stored as 1 or 0 like the other booleans; findCancelLikeMe selects the rows where it is 1.
  @SerializedName("cancel_like_me")
  public boolean cancelLikeMe;
  @SerializedName("me_cancel_like")
  public boolean meCancelLike;
  @SerializedName("like_me")
  public boolean likeMe;
  /**
   * 9. 最大交友度
   */
  @SerializedName("max_degree")
  public BigDecimal maxDegree = new BigDecimal(0);
  
  public final void setNickName(String nickName) {
    this.nickName = nickName;
  }
  
  // The default from Collections.emptyList() is immutable, so adding to it throws
  // UnsupportedOperationException; a new list has to be set through here instead.
  public final void setFacades(List<MeetFacaade> facades) {
    this.facades = facades;
  }
  
  // Stored as passed; the default is new BigDecimal(0), which has scale 0.
  public final void setDegree(BigDecimal degree) {
    this.degree = (degree);
  }
  
  public final void setMaxDegree(BigDecimal maxDegree) {
    this.maxDegree = (maxDegree);
  }
}
