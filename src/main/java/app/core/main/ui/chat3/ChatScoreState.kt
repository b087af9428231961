/*
 * Tracks message counts in one conversation for a points and chat-card settlement. Each message id
 * sits in a pending list from the time its send is queued until the send succeeds or is rolled
 * back. On the initiating side (isSender), queuing a paid message adds one wallet point and
 * queuing a chat-card message adds one bag prop. A confirmed send moves the message into
 * paidMessageCount or chatCardCount, and the presenter's ChatActionsView settles a batch once a
 * count passes four or the first chat card nears expiry. On the receiving side, arriving paid
 * messages are collected, checkExpiredMessages recounts those within 24 hours, and the next
 * confirmed send settles that count.
 */
package app.core.main.ui.chat3

import app.bag.BagManager
import app.util.Logger2
import d.Ooo.OO.r.chat2.ChatActionsView
import app.friend.UserTimeTracker
import app.friend.Wallet
import app.friend.UserProfile
import com.melvalia.xmeet.chat.presenter.ChatPresenter
import com.melvalia.xmeet.im.message.bean.IMMessage
import com.tencent.imsdk.v2.V2TIMMessage

class ChatScoreState(@JvmField val presenter: ChatPresenter) {
    /**
     * Filled only by checkExpiredMessages with in-window strike-up messages; handed to
     * setImageList and cleared when the receiver settles.
     */
    private val strikeupMsgIds = ArrayList<String>()
    /**
     * Confirmed paid sends on the initiating side, recorded only while tracking and trackPaidIds
     * are both true; emptied at each settlement.
     */
    private val paidMsgIds = ArrayList<String>()
    private val chatCardMsgIds = ArrayList<String>()
    /**
     * Ids awaiting send confirmation; on the receiving side every registered message lands here,
     * whatever its type.
     */
    private val pendingPaidMsgIds = ArrayList<String>()
    private val paidMessages = ArrayList<IMMessage>()
    /**
     * On the initiating side, confirmed paid sends since the last settlement; on the receiving
     * side, received paid messages, later overwritten by checkExpiredMessages.
     */
    @JvmField var paidMessageCount = 0
    /**
     * Read once at construction, so later changes to presenter.isChatEnabled do not switch this
     * object's role.
     */
    private val isSender = presenter.isChatEnabled // 消息发起者为 true
    private var chatCardCount = 0
    private var trackPaidIds = true
    private var disabled = false
    var tracking = true

    // Names that Java callers (d.Ooo.OO.r.chat3.ReceiveMessageTask) use for the state above.
    /** Only the initiator's session settles paid messages. */
    val enabled: Boolean get() = isSender
    /** A session whose strike-up tracking was interrupted. */
    var paused: Boolean
        get() = !tracking
        set(value) { tracking = !value }
    /** Paid messages counted since the last settlement. */
    var pendingScore: Int
        get() = paidMessageCount
        set(value) { paidMessageCount = value }
    /** Ids of the paid messages since the last settlement. */
    val scoreMessages: ArrayList<String> get() = paidMsgIds

    fun registerPendingMessage(message: IMMessage) {
        if (disabled) return
        var msgId = message.msgID
        // A cast to V2TIMMessage throws ClassCastException if originMessage holds any other type.
        if (msgId == "" && message.originMessage != null) {
            msgId = (message.originMessage as V2TIMMessage).msgID
        }
        // Paid takes precedence over from == 1; an unpaid message with any other from value is
        // neither stored nor charged here.
        if (isSender) {
            if (message.paid) {
                pendingPaidMsgIds.add(msgId)
            } else if (message.from == 1) {
                chatCardMsgIds.add(msgId)
            }
            if (message.paid) {
                Wallet.instance.addPoints(1)
            } else if (message.from == 1) {
                BagManager.addProp("chat_card", 1)
            }
        } else {
            pendingPaidMsgIds.add(msgId)
        }
    }

