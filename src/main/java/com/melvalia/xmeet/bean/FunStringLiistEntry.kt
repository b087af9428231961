/*
 * Pairs one string key with a mutable ArrayList of string values.
 */
package com.melvalia.xmeet.bean

import java.util.ArrayList

data class FunStringLiistEntry(
    var key:String,
    var value:ArrayList<String>
)
