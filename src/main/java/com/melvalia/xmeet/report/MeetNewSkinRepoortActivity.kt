/*
 * Runs a two-step report form: the user picks a report type, then a reason, and only then do the
 * input views for the current report source appear. The launching intent fixes the report source
 * (fromType) and the target, and the title is built from them. Type and reason clicks, description
 * edits, screenshot changes and chat-record results all write shared state (selectedType,
 * selectedReason, photos, chatRecords) and then call updateSendButton. That method sets the send
 * button's selected state from this state alone. The companion's submitReport first fetches the
 * target's profile and hands the outcome to one of two callbacks built from the same arguments.
 */
package com.melvalia.xmeet.report

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.ExifInterface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import d.Ooo.OO.api.FunmeApi
import d.Ooo.OO.track.BaseTrackData
import app.chat.callback.dispatchClick
import app.chat.callback.requestWithLoading
import app.chat.callback.trackEvent
import app.chat.ui.CloseClickListener
import app.chat.ui.OpenReportAction
import app.chat.ui.ReportActivityLauncher
import app.chat.ui.ReportReasonAdapter
import app.chat.ui.SubmitClickListener
import app.chat.widget.ClickEventListener
import app.friend.UserProfile
import app.moment.model.CommonAdapter
import app.moment.model.CommonViewHolder
import app.network.ApiServiceProvider
import app.topic.adapter.PhotoAdapter
import app.ui.base.BaseActivity
import app.ui.common.media.Photo
import app.ui.common.media.PhotoPicker
import app.util.getAppString
import app.util.setSpanSafe
import com.funme.lite.R
import com.melvalia.xmeet.bean.LikeProfileRRequest
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo
import com.melvalia.xmeet.bean.MeetChatRecordContent
import com.melvalia.xmeet.square_send.ui.FunmePhotoRecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import java.io.IOException
import java.util.Collections

class MeetNewSkinRepoortActivity : BaseActivity() {

    /**
     * Report source read from the "from" extra. It picks the title text and the inputs that
     * updateReportViews shows: 1 and 5 need screenshots, 2 and 3 need only the description, 4
     * needs chat records, and any other value shows just the send button.
     */
    @JvmField var fromType = 0
    @JvmField var targetUserId = 0
    var targetId = 0L
    private var targetName = ""
    /**
     * Holds the first element of the clicked pair, a fixed English key such as "Others", not the
     * displayed label. updateSendButton compares against these keys.
     */
    @JvmField var selectedType: String = ""
    @JvmField var selectedReason: String = ""
    /**
     * Remembers the highlighted item views so the old highlight can be cleared when another item
     * is clicked. The adapters keep no selection of their own here.
     */
    private var selectedTypeView: TextView? = null
    private var selectedReasonView: TextView? = null
    private lateinit var reportTypeAdapter: ReportReasonAdapter
    private lateinit var reportReasonAdapter: ReportReasonAdapter
    private lateinit var photoAdapter: PhotoAdapter
    /**
     * Screenshots in display order, capped at 9 when picker results are added. Removing a photo
     * and dragging one also change this list.
     */
    val photos = ArrayList<Photo>()
    /**
     * Chat records chosen in the record screen. Each result for request 10004 replaces the whole
     * list.
     */
    val chatRecords = ArrayList<MeetChatRecordContent>()

    override fun getLayoutId() = R.layout.activity_report

