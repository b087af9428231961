/*
 * Gson-mapped holder for the integer IDs read from the JSON key "trial_user_ids".
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

data class FunTriallUser(@SerializedName("trial_user_ids") var trialUserIds:List<Int>) {}
