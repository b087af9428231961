/*
 * Holds one chat message for the IM layer: its id, time, sender profile, send status, the
 * underlying V2TIMMessage and app-specific extension fields such as intimacy, VIP and gift flags.
 * Some values are read from the wrapped originMessage instead of being stored here: imExtraData is
 * kept in that message's local custom int, and upDataRelationshipTipsDealStatus toggles one bit of
 * it. VIP state is worked out on each read by comparing TimeSync's clock with
 * subscriptionExpireTime. Equality and hashing cover a fixed subset of the fields, so two
 * instances that differ only in the others count as the same message.
 */
package com.melvalia.xmeet.im.message.bean

import com.tencent.imsdk.v2.V2TIMMessage

import app.util.TimeSync
import app.chat.im.ImManager

import java.io.Serializable
import java.math.BigDecimal

/**
 *  IM 用户消息封装类。
 */
open class IMMessage(val messageType: Int) : Serializable {
    /**
     * Values stored in status.
     */
    companion object {
        const val MSG_STATUS_SENDING = 1
        const val MSG_STATUS_SEND_SUCC = 2
        const val MSG_STATUS_SEND_FAIL = 3
        const val MSG_STATUS_HAS_DELETED = 4
        const val MSG_STATUS_LOCAL_REVOKED = 6
    }

    var msgID = ""                   // 消息唯一标识。
        internal set
    /**
     * Taken once, when the object is created, as whole seconds since the epoch.
     */
    var timestamp = System.currentTimeMillis() / 1000      // 消息时间戳,单位秒。
    var sender: String? = null                // 消息发送者 userID。
    var nickname: String? = null             // 消息发送者昵称。
    var friendRemark: String? = null             // 好友备注
        internal set
    var faceUrl: String? = null             // 消息发送者头像。
    var nameCard: String? = null             // 消息发送者群名片。
        internal set
    var groupID: String? = null              // 群 id。
        internal set
    var userID: String? = null
    /**
     * Starts as MSG_STATUS_SENDING; a message built here counts as outgoing and in flight until
     * status is changed.
     */
    var status = MSG_STATUS_SENDING       // 消息状态：1、发送中；2、发送成功；3、发送失败；4、已删除；6、本地撤回
    var isSelf = true             // 是否为自己发送的消息。
    var isRead = false            // 是否已读。
    var isPeerRead = false            // 是否对方已读
    var originMessage: V2TIMMessage? = null          // 原始消息。
    var level = -1
    var vipType = 0
    var subscriptionExpireTime = "-1"
    var age = -1
    var gender = -1
    var pendant: String? = null
    var car: String? = null
    var bubble: String? = null
    var reply: String? = null
    var at: String? = null
    /**
     * App version name, read from the package info when the object is created; it stays empty if
     * ImManager has no appContext, no packageManager or no versionName.
     */
    var vn = ImManager.appContext?.run {
        packageManager?.getPackageInfo(packageName, 0)?.versionName ?: ""
    } ?: ""
    /**
     * App version code, read once at creation; it is 0 when ImManager has no appContext.
     */
    var vc = ImManager.appContext?.run {
        packageManager.getPackageInfo(packageName, 0).versionCode
    } ?: 0
    var downloading = false

    var afh = false

    /**
     *  消息的来源。
     */
    var from: Int = 0

    //=============IM扩展消息==================

    var os = 3

    var ext = ""

    var paid = false

    var strikeup = false

    var tip: String = ""

    var rel = BigDecimal(0)//亲密度值

    var relevel: Int = -1 //亲密度等级

    var isFirstMsg: Boolean = false //是否是第一次接受消息

    //如果为关系建立提示，是否因为该关系是主动操作引起的
    var isTipsActionDeal: Boolean = false


    /**
     * Stored in originMessage rather than in a field here, so it is 0 while originMessage is null,
     * and setting it then has no effect.
     */
    var imExtraData: Int
        get() {
            return originMessage?.getLocalCustomInt() ?: 0
        }
        set(value) {
            originMessage?.setLocalCustomInt(value)
        }

    /**
     * Parsed with toLong on every read, so subscriptionExpireTime must hold a whole number in the
     * same unit as TimeSync's now(). With the default "-1", the result is false.
     */
    val isVip: Boolean
        get() = TimeSync.getInstance().now() < subscriptionExpireTime.toLong()

    /**
     * Returns vipType only while the subscription is active, and otherwise 0.
     */
    val realVipType: Int
        get() = if (isVip) vipType else 0

    /**
     * Stores the flag both in isTipsActionDeal and in bit 8 of imExtraData, so it is kept in
     * originMessage too. Example: with imExtraData 0x0005, true gives (0x0005 and 0xFEFF) or
     * 0x0100 = 0x0105, and false then gives 0x0105 and 0xFEFF = 0x0005.
     */
    fun upDataRelationshipTipsDealStatus(isTipsActionDeal: Boolean) {
        this.isTipsActionDeal = isTipsActionDeal
        if (isTipsActionDeal) {
            imExtraData = (imExtraData and 0xFEFF) or (1 shl 8)
        } else {
            imExtraData = (imExtraData and 0xFEFF)
        }
    }