    override fun initData() {
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // Logs the show event once each time the view is set up, before any extras are read.
        trackEvent(BaseTrackData().apply {
            operateCode = "f000_report_show"
            statisticsObj = UserProfile.valueOf(1)
        })

        // Missing extras fall back to 0 or an empty name, so an absent "from" takes the else
        // branches everywhere.
        fromType = intent.getIntExtra("from", 0)
        targetUserId = intent.getIntExtra("targetUserId", 0)
        targetId = intent.getLongExtra("targetId", 0)
        targetName = intent.getStringExtra("name") ?: ""
        val header = getString(R.string.report)
        // For example, fromType 2 gives "<report> <post text>", while fromType 1 with an empty
        // name gives "<report> []".
        val content = when (fromType) {
            2 -> getString(R.string.report_target_post)
            3 -> getString(R.string.report_target_comment)
            else -> "[$targetName]"
        }
        val span = SpannableString("$header $content")
        // The header always starts the string, so indexOf(header) is 0. The bold style is applied
        // only when the font resource loads to a non-null typeface.
        ResourcesCompat.getFont(this, R.font.line_bold)?.let {
            span.setSpanSafe(
                StyleSpan(it.style),
                span.indexOf(header),
                span.indexOf(header) + header.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(CloseClickListener(this))
        findViewById<TextView>(R.id.tv_title).text = span
        reportTypeAdapter = ReportReasonAdapter(this)
        reportReasonAdapter = ReportReasonAdapter(this)
        photoAdapter = PhotoAdapter()
        // A type click resets and rebuilds the reason list, or jumps straight to the inputs for
        // the last type.
        reportTypeAdapter.itemClickListener = object :
            CommonAdapter.OnItemClickListener<Pair<String, String>> {
            override fun onItemClick(
                adapter: CommonAdapter<Pair<String, String>>,
                itemView: CommonViewHolder,
                item: Pair<String, String>,
                position: Int
            ) {
                // Clicking the already-selected type does nothing, so a type cannot be deselected
                // and its reason is kept.
                if (selectedType != item.first) {
                    selectedTypeView?.isSelected = false
                    selectedTypeView = itemView.findView(R.id.tv_coin_value) as TextView?
                    selectedTypeView?.isSelected = true
                    selectedType = item.first

                    // Positions 0 to 3 have their own reason lists. Only position 4, the "Others"
                    // entry, takes the else branch.
                    if (position + 1 < 5) {
                        findViewById<TextView>(R.id.tv_reason).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rv_reason).visibility = View.VISIBLE
                        // The old reason is cleared and its highlight dropped, so a reason from
                        // the previous type can never be sent with the new type.
                        selectedReason = ""
                        selectedReasonView?.isSelected = false
                        selectedReasonView = null
                        reportReasonAdapter.dataList = ArrayList(
                            when (position + 1) {
                                1 -> listOf(
                                    "Fake Account" to getAppString(R.string.report_reason_fake_account),
                                    "Scam" to getAppString(R.string.report_reason_scam),
                                    "Ads" to getAppString(R.string.report_reason_ads)
                                )

                                2 -> listOf(
                                    "Discrimination" to getAppString(R.string.report_reason_discrimination),
                                    "Harassment" to getAppString(R.string.report_reason_harassment),
                                    "Personal Attacks" to getAppString(R.string.report_reason_personal_attacks),
                                    "Inciting Conflicts" to getAppString(R.string.report_reason_inciting_conflicts)
                                )

                                3 -> listOf(
                                    "Pornography" to getAppString(R.string.report_reason_pornography),
                                    "Drugs" to getAppString(R.string.report_reason_drugs),
                                    "Terrorism" to getAppString(R.string.report_reason_terrorism),
                                    "Violence" to getAppString(R.string.report_reason_violence),
                                    "Others" to getAppString(R.string.report_others)
                                )

                                4 -> listOf(
                                    "Minors Account" to getAppString(R.string.report_reason_minors_account),
                                    "Minor-related violations" to getAppString(R.string.report_reason_minor_related_violations)
                                )

                                else -> emptyList()
                            }
                        )
                        reportReasonAdapter.notifyDataSetChanged()

                        findViewById<TextView>(R.id.tv_descriptions).text =
                            getString(R.string.report_descriptions)
                        // Every input view and the send button are hidden until a reason is
                        // picked. The reason click then calls updateReportViews to show them
                        // again.
                        findViewById<FrameLayout>(R.id.ll_chat_message).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_screenshot).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_screenshot_count).visibility = View.GONE
                        findViewById<FunmePhotoRecyclerView>(R.id.rv_screenshot).visibility = View.GONE

                        findViewById<TextView>(R.id.tv_descriptions).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_descriptions_num).visibility = View.GONE
                        findViewById<EditText>(R.id.et_descriptions).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_send).visibility = View.GONE
                        updateSendButton()
                    } else {
                        // The "Others" type has no reason list, so the reason is set to the same
                        // key. This makes the description mandatory in updateSendButton.
                        selectedReason = "Others"
                        findViewById<TextView>(R.id.tv_reason).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_reason).visibility = View.GONE
                        // A red "*" is appended to mark the description as required.
                        findViewById<TextView>(R.id.tv_descriptions).text =
                            SpannableString("${getString(R.string.report_descriptions)} *").apply {
                                setSpanSafe(
                                    ForegroundColorSpan(Color.parseColor("#FFFF5D88")),
                                    indexOf("*"),
                                    indexOf("*") + 1,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            }
                        updateReportViews()
                        updateSendButton()
                    }
                }
            }

            override fun onItemSelected(item: Pair<String, String>) = Unit
        }
        // A reason click updates the description label and reveals the inputs for the current
        // source.
        reportReasonAdapter.itemClickListener = object :
            CommonAdapter.OnItemClickListener<Pair<String, String>> {
            override fun onItemClick(
                adapter: CommonAdapter<Pair<String, String>>,
                itemView: CommonViewHolder,
                item: Pair<String, String>,
                position: Int
            ) {
                // Re-clicking the selected reason is ignored, so the highlight and the inputs stay
                // as they are.
                if (selectedReason != item.first) {
                    selectedReason = item.first
                    selectedReasonView?.isSelected = false
                    selectedReasonView = itemView.findView(R.id.tv_coin_value) as TextView?
                    selectedReasonView?.isSelected = true
                    // Only the "Others" reason marks the description as required. Any other reason
                    // restores the plain label.
                    if (selectedReason == "Others") {
                        findViewById<TextView>(R.id.tv_descriptions).text =
                            SpannableString("${getString(R.string.report_descriptions)} *").apply {
                                setSpanSafe(
                                    ForegroundColorSpan(Color.parseColor("#FFFF5D88")),
                                    indexOf("*"),
                                    indexOf("*") + 1,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            }
                    } else {
                        findViewById<TextView>(R.id.tv_descriptions).text = getString(R.string.report_descriptions)
                    }
                    updateReportViews()
                    updateSendButton()
                }
            }

            override fun onItemSelected(item: Pair<String, String>) = Unit
        }
        // Both lists use flexbox layout, so items flow and wrap like tags. The type list is filled
        // once here, and the reason list is filled on each type click.
        findViewById<RecyclerView>(R.id.rv_type).adapter = reportTypeAdapter
        findViewById<RecyclerView>(R.id.rv_type).layoutManager = FlexboxLayoutManager(this)
        reportTypeAdapter.dataList = ArrayList(
            listOf(
                "Deception" to getAppString(R.string.report_type_deception),
                "Improper behavior" to getAppString(R.string.report_type_improper_behavior),
                "Serious violations" to getAppString(R.string.report_type_serious_violations),
                "Minors Related" to getAppString(R.string.report_type_minors_related),
                "Others" to getAppString(R.string.report_others)
            )
        )
        findViewById<RecyclerView>(R.id.rv_reason).adapter = reportReasonAdapter
        findViewById<RecyclerView>(R.id.rv_reason).layoutManager = FlexboxLayoutManager(this)
        // Screenshots are laid out three per row.
        findViewById<FunmePhotoRecyclerView>(R.id.rv_screenshot).layoutManager =
            GridLayoutManager(this, 3)
        findViewById<FunmePhotoRecyclerView>(R.id.rv_screenshot).adapter = photoAdapter
        findViewById<FrameLayout>(R.id.ll_chat_message).setOnClickListener(object : ClickEventListener {
            override fun onClick(view: View) {
                // Click handling is routed through dispatchClick, which calls onClickEvent.
                dispatchClick(this, view)
            }

            override fun onClickEvent(view: View) {
                // The record screen's result comes back through onActivityResult under request
                // code 10004.
                startActivityForResult(
                    Intent(this@MeetNewSkinRepoortActivity, LikeNewChatMessageRRecordActivity::class.java)
                        .apply {
                            putExtra("userId", targetUserId.toString())
                            putExtra("name", targetName)
                            // This cast requires the launching intent to carry an "info" extra of
                            // type LikeUserPrevviewInfo.
                            putExtra("info", intent.getSerializableExtra("info") as LikeUserPrevviewInfo)
                            // The current selection is passed under "select".
                            putExtra("select", chatRecords)
                        },
                    10004
                )
            }
        })
        findViewById<EditText>(R.id.et_descriptions).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit refreshes the "n/500" counter and re-checks the send state, because a
            // blank description can block an "Others" report.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    findViewById<TextView>(R.id.tv_descriptions_num).text = "${it.length}/500"
                    updateSendButton()
                }
            }
        })
        // Starts unselected, since no type or reason has been chosen yet.
        findViewById<TextView>(R.id.tv_send).isSelected = false
        findViewById<TextView>(R.id.tv_send).setOnClickListener(SubmitClickListener(this))
        findViewById<FunmePhotoRecyclerView>(R.id.rv_screenshot).setListen(object :
            FunmePhotoRecyclerView.TouchListener {
            override fun onTouchDown() {
                // Touching the screenshot grid hides the soft keyboard.
                hideKeyboard()
            }
        })
        photoAdapter.listener = object : PhotoAdapter.PhotoActionListener {
            override fun onAddClick() {
                hideKeyboard()
                // The current photo count is passed along. Picked images come back through
                // onActivityResult under request code 1111.
                PhotoPicker.instance.pickMedia(this@MeetNewSkinRepoortActivity, 1111, 0, true, photos.size)
            }

            override fun onPhotoClick(pic: Photo) {
                // Tapping a photo removes it. The counter, the adapter and the send state are then
                // refreshed, because sources 1 and 5 need at least one photo.
                photos.remove(pic)
                findViewById<TextView>(R.id.tv_screenshot_count).text = "${photos.size}/9"
                photoAdapter.updatePhotos(photos)
                photoAdapter.notifyDataSetChanged()
                updateSendButton()
            }

            override fun onPhotoMoved(fromPosition: Int, toPosition: Int) {
                // Moves the item by a chain of neighbour swaps. For example, moving 0 to 2 swaps
                // (0,1) then (1,2): the item ends at index 2 and the two others shift left by one.
                if (fromPosition < toPosition) {
                    for (i in fromPosition until toPosition) Collections.swap(photos, i, i + 1)
                } else {
                    for (i in fromPosition downTo toPosition + 1) Collections.swap(photos, i, i - 1)
                }
            }
        }
    }

    // Shows the input views required for the current report source.
    @SuppressLint("SetTextI18n")
    private fun updateReportViews() {
        when (fromType) {
            // For sources 1 and 5, screenshots are required, as shown by the red "*". The
            // chat-record row is hidden.
            1, 5 -> {
                findViewById<FrameLayout>(R.id.ll_chat_message).visibility = View.GONE
                findViewById<TextView>(R.id.tv_screenshot).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_screenshot).text =
                    SpannableString("${getString(R.string.report_screenshot)} *").apply {
                        setSpanSafe(
                            ForegroundColorSpan(Color.parseColor("#FFFF5D88")),
                            indexOf("*"),
                            indexOf("*") + 1,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                findViewById<FunmePhotoRecyclerView>(R.id.rv_screenshot).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_screenshot_count).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_descriptions).visibility = View.VISIBLE
                findViewById<EditText>(R.id.et_descriptions).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_descriptions_num).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_send).visibility = View.VISIBLE
                updateSendButton()
            }

            // For posts and comments (2 and 3), only the description is shown.
            2, 3 -> {
                findViewById<FrameLayout>(R.id.ll_chat_message).visibility = View.GONE
                findViewById<TextView>(R.id.tv_screenshot).visibility = View.GONE
                findViewById<FunmePhotoRecyclerView>(R.id.rv_screenshot).visibility = View.GONE
                findViewById<TextView>(R.id.tv_screenshot_count).visibility = View.GONE
                findViewById<TextView>(R.id.tv_descriptions).visibility = View.VISIBLE
                findViewById<EditText>(R.id.et_descriptions).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_descriptions_num).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_send).visibility = View.VISIBLE
                updateSendButton()
            }

            // For source 4, chat records are required and marked with "*". Screenshots are shown
            // without the mark, and updateSendButton does not check them for this source.
            4 -> {
                findViewById<FrameLayout>(R.id.ll_chat_message).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_chat_message).text =
                    SpannableString("${getString(R.string.report_chat_message)} *").apply {
                        setSpanSafe(
                            ForegroundColorSpan(Color.parseColor("#FFFF5D88")),
                            indexOf("*"),
                            indexOf("*") + 1,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                // The plain label is set explicitly so no leftover "*" text is shown.
                findViewById<TextView>(R.id.tv_screenshot).text =
                    getString(R.string.report_screenshot)
                findViewById<TextView>(R.id.tv_screenshot).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_screenshot_count).visibility = View.VISIBLE
                findViewById<FunmePhotoRecyclerView>(R.id.rv_screenshot).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tv_descriptions).visibility = View.VISIBLE
                findViewById<EditText>(R.id.et_descriptions).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_descriptions_num).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_send).visibility = View.VISIBLE
                updateSendButton()
            }

            else -> {
                findViewById<TextView>(R.id.tv_send).visibility = View.VISIBLE
                updateSendButton()
            }
        }
    }

    /**
     * Uses the send button's selected state as its enabled look.
     */
    fun updateSendButton() {
        // The run block yields a Boolean, and return@run false exits early. For example, with type
        // "Others" and a description of only spaces, trim() leaves it empty and the button stays
        // unselected whatever the source.
        findViewById<TextView>(R.id.tv_send).isSelected = run {
            if (selectedType == "Others" || selectedReason == "Others") if (findViewById<EditText>(R.id.et_descriptions).text.trim()
                    .isEmpty()
            ) return@run false
            // For example, source 4 with two chat records gives true, and source 1 with no photos
            // gives false.
            when (fromType) {
                1, 5 -> photos.size > 0
                2, 3 -> true
                4 -> chatRecords.size > 0
                else -> false
            }
        }
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With no braces, this if covers only the parseResult call. The chat-record branch below
        // is checked separately.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK)
            PhotoPicker.instance.parseResult(this, data, object : PhotoPicker.PicturePicker {
                override fun onResult(albums: ArrayList<Photo>) {
                    albums.forEach {
                        // return@forEach only skips the current album, so once 9 photos are held,
                        // every remaining result is dropped one by one.
                        if (photos.size >= 9) {
                            return@forEach
                        } else {
                            val imagePath = it.path
                            val options = BitmapFactory.Options()
                            // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight
                            // without loading pixels. The stored photo gets these dimensions.
                            options.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(imagePath, options)
                            val imageWidth = options.outWidth
                            val imageHeight = options.outHeight
                            try {
                                val exif = ExifInterface(imagePath)
                                exif.getAttributeInt(
                                    ExifInterface.TAG_ORIENTATION,
                                    ExifInterface.ORIENTATION_NORMAL
                                )
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            photos.add(Photo().apply {
                                this.path = it.path
                                this.width = imageWidth
                                this.height = imageHeight
                            })
                        }
                    }
                    // The counter, the adapter and the send state are refreshed once after the
                    // whole batch.
                    findViewById<TextView>(R.id.tv_screenshot_count).text = "${photos.size}/9"
                    photoAdapter.updatePhotos(photos)
                    photoAdapter.notifyDataSetChanged()
                    updateSendButton()
                }
            })
        if (requestCode == 10004 && resultCode == Activity.RESULT_OK) {
            (if (data != null) data.getSerializableExtra("record") else null ).run {
                val intro: ArrayList<MeetChatRecordContent> =
                    if (this is ArrayList<*>) this as ArrayList<MeetChatRecordContent> else arrayListOf()
                chatRecords.clear()
                chatRecords.addAll(intro)
                // Shows only the number of selected records.
                findViewById<TextView>(R.id.tv_chat_message_count).text = "${intro.size}"
                updateSendButton()
            }
        }
    }

    /**
     * Entry point for starting a report from other screens.
     */
    companion object ReportHelper {
        // The companion as Java callers reach it (MeetNewSkinRepoortActivity.helper).
        @JvmField val helper: ReportHelper = this

        /**
         * Shows loading, logs the submit event and requests the target's profile. The same from,
         * targetUserId, targetId and targetName go to both the success callback and the error
         * callback.
         */
        fun submitReport(
            activity: BaseActivity,
            from: Int,
            targetUserId: Int = 0,
            targetId: Long = 0,
            targetName: String = ""
        ) {
            // A targetUserId of 0 does nothing: no loading is shown, no event is logged and no
            // request is made.
            if (targetUserId != 0) {
                activity.showLoading()
                trackEvent(BaseTrackData().apply {
                    operateCode = "c000_report_cc"
                    statisticsObj = UserProfile.valueOf(1)
                })
                // The profile request is sent with the current user's userId6 alongside the
                // target's id.
                requestWithLoading(
                    ApiServiceProvider.getService(FunmeApi::class.java).getUserProfile(
                        LikeProfileRRequest(targetUserId),
                        UserProfile.instance.userId6
                    ), activity, onSuccess = OpenReportAction(activity, from, targetUserId, targetId, targetName) , onError = ReportActivityLauncher(activity, from, targetUserId, targetId , targetName)
                )
            }
        }
    }
}
