package com.melvalia.xmeet.bean

import com.melvalia.xmeet.im.conversation.bean.Conversation

/**
 * A matched user shown in the conversation list before any message was exchanged: a one-to-one
 * conversation whose last message is the "User Matched!" marker, dated at the match. The Kotlin
 * form of LikeDataMapperKt.map2Conversation, which builds it.
 */
fun MeetUserShoowInfo.map2Conversation(): Conversation = LikeDataMapperKt.map2Conversation(this)
