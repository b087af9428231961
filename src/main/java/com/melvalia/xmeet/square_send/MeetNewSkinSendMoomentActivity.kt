/*
 * Runs the screen for writing a moment post: text of up to 200 characters, photos or a video, and
 * topics. On open it either restores a saved draft or at once starts the picker or camera named by
 * the "key_mode" extra, and it closes if that first picker is cancelled. Picked media goes from
 * onActivityResult into addPickedMedia, which reads sizes and rotation; refreshMediaView then
 * switches between the photo grid and the video card, and updatePostButton enables or disables
 * posting. selectedTopicIds is shared by the selected chips, the recent and hot tags and the topic
 * picker result. The companion object checks the account before any of this opens.
 */
package com.melvalia.xmeet.square_send

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.funme.lite.R
import com.melvalia.xmeet.bean.LikeToppic
import com.melvalia.xmeet.chat.ui.MeetChatEditView
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.melvalia.xmeet.square_send.ui.FunmePhotoRecyclerView
import com.google.android.flexbox.FlexboxLayout

import app.main.core.account.ChatScoreState
import app.friend.UserTimeTracker
import app.chat.widget.ClickEventListener
import d.Ooo.OO.r.chat.MediaRecorder2
import app.main.core.common.hideEmoji
import app.main.core.common.isNetImage
import app.chat.util.KeyboardHeightWatcher
import app.main.core.common.reportStat
import app.main.core.common.showToast
import app.main.core.common.subscribeApi
import app.main.core.common.toNetAddress
import app.obf.core.util.PendantMarker
import app.moment.filter.SensitiveWordFilter
import app.main.core.media.PostStatusManager
import app.image.MediaInfo
import app.moment.send.ContentCheckAction
import app.moment.send.DiscardDraftAction
import app.moment.send.EditScrollTouchListener
import app.moment.send.ChatEditClearListener as EmojiDeleteClickListener
import app.moment.send.EmojiInsertCallback
import app.moment.send.SendMomentToolsListener as KeyboardChangeListener
import app.moment.send.PickVideoAction as LaunchPickVideoAction
import app.moment.send.OpenMediaPickerAction
import app.moment.send.PickPhotoAction
import app.moment.send.ListSizeCallback
import app.moment.send.SecondActionCallback
import app.moment.send.RequestPhotoAction
import app.moment.send.RequestVideoAction
import app.moment.send.SaveDraftAction
import app.moment.send.ShowEmojiLayoutRunnable
import app.moment.send.TakePhotoAction
import app.moment.send.TakeVideoAction
import app.moment.send.EmojiToggleListener
import app.moment.send.TrackDraftEditingAction
import app.moment.send.view.SendMomentScope
import app.moment.send.view.SendMomentView2
import app.moment.draft.MomentTopicUtil
import app.moment.draft.ToastOnResult as PermissionErrorHandler
import app.moment.draft.PunishmentChecker as PermissionSuccessHandler
import app.moment.draft.PunishmentChecker
import app.moment.draft.SquareDraftStore
import app.moment.draft.UserSession
import app.client.main.api.ApiService
import d.Ooo.OO.x0.moment.SendMomentPresenter
import app.moment.send.widget.ConfirmDialog
import app.moment.send.widget.ImageDragCallback
import app.moment.send.widget.MediaPickDialog
import app.moment.send.widget.ThreeOptionDialog
import app.moment.send.widget.TopicChipView
import app.moment.send.widget.TopicTagView
import app.topic.adapter.PhotoAdapter
import app.data.db.PreferenceProperty
import app.main.core.stat.StatEvent
import app.ui.base.BasePresenter
import app.ui.base.MvpActivity
import app.ui.dialog3.CommonDialog
import d.Ooo.OO.v0.dialog.LoadingDialog
import app.ui.dialog3.SingleButtonDialog
import app.util.DeviceInfo
import app.ui.common.media.Photo
import app.ui.common.media.PhotoPicker as PicturePicker
import app.util.getAppString
import app.shared.util.outline.StatParamHelper

import java.io.File
import java.io.IOException
import java.util.Collections

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * All view clicks registered in initListener come back to onClickEvent, which tells them apart by
 * comparing the clicked view with findViewById results.
 */
