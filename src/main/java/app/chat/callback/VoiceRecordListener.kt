package app.chat.callback

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.chat.util.VoiceRecorder
import app.res2.ViewIds
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity
import com.melvalia.xmeet.chat.presenter.ChatPresenter
import com.melvalia.xmeet.chat.ui.LikFunRecordButton
import d.Ooo.OO.r.chat3.realSendMessage
import java.io.File

/**
 * Records a voice note while the record button is held and sends it when released. Sliding off
 * the button cancels; notes under one second are dropped.
 */
class VoiceRecordListener(private val activity: MeetNewSkinChaatActivity) : LikFunRecordButton.RecordListener {

    /** Recording needs the microphone; without it the permission is asked for and nothing records. */
    override fun canRecord(): Boolean {
        val granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED
        if (!granted) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_RECORD)
        }
        return granted
    }

    override fun onRecordStart() {
        val dir = File(activity.cacheDir, "voice").apply { mkdirs() }
        val recorder = VoiceRecorder(dir.absolutePath)
        recorder.listener = VoiceTimeListener(activity)
        activity.chatAdapter = recorder
        activity.isAudioMuted = true
        activity.findViewById<TextView>(ViewIds.tv_chat_voice_time)?.visibility = View.VISIBLE
        recorder.startRecording()
    }

    override fun onRecordFinish() {
        val data = stop() ?: return
        val path = data.path ?: return
        if (data.duration < MIN_DURATION_MS) {
            File(path).delete()
            return
        }
        val presenter = activity.presenter as? ChatPresenter ?: return
        // The IM sound message takes its length in whole seconds.
        presenter.realSendMessage(2, hashMapOf<String, Any>("sound" to path, "during" to (data.duration / 1000).toInt()))
    }

    override fun onRecordCancel() {
        stop()?.path?.let { File(it).delete() }
    }

    /** While the finger is off the button the time label turns to its cancel state. */
    override fun onSlideChanged(cancel: Boolean) {
        activity.findViewById<TextView>(ViewIds.tv_chat_voice_time)?.isSelected = cancel
    }

    private fun stop(): VoiceRecorder.RecordData? {
        val recorder = activity.chatAdapter ?: return null
        activity.chatAdapter = null
        activity.isAudioMuted = false
        activity.findViewById<TextView>(ViewIds.tv_chat_voice_time)?.visibility = View.GONE
        return recorder.stopRecording()
    }

    companion object {
        private const val REQUEST_RECORD = 1112
        private const val MIN_DURATION_MS = 1000L
    }
}
