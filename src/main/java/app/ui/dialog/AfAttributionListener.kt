/*
 * Handles an attribution callback by storing its channel fields in the given UserSession,
 * uploading them, recording two statistics events and then refreshing the entrance state. When the
 * data has a "u" key it is treated as a share invite: that value becomes the invite code and the
 * media source is fixed to the share channel. Otherwise the media source comes from the data and
 * the given url is passed on. In both cases campaign and af_status are lowercased, and a missing
 * or non-String value is stored as an empty string.
 */
package app.ui.dialog

import app.attribution.AttributionListener
import app.common.view.CommonHelpers
import app.friend.UserProfile
import app.util.Logger2
import com.melvalia.xmeet.libs.statistics.main.Statistic

class AfAttributionListener(private val userPrefs: UserSession) : AttributionListener {
    override fun onAttributionResult(data: Map<String, Any>?, url: String?, inviteCode: String?, userId: String?) {
        Logger2.logInfo("about_af", "初始化Af回调：" + data + ", userFrom:" + inviteCode)
        val receiverUrl: String?
        if (data != null && data.containsKey("u")) {
            // The "u" value is cast with a plain cast, so it must be a String.
            userPrefs.inviteCode = data["u"] as String
            CommonHelpers.logAppendStr(StringBuilder("邀请的inviteCode ："), userPrefs.inviteCode, "about_af")
            userPrefs.media_source = "meete_share"
            receiverUrl = "utm_source=meete_share"
            var campaign = (data["campaign"] as? String)?.lowercase() ?: ""
            userPrefs.campaign = campaign
            var afStatus = (data["af_status"] as? String)?.lowercase() ?: ""
            userPrefs.af_status = afStatus
        } else {
            if (data != null) {
                val media_source = (data["media_source"] as? String)?.lowercase() ?: ""
                userPrefs.media_source = media_source
                var campaign = (data["campaign"] as? String)?.lowercase() ?: ""
                userPrefs.campaign = campaign
                var afStatus = (data["af_status"] as? String)?.lowercase() ?: ""
                userPrefs.af_status = afStatus
            }
            // When data is null, no attribution fields are written and only the url is carried
            // forward.
            receiverUrl = url
        }
        // userFrom falls back to "0" without an invite code, and uploadUserSource then sends the
        // fields just stored.
        userPrefs.userFrom = if (inviteCode != null) inviteCode else "0"
        userPrefs.uploadUserSource()
        // For this event the invite code is parsed as an integer, with 1 used when it is null.
        Statistic.insert45(
            AdIdHolder.getInstance().getAdId(),
            if (inviteCode != null) Integer.parseInt(inviteCode) else 1,
            data?.toString(),
            data?.get("agency") as? String,
            receiverUrl,
            data?.get("http_referrer") as? String
        )
        Statistic.insert19(
            AppStateHolder.getInstance().flagB,
            AppStateHolder.getInstance().flagA,
            1,
            0,
            AdIdHolder.getInstance().getAdId(),
            "null",
            200,
            userPrefs.userId.toString(),
            UserProfile.getInstance().getGender2().toString()
        )
        //戳重新请求出入口
        userPrefs.postEntranceState(true)
    }
}
