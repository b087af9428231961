/*
 * Holds the current user's own profile as a set of PrefDelegate fields and copies it onto outgoing
 * IMMessage objects. Each delegate pairs a key with a default value, and the default's type fixes
 * the cast used on read. Reads go through getValue with the KProperty at the matching index of
 * properties, so the array order and the reads in fillSelfInfo must stay in step. Everything is
 * static and is set up in the class initializer, with INSTANCE as the single object.
 */
package app.im.user;

import com.melvalia.xmeet.im.message.bean.IMMessage;

import app.util.PrefDelegate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

/**
 * 自己的信息
 */
public final class SelfUserInfo {
    /**
     * Index map used by fillSelfInfo: 0 userId, 1 nickName, 2 gender, 3 age, 4 level, 5 pendant, 6
     * car, 7 bubble, 8 subscribe expiry, 9 facades path, 12 real VIP type, 14 show-age. Reordering
     * entries changes which property each read passes.
     */
    public static final KProperty<Object>[] properties = new KProperty[]{new MutablePropertyReference1Impl(SelfUserInfo.class, "userId", "getUserId()I", 0), new MutablePropertyReference1Impl(SelfUserInfo.class, "nickName", "getNickName()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(SelfUserInfo.class, "gender", "getGender()I", 0), new MutablePropertyReference1Impl(SelfUserInfo.class, "age", "getAge()I", 0), new MutablePropertyReference1Impl(SelfUserInfo.class, "level", "getLevel()I", 0), new MutablePropertyReference1Impl(SelfUserInfo.class, "pendant", "getPendant()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(SelfUserInfo.class, "car", "getCar()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(SelfUserInfo.class, "bubble", "getBubble()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(SelfUserInfo.class, "sp_subscribeExpireTime", "getSp_subscribeExpireTime()J", 0), new MutablePropertyReference1Impl(SelfUserInfo.class, "facadesPath", "getFacadesPath()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(SelfUserInfo.class, "isTestVip", "isTestVip()Z", 0), new MutablePropertyReference1Impl(SelfUserInfo.class, "testVipType", "getTestVipType()I", 0), new MutablePropertyReference1Impl(SelfUserInfo.class, "realVipType", "getRealVipType()I", 0), new MutablePropertyReference1Impl(SelfUserInfo.class, "realGoldIdentity", "getRealGoldIdentity()Z", 0), new MutablePropertyReference1Impl(SelfUserInfo.class, "isShowAgeSp", "isShowAgeSp()Z", 0)};
    public static final SelfUserInfo INSTANCE;

    public static final PrefDelegate userIdKey;
    public static final PrefDelegate nickNameKey;
    public static final PrefDelegate genderKey;
    public static final PrefDelegate ageKey;
    public static final PrefDelegate levelKey;
    public static final PrefDelegate pendantKey;
    public static final PrefDelegate carKey;
    public static final PrefDelegate bubbleKey;
    public static final PrefDelegate subscribeExpireTimeKey;
    public static final PrefDelegate facadesPathKey;
    public static final PrefDelegate vipTypeKey;
    public static final PrefDelegate showAgeKey;

    static {
        SelfUserInfo selfUserInfo = new SelfUserInfo();
        INSTANCE = selfUserInfo;
        // One boxed zero is reused as the default for every integer field that starts at 0.
        Integer zero = 0;

        userIdKey = new PrefDelegate<>("FunMe_ME_USER_ID", zero);
        nickNameKey = new PrefDelegate<>("FunMe_ME_USER_INFO_NICK_NAME", "");
        genderKey = new PrefDelegate<>("FunMe_ME_USER_INFO_GENDER", zero);
        // Age alone defaults to 18, but it is only read when the show-age flag is true.
        ageKey = new PrefDelegate<>("FunMe_ME_USER_INFO_AGE", 18);
        levelKey = new PrefDelegate<>("FunMe_ME_USER_INFO_LEVEL", zero);
        pendantKey = new PrefDelegate<>("FunMe_ME_USER_INFO_PENDANT", "");
        carKey = new PrefDelegate<>("FunMe_USER_INFO_CAR", "");
        bubbleKey = new PrefDelegate<>("FunMe_USER_INFO_BUBBLE", "");
        // A long default, so reads of this key are cast through Number and taken with longValue().
        subscribeExpireTimeKey = new PrefDelegate<>("FunMe_ME_USER_SUBSCRIBE_EXPIRE_TIME", 0L);
        facadesPathKey = new PrefDelegate<>("FunMe_ME_USER_INFO_FACADES_PATH", "");
        new PrefDelegate<>("FunMe_ME_KEY_IS_TEST_VIP", Boolean.FALSE);
        new PrefDelegate<>("FunMe_ME_KEY_IS_TEST_VIP_TYPE", zero);
        vipTypeKey = new PrefDelegate<>("FunMe_USER_VIP_TYPE", zero);
        new PrefDelegate<>("FunMe_USER_GOLD_IDENTIFY", Boolean.FALSE);
        showAgeKey = new PrefDelegate<>("FunMe_KEY_IS_SHOW_AGE", Boolean.FALSE);
    }

    /**
     * 填充自己的信息
     */
    public final void fillSelfInfo(IMMessage imMessage) {
        Intrinsics.checkNotNullParameter(imMessage, "imMessage");
        imMessage.setSelf(true);
        // The numeric user id becomes both the message's user id and its sender, e.g. 1024 becomes
        // "1024"; with nothing stored, the default 0 gives "0".
        imMessage.setUserID(String.valueOf(((Number) userIdKey.getValue(properties[0])).intValue()));
        imMessage.setSender(String.valueOf(((Number) userIdKey.getValue(properties[0])).intValue()));
        imMessage.setFaceUrl((String) facadesPathKey.getValue(properties[9]));
        imMessage.setNickname((String) nickNameKey.getValue(properties[1]));
        imMessage.setGender(((Number) genderKey.getValue(properties[2])).intValue());
        // The Boolean cast unboxes the stored flag; when it is false, the age is sent as 0 rather
        // than the stored value or the default 18.
        if ((Boolean) showAgeKey.getValue(properties[14])) {
            imMessage.setAge(((Number) ageKey.getValue(properties[3])).intValue());
        } else {
            imMessage.setAge(0);
        }
        imMessage.setLevel(((Number) levelKey.getValue(properties[4])).intValue());
        imMessage.setPendant((String) pendantKey.getValue(properties[5]));
        imMessage.setCar((String) carKey.getValue(properties[6]));
        imMessage.setBubble((String) bubbleKey.getValue(properties[7]));
        // The long expiry is sent as its decimal string, e.g. "0" when unset.
        imMessage.setSubscriptionExpireTime(String.valueOf(((Number) subscribeExpireTimeKey.getValue(properties[8])).longValue()));
        // The VIP type is read from the realVipType slot only when the message reports isVip();
        // otherwise it is set to 0, so whatever isVip() returns at this point decides the value.
        imMessage.setVipType(imMessage.isVip() ? ((Number) vipTypeKey.getValue(properties[12])).intValue() : 0);
    }
}
