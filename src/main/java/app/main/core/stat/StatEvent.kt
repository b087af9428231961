package app.main.core.stat

import d.Ooo.OO.track.BaseTrackData

/**
 * A statistics record built with the screen-side names: eventId (the operate code), userType,
 * entrance and extra, extra2, extra3. applyAliases() moves the names of its own into the record's
 * fields before it is sent: userType into statisticsObj, extra2 into entrance and extra3 (the
 * other user) into relativeObj, then the names of BaseTrackData.
 */
class StatEvent : BaseTrackData() {
    @JvmField
    var userType: String? = null

    @JvmField
    var extra2: String? = null

    @JvmField
    var extra3: String? = null

    /** The recommendation algorithm of the list the event came from; sent as algorithmType. */
    @JvmField
    var algorithm: String? = null

    override fun applyAliases() {
        if (statisticsObj == "null" && userType != null) statisticsObj = userType
        if (entrance == "null" && extra2 != null) entrance = extra2
        if (relativeObj == "null" && extra3 != null) relativeObj = extra3
        if (algorithmType == null && algorithm != null) algorithmType = algorithm
        super.applyAliases()
    }
}
