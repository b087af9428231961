/*
 * Lists the chat history with one user so that messages can be picked for a report. initView reads
 * the intent extras and seeds the adapter's selection with the passed message ids. It loads bubble
 * decorations for both sides and wires the right-hand icon, whose image shows whether anything is
 * selected. initData checks userId, loads the first page and requests the call config. Each
 * loadMessages call asks for the page older than the earliest message held in messages.
 * MessageLoadCallback prepends the results and may set reachedEnd.
 */
package com.melvalia.xmeet.report

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import d.Ooo.OO.api.FunmeApi
import app.network.ApiServiceProvider
import app.ui.base.BaseActivity
import app.util.DeviceInfo
import app.util.getAppString
import decoration.ui.DecorationCache
import app.chat.im.ImManager
import app.chat.ui.BackClickListener
import app.chat.ui.ConfigAndRelationFetcher
import app.chat.ui.MessageAdapter
import app.chat.ui.ReportSubmitListener
import app.chat.ui.SkinChangeListener
import app.chat.ui.SkinChangeListenerImpl
import app.chat.callback.enqueueRequest
import app.funme.main.request.loadHistoryMessages
import app.friend.FriendManager
import app.friend.UserProfile
import app.res2.ViewIds
import com.faceunity.nama.ui.ToastUtil
import com.funme.lite.R
import com.melvalia.xmeet.bean.LikeCallConfiigRequest
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo
import com.melvalia.xmeet.bean.MeetChatRecordContent
import com.melvalia.xmeet.chat.ui.FunSlipMoreRecyclerView
import com.melvalia.xmeet.im.message.bean.IMMessage

class LikeNewChatMessageRRecordActivity : BaseActivity() {
    /**
     * MessageLoadCallback compares the size of a returned page with this value to decide that no
     * more pages exist.
     */
    val pageSize = 40
    @JvmField var userId: String = ""

    /**
     * Kept oldest first; element 0 is the anchor for the next, older page.
     */
    val messages = ArrayList<IMMessage>()

    /**
     * Set by MessageLoadCallback when it meets a kept message with a negative timestamp.
     */
    var reachedEnd = false

    @JvmField val chatAdapter = MessageAdapter()
    /**
     * Supplied by the caller through the "select" extra; only each entry's msgId is passed on to
     * the adapter.
     */
    var selectedMessages = arrayListOf<MeetChatRecordContent>()

    override fun getLayoutId(): Int {
        return R.layout.ao
    }


    override fun initView(savedInstanceState: Bundle?) {

        userId = intent.getStringExtra("userId") ?: ""
        findViewById<TextView>(ViewIds.tv_title).text = intent.getStringExtra("name") ?: ""
        findViewById<ImageView>(ViewIds.iv_back).setOnClickListener(BackClickListener(this))
        val conversation = FriendManager.getFriendConversation(userId)
        conversation?.relationship?.toFloat()

        // Uses the same rule as the icon set at the end of initView: a4i when nothing is selected,
        // a4h otherwise.
        chatAdapter.onEmptyAction = {
            if (chatAdapter.selectedMessages.isEmpty()) {
                findViewById<ImageView>(ViewIds.iv_right_icon).setImageResource(R.drawable.a4i)
            } else {
                findViewById<ImageView>(ViewIds.iv_right_icon).setImageResource(R.drawable.a4h)
            }
        }


        findViewById<FunSlipMoreRecyclerView>(ViewIds.xrv_message).adapter = chatAdapter

        findViewById<FunSlipMoreRecyclerView>(ViewIds.xrv_message).layoutManager =
            LinearLayoutManager(this)
        findViewById<FunSlipMoreRecyclerView>(ViewIds.xrv_message).loadListen = (object :
            FunSlipMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                loadMessages(false)
            }
        })
        // A non-null cast, so the activity throws if the "info" extra is absent or of another
        // type.
        val info = intent.getSerializableExtra("info") as LikeUserPrevviewInfo
        selectedMessages =
            (intent.getSerializableExtra("select") as? ArrayList<MeetChatRecordContent>)
                ?: arrayListOf()
        // Keys are the preselected message ids; every value starts as null.
        val select = HashMap<String, IMMessage?>()
        selectedMessages.forEach {
            select.put(it.msgId, null)
        }

        chatAdapter.selectedMessages = select
        chatAdapter.userInfo = info


        chatAdapter.callText = info.nickName ?: ""
        chatAdapter.currentUser = info.avatar

        // Two bubble loads, one for the signed-in user and one for the other user, each with its
        // own listener.
        DecorationCache.instance.load(
            UserProfile.getInstance().getBubble() ?: "",
            SkinChangeListener(this)
        )

        DecorationCache.instance.load(
            info.bubble ?: "",
            SkinChangeListenerImpl(this)
        )

        val iv_more = findViewById<ImageView>(ViewIds.iv_right_icon)
        iv_more.visibility = View.VISIBLE
        iv_more.setOnClickListener(ReportSubmitListener(this))
        // The cast requires the icon's parent to be a RelativeLayout.
        var lp = iv_more.layoutParams as RelativeLayout.LayoutParams
        lp.marginEnd = DeviceInfo.dpToPx(this, 16f)
        iv_more.layoutParams = lp
        iv_more.setImageResource(
            if (select.isEmpty()) {
                R.drawable.a4i
            } else {
                R.drawable.a4h
            }
        )
    }

    override fun initData() {
        // An empty userId ends the screen before any request, which also keeps userId.toInt()
        // below from running on it.
        if (userId.isEmpty()) {
            ToastUtil.showToast(this, getAppString(R.string.u4))
            finish()
            return
        }
        // The first page shows the loading indicator, and its callback scrolls to the newest
        // message.
        loadMessages(true)

        enqueueRequest(
            ApiServiceProvider.getService(FunmeApi::class.java).getCallConfig(
                LikeCallConfiigRequest(
                    userId.toInt(),
                ),
                UserProfile.getInstance().getToken()
            ), this, showLoading = false, onSuccess = ConfigAndRelationFetcher(
                this
            )
        )
    }

    /**
     * On the first call messages is empty, so endMsg is null; later calls pass the oldest message
     * loaded so far.
     */
    fun loadMessages(withLoading: Boolean) {
        val endMsg = messages.firstOrNull()
        if (withLoading) {
            showLoading()
        }
        loadHistoryMessages(
            ImManager.getAdvancedMsgListener(),
            userId,
            pageSize,
            0,
            endMsg,
            MessageLoadCallback(withLoading, this)
        )
    }

    companion object {
        // The index the Java click listeners read before acting (always the first).
        const val DEFAULT_INDEX = 0
    }
}