    /**
     * Prefers the origin message's id whenever one exists, whereas registerPendingMessage uses it
     * only when msgID is empty, so removal finds the entry only if both give the same id.
     */
    fun rollbackMessage(message: IMMessage) {
        if (disabled) return
        val msgID: String
        if (message.originMessage != null) {
            val v2TIMMessage = message.originMessage as V2TIMMessage
            msgID = v2TIMMessage.msgID
        } else {
            msgID = message.msgID
        }
        if (isSender) {
            if (message.paid) {
                pendingPaidMsgIds.remove(msgID)
            } else if (message.from == 1) {
                chatCardMsgIds.remove(msgID)
            }
            if (message.paid) {
                // The point or card is reversed even when remove finds no matching id.
                Wallet.instance.addPoints(-1)
            } else if (message.from == 1) {
                BagManager.addProp("chat_card", -1)
            }
        } else {
            pendingPaidMsgIds.remove(msgID)
        }
    }

    fun settleSentMessage(message: IMMessage) {
        if (disabled) return
        // The || short-circuits, so an id removed from the paid list leaves the chat-card list
        // untouched; only message.msgID is used, with no origin-message fallback.
        if (pendingPaidMsgIds.remove(message.msgID) || chatCardMsgIds.remove(message.msgID)) {
            if (isSender) {
                if (message.paid) {
                    Logger2.log("about_chat",
                        "*积分系统* 发送消息成功扣费消息数:${paidMessageCount + 1} 聊天卡消耗为:$chatCardCount")
                } else if (message.from == 1) {
                    Logger2.log("about_chat",
                        "*积分系统* 发送消息成功扣费消息数:$paidMessageCount 聊天卡消耗为:${chatCardCount + 1}")
                } else {
                    Logger2.log("about_chat",
                        "*积分系统* 发送消息成功扣费消息数:$paidMessageCount 聊天卡消耗为:$chatCardCount")
                }
            } else {
                Logger2.log("about_chat",
                    "*积分系统* 发送消息成功含有积分消息数:$paidMessageCount")
            }
            if (isSender) {
                if (!message.paid && message.from == 0) {
                    Logger2.log("about_chat", "*积分系统* 发起者发送的消息为免费消息")
                } else if (message.paid) {
                    // Worked example: the fifth confirmed paid send makes the count 5, which
                    // passes 4, so updateProgress receives 5 and the count then drops back to 0.
                    paidMessageCount++
                    if (tracking && trackPaidIds) {
                        paidMsgIds.add(message.msgID)
                    }
                    if (paidMessageCount > 4) {
                        Logger2.log("about_chat",
                            "*积分系统* 发起者结账扣费消息 数量$paidMessageCount")
                        (presenter.model as ChatActionsView?)
                                ?.updateProgress(presenter.getPeerUserId(), paidMessageCount)
                        // The id list is passed before it is cleared below.
                        if (presenter.chatType == "friend") {
                            (presenter.model as ChatActionsView?)
                                    ?.updateImages(presenter.getPeerUserId(), paidMsgIds)
                        }
                        paidMessageCount = 0
                        paidMsgIds.clear()
                        (presenter.model as ChatActionsView?)?.updateUnreadCount(0, presenter.getPeerUserId())
                    }
                } else if (message.from == 1) {
                    chatCardCount++
                    // Only the first chat card in the bag decides whether it is about to expire
                    var hasTrackingItems = false
                    // Example: an expiry 30000 ms after the current time is under 60000, so the
                    // cards settle at once; an expireTimestamp of 0 or less never triggers this.
                    for (prop in BagManager.props) {
                        if (prop.code != "chat_card") continue
                        hasTrackingItems = prop.expireTimestamp > 0 &&
                                (prop.expireTimestamp < UserTimeTracker.instance.currentTime ||
                                        prop.expireTimestamp - UserTimeTracker.instance.currentTime < 60000L)
                        break
                    }
                    if (hasTrackingItems) {
                        Logger2.log("about_chat",
                            "*积分系统* 发起者结账结算聊天卡(聊天存在快过期的情况) 数量$paidMessageCount")
                        (presenter.model as ChatActionsView?)
                                ?.setSelection(presenter.getPeerUserId(), chatCardCount)
                        chatCardCount = 0
                        (presenter.model as ChatActionsView?)
                                ?.refreshItem(0, presenter.getPeerUserId())
                        for (prop in BagManager.props) {
                            if (prop.code == "chat_card") {
                                // Setting -1 makes the expiry check false from then on, leaving
                                // only the threshold of more than four cards.
                                prop.expireTimestamp = -1L
                            }
                        }
                    } else if (chatCardCount > 4) {
                        Logger2.log("about_chat",
                            "*积分系统* 发起者结账结算聊天卡 数量$paidMessageCount")
                        (presenter.model as ChatActionsView?)
                                ?.setSelection(presenter.getPeerUserId(), chatCardCount)
                        chatCardCount = 0
                        (presenter.model as ChatActionsView?)
                                ?.refreshItem(0, presenter.getPeerUserId())
                    }
                }
            } else {
                // The reset happens for either gender; only the updateCount call depends on gender
                // == 1.
                if (paidMessageCount > 0) {
                    if (UserProfile.instance.gender == 1) {
                        Logger2.log("about_chat",
                            "*积分系统* 响应者结算含有积分的消息 数量$paidMessageCount")
                        (presenter.model as ChatActionsView?)
                                ?.updateCount(presenter.getPeerUserId(), paidMessageCount)
                    } else {
                        Logger2.log("about_chat",
                            "*积分系统* " +
                                "男作为回复方" +
                                "不加积分，不加积分不结算")
                    }
                    if (presenter.chatType == "friend") {
                        (presenter.model as ChatActionsView?)
                                ?.setImageList(presenter.getPeerUserId(), strikeupMsgIds)
                    }
                    paidMessageCount = 0
                    paidMessages.clear()
                    strikeupMsgIds.clear()
                }
                (presenter.model as ChatActionsView?)
                        ?.sendImagesToUser(presenter.chatId!!, ArrayList())
            }
        }
    }

