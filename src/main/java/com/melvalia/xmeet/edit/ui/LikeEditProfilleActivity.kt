/*
 * Edits the profile held by the UserProfile singleton on one screen: photos, voice intro,
 * nickname, school, birthday, height, weight, intro text, and interest and about-me tags. Each
 * field starts from the profile and is sent back only through a LikeEditUserProffileRequest built
 * at save time. Sub-screens for text input, birthday, voice, tag picking, the album and uCrop
 * cropping are started with request codes. onActivityResult folds each result into the activity's
 * fields and views and sets dataChanged. Photos sit in a PhotoAdapter padded to nine slots, where
 * slot 0 is the avatar; when gender2 is 1, a new or moved avatar goes through face detection and
 * the presenter, whose EditProfileView callbacks (showAvatarUrl, showUploadProgress, showAge,
 * showProfile) return here. Every image reaches its slot through checkImageAndUpload, and saving
 * passes nickname and intro through sensitive-word checks before submitBody and submitProfile
 * finish the screen.
 */
package com.melvalia.xmeet.edit.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.common.base.helper.valueOfPlus
import app.call.CallSession as CallManager
import d.Ooo.OO.face.api.EditProfileApi
import d.Ooo.OO.face.api.EditProfileView
import app.profile.edit.ProfileEditPresenter
import app.meet.edit.listeners.CameraPermissionAction
import app.meet.edit.listeners.FinishActivityLambda
import app.meet.edit.listeners.OpenGalleryAction
import app.meet.edit.listeners.PhotoOptionsDialog
import app.main.core.edit.ui.ProfileChangedRunnable
import app.meet.edit.listeners.ProfileFocusListener
import app.meet.edit.listeners.RangeSelectDialog
import app.meet.edit.listeners.RefreshProfileLambda
import app.meet.edit.listeners.RemoveAboutMeTagListener
import app.meet.edit.listeners.RemoveInterestTagListener
import app.meet.edit.listeners.RemoveTagLambda
import app.meet.edit.listeners.SaveOrShowErrorLambda
import app.meet.edit.listeners.UploadFaceFailedRunnable
import app.ui.photoreorder.PhotoReorderCallback
import app.ui.tagpicker.PhotoAdapter
import app.main.core.event.AvatarChangedEvent
import app.chat.callback.sendTrack
import app.chat.callback.showToast
import app.image.BanChecker
import app.image.ImageScanRequestAction
import app.image.ImageUploadCallback
import app.image.ImageUtils
import app.image.OssUploader
import app.meet.box.ui.ImagePickerDialog
import app.moment.filter.SensitiveWordFilter
import app.settings.UserSettings
import d.Ooo.OO.track.BaseTrackData
import app.moment.model.CommonAdapter
import app.moment.model.CommonViewHolder
import app.ui.base.BasePresenter
import app.ui.base.MvpActivity
import app.ui.dialog3.CommonDialog
import app.ui.dialog3.SingleButtonDialog
import app.date.DateUtils
import app.util.FileCache
import app.main.core.ui.util.LogUtil
import app.main.core.ui.util.album.AlbumHelper
import app.main.core.ui.util.album.AlbumItem
import app.main.core.ui.util.logInfo
import app.friend.UserProfile
import com.funme.lite.R
import com.melvalia.xmeet.bean.LikeEditUserProffileRequest
import com.melvalia.xmeet.bean.MeetFacaade
import com.melvalia.xmeet.bean.toCharacter
import com.melvalia.xmeet.bean.toCharacterCode
import com.melvalia.xmeet.bean.toInterest
import com.melvalia.xmeet.bean.toInterestCode
import com.melvalia.xmeet.edit.ui.photo.FunEditPhotoLayoutManager
import com.melvalia.xmeet.fs.FunNewQuickVideoCCoverActivity
import com.melvalia.xmeet.register.ui.FunmeScrollableEditText
import com.google.android.flexbox.FlexboxLayout
import com.yalantis.ucrop.UCropActivity
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.Calendar
import java.util.Date

class LikeEditProfilleActivity: MvpActivity(), View.OnClickListener, EditProfileView {

    /**
     * Shared profile that every initial field value below is read from. Its gender2 also decides
     * whether the video entry is shown and whether slot-0 images need a face check.
     */
    val profileConfig by lazy {
        UserProfile.getInstance()
    }
    /**
     * Holds the birthday being edited. It is set from birthday2 in initView and from the birthday
     * screen result (request 102), and its timeInMillis is what buildUserRequest sends.
     */
    private val calendar = Calendar.getInstance()

    /**
     * Shown by onBackPressed when unsaved edits exist: OK hands off to RefreshProfileLambda and
     * cancel to FinishActivityLambda. It is built lazily, so it is created only the first time a
     * back press finds dataChanged set.
     */
    private val backDialog by lazy {
        CommonDialog(this).apply {
            setCancelTextRes(R.string.kw)
            setOkTextRes(R.string.all)
            setTitleRes(R.string.aln)
            okCallback = RefreshProfileLambda(this@LikeEditProfilleActivity)
            cancelCallback = FinishActivityLambda(this@LikeEditProfilleActivity)
        }
    }

    /**
     * Parses the comma-separated interests2 into code strings and keeps only non-empty entries
     * whose number is at least 4000; for example "12,4001,,4005" gives ["4001","4005"]. The list
     * instance never changes afterwards: request 5 clears and refills it in place, which is why a
     * lazy val works here.
     */
    val interestList: ArrayList<String> by lazy {
            if (profileConfig.interests2.isEmpty()) ArrayList() else {
                profileConfig.interests2.split(",").filter {
                    it.isNotEmpty() && it.toInt() >= 4000
                }.let {
                    if (it.isEmpty() || it[0].isEmpty()) {
                        ArrayList()
                    } else {
                        ArrayList(it)
                    }
                }
            }
    }
    /**
     * Splits character2 on commas with no numeric filter, and the list starts empty when the first
     * entry is blank. Like interestList, the tag-picker result mutates it in place.
     */
    val characterList: ArrayList<String>
            by lazy { profileConfig.character2.split(",").let{ if (it.isEmpty() || it[0].isEmpty()) ArrayList() else ArrayList(it) } }


