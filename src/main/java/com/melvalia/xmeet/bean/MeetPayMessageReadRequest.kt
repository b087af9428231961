package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * Extends FunmeBaseRequest; msg_id is a String while from_id and to_id are Ints.
 */
data class MeetPayMessageReadRequest(@SerializedName("msg_id")
                              var msgId:String,
                                      @SerializedName("from_id")
                              var fromId:Int,
                                      @SerializedName("to_id")
                              var toId:Int):FunmeBaseRequest()
