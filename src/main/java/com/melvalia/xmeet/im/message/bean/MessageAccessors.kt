/*
 * Extension functions in the getX()/setX() and isX() call shape over IMMessage, CustomMessage,
 * FileMessage and GiftBean. The set is partial. Some properties have only a getter here (sender,
 * originMessage, downloading, every FileMessage field but filePath) and some only a setter
 * (isSelf, tip, rel, isFirstMsg, strikeup, filePath).
 */
package com.melvalia.xmeet.im.message.bean

import com.melvalia.xmeet.im.custom.GiftBean
import com.tencent.imsdk.v2.V2TIMMessage
import java.math.BigDecimal

/**
 * Accessors in the getX()/setX() form for the message beans' Kotlin properties, for the Kotlin
 * files that call them that way (as Java callers do). Each reads or writes the property itself.
 */

fun IMMessage.getTimestamp(): Long = timestamp
fun IMMessage.setTimestamp(value: Long) { timestamp = value }
fun IMMessage.getStatus(): Int = status
fun IMMessage.setStatus(value: Int) { status = value }
fun IMMessage.getSender(): String? = sender
/**
 * The name drops the property's "is" prefix: setSelf assigns isSelf, and setFirstMsg below assigns
 * isFirstMsg.
 */
fun IMMessage.setSelf(value: Boolean) { isSelf = value }
fun IMMessage.getOriginMessage(): V2TIMMessage? = originMessage
fun IMMessage.getPaid(): Boolean = paid
fun IMMessage.setPaid(value: Boolean) { paid = value }
fun IMMessage.getFrom(): Int = from
fun IMMessage.setFrom(value: Int) { from = value }
fun IMMessage.setTip(value: String) { tip = value }
fun IMMessage.setRel(value: BigDecimal) { rel = value }
fun IMMessage.setFirstMsg(value: Boolean) { isFirstMsg = value }
fun IMMessage.setStrikeup(value: Boolean) { strikeup = value }
/**
 * The return type is a non-null String, so callers of getExt never receive null.
 */
fun IMMessage.getExt(): String = ext
fun IMMessage.setExt(value: String) { ext = value }
fun IMMessage.getDownloading(): Boolean = downloading

fun CustomMessage.getGift(): GiftBean? = gift
fun CustomMessage.getInst(): Int = inst
fun CustomMessage.getReceivedGiftId(): String = receivedGiftId
fun CustomMessage.getGiftPointsReceived(): Float = giftPointsReceived

fun FileMessage.getFileType(): String = fileType
fun FileMessage.getPrivate(): Boolean = private
fun FileMessage.getFilePaid(): Boolean = filePaid
fun FileMessage.getFileRead(): Boolean = fileRead
fun FileMessage.getFileVideoRead(): Boolean = fileVideoRead
fun FileMessage.setFilePath(value: String) { filePath = value }
fun FileMessage.getPath(): String = path
fun FileMessage.getWidth(): Int = width
fun FileMessage.getHeight(): Int = height

fun GiftBean.getId(): Int = id
fun GiftBean.getSum(): Int = sum
fun GiftBean.getGiftID(): String = giftID
fun GiftBean.getState(): Int = state
fun GiftBean.getFirstGift(): Int = firstGift
/**
 * Without parentheses, isCupid in the body resolves to GiftBean's member property rather than to
 * this extension, so the call does not recurse.
 */
fun GiftBean.isCupid(): Boolean = isCupid
