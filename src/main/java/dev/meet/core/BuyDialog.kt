package dev.meet.core

import app.account.RatingManager
import app.util.Observable

/**
 * The rate guide of the main screen, on the preferences of RatingManager: whether it was shown,
 * when it was last shown and how often. Posting [showRateGuide] opens it.
 */
object BuyDialog {
    const val TAG = "RattingManager"

    val showRateGuide: Observable<Boolean>
        get() = RatingManager.showRatingLiveData

    val hasShown: Boolean
        get() = RatingManager.hasShownRatingPref.getValue(RatingManager.delegates[0]) as Boolean

    fun firstTriggerTime(): Long = RatingManager.INSTANCE.getLastShowTimePref()

    fun showCount(): Int = RatingManager.INSTANCE.getShowCountPref()
}