class MeetNewSkinSendMoomentActivity : MvpActivity(), SendMomentScope,
    ClickEventListener {
    /**
     * Replaced in initData by the "key_from" extra; initOther maps it to the stat entrance number
     * reported when a picker opens at start.
     */
    @JvmField
    var fromSource = "FROM_MOMENT"
    /**
     * Applied to the edit view as its max length; the counter in afterTextChanged writes the
     * literal 200 rather than reading this field.
     */
    val maxInputLength = 200
    /**
     * Created in initView; handlePanelSwitch is called on it just before the emoji panel opens.
     */
    lateinit var softKeyboardUtils: KeyboardHeightWatcher
    /**
     * Order is display order; onPhotoMoved swaps entries so this list follows drag reordering in
     * the grid.
     */
    @JvmField
    val selectedPics = ArrayList<Photo>()
    /**
     * Only the first entry is shown in the video card, and addPickedMedia clears the list before
     * adding.
     */
    @JvmField
    val selectedVideos: ArrayList<Photo> = ArrayList()
    lateinit var photoAdapter: PhotoAdapter
    /**
     * refreshMediaView sets it to "mode_pic", "mode_video" or "mode_not" from the selected media;
     * on open it holds the "key_mode" extra, which may also be "mode_take_pic" or
     * "mode_take_video". onAddClick uses it to choose which picker entries to show.
     */
    var mode = "mode_not"
    /**
     * Runs the delayed emoji-panel show and the delayed release of interceptInput after
     * hideKeyboard.
     */
    @JvmField
    val handler = Handler()
    /**
     * Adapter for the eight-column emoji grid; a click on an item goes to EmojiInsertCallback.
     */
    lateinit var emojiAdapter: MediaRecorder2
    /**
     * Topic ids picked for the post. Taps on recent and hot tags stop adding at 5, and posting is
     * refused when more than 5 are held.
     */
    @JvmField
    var selectedTopicIds = ArrayList<Int>()
    /**
     * True while the emoji panel is open; the back key and the emoji button close the panel
     * instead of doing their usual action.
     */
    @JvmField
    var emojiPanelShown = false
    /**
     * While true, onClickEvent ignores every click and the back key is swallowed. Write it through
     * interceptInput2 so the edit view gets the same flag.
     */
    var interceptInput = false
    /**
     * Built on first access, with its message, OK text and colour, and cancel text set from
     * resources.
     */
    val tipDialog by lazy {
        CommonDialog(this@MeetNewSkinSendMoomentActivity).apply {
            setMessageRes(R.string.a_b)
            setOkTextRes(R.string.a_a)
            setOkTextColor(R.color.dr)
            setCancelTextRes(R.string.a__)
        }
    }
    /**
     * Shown by confirmExit when there is something to keep; its three choices are keep editing,
     * discard the draft and save the draft.
     */
    val draftDialog by lazy {
        ThreeOptionDialog(this@MeetNewSkinSendMoomentActivity).apply {
            keepEditAction = TrackDraftEditingAction.INSTANCE
            discardAction = DiscardDraftAction(this@MeetNewSkinSendMoomentActivity)
            saveDraftAction = SaveDraftAction(this@MeetNewSkinSendMoomentActivity)
        }
    }
    /**
     * Set in initListener and set back to null by clearInputWatcher once removed, so removal
     * happens at most once.
     */
    var inputWatcher: TextWatcher? = null
    /**
     * Built on first access; onAddClick calls updateItemVisibility with a code taken from mode
     * before each show.
     */
    val mediaDialog: MediaPickDialog by lazy {
        MediaPickDialog(this@MeetNewSkinSendMoomentActivity).apply {
            onTakePicAction = RequestPhotoAction(this@MeetNewSkinSendMoomentActivity)
            onTakeVideoAction = RequestVideoAction(this@MeetNewSkinSendMoomentActivity)
            onPickPicAction = ListSizeCallback(this@MeetNewSkinSendMoomentActivity) as () -> Unit
            onPickVideoAction = SecondActionCallback(this@MeetNewSkinSendMoomentActivity) as () -> Unit
        }
    }
    /**
     * Used as the bottom margin of the tools bar and as the height of the emoji panel when the
     * panel is opened.
     */
    var emojiPanelHeight = 0
    override fun createPresenter(): SendMomentView2 {
        return SendMomentPresenter()
    }

    /**
     * Java callers see the setter as setIntercept2. Setting it passes the value to the edit view's
     * setIntercept first and then stores it in interceptInput, so the view and the click guard
     * hold the same value.
     */
    @set:JvmName("setIntercept2")
    var interceptInput2: Boolean
        get() = interceptInput
        set(value) {
            findViewById<MeetChatEditView>(R.id.et_context_input).setIntercept(value)
            interceptInput = value
        }

    /**
     * Removes the text watcher before the activity finishes, so text changes during teardown no
     * longer call updatePostButton.
     */
    override fun finish() {
        clearInputWatcher()
        super.finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.c2
    }

    /**
     * Creates and attaches the presenter, sets up the edit view (hint, size, colour, length limit,
     * touch scrolling), the three-column photo grid with drag reordering, the keyboard watcher and
     * the eight-column emoji grid. photoAdapter and softKeyboardUtils are lateinit and first
     * assigned here, so later methods that use them depend on this having run.
     */
    override fun initView(savedInstanceState: Bundle?) {
        presenter = createPresenter()
        (presenter as BasePresenter<SendMomentScope>?)?.attachView(this)
        findViewById<MeetChatEditView>(R.id.et_context_input).setMaxLines(Int.MAX_VALUE)
        // User type 0 gets a different hint; updatePostButton also treats type 0 differently,
        // letting it post text without media.
        if (ChatScoreState.getCurrentState().getUserType() == 0) {
            findViewById<MeetChatEditView>(R.id.et_context_input).setHintText(getString(R.string.moment_send_hint))
        } else {
            findViewById<MeetChatEditView>(R.id.et_context_input).setHintText(getString(R.string.moment_send_hint_2))
        }
        findViewById<MeetChatEditView>(R.id.et_context_input).editText.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP, 15F
        )
        findViewById<MeetChatEditView>(R.id.et_context_input)
            .setTextColor(android.graphics.Color.parseColor("#FF3C3C43"))
        findViewById<MeetChatEditView>(R.id.et_context_input).setMaxLength(maxInputLength)
        findViewById<MeetChatEditView>(R.id.et_context_input)
            .editText
            .setOnTouchListener(EditScrollTouchListener(this))

        findViewById<FunmePhotoRecyclerView>(R.id.rcw_photo).layoutManager =
            GridLayoutManager(this, 3)
        photoAdapter = PhotoAdapter()
        findViewById<FunmePhotoRecyclerView>(R.id.rcw_photo).adapter = photoAdapter
        // ImageDragCallback drives drag reordering in the adapter; the adapter reports each move
        // to onPhotoMoved, which keeps selectedPics in the same order.
        val callback = ImageDragCallback(photoAdapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(findViewById<FunmePhotoRecyclerView>(R.id.rcw_photo))
        softKeyboardUtils = KeyboardHeightWatcher(this)
        softKeyboardUtils.listener = KeyboardChangeListener(this)
        findViewById<MeetChatEditView>(R.id.et_context_input).setOnClickListener(
            EmojiToggleListener(this)
        )
        // Despite the variable name this is the layout manager for the emoji grid: 8 columns,
        // scrolling vertically.
        val facesPagersAdapter = GridLayoutManager(this, 8).apply {
            orientation = GridLayoutManager.VERTICAL
        }
        findViewById<RecyclerView>(R.id.rv_emoji_list).layoutManager = facesPagersAdapter
        emojiAdapter = MediaRecorder2()
        emojiAdapter.itemClick = EmojiInsertCallback(this)
        findViewById<RecyclerView>(R.id.rv_emoji_list).adapter = emojiAdapter
    }

    /**
     * Adds click listeners, the photo-adapter actions and the text watcher. It sets
     * photoAdapter.listener, so photoAdapter must already have been assigned by initView.
     */
    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.tv_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_post).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_input_emoji).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_video_delete).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_video_play).setOnClickListener(this)
        findViewById<CardView>(R.id.fl_add).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_more_topic).setOnClickListener(this)
        // Any touch on the photo grid closes both the emoji panel and the keyboard.
        findViewById<FunmePhotoRecyclerView>(R.id.rcw_photo).setListen(object :
            FunmePhotoRecyclerView.TouchListener {
            override fun onTouchDown() {
                hideEmoji()
                hideKeyboard()
            }
        })
        photoAdapter.listener = object : PhotoAdapter.PhotoActionListener {
            // The code passed to updateItemVisibility depends on what is already selected: 3 when
            // nothing is, 2 for a video, 1 for photos. The two take modes match no branch, so no
            // dialog opens in those modes.
            override fun onAddClick() {
                hideKeyboard()
                hideEmoji()
                when (mode) {
                    "mode_not" -> {
                        mediaDialog.updateItemVisibility(3)
                        mediaDialog.show()
                    }

                    "mode_video" -> {
                        mediaDialog.updateItemVisibility(2)
                        mediaDialog.show()
                    }

                    "mode_pic" -> {
                        mediaDialog.updateItemVisibility(1)
                        mediaDialog.show()
                    }
                }
            }

            // A click on a photo removes it; refreshMediaView may then switch mode to "mode_not"
            // when the last one goes.
            override fun onPhotoClick(photo: Photo) {
                selectedPics.remove(photo)
                refreshMediaView()
                updatePostButton()
            }

            // Moves the entry by swapping neighbours one step at a time. For [A,B,C,D] with 0 to 3
            // the swaps (0,1),(1,2),(2,3) give [B,C,D,A]; with 3 to 1 the swaps (3,2),(2,1) give
            // [A,D,B,C]. Equal positions change nothing.
            override fun onPhotoMoved(fromPosition: Int, toPosition: Int) {
                if (fromPosition < toPosition) {
                    for (i in fromPosition until toPosition) {
                        Collections.swap(selectedPics, i, i + 1)
                    }
                } else if (toPosition + 1 <= fromPosition) {
                    for (i in fromPosition downTo toPosition + 1) {
                        Collections.swap(selectedPics, i, i - 1)
                    }
                }
            }
        }
        inputWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // After each edit it updates the post button, writes the counter as "length/200" and
            // swaps the delete icon between its empty-text and non-empty forms.
            override fun afterTextChanged(s: Editable?) {
                updatePostButton()
                s?.let { text ->
                    findViewById<TextView>(R.id.tv_edit_size_tip).text = "${text.length}/200"
                    if (text.isNotEmpty()) {
                        findViewById<ImageView>(R.id.iv_emoji_delete).setImageResource(R.drawable.a6o)
                    } else {
                        findViewById<ImageView>(R.id.iv_emoji_delete).setImageResource(R.drawable.a6n)
                    }
                }
            }
        }
        findViewById<MeetChatEditView>(R.id.et_context_input).editText.addTextChangedListener(
            inputWatcher
        )
        // The delete button next to the emoji panel is handled by EmojiDeleteClickListener.
        findViewById<FrameLayout>(R.id.fl_emoji_delete).setOnClickListener(
            EmojiDeleteClickListener(
                this
            )
        )
    }

    /**
     * Chooses the start path. Without a saved draft it opens the picker or camera for the mode,
     * reports an entrance stat and adds the "key_topic" ids. With a draft it consumes it, restores
     * the text and any media still reachable, adds the intent topics and reports a show stat. Both
     * paths end by updating the post button and rebuilding topics.
     */
    override fun initOther() {
        super.initOther()
        mode = intent.getStringExtra("key_mode") ?: "mode_not"
        // Draft slot 0 is tried first and slot 1 only when slot 0 is empty; the companion launcher
        // looks them up in the same order.
        val data = SquareDraftStore.getInstance().loadDraft(0)
            ?: SquareDraftStore.getInstance().loadDraft(1)
        if (data == null) {
            // Marks that the first picker is open; onActivityResult closes the screen if that
            // picker returns without RESULT_OK, and then clears the flag.
            awaitingPickerResult = true
            // Each mode starts its request with a code that onActivityResult handles: "mode_pic"
            // uses 1111, "mode_video" 2222, "mode_take_pic" 1122 and "mode_take_video" 3344.
            when (mode) {
                "mode_pic" -> {
                    (presenter as SendMomentView2?)?.showPhotoPicker(this, 1111, selectedPics.size)
                }

                "mode_video" -> {
                    (presenter as SendMomentView2?)?.openPreview(this, 2222)
                }

                "mode_take_pic" -> {
                    (presenter as SendMomentView2?)?.takePhoto(this@MeetNewSkinSendMoomentActivity, 1122)
                }

                "mode_take_video" -> {
                    (presenter as SendMomentView2?)?.pickImages(this@MeetNewSkinSendMoomentActivity, 3344)
                }

                else -> {
                    // Any other mode, "mode_not" included, finishes at once. finish does not
                    // return early from this method, so the stat and topic steps below still run.
                    clearInputWatcher()
                    super.finish()
                }
            }

            // Entrance numbers sent with the picker-shown stat: FROM_MOMENT 1, FROM_DETAIL 2,
            // FROM_TASK 6, FROM_TOPIC_MOMENT 7. Other sources report nothing.
            when (fromSource) {
                "FROM_TOPIC_MOMENT" -> {
                    val s = StatEvent().apply {
                        eventId = "f000_editpost_pic_show"
                        userType = StatParamHelper.userTypeParam(ChatScoreState, 1)
                        entrance = 7.toString()
                    }
                    reportStat(s)
                }

                "FROM_DETAIL" -> {
                    val s = StatEvent().apply {
                        eventId = "f000_editpost_pic_show"
                        userType = StatParamHelper.userTypeParam(ChatScoreState, 1)
                        entrance = 2.toString()
                    }
                    reportStat(s)
                }

                "FROM_TASK" -> {
                    val s = StatEvent().apply {
                        eventId = "f000_editpost_pic_show"
                        userType = StatParamHelper.userTypeParam(ChatScoreState, 1)
                        entrance = 6.toString()
                    }
                    reportStat(s)
                }

                "FROM_MOMENT" -> {
                    val s = StatEvent().apply {
                        eventId = "f000_editpost_pic_show"
                        userType = StatParamHelper.userTypeParam(ChatScoreState, 1)
                        entrance = 1.toString()
                    }
                    reportStat(s)
                }
            }
            val topicIds = intent.getIntegerArrayListExtra("key_topic")
            selectedTopicIds.addAll(topicIds ?: ArrayList())
        } else {
            // The stored draft of this type is cleared as soon as it is read, so it is kept only
            // if it is saved again on exit.
            SquareDraftStore.getInstance().clearDraft(data.type)
            val content = data.context
            // The cursor is put at the end of the restored text.
            if (content != null && content.isNotEmpty()) {
                findViewById<MeetChatEditView>(R.id.et_context_input).editText.setText(content)
                findViewById<MeetChatEditView>(R.id.et_context_input).editText.setSelection(content.length)
            }
            // Photos from the draft are kept only when the path is an existing local file or a
            // network image; the others are dropped. Photos are not limited to nine on this path.
            data.images?.takeIf { it.isNotEmpty() }?.let { images ->
                for (photo in images) {
                    val checkImg = photo.path ?: ""
                    if (File(checkImg).exists() || isNetImage(photo.path)) {
                        selectedPics.add(photo)
                    }
                }
            }
            // Videos from the draft go through the same existence check as photos.
            if (data.videos != null && data.videos?.isNotEmpty() == true) {
                data.videos?.forEach { data ->
                    val checkImg = data.path ?: ""
                    if (File(checkImg).exists() || isNetImage(data.path)) {
                        selectedVideos.add(data)
                    }
                }
            }
            // Sets mode from the restored media before the views are shown.
            refreshMediaView()
            val topicIds = intent.getIntegerArrayListExtra("key_topic")
            selectedTopicIds.addAll(topicIds ?: ArrayList())
            val s = StatEvent().apply {
                eventId = "f000_editpost_show"
                userType = StatParamHelper.userTypeParam(ChatScoreState, 1)
            }
            reportStat(s)
        }
        updatePostButton()
        refreshTopics()
    }

    /**
     * Handles the four picker and camera request codes started in initOther and the media dialog,
     * and the topic picker request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Album result: PicturePicker parses the returned data and hands the list to
            // addPickedMedia. The show stat is reported only when this was the first picker opened
            // on start.
            2222 -> {
                if (resultCode == RESULT_OK) {
                    PicturePicker.instance.parseResult(
                        this,
                        data,
                        object : PicturePicker.PicturePicker {
                            override fun onResult(albums: ArrayList<Photo>) {
                                addPickedMedia(albums)
                            }
                        })
                    if (awaitingPickerResult) {
                        val s = StatEvent().apply {
                            eventId = "f000_editpost_show"
                            userType = StatParamHelper.userTypeParam(ChatScoreState, 1)
                        }
                        reportStat(s)
                    }
                } else if (awaitingPickerResult) {
                    clearInputWatcher()
                    super.finish()
                }
                // Cleared whatever the result, so a later cancelled picker leaves the screen open.
                awaitingPickerResult = false
            }

            // Video camera result: the file path comes from the presenter's draftContent, wrapped
            // as one item of type 2, the type addPickedMedia reads as video.
            3344 -> {
                if (resultCode == RESULT_OK) {
                    val list = ArrayList<Photo>()
                    val p = Photo().apply {
                        type = 2
                        path = (presenter as SendMomentView2?)?.draftContent ?: ""
                    }
                    list.add(p)
                    addPickedMedia(list)
                } else if (awaitingPickerResult) {
                    clearInputWatcher()
                    super.finish()
                }
                awaitingPickerResult = false
            }

            // Handled the same way as 2222, for the request started with showPhotoPicker.
            1111 -> {
                if (resultCode == RESULT_OK) {
                    PicturePicker.instance.parseResult(
                        this,
                        data,
                        object : PicturePicker.PicturePicker {
                            override fun onResult(albums: ArrayList<Photo>) {
                                addPickedMedia(albums)
                            }
                        })
                    if (awaitingPickerResult) {
                        val s = StatEvent().apply {
                            eventId = "f000_editpost_show"
                            userType = StatParamHelper.userTypeParam(ChatScoreState, 1)
                        }
                        reportStat(s)
                    }
                } else if (awaitingPickerResult) {
                    clearInputWatcher()
                    super.finish()
                }
                awaitingPickerResult = false
            }

            // Photo camera result: the path comes from the presenter's sourceTag, wrapped as one
            // item of type 1, the type addPickedMedia reads as a photo.
            1122 -> {
                if (resultCode == RESULT_OK) {
                    val list = ArrayList<Photo>()
                    val p = Photo().apply {
                        type = 1
                        path = (presenter as SendMomentView2?)?.sourceTag ?: ""
                    }
                    list.add(p)
                    addPickedMedia(list)
                } else if (awaitingPickerResult) {
                    clearInputWatcher()
                    super.finish()
                }
                awaitingPickerResult = false
            }

            // The topic picker's chosen ids replace the current selection only when it returns
            // result code 200; any other code keeps the current selection.
            REQUEST_CODE_TOPIC -> {
                if (resultCode == 200) {
                    val selectedIds = data?.getIntegerArrayListExtra("KEY_SELECT_TOPICS")
                        ?: ArrayList()
                    selectedTopicIds.clear()
                    selectedTopicIds.addAll(selectedIds)
                    refreshSelectedTopics()
                    syncRecentTopicSelection()
                }
            }
        }
    }

    /**
     * Dispatches clicks by comparing the clicked view with each looked-up view; every click is
     * dropped while interceptInput is true.
     */
    override fun onClickEvent(v: View?) {
        if (interceptInput) {
            return
        }
        when (v) {
            findViewById<ImageView>(R.id.tv_close) -> {
                confirmExit()
            }

            findViewById<TextView>(R.id.tv_post) -> {
                // Nothing is done while PostStatusManager reports a post busy or pending.
                if (PostStatusManager.isBusy() || PostStatusManager.isPending()) {
                    return
                }
                // Needed because the topic picker result can bring in more than five ids; tag taps
                // alone stop at five.
                if (selectedTopicIds.size > 5) {
                    showToast(getString(R.string.moment_topic_limit))
                    return
                }

                // Each photo and video path must still be a local file or a network image; the
                // first missing one stops posting with a toast.
                for (pic in selectedPics) {
                    if (!File(pic.path).exists() && !isNetImage(pic.path)) {
                        showToast(getString(R.string.resource_error))
                        return
                    }
                }
                for (pic in selectedVideos) {
                    if (!File(pic.path).exists() && !isNetImage(pic.path)) {
                        showToast(getString(R.string.resource_error))
                        return
                    }
                }
                val text =
                    findViewById<MeetChatEditView>(R.id.et_context_input).editText.text.toString()
                // The text goes through the sensitive-word check first, and ContentCheckAction
                // receives the outcome.
                SensitiveWordFilter.filterSensitive(text, 0, ContentCheckAction(text, this))
            }

            // Opening the panel: set the icon, move the tools bar up by emojiPanelHeight, size the
            // panel, call handlePanelSwitch and hide the keyboard, then show the panel 50 ms later
            // through ShowEmojiLayoutRunnable. Input is blocked meanwhile, and the delayed reset
            // posted by hideKeyboard releases it after 500 ms.
            findViewById<ImageView>(R.id.iv_input_emoji) -> if (emojiPanelShown) {
                hideEmoji()
            } else {
                emojiPanelShown = true
                findViewById<ImageView>(R.id.iv_input_emoji).setImageResource(R.drawable.aet)
                val layoutParamsTools =
                    findViewById<FrameLayout>(R.id.fl_tools).layoutParams as FrameLayout.LayoutParams
                layoutParamsTools.bottomMargin = emojiPanelHeight
                findViewById<FrameLayout>(R.id.fl_tools).layoutParams = layoutParamsTools
                val layoutParamsEmoji = findViewById<View>(R.id.fl_emoji_layout).layoutParams
                layoutParamsEmoji.height = emojiPanelHeight
                findViewById<View>(R.id.fl_emoji_layout).layoutParams = layoutParamsEmoji
                softKeyboardUtils.handlePanelSwitch(this@MeetNewSkinSendMoomentActivity)
                hideKeyboard()
                interceptInput2 = true
                handler.postDelayed(ShowEmojiLayoutRunnable(this), 50)
            }

            // Removes every selected video; the post button is then updated because the content
            // may now be empty.
            findViewById<ImageView>(R.id.iv_video_delete) -> {
                hideEmoji()
                hideKeyboard()
                selectedVideos.clear()
                refreshMediaView()
                updatePostButton()
            }

            // Opens the album picker with request 2222 and reports the picker-shown stat with
            // entrance 4. awaitingPickerResult is false at this point, so cancelling keeps the
            // screen open.
            findViewById<CardView>(R.id.fl_add) -> {
                hideKeyboard()
                hideEmoji()
                (presenter as SendMomentView2?)?.openPreview(this, 2222)
                val s = StatEvent().apply {
                    eventId = "f000_editpost_pic_show"
                    userType = StatParamHelper.userTypeParam(ChatScoreState, 1)
                    entrance = 4.toString()
                }
                reportStat(s)
            }

            // Passes the current ids to the topic picker; its result arrives under
            // REQUEST_CODE_TOPIC.
            findViewById<TextView>(R.id.tv_more_topic) -> {
                val intent = Intent(this, FunNewSkinMomentMorreTopicActivity::class.java)
                intent.putExtra("KEY_SELECT_TOPICS", selectedTopicIds)
                startActivityForResult(intent, REQUEST_CODE_TOPIC)
            }
        }
    }

    /**
     * Returning true signs the activity up for the event bus, so upDataTopic receives
     * PendantMarker events.
     */
    override fun userEventBus(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Runs on the main thread and rebuilds every topic view from the current topic data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun upDataTopic(event: PendantMarker) {
        refreshTopics()

    }

    /**
     * initOther reads fromSource for its entrance stat, so the value it sees depends on this
     * having run before it.
     */
    override fun initData() {
        fromSource =
            intent.getStringExtra("key_from") ?: "FROM_MOMENT"
    }

    /**
     * The back key is always consumed. It does nothing while input is blocked, closes the emoji
     * panel when open, and otherwise goes through confirmExit.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (interceptInput) {
                return true
            }
            if (emojiPanelShown) {
                hideEmoji()
                return true
            }
            confirmExit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Shows the draft dialog when there is any text or media; otherwise it finishes. Text made
     * only of spaces counts here, unlike in updatePostButton.
     */
    fun confirmExit() {
        if (findViewById<MeetChatEditView>(R.id.et_context_input).editText.text.toString() != ""
            || selectedPics.isNotEmpty() || selectedVideos.isNotEmpty()
        ) {
            hideKeyboard()
            hideEmoji()
            draftDialog.show()

            val s = StatEvent().apply {
                this.eventId = "f000_editpost_draft_show"
                this.userType = StatParamHelper.userTypeParam(ChatScoreState, 1)
            }
            reportStat(s)
        } else {
            clearInputWatcher()
            super.finish()
        }
    }

    /**
     * After the keyboard is hidden, clicks and back are ignored for 500 ms, the time given to the
     * layout to settle.
     */
    override fun hideKeyboard() {
        super.hideKeyboard()
        interceptInput2 = true
        handler.postDelayed({
            interceptInput2 = false
        }, 500)
    }

    /**
     * True only between a picker started in initOther and its first result.
     */
    var awaitingPickerResult = false
    /**
     * Can be called more than once; after the first call inputWatcher is null and nothing more
     * happens. finish, onDestroy and each direct super.finish path call it.
     */
    fun clearInputWatcher() {
        inputWatcher?.let {
            findViewById<MeetChatEditView>(R.id.et_context_input)
                .editText.removeTextChangedListener(it)
            inputWatcher = null
        }
    }

    /**
     * User type 0 can post when the text still has characters after removing spaces, newlines and
     * tabs, or when any media is selected; other users need media. For example "  \n" with no
     * media leaves type 0 disabled, and "hi" with no media disables it only for other users.
     */
    fun updatePostButton() {
        val text = findViewById<MeetChatEditView>(R.id.et_context_input).editText.text.toString()
        if (ChatScoreState.getCurrentState().getUserType() == 0) {
            if (text.replace(" ", "")
                    .replace("\n", "")
                    .replace("\t", "") == ""
                && selectedPics.isEmpty()
                && selectedVideos.isEmpty()
            ) {
                setPostEnabled(false)
            } else {
                setPostEnabled(true)
            }
        } else {
            if (selectedPics.isEmpty() && selectedVideos.isEmpty()
            ) {
                setPostEnabled(false)

            } else {
                setPostEnabled(true)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        clearInputWatcher()
    }

    /**
     * Sets enabled state, background and text colour together, so the look always follows the
     * state.
     */
    fun setPostEnabled(enabled: Boolean) {
        findViewById<TextView>(R.id.tv_post).isEnabled = enabled
        if (enabled) {
            findViewById<TextView>(R.id.tv_post).setBackgroundResource(R.drawable.ka)
            findViewById<TextView>(R.id.tv_post).setTextColor(android.graphics.Color.parseColor("#ffffff"))
        } else {
            findViewById<TextView>(R.id.tv_post).setBackgroundResource(R.drawable.f9)
            findViewById<TextView>(R.id.tv_post).setTextColor(android.graphics.Color.parseColor("#C0C0C0"))
        }
    }

    /**
     * mode comes from the lists, with photos taking precedence over a video. Video mode hides the
     * grid and fits the card in a 230 dp square by aspect ratio; photo mode passes selectedPics to
     * the adapter; with nothing selected the adapter gets an empty list.
     */
    fun refreshMediaView() {
        mode = when {
            selectedPics.isNotEmpty() -> "mode_pic"
            selectedVideos.isNotEmpty() -> "mode_video"
            else -> "mode_not"
        }
        when (mode) {
            "mode_video" -> {
                findViewById<FunmePhotoRecyclerView>(R.id.rcw_photo).visibility = View.GONE
                findViewById<CardView>(R.id.fl_video).visibility = View.VISIBLE
                if (selectedVideos.isNotEmpty()) {
                    val photo = selectedVideos[0]
                    // Integer arithmetic: with minDp 690 px, a 1920x1080 video gives viewH =
                    // 1080*690/1920 = 388 and viewW 690; a 1080x1920 one gives viewW 388. Without
                    // positive sizes the card stays 690 by 690.
                    val minDp = DeviceInfo.dpToPx(this@MeetNewSkinSendMoomentActivity, 230f)
                    var viewW = minDp
                    var viewH = minDp
                    if (photo.width > 0 && photo.height > 0) {
                        if (photo.width > photo.height) {
                            viewH = photo.height * minDp / photo.width
                        } else {
                            viewW = photo.width * minDp / photo.height
                        }
                    }
                    val layoutParams =
                        findViewById<CardView>(R.id.fl_video).layoutParams as FrameLayout.LayoutParams
                    layoutParams.width = viewW
                    layoutParams.height = viewH
                    findViewById<CardView>(R.id.fl_video).layoutParams = layoutParams
                    // frame(0L) asks Glide for the video frame at time 0 as the thumbnail, sized
                    // to the card and center-cropped.
                    val videoReq = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).override(viewW, viewH)
                        .centerCrop().frame(0L)
                    Glide.with(this@MeetNewSkinSendMoomentActivity)
                        .load(photo.path.toNetAddress())
                        .dontAnimate().apply(videoReq).into(findViewById<ImageView>(R.id.iv_video_logo))
                }
            }

            "mode_pic" -> {
                findViewById<CardView>(R.id.fl_video).visibility = View.GONE
                findViewById<FunmePhotoRecyclerView>(R.id.rcw_photo).visibility = View.VISIBLE
                photoAdapter.apply {
                    updatePhotos(selectedPics)
                    notifyDataSetChanged()
                }
            }

            else -> {
                findViewById<CardView>(R.id.fl_video).visibility = View.GONE
                findViewById<FunmePhotoRecyclerView>(R.id.rcw_photo).visibility = View.VISIBLE
                photoAdapter.apply {
                    val list = ArrayList<Photo>()
                    updatePhotos(list)
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Marks each recent and hot tag as selected or not according to selectedTopicIds; views that
     * are not TopicTagView are skipped.
     */
    fun syncRecentTopicSelection() {
        findViewById<com.google.android.flexbox.FlexboxLayout>(R.id.fbl_recent).children.forEach {
            (it as? TopicTagView)?.apply {
                setSelectedStyle(selectedTopicIds.contains(topic?.topicId))
            }
        }
        findViewById<com.google.android.flexbox.FlexboxLayout>(R.id.fbl_hot).children.forEach {
            (it as? TopicTagView)?.apply {
                setSelectedStyle(selectedTopicIds.contains(topic?.topicId))
            }
        }
    }

    /**
     * Fills the fixed pool of chips made by refreshTopics in order: chip i shows
     * selectedTopicIds[i] when that topic is still ongoing and is hidden otherwise. With ids [12,
     * 40] and five chips, chips 0 and 1 show and 2 to 4 hide; if 40 is no longer ongoing chip 1
     * hides but 40 stays selected.
     */
    fun refreshSelectedTopics() {
        val topicIds = selectedTopicIds
        val maxCount = topicIds.size
        var index = 0
        findViewById<com.google.android.flexbox.FlexboxLayout>(R.id.fbl_select).children.forEach {
            val toppic = MomentTopicUtil.getInstance()
            (it as? TopicChipView)?.apply {
                if (index < maxCount && toppic.hasOngoingTopic(topicIds[index])) {
                    visibility = View.VISIBLE
                    topic = toppic.findTopicById(topicIds[index])
                    val title = topic?.name.orEmpty()
                    if (title.startsWith("#")) {
                        titleTv.text = title
                    } else {
                        titleTv.text = "#$title"
                    }
                    titleTv.requestLayout()
                } else {
                    visibility = View.GONE
                }
            }
            index++
        }
        updateMoreTopicText()
    }

    /**
     * Rebuilds all topic views: a pool of hidden chips for the selected topics, the recent tags
     * (ongoing ones only) and the hot tags that are not already recent. Each tag toggles its
     * topic, limited to five. It ends by syncing tag styles and filling the chips.
     */
    fun refreshTopics() {
        findViewById<FlexboxLayout>(R.id.fbl_select).removeAllViews()
        // At least five chips, and more when the selection holds more ids, so every selected id
        // has a chip that refreshSelectedTopics can fill.
        for (index in 0 until Math.max(5, selectedTopicIds.size)) {
            val paramsA = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT
            )
            paramsA.marginStart = DeviceInfo.dpToPx(this, 2f)
            paramsA.topMargin = DeviceInfo.dpToPx(this, 5f)
            paramsA.bottomMargin = DeviceInfo.dpToPx(this, 5f)
            paramsA.marginEnd = DeviceInfo.dpToPx(this, 2f)
            val textView = TopicChipView(this@MeetNewSkinSendMoomentActivity).apply {
                visibility = View.GONE
                delIv.setOnClickListener(object : ClickEventListener {
                    override fun onClickEvent(v: View?) {
                        (v?.parent as? TopicChipView)?.apply {
                            val t = topic ?: return
                            selectedTopicIds.remove(t.topicId)
                            syncRecentTopicSelection()
                            updateMoreTopicText()
                            visibility = View.GONE
                        }
                    }
                })
            }
            findViewById<FlexboxLayout>(R.id.fbl_select).addView(textView, paramsA)
        }

        val toppic = MomentTopicUtil.getInstance()
        val recentData = ArrayList<LikeToppic>()
        // Recent ids that findTopicById cannot resolve are dropped.
        toppic.recentTopicIds.forEach {
            val bean = toppic.findTopicById(it)
            bean?.let {
                recentData.add(bean)
            }
        }
        val data = ArrayList<LikeToppic>()
        recentData.forEach {
            if (MomentTopicUtil.getInstance().hasOngoingTopic(it.topicId)) {
                data.add(it)
            }
        }
        val recentHotData = MomentTopicUtil.getInstance().copyHotOngoingTopics()
        // hot topics that are already listed as recent are left out
        val hotOnly = recentHotData.filter { hot -> data.none { it.topicId == hot.topicId } }
        recentHotData.clear()
        recentHotData.addAll(hotOnly)
        // A section whose list is empty is hidden, so its old tags are left in place and not
        // shown.
        if (data.isEmpty()) {
            findViewById<LinearLayout>(R.id.ll_recent_topic).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_recent_topic).visibility = View.VISIBLE
            findViewById<FlexboxLayout>(R.id.fbl_recent).removeAllViews()
            data.forEach {
                val textViewTopic = TopicTagView(this@MeetNewSkinSendMoomentActivity).apply {
                    topic = it
                    text = if (it.name.startsWith("#")) it.name else "#${it.name}"
                }
                val paramsTopic = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT
                )
                paramsTopic.marginStart = DeviceInfo.dpToPx(this, 7f)
                paramsTopic.topMargin = DeviceInfo.dpToPx(this, 5f)
                paramsTopic.bottomMargin = DeviceInfo.dpToPx(this, 5f)
                paramsTopic.marginEnd = DeviceInfo.dpToPx(this, 7f)
                findViewById<FlexboxLayout>(R.id.fbl_recent).addView(textViewTopic, paramsTopic)
                textViewTopic.setOnClickListener(object : ClickEventListener {
                    override fun onClickEvent(v: View?) {
                        (v as? TopicTagView)?.apply {
                            val selectedTopic = topic ?: return
                            // Tapping a selected tag removes its id; tapping another adds it
                            // unless five are already selected, in which case a toast is shown and
                            // nothing changes.
                            if (selectedTopicIds.contains(selectedTopic.topicId)) {
                                selectedTopicIds.remove(selectedTopic.topicId)
                                setSelectedStyle(false)
                                refreshSelectedTopics()
                            } else {
                                if (selectedTopicIds.size >= 5) {
                                    showToast(getString(R.string.add_topic_limit))
                                } else {
                                    selectedTopicIds.add(selectedTopic.topicId)
                                    setSelectedStyle(true)
                                    refreshSelectedTopics()
                                }
                            }
                        }
                    }
                })
            }
        }
        // Hot tags are built and toggled in the same way as the recent tags above.
        if (recentHotData.isEmpty()) {
            findViewById<LinearLayout>(R.id.ll_recent_hot).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_recent_hot).visibility = View.VISIBLE
            findViewById<FlexboxLayout>(R.id.fbl_hot).removeAllViews()
            recentHotData.forEach {
                val textViewTopic = TopicTagView(this@MeetNewSkinSendMoomentActivity).apply {
                    topic = it
                    text = if (it.name.startsWith("#")) it.name else "#${it.name}"
                }
                val paramsTopic = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT
                )
                paramsTopic.marginStart = DeviceInfo.dpToPx(this, 7f)
                paramsTopic.topMargin = DeviceInfo.dpToPx(this, 5f)
                paramsTopic.bottomMargin = DeviceInfo.dpToPx(this, 5f)
                paramsTopic.marginEnd = DeviceInfo.dpToPx(this, 7f)
                findViewById<FlexboxLayout>(R.id.fbl_hot).addView(textViewTopic, paramsTopic)
                textViewTopic.setOnClickListener(object : ClickEventListener {
                    override fun onClickEvent(v: View?) {
                        (v as? TopicTagView)?.apply {
                            val selectedTopic = topic ?: return
                            if (selectedTopicIds.contains(selectedTopic.topicId)) {
                                selectedTopicIds.remove(selectedTopic.topicId)
                                setSelectedStyle(false)
                                refreshSelectedTopics()
                            } else {
                                if (selectedTopicIds.size >= 5) {
                                    showToast(getString(R.string.add_topic_limit))
                                } else {
                                    selectedTopicIds.add(selectedTopic.topicId)
                                    setSelectedStyle(true)
                                    refreshSelectedTopics()
                                }
                            }
                        }
                    }
                })
            }
        }
        // Runs after both lists are rebuilt so new tags and chips reflect ids that came from the
        // intent, a draft or the picker.
        syncRecentTopicSelection()
        refreshSelectedTopics()

    }

    /**
     * Chooses between two label strings depending on whether any topic is selected.
     */
    fun updateMoreTopicText() {
        if (selectedTopicIds.size == 0) {
            findViewById<TextView>(R.id.tv_more_topic).text = getString(R.string.eq)
        } else {
            findViewById<TextView>(R.id.tv_more_topic).text = getString(R.string.a_w)
        }
    }

    /**
     * Clears the selected videos first, so any new pick replaces them. Type 1 items are added as
     * photos until nine are held, with sizes read from the file and EXIF rotation; type 2 items
     * are read with MediaMetadataRetriever and kept when at least 3000 ms long; other types are
     * skipped. The views and post button are refreshed at the end.
     */
    fun addPickedMedia(media: ArrayList<Photo>) {
        selectedVideos.clear()
        if (media.isNotEmpty()) {
            for (item in media) {
                if (item.type == 1) {
                    if (selectedPics.size < 9) {
                        val srcPath: String = item.path
                        val option = BitmapFactory.Options()
                        // Reads only the image bounds without decoding pixels; if decoding fails
                        // BitmapFactory leaves the sizes at -1.
                        option.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(srcPath, option)
                        val w = option.outWidth
                        val h = option.outHeight
                        var degree = 0
                        // Without readable EXIF data the rotation stays 0 and the sizes are used
                        // as decoded.
                        try {
                            val exif = ExifInterface(srcPath)
                            val orientation = exif.getAttributeInt(
                                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
                            )
                            degree = when (orientation) {
                                ExifInterface.ORIENTATION_ROTATE_90 -> {
                                    90
                                }

                                ExifInterface.ORIENTATION_ROTATE_180 -> {
                                    180
                                }

                                ExifInterface.ORIENTATION_ROTATE_270 -> {
                                    270
                                }

                                else -> {
                                    0
                                }
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        val info = MediaInfo(w, h, degree, 0)
                        val photo = Photo().apply {
                            path = item.path
                            // Width and height are swapped for 90 and 270: a 4000x3000 file tagged
                            // ROTATE_90 is stored as 3000 wide and 4000 high.
                            if (info.orientation == 90 || info.orientation == 270) {
                                width = info.height
                                height = info.width
                            } else {
                                width = info.width
                                height = info.height
                            }
                        }
                        selectedPics.add(photo)
                    }
                    continue
                }
                if (item.type != 2) {
                    continue
                }
                val srcPath: String = item.path
                val media = MediaMetadataRetriever()
                var info: MediaInfo? = null
                var loaded = true
                // A source that cannot be opened leaves info null, so the item is skipped without
                // a message.
                try {
                    media.setDataSource(srcPath)
                } catch (_: Exception) {
                    loaded = false
                }
                if (loaded) {
                    val width = Integer.parseInt(
                        media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                    )
                    val height = Integer.parseInt(
                        media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    )
                    val orientation = Integer.parseInt(
                        media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                    )
                    val duration = java.lang.Long.parseLong(
                        media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    )
                    info = MediaInfo(width, height, orientation, duration)
                }
                // Released on both the loaded and failed paths, before the duration check.
                media.release()
                if (info != null) {
                    // Duration is in milliseconds: a 2500 ms clip is rejected with a toast, and a
                    // 3000 ms one is kept.
                    if (info.duration < 3000) {
                        Toast.makeText(this, getString(R.string.ax6), Toast.LENGTH_SHORT).show()
                        continue
                    }
                    val photo = Photo().apply {
                        path = item.path
                        if (info.orientation == 90 || info.orientation == 270) {
                            width = info.height
                            height = info.width
                        } else {
                            width = info.width
                            height = info.height
                        }
                        // Both the swapped sizes and the raw rotation are kept on the video entry.
                        rotation = info.orientation
                    }
                    selectedVideos.add(photo)
                }
                continue
            }
        }
        refreshMediaView()
        updatePostButton()
    }

    /**
     * Entry points for opening the screen; checkAndLaunch runs the account checks and then,
     * through launchWithTopics, decides between the media pick dialog and resuming a draft.
     */
    companion object Launcher {
        /**
         * Kept apart from the media request codes 1111, 1122, 2222 and 3344 handled in
         * onActivityResult.
         */
        val REQUEST_CODE_TOPIC = 3333

        /**
         * Stored under "keyMomentSendTip", starting true; checkAndLaunch sets it false after
         * showing the tip once.
         */
        var isShowMomentSendTip: Boolean by PreferenceProperty("keyMomentSendTip", true)

        /**
         * Looks up a draft (slot 0, then 1). With no draft, or when coming from a topic page while
         * a draft exists, it shows the media pick dialog with all entries, each action carrying
         * the source and topics. Otherwise it adds the draft's topics to topicIds without
         * duplicates and opens the screen with no mode, so initOther restores the draft.
         */
        fun launchWithTopics(
            context: Context,
            from: String,
            topicIds: ArrayList<Int>,
        ) {
            val draftData = SquareDraftStore.getInstance().loadDraft(0)
                ?: SquareDraftStore.getInstance().loadDraft(1)
            // Reset to true on each call, so only a topic-page entry that finds a draft turns it
            // off.
            SquareDraftStore.enabled = true
            if ("FROM_TOPIC_MOMENT" == from && draftData != null) {
                SquareDraftStore.enabled = false
            }
            val canResume = draftData != null
            if (!canResume || !SquareDraftStore.enabled) {
                val pickDialog = MediaPickDialog(context)
                pickDialog.updateItemVisibility(3)
                pickDialog.onTakePicAction = TakePhotoAction(context, from, topicIds)
                pickDialog.onTakeVideoAction = TakeVideoAction(context, from, topicIds)
                pickDialog.onPickPicAction = PickPhotoAction(context, from, topicIds)
                pickDialog.onPickVideoAction = LaunchPickVideoAction(context, from, topicIds)
                pickDialog.show()
            } else {
                draftData?.let {
                    for (topicId in it.topics) {
                        if (!topicIds.contains(topicId)) topicIds.add(topicId)
                    }
                }
                val intent =
                    Intent(context, MeetNewSkinSendMoomentActivity::class.java)
                intent.putExtra("key_from", from)
                intent.putExtra("key_topic", topicIds)
                context.startActivity(intent)

            }
        }

        /**
         * Opens the screen directly with a mode; initOther still prefers a saved draft over the
         * mode when one exists.
         */
        fun launchWithMode(
            context: Context,
            from: String,
            type: String,
            topicIds: ArrayList<Int>,
        ) {
            val intent =
                Intent(context, MeetNewSkinSendMoomentActivity::class.java)
            intent.putExtra("key_from", from)
            intent.putExtra("key_mode", type)
            intent.putExtra("key_topic", topicIds)
            context.startActivity(intent)
        }

        /**
         * Same as checkAndLaunch with an empty topic list.
         */
        fun start(context: Context, from: String) = checkAndLaunch(context, from)

        /**
         * A banned user gets a toast and nothing opens. Otherwise a loading dialog stays up until
         * result runs: false shows a single-button dialog, true shows the one-time tip or goes to
         * launchWithTopics, and null only dismisses the loading dialog.
         */
        fun checkAndLaunch(context: Context, from: String, topicIds: ArrayList<Int> = ArrayList()) {
            if (UserSession.INSTANCE.isSocializeBanned) {
                Toast.makeText(context, getAppString(R.string.a_m), Toast.LENGTH_SHORT).show()
                return
            }
            val loading = LoadingDialog(context)
            loading.show()
            val result = { ret: Boolean? ->
                loading.dismiss()
                if (ret != null) {
                    if (ret) {
                        // On the first allowed entry the tip dialog is shown, and its confirm
                        // action opens the media picker flow; later entries go straight to
                        // launchWithTopics.
                        if (isShowMomentSendTip) {
                            val sendTipDialog = ConfirmDialog(context)
                            sendTipDialog.onConfirmAction =
                                OpenMediaPickerAction(context, from, topicIds)
                            sendTipDialog.show()
                            isShowMomentSendTip = false
                        } else {
                            launchWithTopics(context, from, topicIds)
                        }
                    } else {
                        SingleButtonDialog(context).run {
                            setTitle(getAppString(R.string.ad8))
                            setMessage(getAppString(R.string.ax_))
                            setOkText(getAppString(R.string.add))
                            show()
                        }
                    }
                }
            }
            // When getCurrentTime is earlier than punishEndTime, the result is false and the server
            // is not asked.
            if (UserTimeTracker.instance.getCurrentTime() < UserSession.punishEndTime) {
                result(false)
            } else {
                // Asks the server using the stored user id; the success and error handlers both
                // receive the same result callback.
                subscribeApi(
                    (UserSession.apiLazy.value as ApiService).getRecommend(FunmeBaseRequest(), UserSession.userIdStore.getValue(UserSession.delegates[0]) as Int),
                    null,
                    false,
                    PermissionSuccessHandler(result),
                    PermissionErrorHandler(result)
                )
            }
        }
    }
}
