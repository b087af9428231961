/*
 * Wraps a list of record items into a request whose Gson-serialized JSON puts that list under the
 * key "records".
 */
package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

data class LikeSensitiveWoordsRequest(
    @SerializedName("records") var records: List<LikeSensitiveWorddsRecordItem>
): FunmeBaseRequest()
