/*
 * Custom IM message whose `inst` code picks which of its many optional fields apply: gift, Agora
 * call, card profile, Cupid, diamond return, group or bingo. Calls and bingo also carry a string
 * sub-instruction in inst_agore_inst or inst_bingo_inst. The upData methods set a field and mirror
 * it into bits of the inherited imExtraData, so both must be changed together. equals and hashCode
 * cover the superclass plus only the instruction, data, gift and call fields.
 */
package com.melvalia.xmeet.im.message.bean

import com.melvalia.xmeet.im.custom.GiftBean

class CustomMessage : IMMessage(8) {


    companion object {

        const val INST_EMPTY = 0

        //申请礼物
        const val INST_REQUEST_GLFT = 2

        //照片浏览（是否是付费照片）
        const val INST_PHOTO_READ = 3

        //接收礼物
        const val INST_ACCEPT_GIFT = 1

        //礼物拒绝
        const val INST_REQUEST_GIFT_REFUSE = 6

        //礼物消息
        const val INST_GIFT = 4

        //声网聊天
        const val INST_AGORE = 5

        /**
         * Sub-instructions for INST_AGORE messages, kept in inst_agore_inst; the empty string
         * means no sub-instruction has been set.
         */
        const val INST_AGORE_EMPTY = ""
        const val INST_AGORE_REQUEST = "request"
        const val INST_AGORE_ANSWER = "answer"
        const val INST_AGORE_REFUSE = "refuse"
        const val INST_AGORE_END_CALL = "end_call"
        const val INST_AGORE_INVITE = "invite"
        const val INST_AGORE_BUSY = "busy"
        const val INST_AGORE_CANCEL_CALL = "cancel_call"
        const val INST_AGORE_CANCEL_CALL_TIME_OUT = "cancel_call_time_out"

        //视频邀请（是否是付费视频）
        const val INST_VIDEO_READ = 7

        const val INST_CARD = 8

        const val INST_CUPID_RECO = 9

        //男得到钻石回归卡
        const val INST_DIAMOND_RETURN_MALE = 10

        //群消息
        const val INST_GROUP = 11

        const val INST_GROUP_MEMBER_ENTER = "enter"

        //截屏或录屏
        const val INST_SCREENSHOT_OR_RECORDING = 12

        //BINGO
        const val INST_BINGO = 13

        /**
         * Sub-instructions for INST_BINGO messages, kept in inst_bingo_inst; they are mixed case
         * and are compared as exact strings.
         */
        const val INST_BINGO_EMPTY = ""
        const val INST_BINGO_INVITE = "Invite"
        const val INST_BINGO_JOIN = "Join"
        const val INST_BINGO_READY = "Ready"
        const val INST_BINGO_START = "Start"
        const val INST_BINGO_RESTART = "ReStart"
        const val INST_BINGO_FINISH = "Finish"
        const val INST_BINGO_LEAVE = "Leave"

        /**
         * Holds ten codes; card, Cupid, diamond return and gift refuse are not among them.
         */
        val INST_LIST = arrayOf(INST_EMPTY, INST_ACCEPT_GIFT, INST_REQUEST_GLFT, INST_PHOTO_READ, INST_GIFT, INST_AGORE, INST_VIDEO_READ,INST_GROUP,INST_SCREENSHOT_OR_RECORDING,INST_BINGO)
    }

    var data: ByteArray? = null
    /**
     * Starts as INST_EMPTY until a concrete instruction code is assigned.
     */
    var inst = INST_EMPTY

    var gift: GiftBean? = null //礼物
    var giftPointsReceived: Float = 0f  //礼物能收到的积分数额
    /**
     * Both gift id and gift count default to 1 rather than 0.
     */
    var inst_gift_id: Int = 1
    var inst_gift_sum: Int = 1   //默认1
    var accept_gift_deal: Boolean = false //经过处理，接收(拒绝)过(视频邀请--还是礼物都用这个)
    var inst_agore_inst = CustomMessage.INST_AGORE_EMPTY //请求，同意，拒绝，结束，邀请，默认空
    var inst_agore_chat_from = "chat_call"
    var inst_agore_invite_token = ""
    var inst_agore_invite_channel_name = ""
    var inst_agore_invite_type = 0
    var isRecordScreen = false // 截屏或录屏
    var inst_agore_end_time: Long = 0 //结束(挂断时间)
    /**
     * Defaults to true, so a call message counts as self-initiated unless this is cleared.
     */
    var  inst_agore_call_form_self: Boolean=true//是否是自己发起的
    var inst_agore_request_deal: Boolean = false //经过处理，接收(拒绝)过(视频邀请--还是礼物都用这个)
    var inst_group_inst: String=""
    var cardUserId: Int = -1
    var cardSubscription: Int = 0
    var subscriptionGoodsType: Int = 0
    var cardAvatar: String = ""
    var cardName: String = ""
    var cardAge: Int = -1
    var cardGender: Int = -1
    var cardHeight: Int = -1
    var cardWeight: Int = -1
    var cardConstellation: Int = -1
    var cardSchool: String = ""
    var cardIntroduction: String = ""//约会宣言
    var cardContent: String = "" //实际发送的消息

