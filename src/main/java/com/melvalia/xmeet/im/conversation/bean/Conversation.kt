/*
 * Keeps one chat conversation as a Room row in funme_my_user_conversation, with BigDecimal columns
 * going through BigDecimalConverters, plus in-memory state that Room ignores. When friend, a
 * UserConversationExt, is attached, the name and face getters prefer its non-empty values. The
 * ignored profile properties read straight from friend, falling back to zero, false, empty or null
 * without it. getLastIMMessage looks back through history to replace a last message that should be
 * skipped, caching the result on the instance and using findLast to guard the fetch.
 */
package com.melvalia.xmeet.im.conversation.bean

import android.text.TextUtils
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.chat.callback.RequestHelper
import app.chat.im.ImManager
import app.im.api.MessageSender
import com.melvalia.xmeet.im.message.bean.CustomMessage
import com.melvalia.xmeet.im.message.bean.IMMessage
import com.melvalia.xmeet.im.message.bean.TextMessage
import kotlin.text.equals
import java.io.Serializable
import java.math.BigDecimal

@Entity(tableName = "funme_my_user_conversation")
@TypeConverters(BigDecimalConverters::class)
class Conversation : Serializable {

    @PrimaryKey
    @ColumnInfo(name = "id")
    var conversationID: String = ""

    @ColumnInfo(name = "uid")
    var userID: String? = null

    @ColumnInfo(name = "group_id")
    var groupID: String? = null

    @ColumnInfo(name = "name")
    var showName: String? = null
        get() {
            // A non-empty realName from friend wins. With no friend or an empty name, the stored
            // column value is returned, so a stored "A" with friend.realName "B" reads as "B".
            if (TextUtils.isEmpty(friend?.realName ?: "")) {
                return field
            } else {
                return friend?.realName ?: ""
            }
        }

    @ColumnInfo(name = "faceUrl")
    var faceUrl: String? = null
        get() {
            // Same rule as showName: a non-empty faceUrl from friend overrides the stored column.
            if (TextUtils.isEmpty(friend?.faceUrl ?: "")) {
                return field
            } else {
                return friend?.faceUrl ?: ""
            }
        }

    @ColumnInfo(name = "unreadCount")
    var unreadCount: Int = 0

    @ColumnInfo(name = "lastTime")
    var lastTime: Long = System.currentTimeMillis() / 1000

    @Ignore
    var findLast: Boolean = false

    @Ignore
    var lastMessage: IMMessage? = null

    @Ignore
    var lastLastMessage: IMMessage? = null

    @Ignore
    var friend: UserConversationExt? = null

    @ColumnInfo(name = "top")
    var top: Boolean = false

    @Ignore
    var lastClearTime: Int = 0
        get() = friend?.clearTime ?: 0
        private set

    @Ignore
    var rel: BigDecimal = BigDecimal(0)
        get() = friend?.relationship ?: BigDecimal(0)
        private set

    @Ignore
    var authState: Int = 0
        get() = friend?.authState ?: 0
        private set

    @Ignore
    var pendant: String?= null
        get() = friend?.pendant
        private set

    @Ignore
    var vip: Int = 0
        get() = friend?.isVip ?: 0
        private set

    @Ignore
    var goldIdentify: Boolean = false
        get() = friend?.goldIdentify ?: false
        private set

    @Ignore
    var vipType: Int = 0
        get() = friend?.vipType ?: 0
        private set

    /**
     * True for any vip other than 0 and 2: vip 1 gives true, vip 2 gives false.
     */
    val vipStatus: Boolean
        get() = vip != 0 && vip != 2

    @Ignore
    var lastCallRecord: String = ""
        get() = friend?.lastCallRecord ?: ""
        private set


