package app.dress

import app.friend.UserProfile
import app.image.DecorationCache
import com.melvalia.xmeet.bean.LikeDressSStore
import com.melvalia.xmeet.bean.MeetPendanttConfig

class DressConfigProvider {

    companion object {

        fun buildConfig(dressCode: String? = null, userId: Int? = null): MeetPendanttConfig? {
            var code = dressCode
            // For the current user, the user's own pendant replaces the given code
            if (userId == UserProfile.getInstance().userId6) {
                code = UserProfile.getInstance().pendant2
            }
            if (!code.isNullOrEmpty()) {
                val likeDressSStore =
                    DecorationCache.decorationMap[code] ?: LikeDressSStore()
                return MeetPendanttConfig(
                    likeDressSStore.name,
                    likeDressSStore.code,
                    likeDressSStore.resource,
                    0L
                )
            }
            // Reached when the code is null or empty.
            return null
        }
    }
}
