package com.melvalia.xmeet.bean;

import com.melvalia.xmeet.im.conversation.bean.Conversation;
import com.melvalia.xmeet.im.message.bean.IMMessage;

import com.google.gson.Gson;
import com.app.core.util.GsonUtil;
import app.data.db.UserRelationship;
import app.chat.im.ImManager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

public final class LikeDataMapperKt {
    /**
     * Copies by JSON round trip. Only fields whose JSON names match in both classes carry over;
     * the rest keep their defaults.
     */
    public static final MeetUserShoowInfo map2UserShowInfo(UserRelationship userRelationship) {
        Intrinsics.checkNotNullParameter(userRelationship, "<this>");
        GsonUtil gsonUtil = GsonUtil.INSTANCE;
        Gson gson = GsonUtil.gson();
        Object result = gson.fromJson(gson.toJson(userRelationship), MeetUserShoowInfo.class);
        Intrinsics.checkNotNullExpressionValue(result, "gson.fromJson(gson.toJso…serShoowInfo::class.java)");
        return (MeetUserShoowInfo) result;
    }

    /**
     * Reverse of map2UserShowInfo, with the same name-matching rule.
     */
    public static final UserRelationship map2UserRelationship(MeetUserShoowInfo meetUserShowInfo) {
        Intrinsics.checkNotNullParameter(meetUserShowInfo, "<this>");
        GsonUtil gsonUtil = GsonUtil.INSTANCE;
        Gson gson = GsonUtil.gson();
        Object result = gson.fromJson(gson.toJson(meetUserShowInfo), UserRelationship.class);
        Intrinsics.checkNotNullExpressionValue(result, "gson.fromJson(gson.toJso…Relationship::class.java)");
        return (UserRelationship) result;
    }

    /**
     * Builds a conversation entry for a matched user, with zero unread and a fixed text as its
     * last message.
     */
    public static final Conversation map2Conversation(MeetUserShoowInfo meetUserShowInfo) {
        Intrinsics.checkNotNullParameter(meetUserShowInfo, "<this>");
        Conversation conversation = new Conversation();
        MeetFacaade facade = CollectionsKt.firstOrNull(meetUserShowInfo.getFacades());
        String faceUrl = null;
        // With no facade, the face URL stays null.
        if (facade != null) {
            faceUrl = facade.getPath();
        }
        conversation.setFaceUrl(faceUrl);
        conversation.setUserID(String.valueOf(meetUserShowInfo.getUserId()));
        conversation.setShowName(meetUserShowInfo.getNickname());
        conversation.setUnreadCount(0);
        ImManager imManager = ImManager.getInstance();
        // The last message is a text message created here with a fixed label.
        IMMessage createTextMessage = ImManager.getAdvancedMsgListener().createTextMessage("「User Matched!」");
        // Integer division by 1000 drops the remainder. For example, 5999 becomes 5.
        createTextMessage.setTimestamp(meetUserShowInfo.getFriendTime() / 1000);
        // A null degree is replaced by zero, so the relationship is never null.
        createTextMessage.setRel(meetUserShowInfo.getDegree() != null ? meetUserShowInfo.getDegree() : new BigDecimal(0.0d));
        conversation.setLastMessage(createTextMessage);
        return conversation;
    }
}
