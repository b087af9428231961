/*
 * Runs as a coroutine body started by the record-picking activity. It shows loading and builds the
 * picked chat records on the IO dispatcher, then hands them back as the activity result under
 * "record" and finishes. Selected messages the activity already holds as records are reused by
 * message id. Any other selected message is turned into a new record from its original IM message.
 */
package app.chat.ui

import android.app.Activity
import android.content.Intent
import app.image.BitmapPoolHolder
import com.melvalia.xmeet.bean.MeetChatRecordContent
import com.melvalia.xmeet.bean.MeetServerImMessageBody
import com.melvalia.xmeet.report.LikeNewChatMessageRRecordActivity
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.withContext
import java.io.Serializable

class LikeRecordsReturnTask(private val activity: LikeNewChatMessageRRecordActivity) : Function2<CoroutineScope, Continuation<*>, Any?> {
    // The form the Java click listener launches: the second argument is the (unused) completion.
    constructor(activity: LikeNewChatMessageRRecordActivity, completion: Continuation<*>?) : this(activity)

    // Lets launch run this task as its block: it runs run() as the coroutine's body.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<*>): Any? =
        this::run.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)

    /**
     * Loading is shown before the IO work and hidden after it. Both calls run on the coroutine's
     * own dispatcher, not on IO.
     */
    suspend fun run() {
        activity.showLoading()
        val list = withContext(Dispatchers.IO) {
            val data = mutableListOf<MeetChatRecordContent>()
            // Walks the adapter's selected entries, keyed by message id. The result list follows
            // this iteration order.
            activity.chatAdapter.selectedMessages.asIterable().forEach { key ->
                val selectedIitem =
                    activity.selectedMessages.find { it.msgId == key.key }
                // A record already in the activity's list with the same msgId is reused as is.
                // That avoids converting the message a second time.
                if (selectedIitem != null) {
                    data.add(selectedIitem)
                } else {
                    // An entry whose value is null adds nothing, so the result can be shorter than
                    // the selection.
                    key.value?.let {
                        val meetbodylist = mutableListOf<MeetServerImMessageBody>()
                        val originMessage = it.originMessage as V2TIMMessage
                        try {
                            // The list holds only the one original message, so each new record
                            // gets at most one body.
                            listOf(originMessage).forEach { item ->
                                val type = when (item.elemType) {
                                    // Maps the IM element type to the type tag stored in the body.
                                    // Any type not listed here gets an empty tag.
                                    V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                                        "TIMTextElem"
                                    }

                                    V2TIMMessage.V2TIM_ELEM_TYPE_FACE -> {
                                        "TIMFaceElem"
                                    }

                                    V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                                        "TIMCustomElem"
                                    }

                                    V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> {
                                        "TIMSoundElem"
                                    }

                                    V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                                        "TIMImageElem"
                                    }

                                    V2TIMMessage.V2TIM_ELEM_TYPE_FILE ->
                                        "TIMFileElem"

                                    V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION ->
                                        "TIMLocationElem"

                                    else -> ""
                                }

                                meetbodylist.add(MeetServerImMessageBody(type = type, content = ServerMessageConverter.toContent(item)))
                            }
                        } catch (e: Exception) {
                        }
                        // The record stores the bodies as JSON text and uses an empty sender when
                        // the sender is null. For example, a text message gives one body tagged
                        // "TIMTextElem".
                        data.add(MeetChatRecordContent(it.msgID, BitmapPoolHolder.getPool().toJson(meetbodylist), it.sender.orEmpty(), it.timestamp))
                    }
                }
            }
            data
        }
        activity.hideLoading()
        activity.setResult(Activity.RESULT_OK, Intent().apply {
            // The list comes from mutableListOf, a java.util.ArrayList, so it passes the
            // Serializable cast.
            putExtra("record", list as Serializable)
        })
        activity.finish()
    }
}
