package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.OoO.oO.v0.oo

/**
 * Extends FunmeBaseRequest; msg_id is a String while from_id and to_id are Ints.
 */
data class MeetPayMessageRReadRequest(@oo("msg_id")
                              var msgId:String,
                                      @oo("from_id")
                              var fromId:Int,
                                      @oo("to_id")
                              var toId:Int):FunmeBaseRequest()