    /**
     * Marks unsaved edits. The setter also mirrors the flag onto the done button's selected state,
     * so it may only be assigned once the layout is inflated. onBackPressed, onSaveClick and
     * submitProfile branch on it.
     */
    var dataChanged = false
        set(value) {
            field = value
            findViewById<ImageView>(R.id.iv_done).isSelected = value
        }

    /**
     * Working copies that start from the profile and are what buildUserRequest sends. A stored
     * height or weight of 0 is shown and sent as 170 or 50.
     */
    private var nickname: String = profileConfig.nickName2
    private var height: Int = if (profileConfig.height2 == 0) 170 else profileConfig.height2
    private var weight: Int = if (profileConfig.weight2 == 0) 50 else profileConfig.weight2
    @JvmField var intro: String = profileConfig.introduction2
    private var school: String = profileConfig.school2

    /**
     * Seed list handed to the adapter in initView. Later slot reads and writes go through
     * photoAdapter instead.
     */
    private val photoList = ArrayList<String>()
    /**
     * Photo paths or URLs tracked as selected. A successful upload swaps the slot's old entry for
     * the returned URL, and a drag re-sorts the list into the adapter's order.
     */
    @JvmField val selectedPhotos = arrayListOf<String>()
    /**
     * Grid adapter for the profile photos, and slot 0 is read as the avatar throughout. Item
     * clicks set photoIndex and open the picker.
     */
    val photoAdapter: PhotoAdapter by lazy {
        PhotoAdapter(this, 1).apply {
            deleteEnabled = false
            onSelectionChanged =
                RemoveTagLambda(this@LikeEditProfilleActivity)
        }
    }

    /**
     * Source chooser for a photo slot. It opens from a slot click and from the replace choice of
     * the avatar dialog, and each button hands off to a listener object holding this activity.
     */
    private val imagePickerDialog by lazy {
        ImagePickerDialog(this@LikeEditProfilleActivity).also {
            it.onAlbumClick = OpenGalleryAction(this@LikeEditProfilleActivity)
            it.onCameraClick = CameraPermissionAction(this@LikeEditProfilleActivity)
        }
    }

    /**
     * Slot the user tapped. When the cropped image returns (request 3), it decides which slot
     * receives the image and whether the avatar face check applies.
     */
    private var photoIndex = 0
    /**
     * Remembers which tag list the picker was opened for: 0 for interests, 1 for about-me. Request
     * 5 applies its result to the matching list.
     */
    private var interestType = 0

    /**
     * recordPath follows the profile's voice2 and is what gets sent. voiceFilePath starts from
     * localVoice and is preferred when opening the voice editor. Both take the path the voice
     * editor returns.
     */
    private var recordPath = profileConfig.voice2
    private var voiceFilePath = profileConfig.localVoice as String
    /**
     * Set when the voice editor returns a path that differs from recordPath. onBackPressed then
     * finishes without the discard dialog.
     */
    private var voiceChanged = false

    //外面传进来
    private var backToPreview = false
    /**
     * Becomes true only through the upload choice of the avatar dialog. It makes submitBody post
     * AvatarChangedEvent and keeps onBackPressed from saving.
     */
    private var avatarChanged = false
    /**
     * Snapshot built in initData and passed to the voice editor; the voice result writes its path
     * into it.
     */
    private var userRequest: LikeEditUserProffileRequest? = null
    /**
     * Holds slot 0's previous content while a face-checked avatar goes to the presenter.
     * swapPhotos puts it back, and showAvatarUrl clears it.
     */
    private var pendingAvatarPath: String? = null
    /**
     * Scale reported with an avatar the user chose to keep. It is null until then and is sent with
     * the request either way.
     */
    private var avatarScale: Float? = null
    private var avatarDialog: PhotoOptionsDialog? = null

    /**
     * Shown by onSaveClick when the nickname has matched sensitive words.
     */
    val alertDialog by lazy {
        CommonDialog(this).apply {
            setMessageRes(R.string.a_b)
            setOkTextRes(R.string.a_a)
            setOkTextColor(R.color.dr)
            setCancelTextRes(R.string.a__)
        }
    }

    /**
     * Presenter callback carrying an avatar image. It drops any pending slot-0 path and runs the
     * scan and upload for slot 0 behind a cancellable loading dialog.
     */
    override fun showAvatarUrl(pictureUrl: String) {
        loadingDialog.setCancelable(true)
        pendingAvatarPath = null
        checkImageAndUpload(pictureUrl, 0)
    }


    /**
     * 1 for nickname, 2 for school. Both share request code 101, so this value tells the result
     * which field to update.
     */
    private var editType = 1
    /**
     * cropPath is the image request 2 crops. croppedPath keeps the crop source as a fallback for
     * when the cropped file is missing after request 3.
     */
    @JvmField var cropPath: String? = null
    private var croppedPath: String = ""


    /**
     * Supplies a presenter to the base class; initView also assigns a fresh ProfileEditPresenter
     * attached to this view.
     */
    override fun createPresenter(): BasePresenter<*> {
        return ProfileEditPresenter()
    }


