/*
 * Holds another user's profile as a Room table row that is also read and written by Gson through
 * the serialized names on its fields. The converters registered on the class cover columns Room
 * cannot store directly, such as the facades list. The constructor rejects a null facades list or
 * nickname. toPreviewInfo copies the profile into the preview bean used elsewhere. equals,
 * hashCode and toString use all twenty fields in the same order, so two rows with identical values
 * compare equal and hash alike.
 */
package app.data.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.bean.MeetFacaade;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * | PK || 用户ID | 头像列表json | 昵称 | int：性别 | 年龄 | 距离 | 星座 | 兴趣标签 | 性格 | 身高 | 体重
 * | 介绍 | 学校 | 有声介绍 | 资料认证 | 等级 | 头饰 | 头像 | 昵称金色标识 | 订阅商品类型
 */
@Entity(tableName = "funme_my_other_user_info")
@TypeConverters({AmountConverter.class, MeetFacadeListConverter.class})
public final class OtherUserInfo {
    // Primary key, so a second insert with the same userId replaces the stored row instead of
    // adding one.
    @PrimaryKey
    @SerializedName("user_id")
    public int userId;
    // Stored in a single column through the registered list converter, not as a separate table.
    @SerializedName("facades")
    public List<MeetFacaade> facades;

    @SerializedName("nick_name")
    public String nickname;
    @SerializedName("gender")
    public int gender;
    @SerializedName("age")
    public int age;
    // Kept as a double; equals compares it through Double.equals, so NaN matches NaN while 0.0 and
    // -0.0 differ.
    @SerializedName("distance")
    public double distance;

    @SerializedName("constellation")
    public int constellation;
    // Nullable; toPreviewInfo turns null into an empty string.
    @SerializedName("interests")
    public String interests;
    @SerializedName("character")
    public String character;
    @SerializedName("height")
    public int height;
    @SerializedName("weight")
    public int weight;

    @SerializedName("introduction")
    public String introduction;
    @SerializedName("school")
    public String school;
    // Nullable and passed to the preview unchanged, unlike school or introduction.
    @SerializedName("voice_introduction")
    public String voiceIntroduction;
    @SerializedName("authenticate_state")
    public int authenticateState;
    @SerializedName("user_level")
    public int level;

    @SerializedName("avatar_pendant")
    public String pendant;

    @SerializedName("avatar")
    public String avatar;

    // Stored as a 1 or 0 integer column by the DAO.
    @SerializedName("nickname_gold_identify")
    public boolean goldIdentify;
    @SerializedName("subscription_goods_type")
    public int goodsType;

    public OtherUserInfo(int userId, List<MeetFacaade> facades, String nickname, int gender, int age, double distance, int constellation, String interests, String character,
                         int height, int weight, String introduction, String school, String voiceIntroduction, int authenticateState, int level, String pendant, String avatar,
                         boolean goldIdentify, int goodsType) {
        // Throws at once when facades or nickname is null, so no instance is built with either
        // missing; hashCode relies on this when it calls their hashCode without a null check.
        Intrinsics.checkNotNullParameter(facades, "facades");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        this.userId = userId;
        this.facades = facades;
        this.nickname = nickname;
        this.gender = gender;
        this.age = age;
        this.distance = distance;
        this.constellation = constellation;
        this.interests = interests;
        this.character = character;
        this.height = height;
        this.weight = weight;
        this.introduction = introduction;
        this.school = school;
        this.voiceIntroduction = voiceIntroduction;
        this.authenticateState = authenticateState;
        this.level = level;
        this.pendant = pendant;
        this.avatar = avatar;
        this.goldIdentify = goldIdentify;
        this.goodsType = goodsType;
    }

    // Builds the preview bean positionally. School, introduction, interests and character become
    // "" when null, while voiceIntroduction, pendant and avatar may stay null. The other arguments
    // are fixed constants that do not depend on this row. The argument order must match the
    // preview constructor exactly, since many neighbours share a type.
    public final LikeUserPrevviewInfo toPreviewInfo() {
        LikeUserPrevviewInfo likeUserPrevviewInfo = new LikeUserPrevviewInfo(
                nickname, Integer.valueOf(gender), school == null ? "" : school, introduction == null ? "" : introduction,
                age, 0, weight, height, constellation, 0, 0, interests == null ? "" : interests, character == null ? "" : character, (ArrayList<MeetFacaade>) facades, "", voiceIntroduction,
                0, "", authenticateState, avatar, true, true, new ArrayList<>(), 1, 0, "lively", level, pendant, null, null, null, null,
                null, 0, null, null, null, null, 2, 0L, 0, "", Boolean.valueOf(goldIdentify), goodsType
        );
        // The preview constructor takes no user id, so it is set afterwards as a decimal string:
        // userId 1024 becomes "1024".
        likeUserPrevviewInfo.setUserId(String.valueOf(userId));
        return likeUserPrevviewInfo;
    }

