package app.dress

import app.friend.UserProfile
import app.image.DecorationCache
import com.melvalia.xmeet.bean.LikeDressSStore
import com.melvalia.xmeet.bean.MeetPendanttConfig

class DressConfigProvider {

    companion object {
        /** The companion under the name Java callers read. */
        @JvmField
        val companion: Companion = this

        /**
         * buildConfig in the form Java callers use for its default arguments: bit 1 of mask keeps
         * the default code and bit 2 the default user id (both null).
         */
        fun findPendant(companion: Companion, dressCode: String?, userId: Int?, mask: Int): MeetPendanttConfig? =
            companion.buildConfig(if (mask and 1 != 0) null else dressCode, if (mask and 2 != 0) null else userId)

        fun `findPendant$default`(companion: Companion, dressCode: String?, userId: Int?, mask: Int): MeetPendanttConfig? =
            findPendant(companion, dressCode, userId, mask)

        // The same under the other names Java callers use.
        fun `buildConfig$default`(companion: Companion, dressCode: String?, userId: Int?, mask: Int): MeetPendanttConfig? =
            findPendant(companion, dressCode, userId, mask)

        fun buildConfigDefault(companion: Companion, dressCode: String?, userId: Int?, mask: Int): MeetPendanttConfig? =
            findPendant(companion, dressCode, userId, mask)

        fun getPendant(companion: Companion, dressCode: String?, userId: Int?, mask: Int): MeetPendanttConfig? =
            findPendant(companion, dressCode, userId, mask)

        fun getPendantConfig(companion: Companion, dressCode: String?, userId: Int?, mask: Int): MeetPendanttConfig? =
            findPendant(companion, dressCode, userId, mask)

        fun pendantFor(companion: Companion, dressCode: String?, userId: Int?, mask: Int): MeetPendanttConfig? =
            findPendant(companion, dressCode, userId, mask)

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