    var isShowFamaleTip: Boolean = false //是否显示女性提示

    /** The same flag as isShowFamaleTip, under the name the chat score state writes. */
    var showFamaleTip: Boolean
        get() = isShowFamaleTip
        /**
         * The JVM name is renamed because isShowFamaleTip already owns a setter named
         * setShowFamaleTip, and two setters with the same signature would clash.
         */
        @JvmName("setShowFamaleTipValue") set(value) { isShowFamaleTip = value }

    var famalefinishStatus: Int = 0

    var textIsAccosted: Boolean = false //是不是搭讪消息


    /**===================start覆写equals和hashCode切勿随意调换称员顺序，比较耗性能的比较应该放在后面，类同C语言中的计算表达式======================================================**/
    override fun hashCode(): Int {
        // Mixes in the same fields that equals compares, each step multiplying by 31. A field
        // added to one of the two methods must be added to the other. Fields left out, such as
        // isPeerRead, pendant, from or strikeup, change neither the hash nor equality.
        var result = messageType
        result = (31 * result) + msgID.hashCode()
        result = (31 * result) + timestamp.hashCode()
        result = (31 * result) + (sender?.hashCode() ?: 0)
        result = (31 * result) + (nickname?.hashCode() ?: 0)
        result = (31 * result) + (friendRemark?.hashCode() ?: 0)
        result = (31 * result) + (faceUrl?.hashCode() ?: 0)
        result = (31 * result) + (nameCard?.hashCode() ?: 0)
        result = (31 * result) + (groupID?.hashCode() ?: 0)
        result = (31 * result) + (userID?.hashCode() ?: 0)
        result = (31 * result) + status
        result = (31 * result) + isSelf.hashCode()
        result = (31 * result) + isRead.hashCode()
        result = (31 * result) + (originMessage?.hashCode() ?: 0)
        result = (31 * result) + vn.hashCode()
        result = (31 * result) + vc
        result = (31 * result) + os
        result = (31 * result) + ext.hashCode()
        result = (31 * result) + paid.hashCode()
        result = (31 * result) + tip.hashCode()
        result = (31 * result) + downloading.hashCode()
        result = (31 * result) + rel.hashCode()
        result = (31 * result) + relevel
        result = (31 * result) + isFirstMsg.hashCode()
        result = (31 * result) + level
        result = (31 * result) + (subscriptionExpireTime?.hashCode() ?: 0)
        result = (31 * result) + age
        result = (31 * result) + gender
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any IMMessage or subclass passes this check, so the messageType comparison below is what
        // separates the different kinds.
        if (other !is IMMessage) return false

        if (messageType != other.messageType) return false
        if (msgID != other.msgID) return false
        if (timestamp != other.timestamp) return false
        if (sender != other.sender) return false
        if (nickname != other.nickname) return false
        if (friendRemark != other.friendRemark) return false
        if (faceUrl != other.faceUrl) return false
        if (nameCard != other.nameCard) return false
        if (groupID != other.groupID) return false
        if (userID != other.userID) return false
        if (status != other.status) return false
        if (isSelf != other.isSelf) return false
        if (isRead != other.isRead) return false
        if (originMessage != other.originMessage) return false
        if (vn != other.vn) return false
        if (vc != other.vc) return false
        if (os != other.os) return false
        if (ext != other.ext) return false
        if (paid != other.paid) return false
        if (tip != other.tip) return false
        if (downloading != other.downloading) return false
        // BigDecimal equality also checks scale, so an intimacy value of 1.0 is not equal to 1.00,
        // even though they compare as the same number.
        if (rel != other.rel) return false
        if (relevel != other.relevel) return false
        if (isFirstMsg != other.isFirstMsg) return false
        if (level != other.level) return false
        if (subscriptionExpireTime != other.subscriptionExpireTime) return false
        if (age != other.age) return false
        if (gender != other.gender) return false

        return true
    }

    /**===================end覆写equals和hashCode切勿随意调换称员顺序，比较耗性能的比较应该放在后面，类同C语言中的计算表达式======================================================**/
    override fun toString(): String {
        // Lists more fields than equals checks, so two messages can print differently and still be
        // equal.
        return "IMMessage(messageType=$messageType, msgID='$msgID', timestamp=$timestamp, sender=$sender, nickname=$nickname, friendRemark=$friendRemark, faceUrl=$faceUrl, nameCard=$nameCard, groupID=$groupID, userID=$userID, status=$status, isSelf=$isSelf, isRead=$isRead, isPeerRead=$isPeerRead, originMessage=$originMessage, level=$level, vipType=$vipType, subscriptionExpireTime='$subscriptionExpireTime', age=$age, gender=$gender, pendant=$pendant, car=$car, bubble=$bubble, reply=$reply, at=$at, vn='$vn', vc=$vc, afh=$afh, os=$os, ext='$ext', paid=$paid, from=$from, strikeup=$strikeup, tip='$tip', downloading=$downloading, rel=$rel, relevel=$relevel, isFirstMsg=$isFirstMsg, isTipsActionDeal=$isTipsActionDeal, isShowFamaleTip=$isShowFamaleTip, famalefinishStatus=$famalefinishStatus, textIsAccosted=$textIsAccosted)"
    }
}