    /**
     * Rebuilds the interest chips from interestList. It clears the box, hides it and stops when
     * the list is empty, and otherwise shows it and adds one chip per entry; entries that are not
     * numbers are dropped by the catch.
     */
    fun refreshInterestViews(){
        findViewById<FlexboxLayout>(R.id.flex_interest).removeAllViews()
        if (hideInterestIfEmpty()) return
        findViewById<FlexboxLayout>(R.id.flex_interest).visibility=View.VISIBLE
        interestList.forEach {
            try {
                addTagView(it.toInt(), 0)
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Same rebuild for the about-me box, driven by characterList.
     */
    fun refreshCharacterViews(){
        findViewById<FlexboxLayout>(R.id.flex_about_me).removeAllViews()
        if (hideCharacterIfEmpty())return
        findViewById<FlexboxLayout>(R.id.flex_about_me).visibility=View.VISIBLE

        characterList.forEach {
            try {
                addTagView(it.toInt(), 1)
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Inflates one removable chip for a tag code. Type 0 is labelled through toInterest and goes
     * into the interest box; type 1 uses toCharacter and the about-me box; any other type inflates
     * a view that is never added. The code is stored as the label's tag, and the remove listener
     * receives both the code and the chip view.
     */
    fun addTagView(code: Int, type: Int) {
        val view = LayoutInflater.from(this).inflate(R.layout.ir, null)
        val tvTag = view.findViewById<TextView>(R.id.ama)
        tvTag.tag = code
        val ivRemove = view.findViewById<ImageView>(R.id.v8)
        // The same dimension sets the top and end spacing, so wrapped chips keep an even gap.
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = resources.getDimension(R.dimen.dd).toInt()
        params.marginEnd = resources.getDimension(R.dimen.dd).toInt()
        view.layoutParams = params

        when (type) {
            0 -> {
                tvTag.text = toInterest(code)
                ivRemove.setOnClickListener(RemoveInterestTagListener(this,code, view))
                findViewById<FlexboxLayout>(R.id.flex_interest).addView(view)
            }
            1 -> {
                tvTag.text = toCharacter(code)
                ivRemove.setOnClickListener(RemoveAboutMeTagListener(this,code, view))
                findViewById<FlexboxLayout>(R.id.flex_about_me).addView(view)
            }
        }
    }


    /**
     * Fills the screen from the profile: photo grid and drag reordering, name, school, gender,
     * birthday, height and weight in the configured units, intro with its counter, the voice icon
     * and both tag boxes.
     */
    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // The presenter is attached to this view before anything can call back into it.
        presenter = ProfileEditPresenter().apply { attachView(this@LikeEditProfilleActivity) }
        // Facade paths are copied first, then empty strings pad the list to nine slots. With 3
        // photos the loop runs k = 2..7 and adds 6 blanks; with 9 or more photos it adds none.
        photoList.addAll(profileConfig.facades.map { it.path })
        // Pad the photo grid with empty slots
        for (k in photoList.size - 1 until 8) photoList.add("")
        photoAdapter.addItems(photoList)

        // Tapping any slot, empty or filled, records it as photoIndex and opens the picker, and
        // the crop result later writes into that slot.
        photoAdapter.itemClickListener =
                object : CommonAdapter.OnItemClickListener<String> {
                    override fun onItemClick(
                        parent: CommonAdapter<String>,
                        view: CommonViewHolder,
                        bean: String,
                        position: Int,
                    ) {
                        photoIndex = position
                        imagePickerDialog.show()
                    }
                    override fun onItemSelected(bean: String) {
                    }
                }


        // The video entry is shown only when gender2 is 1.
        if (profileConfig.gender2 == 1) {
            findViewById<FrameLayout>(R.id.layout_video).visibility=View.VISIBLE
        }
        findViewById<RecyclerView>(R.id.recycler_photos).layoutManager = FunEditPhotoLayoutManager()
        findViewById<RecyclerView>(R.id.recycler_photos).adapter = photoAdapter
        // After a drag, selectedPhotos is rebuilt in the adapter's new order. When gender2 is 1
        // and the move touched slot 0, the new first item and both positions go to the presenter's
        // uploadImage behind a loading dialog that cannot be cancelled.
        val callback =
            PhotoReorderCallback(photoAdapter).apply {
                onMoved = { fromPosition, toPosition ->
                    dataChanged = true
                    val newItems = ArrayList<String>()
                    for (photo in photoAdapter.items) {
                        if (selectedPhotos.contains(photo)) newItems.add(photo)
                    }
                    selectedPhotos.clear()
                    selectedPhotos.addAll(newItems)
                    if(UserProfile.getInstance().gender2==1&&(fromPosition==0||toPosition==0)){
                        loadingDialog.setCancelable(false)
                        (presenter as EditProfileApi?)?.uploadImage(this@LikeEditProfilleActivity ,
                                photoAdapter.getItem(0).toString(),fromPosition,toPosition)
                    }
                }
            }
        ItemTouchHelper(callback).attachToRecyclerView(findViewById<RecyclerView>(R.id.recycler_photos))
        (findViewById<TextView>(R.id.tv_name)).text = profileConfig.nickName2
        (findViewById<TextView>(R.id.tv_school)).text = school.ifBlank { this.getString(R.string.avr) }
        (findViewById<TextView>(R.id.tv_gender)).setText(if (profileConfig.gender2 == 0) R.string.a60 else R.string.vn)
        // birthday2 is parsed as epoch milliseconds; both the calendar and the label start from
        // it.
        calendar.timeInMillis=profileConfig.birthday2.toLong()
        (findViewById<TextView>(R.id.tv_birthday)).text =
            DateUtils.formatDate(Date(profileConfig.birthday2.toLong()))
        // whunit is split on "/": the first part labels height and the second labels weight.
        val unitText=UserSettings.getInstance().whunit!!
        val unitList=unitText.split("/")
        (findViewById<TextView>(R.id.tv_height_unit)).text =unitList[0]
        (findViewById<TextView>(R.id.tv_weight_unit)).text=unitList[1]

        // In "cm" the height shows as stored. Otherwise it is multiplied by 0.032808 and shown
        // with two decimals, so 170 shows "5.58". The range ends 220 and 90 get a ≥ or ≤ prefix.
        if(unitList[0]=="cm"){
            findViewById<TextView>(R.id.tv_height).text =
                    height.toString()
            if(height==220){
                findViewById<TextView>(R.id.tv_height).text =
                        "≥$height"}

            else if(height==90){
                findViewById<TextView>(R.id.tv_height).text =
                        "≤$height"
            }

        }else{
            findViewById<TextView>(R.id.tv_height).text =
                    String.format("%.2f",
                            height*0.032808)
            if(height==220){
                findViewById<TextView>(R.id.tv_height).text =
                        "≥${String.format("%.2f",
                            height*0.032808)}"}

            else if(height==90){
                findViewById<TextView>(R.id.tv_height).text =
                        "≤${String.format("%.2f",
                                height*0.032808)}"
            }


        }

        // In "kg" the weight shows as stored. Otherwise it is multiplied by 2.2065 and truncated,
        // so 50 shows 110. The ends 120 and 10 get a ≥ or ≤ prefix.
        if(unitList[1]=="kg"){
            findViewById<TextView>(R.id.tv_weight).text =
                    weight.toString()
            if(weight==120){
                findViewById<TextView>(R.id.tv_weight).text =
                         "≥$weight"}

            else if(weight==10){
                findViewById<TextView>(R.id.tv_weight).text =
                        "≤$weight"
            }

        }else{
            findViewById<TextView>(R.id.tv_weight).text = (weight*2.2065).toInt().toString()
            if(weight==120){
                findViewById<TextView>(R.id.tv_weight).text =
                        "≥${(weight*2.2065).toInt()}"}

            else if(weight==10){
                findViewById<TextView>(R.id.tv_weight).text =
                        "≤${(weight*2.2065).toInt()}"
            }


        }


        // The counter shows the current length out of 500 and is kept up to date by the intro
        // watcher in initListener.
        findViewById<FunmeScrollableEditText>(R.id.et_intro).setText(profileConfig.introduction2)
        findViewById<TextView>(R.id.tv_intro_size).text = "${profileConfig.introduction2.length}/500"
        // The icon is chosen by whether voice2 is empty.
        findViewById<ImageView>(R.id.iv_record).setImageResource(if (profileConfig.voice2.isEmpty()) {
            R.drawable.ace
        } else {
            R.drawable.acc
        })

        //初始化ui

        refreshInterestViews()
        refreshCharacterViews()
    }

    /**
     * Reads the preview flag given to start() and snapshots the request later handed to the voice
     * editor.
     */
    override fun initData() {
        backToPreview = intent.getBooleanExtra("CODE_BACK_TO_PREVIEW", false)
        userRequest = buildUserRequest()
    }

    /**
     * Every clickable field goes to onClick. The intro watcher copies the text into intro, sets
     * dataChanged and updates the counter, and focus changes go to ProfileFocusListener.
     */
    override fun initListener() {
        super.initListener()

        findViewById<FrameLayout >(R.id.layout_video).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_done).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_record).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_name).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_birthday).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_height).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_weight).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_about_me_add).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_interest_add).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_school).setOnClickListener(this)
        findViewById<FunmeScrollableEditText>(R.id.et_intro)
            .addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                intro = s.toString()
                dataChanged = true
                findViewById<TextView>(R.id.tv_intro_size).text = "${s?.length}/500"
            }
        })
        findViewById<FunmeScrollableEditText>(R.id.et_intro).
        onFocusChangeListener = ProfileFocusListener(this)

    }

    /**
     * Matches the clicked view by identity against each looked-up view. Most branches start a
     * sub-screen whose result comes back through onActivityResult under the request code used
     * here.
     */
    override fun onClick(v:View?) {
        when (v) {
            findViewById<FrameLayout >(R.id.layout_video)->{
                FunNewQuickVideoCCoverActivity.start(this@LikeEditProfilleActivity)
            }
            findViewById<ImageView>(R.id.iv_back) -> {
                onBackPressed()
            }

            findViewById<ImageView>(R.id.iv_done) -> {
                onSaveClick()
            }

            // Stops when BanChecker reports a ban, and stops with a toast while the call session
            // is in a channel. Otherwise it opens the voice editor with the local file when one is
            // set, else recordPath, plus userRequest, under code 4.
            findViewById<ImageView>(R.id.iv_record) -> {
                if (BanChecker.checkBanEndTimeOne()) {
                    return
                }
                if (CallManager.getInstance().isInChannel) {
                    showToast(this, getString(R.string.kq))
                    return
                }
                if (voiceFilePath.isNotEmpty()) {
                    val voiceIntent = Intent(this, FunNewEditVoicceActivity::class.java)
                    voiceIntent.putExtra("VOICE_PATH", voiceFilePath)
                    voiceIntent.putExtra("USER_PROFILE", userRequest)
                    startActivityForResult(voiceIntent, 4)
                } else {
                    val voiceIntent = Intent(this, FunNewEditVoicceActivity::class.java)
                    voiceIntent.putExtra("VOICE_PATH", recordPath)
                    voiceIntent.putExtra("USER_PROFILE", userRequest)
                    startActivityForResult(voiceIntent, 4)
                }
            }

            // The placeholder text R.string.avr is sent as an empty value, so the input screen
            // starts blank rather than with the placeholder.
            findViewById<TextView>(R.id.tv_name) -> {
                editType = 1
                val inputIntent = Intent(this, MeetEditInputtActivity::class.java)
                inputIntent.putExtra("KEY_TYPE", editType)
                inputIntent.putExtra(
                    "KEY_VALUE",
                    if (findViewById<TextView>(R.id.tv_name).text
                            .toString() == this.getString(R.string.avr)
                    ) {
                        ""
                    } else {
                        findViewById<TextView>(R.id.tv_name).text.toString()
                    }
                )
                startActivityForResult(inputIntent, 101)
            }
            // School reuses code 101 and differs from the nickname branch only in editType and the
            // label read.
            findViewById<TextView>(R.id.tv_school)->{
                editType = 2
                val inputIntent = Intent(this, MeetEditInputtActivity::class.java)
                inputIntent.putExtra("KEY_TYPE", editType)
                inputIntent.putExtra(
                    "KEY_VALUE",
                    if (findViewById<TextView>(R.id.tv_school).text
                            .toString() == this.getString(R.string.avr)
                    ) {
                        ""
                    } else {
                        findViewById<TextView>(R.id.tv_school).text.toString()
                    }
                )
                startActivityForResult(inputIntent, 101)

            }

            // Passes the current calendar date as formatted text; the chosen Date comes back under
            // code 102.
            findViewById<TextView>(R.id.tv_birthday) -> {
                val birthdayIntent = Intent(this, FunEditBirthdaayActivity::class.java)
                birthdayIntent.putExtra("KEY_BIRTHDAY", DateUtils.formatDate(calendar.time))
                startActivityForResult(birthdayIntent, 102)
            }

            // Opens the range dialog in mode 1 with the current height. A picked value sets height
            // and dataChanged and is labelled the same way as in initView, so 90 in cm shows
            // "≤90".
            findViewById<LinearLayout>(R.id.ll_height) -> {
                RangeSelectDialog(this, 1, height).also {
                    it.onValueSelected = { range ->
                        dataChanged = true
                        height = range
                        val shown = if (UserSettings.getInstance().whunit!!.split("/")[0] == "cm") range.toString() else String.format("%.2f", range * 0.032808)
                        findViewById<TextView>(R.id.tv_height).text = if (range == 90) "≤$shown" else if (range == 220) "≥$shown" else shown
                    }
                }.show()
            }

            // Mode 2 works the same for weight; 120 in the non-kg unit shows "≥264", since 120 ×
            // 2.2065 = 264.78 is truncated.
            findViewById<LinearLayout>(R.id.ll_weight) -> {
                RangeSelectDialog(this, 2, weight).also {
                    it.onValueSelected = { range ->
                        dataChanged = true
                                weight = range
                        val shown = if (UserSettings.getInstance().whunit!!.split("/")[1] == "kg") range.toString() else (range * 2.2065).toInt().toString()
                        findViewById<TextView>(R.id.tv_weight).text= if (range == 10) "≤$shown" else if (range == 120) "≥$shown" else shown
                    }
                }.show()
            }

            // Turns the stored codes into display names so the picker can preselect them, and
            // opens it with SELECTED_TYPE 2. interestType 1 makes request 5 map the returned names
            // back through toCharacterCode.
            findViewById<TextView>(R.id.tv_about_me_add) -> {
                interestType = 1
                val selectList =
                    ArrayList<String>().apply {
                        characterList.forEach {
                            add(toCharacter(it.toInt()).toString())
                        }
                    }
                val selectIntent = Intent(this, FunNewInterestSeelectActivity::class.java)
                selectIntent.putStringArrayListExtra("SELECTED_INTEREST_LIST", ArrayList(selectList))
                selectIntent.putExtra("SELECTED_TYPE", 2)
                startActivityForResult(selectIntent, 5)
                BaseTrackData().also { it.operateCode = "c000_me_personal_about_edit_cc" }.sendTrack()
            }
            // Interest version of the same flow, with SELECTED_TYPE 1 and interestType 0.
            findViewById<TextView>(R.id.tv_interest_add) -> {
                interestType = 0
                val selectList =
                    ArrayList<String>().apply {
                        interestList.forEach {
                            add(toInterest(it.toInt()).toString())
                        }
                    }
                val selectIntent = Intent(this, FunNewInterestSeelectActivity::class.java)
                selectIntent.putStringArrayListExtra("SELECTED_INTEREST_LIST", ArrayList(selectList))
                selectIntent.putExtra("SELECTED_TYPE", 1)
                startActivityForResult(selectIntent, 5)
                BaseTrackData().also { it.operateCode = "c000_me_personal_interests_edit_cc" }.sendTrack()
            }
        }
    }
    /**
     * When started with gotoVoice, opens the voice editor at once, choosing the path the same way
     * as the voice button but without the ban and call checks.
     */
    override fun initOther() {
        if (intent.getBooleanExtra("extra_goto_voice", false)) {
            if (voiceFilePath.isNotEmpty()) {
                val voiceIntent = Intent(this, FunNewEditVoicceActivity::class.java)
                voiceIntent.putExtra("VOICE_PATH", voiceFilePath)
                voiceIntent.putExtra("USER_PROFILE", userRequest)
                startActivityForResult(voiceIntent, 4)
            } else {
                val voiceIntent = Intent(this, FunNewEditVoicceActivity::class.java)
                voiceIntent.putExtra("VOICE_PATH", recordPath)
                voiceIntent.putExtra("USER_PROFILE", userRequest)
                startActivityForResult(voiceIntent, 4)
            }
        }
    }

    /**
     * Starts uCrop through its raw extra keys with a fixed aspect ratio, all gestures and no
     * bottom controls. The output is a new jpg named by the current milliseconds under FileCache's
     * cache directory, which is created if missing. The output path is returned, and the result
     * arrives under requestCode.
     */
    fun cropImage(activity: Activity, sourceFilePath: String, requestCode: Int, aspectRatioX: Float, aspectRatioY: Float): String {
        val inputUri = Uri.fromFile(File(sourceFilePath))
        val cacheDir = "${FileCache.rootDir}${File.separator}cache"
        File(cacheDir).mkdirs()
        val outFile = File(File(cacheDir), "${System.currentTimeMillis()}_crop.jpg")
        val outPath = outFile.absolutePath
        val outputUri = Uri.fromFile(outFile)
        val cropIntent = Intent()
        val bundle = Bundle()
        bundle.putParcelable("com.yalantis.ucrop.InputUri", inputUri)
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", outputUri)
        val options = Bundle()
        options.putIntArray("com.yalantis.ucrop.AllowedGestures", intArrayOf(1, 2, 3))
        options.putBoolean("com.yalantis.ucrop.HideBottomControls", true)
        options.putInt("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(activity, R.color.b6))
        options.putString("com.yalantis.ucrop.UcropToolbarTitleText", "")
        options.putInt("com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor(activity, R.color.b6))
        options.putBoolean("com.yalantis.ucrop.FreeStyleCrop", false)
        options.putInt("com.yalantis.ucrop.UcropToolbarCropDrawable", R.drawable.a6d)
        options.putInt("com.yalantis.ucrop.UcropToolbarCancelDrawable", R.drawable.a1i)
        bundle.putAll(options)
        bundle.putFloat("com.yalantis.ucrop.AspectRatioX", aspectRatioX)
        bundle.putFloat("com.yalantis.ucrop.AspectRatioY", aspectRatioY)
        cropIntent.setClass(activity, UCropActivity::class.java)
        cropIntent.putExtras(bundle)
        activity.startActivityForResult(cropIntent, requestCode)
        return outPath
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result other than RESULT_OK (-1) is ignored, so a cancelled sub-screen leaves every
        // field as it was.
        if (resultCode != -1) return

        when (requestCode) {
            // Crops cropPath at 9:16 under code 3 and keeps it as croppedPath for the fallback.
            2 -> {
                if (resultCode == -1) {
                    cropPath?.let {
                        croppedPath = it
                        cropImage(this, it, 3, 9F, 16F)
                    }
                } else {
                    File(cropPath ?: "").delete()
                }
            }
            // The crop result is found through uCrop's OutputUri. A URI that cannot be turned into
            // a path shows a toast and stops, and a missing file falls back to croppedPath. The
            // image is compressed and dataChanged is set before any upload starts.
            3 -> {
                val touri = data?.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri") ?: return
                var newPath = AlbumHelper.uriToPath(this@LikeEditProfilleActivity, touri) ?: return run {
                    Toast.makeText(this@LikeEditProfilleActivity, getString(R.string.rc), Toast.LENGTH_SHORT).show()
                }
                if (!File(newPath).exists()) newPath = croppedPath

                ImageUtils.compressImageFile(newPath, 2000)
                dataChanged = true

                // For slot 0 when gender2 is 1, the image must contain a face. With a face, slot
                // 0's current content is kept in pendingAvatarPath and the new path goes to the
                // presenter's updateTag; without one, loading is hidden and showAge posts the
                // failure runnable. Other slots go straight to checkImageAndUpload.
                if (photoIndex == 0 && profileConfig.gender2 == 1) {
                    val bitmap = BitmapFactory.decodeFile(newPath)
                    ImageUtils.detectFaces(bitmap) { hasFace ->
                        if (hasFace) {
                            loadingDialog.setCancelable(false)
                            pendingAvatarPath = photoAdapter.getItem(0).toString()
                            (presenter as EditProfileApi?)?.updateTag(photoIndex, photoIndex, newPath)
                        } else {
                            hideLoading()
                            showAge(photoIndex, photoIndex, 1)
                        }
                    }
                } else {
                    checkImageAndUpload(newPath, photoIndex)
                }
            }
            // The picker returns display names: blanks are dropped, the rest are mapped to codes,
            // and the chosen list is replaced in place, redrawn and tracked.
            5 -> {
                val resultlist = data?.getStringArrayListExtra("RESULT_SELECTED_INTEREST") ?: return
                dataChanged = true

                if (interestType == 0) {
                    val stringInt = resultlist.filter { it != "" }.map { toInterestCode(it).toString() }
                    interestList.clear(); interestList.addAll(stringInt)
                    refreshInterestViews()
                    BaseTrackData().also { it.operateCode = "c000_me_personal_data_edit_interest" }.sendTrack()
                }

                if (interestType == 1) {
                    val stringInt = resultlist.filter { it != "" }.map { toCharacterCode(it).toString() }
                    characterList.clear(); characterList.addAll(stringInt)
                    refreshCharacterViews()
                    BaseTrackData().also { it.operateCode = "c000_me_personal_data_edit_character" }.sendTrack()
                }
            }
            // The returned text goes to the nickname or the school field according to editType.
            101 -> {
                val getString = data?.getStringExtra("KEY_VALUE")
                if (getString.isNullOrEmpty()) finish() else {
                    dataChanged = true
                    when (editType) {
                        1 -> {
                            findViewById<TextView>(R.id.tv_name).text = getString
                            nickname = getString
                        }
                        2 -> {
                            findViewById<TextView>(R.id.tv_school).text = getString
                            school = getString
                        }
                    }
                }
            }
            // The birthday screen returns a serialized Date; a missing value or one of another
            // type is ignored.
            102 -> {
                (data?.getSerializableExtra("KEY_BIRTHDAY") as? Date)?.let {
                    dataChanged = true
                    calendar.time = it
                    findViewById<TextView>(R.id.tv_birthday).text = DateUtils.formatDate(it)
                }
            }
            // voiceChanged is computed before recordPath is overwritten, since afterwards the two
            // paths would always match. An empty returned path shows the same icon as a profile
            // with no voice.
            4 -> {
                if (data == null) return
                val getStringExtra = data.getStringExtra("RESULT_RECORD_PATH")
                logInfo(this, "video path:$getStringExtra")
                voiceChanged = getStringExtra != recordPath
                getStringExtra?.let {
                    recordPath = it
                    voiceFilePath = it
                    userRequest?.voiceIntroduction = it
                    if (getStringExtra.isEmpty()) {
                        findViewById<ImageView>(R.id.iv_record).setImageResource(R.drawable.ace)
                    } else {
                        findViewById<ImageView>(R.id.iv_record).setImageResource(R.drawable.acc)
                    }
                }
            }
            // An empty selection or a file that is not an image shows a toast. Otherwise the
            // source is kept as croppedPath and cropped at 9:16 under code 3, joining the same
            // path as request 2.
            1111 -> { // system album picker
                AlbumHelper.albumPicker(this, data, object : AlbumHelper.OnAlbumResultListener {
                    override fun onResult(albums: ArrayList<AlbumItem>) {
                        if (albums.isEmpty()) {
                            showToast(this@LikeEditProfilleActivity, getString(R.string.afh))
                            return
                        }
                        val picPath = albums.first().path
                        if (!ImageUtils.isImageFile(picPath)){
                                Toast.makeText(this@LikeEditProfilleActivity, R.string.af8, Toast.LENGTH_SHORT).show()
                                return
                        }
                        croppedPath = picPath
                        this@LikeEditProfilleActivity.cropImage(this@LikeEditProfilleActivity, picPath, 3, 9F, 16F)
                    }
                })
            }
        }
    }

    /**
     * A changed voice finishes at once, saving first only when opened for preview with no avatar
     * change. Other unsaved edits ask through backDialog, and with neither the default back
     * behaviour runs.
     */
    override fun onBackPressed() {
        when {
            voiceChanged -> {
                if (backToPreview && !avatarChanged) {
                    (presenter as EditProfileApi?)?.saveProfile(this,buildUserRequest())
                }
                finish()
            }
            dataChanged -> backDialog.show()
            else -> super.onBackPressed()
        }
    }

    /**
     * Main-thread handler that runs the delayed ProfileChangedRunnable posted by submitProfile.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    val exitDialog by lazy {
        SingleButtonDialog(this).apply {
            setMessageRes(R.string.add)
            setCancelTextRes(R.string.ah2)
            setOkTextRes(R.string.ah3)
            dismissOnConfirm = true
        }
    }

    /**
     * Presenter callback with a finished request, which goes through the same submit path as a
     * local save.
     */
    override fun showProfile(request: LikeEditUserProffileRequest) = submitBody(request)

    /**
     * With avatarChanged, this tracks the change and posts AvatarChangedEvent as sticky, so a
     * subscriber that registers later still receives it; the profile is submitted in both
     * branches.
     */
    fun submitBody(body: LikeEditUserProffileRequest) {
        if (avatarChanged) {
            BaseTrackData().also {
                it.operateCode = "f000_reverity_show"
                it.statisticsObj = UserProfile.valueOfPlus(1)
            }.sendTrack()
            EventBus.getDefault().postSticky(AvatarChangedEvent())
            submitProfile(body)
        } else {
            submitProfile(body)
        }
    }
    /**
     * Saves through the presenter only when opened for preview, and finishes in every case. If
     * dataChanged is set, ProfileChangedRunnable runs 1500 ms later on the main handler, after the
     * screen has finished.
     */
    fun submitProfile(request:LikeEditUserProffileRequest) {
        if (backToPreview) {
            (presenter as EditProfileApi?)?.saveProfile(this,request)
        }
        finish()
        if (dataChanged) mainHandler.postDelayed(ProfileChangedRunnable(this), 1500)
    }

    /**
     * Returns true and hides the box when the list is empty or its first entry is blank, and the
     * callers then add no chips.
     */
    fun hideInterestIfEmpty():Boolean{

        if (interestList.isEmpty() || interestList[0].isEmpty()) {
            findViewById<FlexboxLayout>(R.id.flex_interest).visibility = View.GONE
            return true
        }
        return false
    }
    /**
     * Same check and hiding for the about-me box.
     */
    fun hideCharacterIfEmpty():Boolean{
        if (characterList.isEmpty() || characterList[0].isEmpty()) {
            findViewById<FlexboxLayout>(R.id.flex_about_me).visibility = View.GONE
            return true
        }
        return false

    }
    /**
     * A ban stops saving. With nothing changed, the current state is submitted at once, and a
     * blank nickname only shows a toast. The nickname check (3) shows alertDialog on any match;
     * only a clean nickname moves on to the intro check (4), whose result goes to
     * SaveOrShowErrorLambda.
     */
    fun onSaveClick() {
        if (BanChecker.checkBanEndTimeOne()) return

        if (!dataChanged) {
            submitBody(buildUserRequest())
            return
        }
        if (nickname.isBlank()){
            showToast(this@LikeEditProfilleActivity, R.string.tp)
            return
        }
        SensitiveWordFilter.filterSensitive(nickname, 3) { matchedWords ->
            if (!matchedWords.isEmpty()) {
                alertDialog.show()
                return@filterSensitive
            }
            SensitiveWordFilter.filterSensitive(
                    intro,
                    4,
                    SaveOrShowErrorLambda(   this@LikeEditProfilleActivity))
        }
    }
    /**
     * Slot 0 becomes avatarUrl even when blank. Every later non-empty slot becomes a MeetFacaade
     * that keeps its slot index, so ["a","","b"] gives avatar "a" and one facade ("b", 2). Tag
     * lists are comma-joined, so ["4001","4005"] becomes "4001,4005", and the remaining fields
     * come from the working copies and the calendar.
     */
    fun buildUserRequest(): LikeEditUserProffileRequest {
        var avatarUrl:String=""
        val facades=ArrayList<MeetFacaade>().apply {
            photoAdapter.dataList.forEachIndexed { index, s ->
                if(index==0){
                    avatarUrl=s.toString()
                }else if (s.toString().isNotEmpty()) {
                    add(MeetFacaade(0, s.toString(), index))

                }
            }
        }
        val intentionList = ArrayList<String>().apply { addAll(interestList) }
        val intention = StringBuffer().run { intentionList.joinTo(this, ",");toString() }
        val characterList1=ArrayList<String>().apply { addAll(characterList)}
        val characterStr = StringBuffer().run { characterList1.joinTo(this, ",");toString() }



        return LikeEditUserProffileRequest(facades,avatarUrl
                ,
                nickname,
                    profileConfig.gender2,
                    intention,
                    characterStr,
                    height,
                    weight,
                    intro,
            calendar.timeInMillis,
            school,
            recordPath,
            avatarScale)
    }
    /**
     * Presenter callback asking the user what to do with a new avatar; showing the dialog and each
     * choice are tracked. Upload passes bodyString to showAvatarUrl, stores the scale and sets
     * avatarChanged. Replace reopens the picker and undoes the slot change through
     * swapPhotos(code, index), and Cancel only undoes it.
     */
    override fun showUploadProgress(code: Int, index: Int, bodyString: String, scale: Float) {
        loadingDialog.setCancelable(true)
        avatarDialog = PhotoOptionsDialog(this).apply {
            onUpload = {
                BaseTrackData().also {
                    it.operateCode = "c000_avatar_eerror_insist"
                    it.statisticsObj = UserProfile.valueOfPlus(1)
                }.sendTrack()
                showAvatarUrl(bodyString)
                avatarScale = scale
                avatarChanged = true
            }
            onReplace = {
                imagePickerDialog.show()
                swapPhotos(code, index)
                BaseTrackData().also {
                    it.operateCode = "c000_avatar_eerror_change"
                    it.statisticsObj = UserProfile.valueOfPlus(1)
                }.sendTrack()
             }
            onCancel = {
                swapPhotos(code, index)
                BaseTrackData().also {
                    it.operateCode = "c000_avatar_eerror_cancel"
                    it.statisticsObj = UserProfile.valueOfPlus(1)
                }.sendTrack()
            }
        }
        BaseTrackData().also {
            it.operateCode = "f000_avatar_eerror"
            it.statisticsObj =UserProfile.valueOfPlus(1)
        }.sendTrack()
        avatarDialog?.show()

    }
    /**
     * Paths starting with "user-" or "http" go straight to the scan request; anything else is
     * first uploaded by OssUploader, with ImageUploadCallback wrapping the request. Slot 0 scans
     * with type 0 and other slots with type 1.
     */
    fun checkImageAndUpload(path: String, index: Int) {
        showLoading()
        // Result 1 swaps the slot's old entry in selectedPhotos for the URL, writes it into the
        // slot and refreshes the grid. -1 and any other code show different toasts, and loading is
        // hidden whatever the code.
        val callback: (Int, String) -> Unit = { resultCode, url ->
            when (resultCode) {
                1 -> {
                    photoAdapter.dataList.getOrNull(index)?.let {
                        selectedPhotos.remove(it)
                    }
                    selectedPhotos.add(url)
                    photoAdapter.setItem(index, url)
                    photoAdapter.refreshData()
                }

                -1 -> showToast(this, R.string.abe)
                else -> showToast(this, R.string.a0g)
            }
            hideLoading()
        }
        val request = ImageScanRequestAction(
                if (index == 0) 0 else 1,
                profileConfig.userId6,
                callback
        )
        LogUtil.log("ImageScan", "start to identify yellow...")
        if (path.startsWith("user-") || path.startsWith("http")) {

            request.invoke(path)
        } else {
            LogUtil.log("ImageScan", "upload $path to OSS...")
            OssUploader.getInstance()
                .uploadImage(
                    path,
                    ImageUploadCallback(
                        request,
                        callback,
                        path
                    )
                )
        }
    }
    /**
     * Posts UploadFaceFailedRunnable with the three values on the main looper. Request 3 calls
     * this with (photoIndex, photoIndex, 1) when no face is found.
     */
    override fun showAge(a: Int, b: Int, c: Int) {

        val failedRunnable = UploadFaceFailedRunnable(this, a, b, c)

        Handler(mainLooper).post(failedRunnable)
    }
    /**
     * With a pending avatar path, slot 0 gets that path back. Otherwise the item at from moves to
     * to, with a move notice and a range change covering both ends: to 0 from 3 notifies 3→0 and
     * then positions 0..3 (count 4).
     */
    fun swapPhotos(to: Int, from: Int) {
        pendingAvatarPath?.let{photoAdapter.setItem(0, it) }?:let {
            val toMove = photoAdapter.dataList.removeAt(from)
            photoAdapter.dataList.add(to, toMove)
            photoAdapter.notifyItemMoved(from, to)
            val startPos = if (to > from) from else to
            val count = Math.abs(to - from) + 1
            photoAdapter.notifyItemRangeChanged(startPos, count)
        }
    }

    override fun getLayoutId(): Int =  R.layout.b7



    companion object {
        /**
         * Starts the screen with the two extras that initData and initOther read, both defaulting
         * to false.
         */
        fun start(c: Context, backToPreview:Boolean = false, gotoVoice: Boolean = false) {
            Intent(c, LikeEditProfilleActivity::class.java).apply {
                putExtra("CODE_BACK_TO_PREVIEW", backToPreview)
                putExtra("extra_goto_voice", gotoVoice)
            }.apply { c.startActivity(this) }
        }

        /** Java form of [start]: bits 2 and 4 of mask leave backToPreview and gotoVoice at false. */
        fun `start$default`(companion: Companion, c: Context, backToPreview: Boolean, gotoVoice: Boolean, mask: Int) =
            companion.start(c, if (mask and 2 != 0) false else backToPreview, if (mask and 4 != 0) false else gotoVoice)
    }

}
