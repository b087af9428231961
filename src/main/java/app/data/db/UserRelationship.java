package app.data.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.melvalia.xmeet.bean.MeetFacaade;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import app.json.annotation.JsonName;

@Entity(tableName = "funme_my_user_relationship")
@TypeConverters(value = {AmountConverter.class, MeetFacadeListConverter.class})
public final class UserRelationship {
  /**
   * 1. 用户信息
   */
  @JsonName("user_id")
  @PrimaryKey
  public int userId;
  // Defaults to an empty string only on new instances. setNickName stores whatever it is given,
  // including null.
  @JsonName("nick_name")
  public String nickName = "";
  @JsonName("gender")
  public int gender;
  @JsonName("age")
  public int age;
  @JsonName("weight")
  public int weight;
  @JsonName("height")
  public int height;
  @JsonName("interests")
  public String interests;
  @JsonName("constellation")
  public int constellation;
  @JsonName("school")
  public String school;
  @JsonName("character")
  public String character;
  @JsonName("introduction")
  public String introduction;
  @JsonName("voice_introduction")
  public String voiceIntroduction;
  @JsonName("online")
  public boolean online;
  @JsonName("recommend_user")
  public boolean recommendUser;
  /**
   * 2. 其它信息
   */
  @JsonName("friend_time")
  public long friendTime;
  @JsonName("like_time")
  public long likeTime;
  @JsonName("authenticate_state")
  public int authenticateState;
  @JsonName("authenticate_photo")
  public String authenticatePhoto;
  @JsonName("voice_call_open")
  public boolean voiceCallOpen;
  @JsonName("video_call_open")
  public boolean videoCallOpen;
  /**
   * 3. 用户朋友类别
   */
  @JsonName("friend_type")
  public int friendType;
  /**
   * 4. 好友来源
   */
  @JsonName("friend_source")
  public int friendSource;
  /*
   * 5. 用户会员状态
   */
  @JsonName("subscription")
  public int subscription;
  /**
   * 6. 用户距离信息
   */
  @JsonName("distance")
  public double distance;
  /**
   * 7. 用户标签
   */
  @JsonName("facades")
  public List<MeetFacaade> facades = Collections.emptyList();
  /**
   * 8. 交友度
   */
  @JsonName("degree")
  public BigDecimal degree = new BigDecimal(0);
  // Room stores these booleans as 0 or 1. UserRelationshipDao filters them with "= 1".
  @JsonName("cancel_like_me")
  public boolean cancelLikeMe;
  @JsonName("me_cancel_like")
  public boolean meCancelLike;
  @JsonName("like_me")
  public boolean likeMe;
  /**
   * 9. 最大交友度
   */
  @JsonName("max_degree")
  public BigDecimal maxDegree = new BigDecimal(0);
  
  // None of the setters check for null, so the field defaults no longer hold once a setter has
  // been called.
  public final void setNickName(String nickName) {
    this.nickName = nickName;
  }
  
  public final void setFacades(List<MeetFacaade> facades) {
    this.facades = facades;
  }
  
  // degree and maxDegree start at zero. The setters replace the reference as given.
  public final void setDegree(BigDecimal degree) {
    this.degree = (degree);
  }
  
  public final void setMaxDegree(BigDecimal maxDegree) {
    this.maxDegree = (maxDegree);
  }
}