    // Checks the fields in declaration order and returns false at the first difference. Primitives
    // are compared with != and nullable objects with Intrinsics.areEqual, which treats two nulls
    // as equal.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;

        } else if (!(obj instanceof OtherUserInfo)) {
            return false;
        }
        OtherUserInfo otherUserInfo = (OtherUserInfo) obj;
        if (this.userId != otherUserInfo.userId) {
            return false;
        }
        // Compares the lists element by element through List.equals, so order matters: [a, b]
        // differs from [b, a].
        if (!Intrinsics.areEqual(this.facades, otherUserInfo.facades)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nickname, otherUserInfo.nickname)) {
            return false;
        }
        if (this.gender != otherUserInfo.gender) {
            return false;
        }
        if (this.age != otherUserInfo.age) {
            return false;
        }
        if (!Intrinsics.areEqual(Double.valueOf(this.distance), Double.valueOf(otherUserInfo.distance))) {
            return false;
        }
        if (this.constellation != otherUserInfo.constellation) {
            return false;
        }
        if (!Intrinsics.areEqual(this.interests, otherUserInfo.interests)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.character, otherUserInfo.character)) {
            return false;
        }
        if (this.height != otherUserInfo.height) {
            return false;
        }
        if (this.weight != otherUserInfo.weight) {
            return false;
        }
        if (!Intrinsics.areEqual(this.introduction, otherUserInfo.introduction)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.school, otherUserInfo.school)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.voiceIntroduction, otherUserInfo.voiceIntroduction)) {
            return false;
        }
        if (this.authenticateState != otherUserInfo.authenticateState) {
            return false;
        }
        if (this.level != otherUserInfo.level) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pendant, otherUserInfo.pendant)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatar, otherUserInfo.avatar)) {
            return false;
        }
        // The last two fields are folded into a single expression instead of separate early
        // returns.
        return this.goldIdentify == otherUserInfo.goldIdentify && this.goodsType == otherUserInfo.goodsType;
    }

    // Uses the usual multiply-by-31 chain over the same fields, in the same order equals checks
    // them, so equal objects get equal hashes. Null strings add 0 and the boolean adds 1 or 0.
    // Overflow simply wraps around.
    @Override
    public int hashCode() {
        int withNickname = ((((this.userId * 31) + this.facades.hashCode()) * 31) + this.nickname.hashCode()) * 31;
        // The distance hash is added before the age sum is multiplied out, but addition commutes,
        // so the result matches a plain left-to-right chain.
        int withConstellation = (((Double.valueOf(this.distance).hashCode() + (((((withNickname + this.gender) * 31) + this.age) * 31))) * 31) + this.constellation) * 31;
        String interestsValue = this.interests;
        int avatarHash = 0;
        int withInterests = (withConstellation + (interestsValue == null ? 0 : interestsValue.hashCode())) * 31;
        String characterValue = this.character;
        int withWeight = (((((withInterests + (characterValue == null ? 0 : characterValue.hashCode())) * 31) + this.height) * 31) + this.weight) * 31;
        String introductionValue = this.introduction;
        int withIntroduction = (withWeight + (introductionValue == null ? 0 : introductionValue.hashCode())) * 31;
        String schoolValue = this.school;
        int withSchool = (withIntroduction + (schoolValue == null ? 0 : schoolValue.hashCode())) * 31;
        String voiceIntroductionValue = this.voiceIntroduction;
        int withLevel = (((((withSchool + (voiceIntroductionValue == null ? 0 : voiceIntroductionValue.hashCode())) * 31) + this.authenticateState) * 31) + this.level) * 31;
        String pendantValue = this.pendant;
        int withPendant = (withLevel + (pendantValue == null ? 0 : pendantValue.hashCode())) * 31;
        String avatarValue = this.avatar;
        if (avatarValue != null) {
            avatarHash = avatarValue.hashCode();
        }
        int withAvatar = (withPendant + avatarHash) * 31;
        boolean goldIdentifyValue = this.goldIdentify;
        // Worked tail: with withAvatar 0, goldIdentify true and goodsType 2, the result is (0 + 1)
        // * 31 + 2 = 33.
        return ((withAvatar + (goldIdentifyValue ? 1 : 0)) * 31) + this.goodsType;
    }

    @Override
    public String toString() {
        return "OtherUserInfo(userId=" + this.userId + ", facades=" + this.facades + ", nickname=" + this.nickname + ", gender=" + this.gender + ", age=" + this.age + ", distance=" + this.distance + ", constellation=" + this.constellation + ", interests=" + this.interests + ", character=" + this.character + ", height=" + this.height + ", weight=" + this.weight + ", introduction=" + this.introduction + ", school=" + this.school + ", voiceIntroduction=" + this.voiceIntroduction + ", authenticateState=" + this.authenticateState + ", level=" + this.level + ", pendant=" + this.pendant + ", avatar=" + this.avatar + ", goldIdentify=" + this.goldIdentify + ", goodsType=" + this.goodsType + ')';
    }
}
