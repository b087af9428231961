package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * The wire key is "advertisement_ids" and holds a list, whatever the property is called.
 */
data class FunUploadInAppAdRequest(@SerializedName("advertisement_ids") var targetId:List<Int>) : com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest() {}
