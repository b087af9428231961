/*
 * Runs a multi-page sign-up flow inside one ViewFlipper: page 0, then the gender, nickname,
 * birthday, record and avatar steps, whose child indexes are the *_STEP values. showStep2 moves
 * forward and showStepBack moves back, and trackStepView reports each page that showStep2 or
 * initView displays. Launch values arrive as extras written by start, while the invite, user id
 * and country-code values persist through PrefDelegate properties. Camera and album results reach
 * onActivityResult, are cropped through cropImage, and land in photoAdapter slots, where slot 0 is
 * the avatar. submitRegister builds a FunRegisterRequest for the presenter, and the presenter
 * reports back through showSuccess, showErrorMsg, showLoading3 and hideLoading3.
 */
package com.melvalia.xmeet.register.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialog.UserSession
import app.chat.callback.RequestHelper
import app.chat.util.SoundPlayer
import app.chat.util.VoiceRecorder
import app.common.view.CommonHelpers
import app.friend.ImManager
import app.image.ImageUploader
import app.image.ImageUtils
import app.meet.box.ui.ActionSheetDialog
import app.ui.tagpicker.PhotoAdapter
import app.register.RegisterPresenter
import app.main.core.register.contract.RegisterView as IRegisterPresenter
import app.main.core.register.contract.RegisterStepView
import app.register.listener.HideKeyboardClick as BackStepClick
import app.register.listener.BirthdayPicker
import app.register.listener.StartRecordAction as ChooseAlbumAction
import app.register.listener.ClearCodeClick
import app.register.listener.CodeInputWatcher
import app.register.listener.FaceDetectCallback
import app.register.listener.DateCallback
import app.register.listener.ListSelectCallback
import app.register.listener.NameInputWatcher
import app.register.listener.NextClickListener
import app.register.listener.NextStepClick
import app.register.listener.RecordCallbackImpl as PlayingCallback
import app.register.listener.RecordButtonClick
import app.register.listener.RecordCallback
import app.register.listener.RecordClickListener
import app.register.listener.RegisterLoginListener
import app.register.listener.RequestCameraAction
import app.register.listener.ResetRecordClick
import app.register.listener.SelectFemaleClick
import app.register.listener.SelectMaleClick
import app.register.listener.SetBirthdayCallback
import app.register.listener.ShowGenderPickerClick
import app.register.listener.StartRegisterClick
import app.register.listener.SubmitCodeClick
import app.register.listener.SubmitNameClick
import app.register.listener.UploadPhotoCallback
import app.register.listener.VoiceItemCallback
import d.Ooo.OO.track.BaseTrackData
import app.ui.base.BasePresenter
import app.ui.base.BasePresenterImpl
import app.ui.base.MvpActivity
import app.ui.dialog3.SingleButtonDialog
import app.ui.photoreorder.PhotoReorderCallback
import app.util.LogUtil as AppLogger
import app.util.FileCache
import app.util.PrefDelegate
import app.util.logDebug
import app.util.logInfo
import app.ui.common.media.Photo
import app.ui.common.media.PhotoPicker
import app.util.setSpanSafe
import app.util.setVisible
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.funme.lite.R
import com.melvalia.xmeet.bean.FunRegisterRequest
import com.melvalia.xmeet.bean.MeetFacaade
import com.melvalia.xmeet.edit.ui.photo.FunEditPhotoLayoutManager
import com.melvalia.xmeet.login.ui.LikeNewSkinLoginMMainActivity
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.yalantis.ucrop.UCropActivity
import app.res2.ViewIds
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class LikeNewRegisteerActivity : MvpActivity(), RegisterStepView {
    /**
     * Each view is looked up once, on first read, and the result is cached. Reading one before the
     * layout from getLayoutId is set would cache a failed lookup for the rest of the activity's
     * life.
     */
    private val view_flipper by lazy { findViewById<ViewFlipper>(ViewIds.view_flipper) }
    private val btn_back by lazy { findViewById<ImageView>(ViewIds.btn_back) }
    private val et_code by lazy { findViewById<EditText>(ViewIds.et_code) }
    private val iv_clear by lazy { findViewById<ImageView>(ViewIds.iv_clear) }
    private val btn_code_ok by lazy { findViewById<ImageView>(ViewIds.btn_code_ok) }
    private val tv_skip_invite by lazy { findViewById<TextView>(ViewIds.tv_skip_invite) }
    private val tv_gender by lazy { findViewById<TextView>(ViewIds.tv_gender) }
    private val btn_male by lazy { findViewById<TextView>(ViewIds.btn_male) }
    private val btn_female by lazy { findViewById<TextView>(ViewIds.btn_female) }
    private val btn_gender_ok by lazy { findViewById<ImageView>(ViewIds.btn_gender_ok) }
    private val tv_name by lazy { findViewById<TextView>(ViewIds.tv_name) }
    private val et_name by lazy { findViewById<EditText>(ViewIds.et_name) }
    private val tv_edit_input_num by lazy { findViewById<TextView>(ViewIds.tv_edit_input_num) }
    private val btn_name_ok by lazy { findViewById<ImageView>(ViewIds.btn_name_ok) }
    private val tv_birthday by lazy { findViewById<TextView>(ViewIds.tv_birthday) }
    private val layout_birthday by lazy { findViewById<FrameLayout>(ViewIds.layout_birthday) }
    private val btn_birthday_ok by lazy { findViewById<ImageView>(ViewIds.btn_birthday_ok) }
    private val tv_voice by lazy { findViewById<TextView>(ViewIds.tv_voice) }
    private val bt_record by lazy { findViewById<FunmeRecoordButton>(ViewIds.bt_record) }
    private val tv_second by lazy { findViewById<TextView>(ViewIds.tv_second) }
    private val btn_voice_delete by lazy { findViewById<ImageView>(ViewIds.btn_voice_delete) }
    private val iv_audio_next by lazy { findViewById<ImageView>(ViewIds.iv_audio_next) }
    private val tv_audio_skip by lazy { findViewById<TextView>(ViewIds.tv_audio_skip) }
    private val recycler_photos by lazy { findViewById<RecyclerView>(ViewIds.recycler_photos) }
    private val btn_choose_more_ok by lazy { findViewById<TextView>(ViewIds.btn_choose_more_ok) }

    companion object {
        /**
         * Packs six string extras. initData reads the type and account, initView reads the
         * nickname, avatar and email, and submitRegister reads the phone code. For example,
         * start(ctx, "google", acc) leaves the avatar, nickname, phone code and email as empty
         * strings, so each reader gets "" rather than null.
         */
        fun start(context: Context, type: String, account: String, avatar: String = "", nickname: String = "", phoneCode: String = "", email: String = "") {
            val intent = Intent(context, LikeNewRegisteerActivity::class.java)
            intent.putExtra("REGISTER_TYPE", type)
            intent.putExtra("REGISTER_ACCOUNT", account)
            intent.putExtra("REGISTER_AVATAR", avatar)
            intent.putExtra("REGISTER_NICKNAME", nickname)
            intent.putExtra("REGISTER_PHONE_CODE", phoneCode)
            intent.putExtra("REGISTER_EMAIL", email)
            context.startActivity(intent)
        }
    }

    /**
     * Persisted user id that showSuccess converts to a string for the IM login. The JvmName
     * annotations give Java callers the accessor names userIdPref and setUserIdPref.
     */
    @get:JvmName("userIdPref") @set:JvmName("setUserIdPref") var userId: Int by PrefDelegate("FunMe_ME_USER_ID", 0)
    /**
     * Persisted flag that showSuccess resets to false before it opens the main screen.
     */
    private var shouldHideUserGuide: Boolean by PrefDelegate("FunMe_ME_SHOULD_HIDE_MATCH_GUIDE", false)

    /**
     * The step values are ViewFlipper child indexes compared against displayedChild. Page 0 has no
     * constant and comes before GENDER_STEP.
     */
    val GENDER_STEP = 1

    val NICKNAME_STEP = 2

    val BIRTHDAY_STEP = 3

    val RECORD_STEP = 4

    val AVATAR_STEP = 5

    /**
     * Persisted invite id. submitRegister sends 0 when it is empty and otherwise parses it with
     * toInt. showSuccess clears it.
     */
    private var inviteId: String by PrefDelegate("FunMe_ME_INVITE_ID", "")

    // 邀请码
    var inviteCode: String by PrefDelegate("FunMe_ME_INVITE_CODE", "")

    /**
     * Persisted country code that initView clears whenever registerType is non-empty, which means
     * a social sign-up.
     */
    private var phoneCountryCode: String by PrefDelegate("FunMe_ME_PHONE_COUNTRY_CODE", "")

    // 注册类型（facebook/google，手机号注册为空）
    var registerType: String = ""

    // 注册账号
    var account = ""

    // 昵称
    @JvmField
    var nickname = ""

    // 注册邮箱
    var email: String = ""

    // 为 false 时提交前先上传本地照片
    @JvmField
    var skipUpload = true

    /**
     * Backing list for photoAdapter. Its nine slots are created inside photoAdapter's initializer.
     */
    private val photoPaths: ArrayList<String> by lazy { ArrayList<String>() }

    // 上传照片
    val uploadedPhotos: ArrayList<MeetFacaade> by lazy { ArrayList<MeetFacaade>() }

    /**
     * Locale.US keeps the formatted digits ASCII whatever the device locale is.
     */
    private val yearFormat = SimpleDateFormat("yyyy", Locale.US)

    private val monthFormat = SimpleDateFormat("MM", Locale.US)

    private val dayFormat = SimpleDateFormat("dd", Locale.US)

    /**
     * Built on first use. Option 1 runs RequestCameraAction and option 2 runs the album action,
     * and both receive this activity so their results come back through onActivityResult.
     */
    val photoPickerSheet: ActionSheetDialog by lazy {
        val sheet = ActionSheetDialog(this)
        sheet.setText1(getString(R.string.na))
        sheet.showText2(getString(R.string.n_))
        sheet.setCancelText(getString(R.string.kw))
        sheet.text1Callback = RequestCameraAction(this)
        sheet.text2Callback = ChooseAlbumAction(this)
        sheet
    }

    /**
     * The picker is hosted inside layout_birthday. initListener attaches the date callbacks, and
     * the picker is dismissed when the flow enters RECORD_STEP.
     */
    val birthdayPicker: BirthdayPicker by lazy {
        BirthdayPicker(this, layout_birthday)
    }

    /**
     * The initializer first appends nine empty strings, so an empty string marks an empty slot.
     * updateConfirmButton, uploadPhoto and submitRegister all test for that. Because lazy runs
     * only once, the slots are never appended twice.
     */
    val photoAdapter: PhotoAdapter by lazy {
        for (i in 0 until 9) {
            photoPaths.add("")
        }
        PhotoAdapter(this, 0).apply {
            showFirstBadge = false
            deleteEnabled = true
            setData(photoPaths)
        }
    }

    /**
     * Recordings are written to FileCache.rootDir/cache, the same directory cropImage writes to.
     * mkdirs runs first so the recorder has an existing directory.
     */
    val voiceManager: VoiceRecorder by lazy {
        val outDir = "${FileCache.rootDir}${File.separator}cache"
        File(outDir).mkdirs()
        VoiceRecorder(outDir)
    }

    /**
     * Holds the shared SoundPlayer instance used for voice playback. onResume adds
     * playbackListener to it and onPause removes it.
     */
    val audioRecorder: SoundPlayer by lazy {
        SoundPlayer.instance
    }

    /**
     * Mirrors player events on bt_record. On start it copies the player's duration into
     * maxPlaySecond, in the units the player reports, so the button's playback display matches the
     * clip, and it shows the seconds label. On finish it stops the button's playback and hides the
     * label again.
     */
    val playbackListener = object : SoundPlayer.PlaybackListener {
        override fun onStart() {
            logInfo("准备好了,语音长度是：" + audioRecorder.player.duration)
            bt_record.maxPlaySecond = audioRecorder.player.duration.toLong()
            tv_second.visibility = View.VISIBLE
            bt_record.startPlayback()
        }

        override fun onFinish() {
            bt_record.stopPlayback()
            tv_second.visibility = View.GONE
        }

        override fun onProgress(progress: Long) {
        }

    }

    /**
     * Sent as statisticsObj in the invite-code event that showSuccess reports.
     */
    @JvmField
    var shareCount = 1

    // 裁剪前的图片路径，裁剪结果路径无效时回退使用
    var lastPickedPath: String = ""

    // 头像
    @JvmField
    var avatarPath: String = ""

    // 生日
    @JvmField
    var birthday: Date? = null

    // 性别
    @JvmField
    var gender = 0

    /**
     * Passed unchanged into FunRegisterRequest and may be null.
     */
    @JvmField
    var referrer: String? = null

    /**
     * Set by submitRegister. Once it is true, onBackPressed falls back to the default back
     * behaviour instead of stepping between pages.
     */
    @JvmField
    var registering = false

    // 正在裁剪的照片位置
    @JvmField var avatarIndex = 0

    /**
     * Read only for the avatar slot after a crop. A value of 0 reports the "chopic" success event,
     * and any other value reports "choacm".
     */
    @JvmField
    var avatarSource = 0

    /**
     * Reset to 0, together with voiceResult, when showStepBack abandons a recording that is in
     * progress.
     */
    @JvmField
    var voiceDuration: Int = 0

    @JvmField
    var voiceResult: VoiceRecorder.RecordData? = null

    /**
     * Makes showLoading3 advance from page 0 no more than once.
     */
    var autoStarted = false

    @JvmField
    var genderGuideShown = false

    /** Set once the short-recording warning has been shown. */
    @JvmField
    var submitting = false

    /**
     * initView calls this itself and attaches the activity as the presenter's view.
     */
    override fun createPresenter(): BasePresenter<*> {
        return RegisterPresenter()
    }

    /**
     * 更新底部确认按钮状态与文案。
     */
    fun updateConfirmButton() {
        // The button is enabled only when slot 0 (the avatar) holds a path, and its text switches
        // between two string resources to match.
        btn_choose_more_ok.isEnabled = photoAdapter.items[0].length > 0
        if (btn_choose_more_ok.isEnabled) {
            btn_choose_more_ok.setText(R.string.wi)
        } else {
            btn_choose_more_ok.setText(R.string.a51)
        }
    }

    /**
     * 加载第 startIndex 张照片，加载失败时继续下一张。当startIndex越界或路径为空时，结束并提示上传失败。
     */
    fun uploadPhoto(startIndex: Int) {
        // Searches forward from startIndex for a slot Glide can load. Running past the last slot
        // or reaching an empty slot both end the search with the same failure dialog. For example,
        // with nine slots, startIndex 9 is greater than 8, so the dialog is shown.
        if (startIndex > photoAdapter.items.size - 1) {
            hideLoading()
            val dialog = SingleButtonDialog(this)
            dialog.setMessageRes(R.string.a59)
            dialog.setOkTextRes(R.string.add)
            dialog.show()
            return
        }
        val path = photoAdapter.items[startIndex]
        if (path.isEmpty()) {
            hideLoading()
            val dialog = SingleButtonDialog(this)
            dialog.setMessageRes(R.string.a59)
            dialog.setOkTextRes(R.string.add)
            dialog.show()
            return
        }
        // The loading indicator stays up while the asynchronous load and face detection run. Only
        // the two branches above hide it here.
        showLoading()
        // Loading through the application context ties the request to the application rather than
        // this activity. The path goes through RequestHelper.toImageModel first.
        Glide.with(BaseApplication.getAppContext()).asBitmap().load(RequestHelper.toImageModel(path)).into(
            AvatarImageTarget(startIndex, this)
        )
    }

    /**
     * Passing Int.MIN_VALUE for both sizes asks Glide for the original image size
     * (Target.SIZE_ORIGINAL). The index and activity are held explicitly because the class is
     * nested rather than inner.
     */
    class AvatarImageTarget internal constructor(private val index: Int, private val activity: LikeNewRegisteerActivity) : CustomTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // Hands the loaded bitmap to face detection, together with the activity, the slot
            // index and this target.
            ImageUtils.detectFaces(resource, FaceDetectCallback(activity, index, this))
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            logInfo("图片加载失败:${index}")
            // A failed load moves on to the next slot, so one bad image does not stop the search.
            activity.uploadPhoto(index + 1)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

    override fun getLayoutId(): Int = R.layout.cu

    override fun showMessage(userId: String, success: Boolean, failedReason: String) {
    }

    /**
     * Clears the stored invite code before showing a one-button dialog.
     */
    override fun hideLoading3() {
        inviteCode = ""
        val alertDialog = SingleButtonDialog(this)
        alertDialog.setTitleRes(R.string.a12)
        alertDialog.setOkTextRes(R.string.a13)
        alertDialog.show()
    }

    override fun showErrorMsg(errorMsg: String) {
        // Three exact messages, the same invalid-invite-code text in English, Spanish and
        // Portuguese, are dropped silently. Every other message goes to the base implementation.
        if ("Invalid invite code" == errorMsg || "Código de invitación inválido" == errorMsg || "Código de convite inválido" == errorMsg) {
            return
        }
        super.showErrorMsg(errorMsg)
    }

    override fun showLoading3() {
        // The presenter's signal moves past page 0 only while page 0 is showing and only the first
        // time.
        if (view_flipper.displayedChild == 0 && !autoStarted) {
            autoStarted = true
            showStep2()
        }
    }

    /**
     * Invite tracking runs before inviteId and inviteCode are cleared, because the check reads
     * inviteCode. The uid parameter is not read here.
     */
    override fun showSuccess(uid: Int) {
        // 存在邀请码时记录统计
        if (inviteCode.length > 0) {
            UserSession.getInstance().media_source = "funme_share"
            val track = BaseTrackData().apply {
                operateCode = "t000_start_login_invitecode"
                statisticsObj = shareCount.toString()
            }
            RequestHelper.report(track)
        }
        UserSession.getInstance().postEntranceState()
        inviteId = ""
        inviteCode = ""

        // Logs into IM with the persisted userId preference and passes RegisterLoginListener as
        // the callback. Then it opens the main screen; finish() at the end removes this activity.
        ImManager.getInstance().loginIm(userId.toString(), RegisterLoginListener(this))
        shouldHideUserGuide = false
        startActivity(Intent(this, MeetMainActtivity::class.java))
        // 注册成功统计
        val track = BaseTrackData().apply {
            operateCode = "t000_start_more_photos_logo_suc"
        }
        RequestHelper.report(track)
        // At most one sign-in success event fires. Facebook and Google match their own type, an
        // empty type means phone sign-up, and any other value reports none of them.
        if (registerType == "facebook") {
            val track2 = BaseTrackData().apply { operateCode = "t000_start_signin_fb_success" }
            RequestHelper.report(track2)
        }
        if (registerType == "google") {
            val trackGoogleSuc = BaseTrackData().apply { operateCode = "t000_start_signin_google_success" }
            RequestHelper.report(trackGoogleSuc)
        }
        if (registerType == "") {
            val trackPhoneSuc = BaseTrackData().apply { operateCode = "t000_start_signin_phone_success" }
            RequestHelper.report(trackPhoneSuc)
        }

        // Sends two AppsFlyer events with no event values.
        AppsFlyerLib.getInstance().logEvent(BaseApplication.getAppContext(), "create_suc", null)
        AppsFlyerLib.getInstance().logEvent(BaseApplication.getAppContext(), "registration_suc", null)

        hideLoading()
        finish()
    }

    /**
     * Colours the single character at pos using the R.color.dr colour. In "1 · 2 · 3 · 4" the
     * digits sit at indexes 0, 4, 8 and 12, which are the positions applyHintTexts passes in.
     */
    fun colorHintDigit(text: String, pos: Int): SpannableString {
        return SpannableString(text).apply {
            val mainColor = resources.getColor(R.color.dr)
            setSpanSafe(ForegroundColorSpan(mainColor), pos, pos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Sets the default birthday to today's month and day, 18 years back, and keeps the current
     * time of day. Calendar is lenient by default, so on 29 February a non-leap target year rolls
     * forward to 1 March.
     */
    override fun initData() {
        val calendarEnd = Calendar.getInstance()
        calendarEnd.set(calendarEnd.get(Calendar.YEAR) - 18, calendarEnd.get(Calendar.MONTH), calendarEnd.get(Calendar.DAY_OF_MONTH))
        birthday = calendarEnd.time
        account = intent.getStringExtra("REGISTER_ACCOUNT") ?: ""
        registerType = intent.getStringExtra("REGISTER_TYPE") ?: ""
    }

    override fun initListener() {
        // The gender confirm button starts out disabled.
        btn_gender_ok.isEnabled = false
        btn_male.setOnClickListener(SelectMaleClick(this))
        btn_female.setOnClickListener(SelectFemaleClick(this))
        btn_gender_ok.setOnClickListener(ShowGenderPickerClick(this))

        et_name.addTextChangedListener(NameInputWatcher(this))
        btn_name_ok.setOnClickListener(SubmitNameClick(this))

        // Shows the picker and attaches SetBirthdayCallback for selected dates and the shared
        // DateCallback.INSTANCE for date changes.
        birthdayPicker.apply {
            picker.show()
            onDateSelected = SetBirthdayCallback(this@LikeNewRegisteerActivity)
            onDateChanged = DateCallback.INSTANCE
        }

        btn_birthday_ok.setOnClickListener(NextClickListener(this@LikeNewRegisteerActivity))

        // Slot taps go to VoiceItemCallback. The ItemTouchHelper with PhotoReorderCallback lets
        // slots be dragged to reorder them, and ListSelectCallback receives those events.
        photoAdapter.itemCallback = VoiceItemCallback(this)
        recycler_photos.layoutManager = FunEditPhotoLayoutManager()
        recycler_photos.adapter = photoAdapter
        val callback = PhotoReorderCallback(photoAdapter)
        callback.listener = ListSelectCallback(this)
        ItemTouchHelper(callback).attachToRecyclerView(recycler_photos)

        btn_choose_more_ok.setOnClickListener(StartRegisterClick(this))

        // Runs after the adapter is attached so the button matches the current state of slot 0.
        updateConfirmButton()

        bt_record.setOnRecordingCallback(RecordCallback(this))
        bt_record.setOnPlayingCallback(PlayingCallback(this))
        bt_record.setOnClickListener(RecordButtonClick(this))
        iv_audio_next.setOnClickListener(RecordClickListener(this@LikeNewRegisteerActivity))
        btn_voice_delete.setOnClickListener(ResetRecordClick(this@LikeNewRegisteerActivity))

        btn_code_ok.setOnClickListener(SubmitCodeClick(this))

        iv_clear.setOnClickListener(ClearCodeClick(this))
        et_code.addTextChangedListener(CodeInputWatcher(this))

        btn_back.setOnClickListener(BackStepClick(this))
        // A single NextStepClick instance serves both the invite skip link and the audio skip
        // link.
        val skipClick = NextStepClick(this)
        tv_skip_invite.setOnClickListener(skipClick)
        tv_audio_skip.setOnClickListener(skipClick)

    }

    override fun initView(savedInstanceState: Bundle?) {
        presenter = createPresenter()
        (presenter as BasePresenterImpl<RegisterStepView, *>).attachView(this)

        nickname = intent.getStringExtra("REGISTER_NICKNAME") ?: ""
        avatarPath = intent.getStringExtra("REGISTER_AVATAR") ?: ""
        email = intent.getStringExtra("REGISTER_EMAIL") ?: ""

        // An avatar passed in at launch goes into slot 0 through setAvatarPath, which also updates
        // the confirm button.
        if (avatarPath.isNotEmpty()) {
            setAvatarPath(avatarPath)
        }

        btn_back.visibility = View.VISIBLE
        et_name.setText(nickname)
        // The counter shows the prefilled nickname's length, and confirm is enabled only when that
        // nickname is non-empty.
        tv_edit_input_num.text = nickname.length.toString()
        btn_name_ok.isEnabled = nickname.isNotEmpty()
        btn_birthday_ok.isEnabled = true
        btn_code_ok.isEnabled = inviteCode.isNotEmpty()
        et_code.setText(inviteCode)
        bt_record.resetState()


        // Restores the page index stored under the key "PAGE", defaulting to 0. The page is set
        // before trackStepView so the matching page event is reported.
        savedInstanceState?.let {
            view_flipper.displayedChild = it.getInt("PAGE", 0)
        }

        trackStepView()

        birthdayPicker.picker.show()
        loadingDialog.setCancelable(false)
        if (registerType != "") {
            phoneCountryCode = ""
        }
        this.iv_audio_next.setVisible(false)

        applyHintTexts()
    }

    fun applyHintTexts() {
        tv_gender.text = colorHintDigit("1 · 2 · 3 · 4", 0)
        tv_name.text = colorHintDigit("1 · 2 · 3 · 4", 4)
        tv_birthday.text = colorHintDigit("1 · 2 · 3 · 4", 8)
        tv_voice.text = colorHintDigit("1 · 2 · 3 · 4", 12)
    }

    override fun hideKeyboard() {
        val focused = currentFocus ?: return
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(focused.windowToken, 0)
    }

    /**
     * Keeps avatarPath and adapter slot 0 in step, then refreshes the confirm button.
     */
    fun setAvatarPath(path: String) {
        avatarPath = path
        photoAdapter.setPhoto(0, path)
        updateConfirmButton()
    }

    @JvmOverloads
    fun showStep2(step: Int = view_flipper.displayedChild + 1) {
        if (view_flipper.displayedChild == step) return
        // 性别为 0 时跳过录音页
        if (step == RECORD_STEP && gender == 0) {
            showStep2(step + 1)
            return
        }
        // The forward animation pair is set before the child changes. showStepBack uses a
        // different pair.
        view_flipper.setInAnimation(this, R.anim.`as`)
        view_flipper.setOutAnimation(this, R.anim.ar)
        view_flipper.displayedChild = step
        btn_back.visibility = View.VISIBLE
        // Entering the record page dismisses the birthday picker and stops any playback that is
        // still running.
        if (view_flipper.displayedChild == RECORD_STEP) {
            birthdayPicker.picker.dismiss()
            if (audioRecorder.isPlaying) {
                audioRecorder.stop()
                bt_record.stopPlayback()
            }
        }
        trackStepView()

    }

    @JvmOverloads
    fun showStepBack(step: Int = view_flipper.displayedChild - 1) {
        if (view_flipper.displayedChild == 0) {
            startActivity(Intent(this, LikeNewSkinLoginMMainActivity::class.java))
            finish()
            return
        }
        if (step == RECORD_STEP && gender == 0) {
            showStepBack(step - 1)
            return
        }
        if (view_flipper.displayedChild == RECORD_STEP) {
            if (audioRecorder.isPlaying) {
                audioRecorder.stop()
                bt_record.stopPlayback()
            } else if (bt_record.state == 2) {
                voiceManager.stopRecording()
                bt_record.finishRecording()
                bt_record.resetState()
                voiceResult = null
                voiceDuration = 0
                tv_second.text = "0s"
                tv_second.visibility = View.VISIBLE
                btn_voice_delete.visibility = View.GONE
                iv_audio_next.setVisible(false)
            }
        }

        view_flipper.setInAnimation(this, R.anim.aq)
        view_flipper.setOutAnimation(this, R.anim.at)
        view_flipper.displayedChild = step
    }

    fun trackStepView() {
        // Reports one event per page index. Page 0 reports nothing.
        when (view_flipper.displayedChild) {
            0 -> {
            }

            GENDER_STEP -> {
                val track = BaseTrackData().apply { operateCode = "f000_start_select_gender_ff" }
                RequestHelper.report(track)
            }

            NICKNAME_STEP -> {
                val track = BaseTrackData().apply { operateCode = "f000_start_nickname_ff" }
                RequestHelper.report(track)
            }

            BIRTHDAY_STEP -> {
                val track = BaseTrackData().apply { operateCode = "f000_start_birthday_ff" }
                RequestHelper.report(track)
            }

            RECORD_STEP -> {
                val track = BaseTrackData().apply { operateCode = "f000_start_record_show" }
                RequestHelper.report(track)
            }

            AVATAR_STEP -> {
                val track = BaseTrackData().apply { operateCode = "f000_start_upload_avatar_ff" }
                RequestHelper.report(track)
            }

        }
    }

    /**
     * Starts uCrop by building its intent extras directly and returns the output path at once,
     * before any cropping happens. The result arrives later in onActivityResult under requestCode.
     * The output file is named with the current milliseconds so each crop gets a new name.
     * FreeStyleCrop is false, so the aspect ratio stays fixed, and the callers here pass 9:16.
     */
    fun cropImage(activity: Activity, sourceFilePath: String, requestCode: Int, aspectX: Float, aspectY: Float): String {
        val sourceUri = Uri.fromFile(File(sourceFilePath))
        val outDirPath = "${FileCache.rootDir}${File.separator}cache"
        File(outDirPath).mkdirs()
        val outDir = File(outDirPath)
        val outFile = File(outDir, "${System.currentTimeMillis()}_crop.jpg")
        val croppedPath = outFile.absolutePath
        val destUri = Uri.fromFile(outFile)

        val options = Bundle().apply {
            putIntArray("com.yalantis.ucrop.AllowedGestures", intArrayOf(1, 2, 3))
            putBoolean("com.yalantis.ucrop.HideBottomControls", true)
            putInt("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(activity, R.color.b6))
            putString("com.yalantis.ucrop.UcropToolbarTitleText", "")
            putInt("com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor(activity, R.color.b6))
            putBoolean("com.yalantis.ucrop.FreeStyleCrop", false)
            putInt("com.yalantis.ucrop.UcropToolbarCropDrawable", R.drawable.a6d)
            putInt("com.yalantis.ucrop.UcropToolbarCancelDrawable", R.drawable.a1i)
        }

        val bundle = Bundle()
        with(bundle) {
            putParcelable("com.yalantis.ucrop.InputUri", sourceUri)
            putParcelable("com.yalantis.ucrop.OutputUri", destUri)
            // The UI options are merged into the same bundle as the input and output URIs, and the
            // aspect ratio is added last.
            putAll(options)
            putFloat("com.yalantis.ucrop.AspectRatioX", aspectX)
            putFloat("com.yalantis.ucrop.AspectRatioY", aspectY)
        }

        val intent = Intent()
        intent.setClass(activity, UCropActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivityForResult(intent, requestCode)
        return croppedPath
    }

    /**
     * Each call resets uploadedPhotos and sets registering. An empty avatar slot stops the call
     * immediately.
     */
    fun submitRegister() {

        showLoading()
        registering = true
        // 每次提交重置已上传列表，避免重复叠加
        uploadedPhotos.clear()
        if (photoAdapter.items[0].isEmpty()) {
            return
        }

        // When uploads are required, the slots are scanned in order. The first local path, meaning
        // non-empty and starting with neither "user-" nor "http", is uploaded through
        // UploadPhotoCallback with its index, and this call ends there. Other non-empty slots
        // after slot 0 become MeetFacaade entries. For example, with slot 0 "user-a" and slot 3
        // "user-b", the list holds one entry for index 3 and the reported count is "2".
        if (!skipUpload) {
            for ((index, item) in photoAdapter.items.withIndex()) {
                // 本地照片先上传，上传回调后再继续
                if (!item.startsWith("user-") && !item.startsWith("http") && item.isNotEmpty()) {
                    logDebug("开始上传:${item} 下标${index}")
                    ImageUploader.getInstance().upload(item, UploadPhotoCallback(this, index))
                    return
                }
                if (index != 0 && item.isNotEmpty()) {
                    uploadedPhotos.add(MeetFacaade(0, item, index))
                }
            }
        }

        AppLogger.i("xx", "注册账号，邀请人为：${inviteCode}")

        val track = BaseTrackData().apply {
            operateCode = "t000_start_more_photos_number"
            // Slot 0 is sent separately as the avatar, so the reported count is the extra photos
            // plus one. When skipUpload is true the list stays empty and the count is "1".
            entrance = "${uploadedPhotos.size + 1}"
        }
        RequestHelper.report(track)


        // 注册
        val realAccount = if (registerType == "") account else null
        val facebookAccount = if (registerType == "facebook") account else null
        val googleAccount = if (registerType == "google") account else null
        val countryCode = intent.getStringExtra("REGISTER_PHONE_CODE") ?: ""

        // The birthday is sent with milliseconds and an RFC 822 zone offset. The !! relies on
        // birthday still being set, as initData sets it.
        val date = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(
                birthday!!
        )

        // Arguments follow FunRegisterRequest's constructor order. An empty inviteId becomes 0,
        // while a non-numeric one makes toInt throw. The finished request goes to the presenter as
        // IRegisterPresenter along with registerType.
        val request = FunRegisterRequest(
                nickname,
                gender,
                date,
                photoAdapter.items[0],
                uploadedPhotos,
                realAccount?.let { countryCode + it },
                null,
                facebookAccount,
                googleAccount,
                null,
                email,
                if (inviteId.length == 0) 0 else inviteId.toInt(),
                null,
                referrer,
                inviteCode
        )
        (presenter as IRegisterPresenter?)?.showRegisterResult(request, registerType)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes successful results, plus every requestCode 2 result, so that a cancelled camera
        // capture can still delete its file.
        if (resultCode == Activity.RESULT_OK || requestCode == 2) {
            when (requestCode) {
                // 拍照返回
                2 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        // The camera branch treats avatarPath as the capture file. Keeping it in
                        // lastPickedPath gives the crop step a fallback.
                        lastPickedPath = avatarPath
                        cropImage(this, avatarPath, 3, 9f, 16f)
                    } else {
                        File(avatarPath).delete()
                    }
                }

                // 裁剪完成
                3 -> {
                    if (data == null) {
                        return
                    }
                    val uri = data.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri") ?: return
                    // The cropped image is copied into the cache. If that copy is missing, the
                    // pre-crop path from lastPickedPath is used instead.
                    var filePath: String? = PhotoPicker.instance.copyToCache(this, uri)
                    // 裁剪结果路径无效时回退到裁剪前的路径
                    if (!CommonHelpers.fileExists(filePath)) {
                        filePath = lastPickedPath
                    }
                    if (filePath == null) {
                        Toast.makeText(this, getString(R.string.rc), Toast.LENGTH_SHORT).show()
                        return
                    }
                    // The image is compressed in place with the limit 2000 before it is used.
                    ImageUtils.compressImageFile(filePath, 2000)
                    if (avatarIndex == 0) {
                        if (avatarSource == 0) {
                            BaseTrackData().apply {
                                operateCode = "t000_start_upload_avatar_chopic_suc"
                            }.also { RequestHelper.report(it) }
                        } else {
                            BaseTrackData().apply {
                                operateCode = "t000_start_upload_avatar_choacm_suc"
                            }.also { RequestHelper.report(it) }
                        }

                        setAvatarPath(filePath)
                    } else {
                        // For other slots, the photo is placed and the grid refreshed, and the
                        // confirm button is rechecked.
                        photoAdapter.setPhoto(avatarIndex, filePath)
                        photoAdapter.refreshPhotos()
                        updateConfirmButton()
                    }
                }

                // 相册选择返回
                1111 -> {
                    // Only the first picked item is used. An empty result or a non-image file
                    // shows a toast and stops. Otherwise the path is remembered as the crop
                    // fallback and cropped at 9:16 under requestCode 3.
                    PhotoPicker.instance.parseResult(this, data, object : PhotoPicker.PicturePicker {
                        override fun onResult(albums: ArrayList<Photo>) {
                            if (albums.isEmpty()) {
                                RequestHelper.showToast(this@LikeNewRegisteerActivity, getString(R.string.afh))
                                return
                            }
                            val path = albums.first().path
                            if (!ImageUtils.isImageFile(path)) {
                                Toast.makeText(this@LikeNewRegisteerActivity, R.string.af8, Toast.LENGTH_SHORT).show()
                                return
                            }
                            lastPickedPath = path
                            cropImage(this@LikeNewRegisteerActivity, path, 3, 9f, 16f)
                        }
                    })
                }
            }
        }
    }

    override fun onBackPressed() {
        // Once a submit has started, back uses the default behaviour instead of walking the pages.
        if (registering) {
            super.onBackPressed()
        } else {
            showStepBack()
        }
    }

    override fun onPause() {
        // Stops playback and detaches playbackListener, so bt_record is not updated while the
        // screen is paused. onResume re-attaches the listener.
        audioRecorder.stop()
        audioRecorder.removeListener(playbackListener)
        super.onPause()
    }

    override fun onResume() {
        audioRecorder.addListener(playbackListener)
        super.onResume()
    }

}