    // The names the receive task (a live message) and the history search (a loaded message) call.
    fun countMessage(message: IMMessage) = onMessageArrived(message)

    fun addPointsMessage(message: IMMessage) = onReceiverMessage(message)

    /**
     * Only the receiving side changes state here; the initiating side just logs its current count.
     */
    fun onMessageArrived(message: IMMessage) {
        if (disabled) return
        if (!isSender) {
            if (message.paid || message.from == 1) {
                message.showFamaleTip = true
            }
            if (message.paid) {
                paidMessages.add(message)
                paidMessageCount++
            } else {
                Logger2.log("about_chat", "*积分系统* 响应者接受消息，该条消息不是扣费消息 不增加含积分消息数量")
            }
        }
        Logger2.log("about_chat",
            "*积分系统* " +
                "接受消息 是否发起者$isSender 消息数" +
                "$paidMessageCount(发起者为待扣费，响应者为含积分消息)")
    }

    /**
     * Unlike onMessageArrived, this ignores disabled and marks every message with showFamaleTip,
     * not only paid or chat-card ones.
     */
    fun onReceiverMessage(message: IMMessage) {
        if (!isSender) {
            message.showFamaleTip = true
            if (message.paid) {
                paidMessages.add(message)
                paidMessageCount++
            }
        }
    }

    fun checkExpiredMessages() {
        if (!isSender) {
            // 检查过期消息
            var finishCount = 0
            val iterator = paidMessages.iterator()
            // Current time is reduced to seconds, so message timestamps are compared as seconds.
            val now = UserTimeTracker.instance.currentTime / 1000
            while (iterator.hasNext()) {
                val paidMessage = iterator.next()
                // A message exactly 86400 seconds old still counts; one 86401 seconds old is
                // marked status 2.
                if (now - paidMessage.timestamp <= 24 * 60 * 60) {
                    finishCount++
                    if (paidMessage.strikeup) {
                        strikeupMsgIds.add(paidMessage.msgID)
                    }
                    paidMessage.famalefinishStatus = 1
                } else {
                    paidMessage.famalefinishStatus = 2
                }
            }
            // Replaces the arrival-based count rather than adding to it, so paid messages older
            // than 24 hours stop counting, though they stay in paidMessages.
            paidMessageCount = finishCount
            Logger2.log("about_chat",
                "*积分系统* 判断真正满足" + "24小时有效的期消息有$paidMessageCount" +
                    '条')
        }
    }
}
