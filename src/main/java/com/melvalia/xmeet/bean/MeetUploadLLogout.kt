package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * Mutable fields; data-class equality ignores everything inherited from FunmeBaseRequest.
 */
data class  MeetUploadLLogout(
    @oo("content")
    var content :String,
    @oo("report_type")
    var reportType :Int
):
FunmeBaseRequest()
