/*
 * Holds the face match score as a float, zero unless set.
 */
package com.melvalia.xmeet.libs.cloud.bean.facematch

data class FaceMatchResponse(
    var score:Float = 0f
)
