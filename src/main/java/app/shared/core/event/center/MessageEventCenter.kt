package app.shared.core.event.center

import androidx.lifecycle.MutableLiveData
import com.melvalia.xmeet.im.message.bean.IMMessage

/**
 * The place where screens watch for IM messages as they arrive: [event] holds the latest one.
 */
class MessageEventCenter private constructor() {
    val event = MutableLiveData<IMMessage>()

    companion object {
        private val holder by lazy { MessageEventCenter() }

        @JvmStatic
        fun getInstance(): MessageEventCenter = holder
    }
}