    // 这些消息在查找会话最后一条消息时跳过
    private fun isNeedFindLast(lastMessage: IMMessage?): Boolean {
        // True marks a message to skip when picking the last message to show: custom inst 3, 7, 1
        // or 10, an already-dealt agore request, or text that equals the marker.
        if (lastMessage is CustomMessage) {
            if (lastMessage.inst == 3
                    || lastMessage.inst == 7
                    || lastMessage.inst == 1
                    || lastMessage.inst == 10
                    || (lastMessage.inst_agore_inst == "request" && lastMessage.inst_agore_request_deal)) {
                return true
            }
        }
        // Null and other message types fall through to false; the text match is case-sensitive
        // because ignoreCase is false.
        return lastMessage is TextMessage && lastMessage.text.equals("\u300cUser Matched!\u300d", false)
    }

    fun getLastIMMessage(callback: (message: IMMessage?, lastMessage: IMMessage?) -> Unit) {
        // findLast is set before the request, so each instance fetches at most once unless the
        // fetch fails. Later calls return the cached pair even while that fetch is still pending.
        if (!findLast && isNeedFindLast(lastMessage)) {
            findLast = true
            val listener = ImManager.getAdvancedMsgListener()
            // A missing userID is sent as "0", and the current lastMessage goes along with the
            // request.
            RequestHelper.fetchHistory(listener, userID ?: "0", 10, 0, lastMessage, object :
                MessageSender.Callback<List<IMMessage>> {
                override fun onSuccess(data: List<IMMessage>) {
                    // Takes the first fetched message that is not skipped. If all are skipped,
                    // lastMessage becomes null and findLast stays true, so no new fetch follows.
                    lastMessage = data.firstOrNull { msg -> !isNeedFindLast(msg) }
                    if (lastMessage is CustomMessage && (lastMessage as CustomMessage).inst == 1) {
                        lastLastMessage = data.firstOrNull { msg -> !isNeedFindLast(msg) && msg != lastMessage }
                    }
                    callback.invoke(lastMessage, lastLastMessage)
                }

                override fun onError(errorCode: Int, error: String) {
                    // Resetting findLast lets the next call retry; the callback still gets the
                    // unchanged cached pair.
                    findLast = false
                    callback.invoke(lastMessage, lastLastMessage)
                }

            })
        } else {
            callback.invoke(lastMessage, lastLastMessage)
        }
    }

    /**
     * Compares thirteen values. showName, faceUrl, lastClearTime, authState, vip and vipType go
     * through their getters, so two instances with equal rows but different friend data can be
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Conversation) return false

        if (conversationID != other.conversationID) return false
        if (userID != other.userID) return false
        if (groupID != other.groupID) return false
        if (showName != other.showName) return false
        if (faceUrl != other.faceUrl) return false
        if (unreadCount != other.unreadCount) return false
        if (lastTime != other.lastTime) return false
        if (lastMessage != other.lastMessage) return false
        if (lastClearTime != other.lastClearTime) return false
        if (top != other.top) return false
        if (authState != other.authState) return false
        if (vip != other.vip) return false
        if (vipType != other.vipType) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the same values that equals compares, in the same order, with multiplier 31.
        var result = conversationID.hashCode()
        result = 31 * result + (userID?.hashCode() ?: 0)
        result = 31 * result + (groupID?.hashCode() ?: 0)
        result = 31 * result + (showName?.hashCode() ?: 0)
        result = 31 * result + (faceUrl?.hashCode() ?: 0)
        result = 31 * result + unreadCount
        result = 31 * result + lastTime.hashCode()
        result = 31 * result + (lastMessage?.hashCode() ?: 0)
        result = 31 * result + (lastClearTime.hashCode())
        result = 31 * result + top.hashCode()
        result = 31 * result + authState
        result = 31 * result + vip
        result = 31 * result + vipType
        return result
    }

    fun isGoldVipStyle(): Boolean {
        // Needs both vipType 2 and goldIdentify, and both are read from friend, so without friend
        // this is false.
        return vipType == 2 && goldIdentify
    }


}