    var nicknameGoldIdentify = true //是否是黄金版会员

    var operationType = -1
    var cardAuthState: Int = 0

    var cardLevel: Int = 0

    var maleRuturnDiamondAmount: Int = 0
    var maleRuturnDiamondSum: Int = 0


    var cupidRead: Boolean = false

    var inviteId: Int = 0
    var point: Int = 0
    var room: Long = 0
    var speedShowOutTime: Boolean = false
    var speedShowStartTime: Long = 0
    var channelID: String = ""
    var sessionType: Int = -1
    var inst_bingo_inst: String = ""
    var receivedGiftId: String = ""

    //更新礼物状态，写入扩展数据的低4位
    fun  upDataGiftStatus(giftState: Int) {
         // The gift's own state changes only when a gift is attached, but the flag bits below are
         // written either way.
         if(gift!=null){
             gift?.state=giftState
         }
        // Clears the low 4 bits and writes a code: -1→1, 0→0, 1→2, 2→3, any other state→0. For
        // example, with imExtraData 0x35 and giftState 1: (0x35 and 0xfff0) = 0x30, or 2 gives
        // 0x32.
        imExtraData = (imExtraData and 0xfff0) or when (giftState) {
            -1 -> 1
            0 -> 0
            1 -> 2
            2 -> 3
            else -> 0
        }
    }
    //更新礼物的接受状态
    fun  upDataGiftAcceptDealStatus(isAcceptDeal:Boolean) {
        accept_gift_deal=isAcceptDeal
        // Only bit 0 changes; that same bit is written by upDataAgoreRequestDealStatus and is part
        // of the gift status code, so its meaning depends on the message kind.
        imExtraData = (imExtraData and 0xfffe) or if (isAcceptDeal)  1 else  0
    }

    //更新当前是否处理请求
    fun  upDataAgoreRequestDealStatus(isAgoreDeal:Boolean) {
        inst_agore_request_deal=isAgoreDeal
        // Shares bit 0 with the gift-accept flag; see upDataGiftAcceptDealStatus.
        imExtraData = (imExtraData and 0xfffe) or if (isAgoreDeal)  1 else  0
    }

    fun  upDataCupidRead(isRead:Boolean) {
        cupidRead=isRead
        // Bit 4 (value 16) lies outside the low nibble that upDataGiftStatus clears, so the read
        // flag survives gift status updates.
        imExtraData = (imExtraData and 0xffef) or if (isRead)  16 else  0
    }


    /**
     * Gives subscriptionGoodsType only for subscription 1 or 3. For example, subscription 3 with
     * goods type 2 gives 2, and subscription 2 gives 0.
     */
    val cardRealVipType: Int
        get() = if (cardSubscription == 1 || cardSubscription == 3) subscriptionGoodsType else 0



    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomMessage) return false
        // Superclass fields must match before any field of this class is checked.
        if (!super.equals(other)) return false

        // Byte arrays are compared by content; null matches only null.
        if (data != null) {
            if (other.data == null) return false
            if (!data.contentEquals(other.data)) return false
        } else if (other.data != null) return false
        if (inst != other.inst) return false

        // Card, Cupid, bingo, invite and screen-record fields are not compared, so messages that
        // differ only in those count as equal.
        if (gift != other.gift) return false
        if (inst_gift_id != other.inst_gift_id) return false
        if (inst_gift_sum != other.inst_gift_sum) return false
        if (accept_gift_deal != other.accept_gift_deal) return false

        if (inst_agore_inst != other.inst_agore_inst) return false
        if (inst_agore_invite_token != other.inst_agore_invite_token) return false
        if (inst_agore_invite_channel_name != other.inst_agore_invite_channel_name) return false
        if (inst_agore_invite_type != other.inst_agore_invite_type) return false
        if (inst_agore_end_time != other.inst_agore_end_time) return false
        if (inst_agore_request_deal != other.inst_agore_request_deal) return false
        if (inst_group_inst != other.inst_group_inst) return false


        return true
    }

    override fun hashCode(): Int {
        // Mixes exactly the fields equals compares, using contentHashCode for data, so equal
        // messages always hash equally.
        var result = super.hashCode()
        result = 31 * result + (data?.contentHashCode() ?: 0)
        result = 31 * result + inst
        result = 31 * result + (gift?.hashCode() ?: 0)
        result = 31 * result + inst_gift_id
        result = 31 * result + inst_gift_sum
        result = 31 * result + accept_gift_deal.hashCode()

        result = 31 * result + inst_agore_inst.hashCode()
        result = 31 * result + inst_agore_invite_token.hashCode()
        result = 31 * result + inst_agore_invite_channel_name.hashCode()
        result = 31 * result + inst_agore_invite_type
        result = 31 * result + inst_agore_end_time.hashCode()
        result = 31 * result + inst_agore_request_deal.hashCode()
        result = 31 * result + inst_group_inst.hashCode()



        return result
    }

}
