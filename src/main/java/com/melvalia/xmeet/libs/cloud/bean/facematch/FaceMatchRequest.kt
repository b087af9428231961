/*
 * Request body pairing two image URLs with a flag for saving the result.
 */
package com.melvalia.xmeet.libs.cloud.bean.facematch

data class FaceMatchRequest(
    var url:String,
    var save_result:Boolean,
    var url2:String
)
