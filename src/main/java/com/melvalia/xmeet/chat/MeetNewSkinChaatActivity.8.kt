package com.melvalia.xmeet.chat

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.config2.AppConfig
import app.ui.base.MvpActivity
import app.shared.core.base.util.LogUtil
import app.shared.core.base.util.Preference
import app.shared.core.base.util.TimeHelper
import app.shared.core.base.util.logInfo
import app.shared.core.chat.BannerVisibilityListener
import app.shared.core.chat.ChatIdUtil
import app.shared.core.chat.EmojiClickListener
import app.chat.callback.GiftBagClickListener
import app.shared.core.chat.GiftItemClickListener
import app.shared.core.chat.GiftLoadCallback
import app.shared.core.chat.GiftPageChangeListener
import app.shared.core.chat.GiftPreviewListener
import app.shared.core.chat.GiftSendClickListener
import app.shared.core.chat.GiftSumClickListener
import app.shared.core.chat.GiftTabClickListener
import app.shared.core.chat.InputClickListener
import app.shared.core.chat.KeyboardHeightListener
import app.shared.core.chat.LikeMessageObserver
import app.shared.core.chat.MessageEventObserver
import app.shared.core.chat.PrivateVideoObserver
import app.shared.core.chat.TopicItemClickListener
import app.chat.callback.TopicTabClickListener
import app.chat.callback.TopicTextWatcher
import app.chat.callback.VoiceRecordListener
import app.shared.core.chat.initTopBar
import app.shared.core.chat.loadTopicLib
import app.shared.core.chat.setInputBottomMargin
import app.shared.core.chat.toAvatarUrl
import d.Ooo.OO.r.chat.ChatAdapter
import app.shared.core.chat.adapter.EmojiAdapter
import d.Ooo.OO.r.chat.GiftPagerAdapter
import d.Ooo.OO.r.chat.GiftTabAdapter
import d.Ooo.OO.r.chat.TabListAdapter
import d.Ooo.OO.r.chat.TopicListAdapter
import app.chat.widget.AdListener
import app.chat.widget.ClickEventListener
import app.chat.widget.PlayerControlView
import app.shared.core.chat.component.TopicLibLoadListener
import app.chat.widget.VideoPlayerView
import d.Ooo.OO.r.chat2.ChatPageListView
import app.shared.core.chat.contract.ChatPagePresenter
import app.shared.core.chat.helper.EmojiKeyboard
import app.shared.core.chat.helper.GifUrlLoader
import app.shared.core.chat.helper.TopicLibHelper
import app.chat.gift.GiftManager
import app.shared.core.config.SkinConfigManager
import app.shared.core.decoration.data.repository.DecorationRepository
import app.shared.core.event.center.MessageEventCenter
import app.image.ImageLoader
import app.shared.core.manager.ConversationExtManager
import app.shared.core.manager.ServerClock
import app.shared.core.manager.UserManager
import app.shared.core.manager.UserVisitManager
import com.funme.lite.R
import com.melvalia.xmeet.bean.FunGifttVo
import com.melvalia.xmeet.chat.presenter.ChatPresenter
import com.melvalia.xmeet.chat.ui.FunSlipMoreRecyclerView
import com.melvalia.xmeet.chat.ui.FunmeBannnerAdView
import com.melvalia.xmeet.chat.ui.XFunLinearLayoutManager
import com.melvalia.xmeet.db.UsersDatabase
import com.melvalia.xmeet.im.message.bean.CustomMessage
import com.melvalia.xmeet.im.message.bean.SoundMessage
import java.util.Date

/**
 *  聊天页面
 */
class MeetNewSkinChaatActivity : MvpActivity(), ChatPageListView, ClickEventListener, AdListener {
    companion object {
        const val PAG_CHAT = "about_chat"
        const val KEY_USER_ID = "key_user_id"
        const val KEY_DELETE_USER = "KEY_DELETE_USER"
        const val KEY_TYPE = "key_type"
        const val TYPE_INITIATOR = "TYPE_INITIATOR"
        const val KEY_NAME = "key_name"
        const val KEY_FACE_URL = "key_face_url"
        const val KEY_RECOMMEND = "key_recommend"
        const val KEY_RECOMMEND_AUTO_GIFT = "key_recommend_auto_gift"

        const val FROM_MESSAGE : String = "FROM_MESSAGE"//消息页面 列表数据
        const val FROM_MOMENT : String = "FROM_MOMENT"//动态数据
        const val FROM_MOMENT_DIRECT : String = "FROM_MOMENT_DIRECT"//动态数据
        const val FROM_RANK : String = "FROM_RANK"//排行榜
        const val FROM_DETAILS : String = "FROM_DETAILS"//直接点击 用户详情页面
        const val FROM_BOOST_RECOM : String = "FROM_BOOST_RECOM"//help me find 列表
        const val FROM_RECOMMEND_NEARBY: String = "FROM_RECOMMEND_NEARBY" //首页 nearby 打招呼
        const val FROM_RECOMMEND_POPULAR: String = "FROM_RECOMMEND_POPULAR" //首页 popular 打招呼
        const val FROM_RECOMMEND_NEW: String = "FROM_RECOMMEND_NEW" //首页 new 打招呼
        /**
         * 打招呼来源
         */
        fun toSourceCode(from: String): Int = when (from) {
            // FROM_MESSAGE and any unlisted source map to 0. The three home-page recommend sources
            // share code 4.
            FROM_RANK -> 1
            FROM_MOMENT,
            -> 2

            FROM_MOMENT_DIRECT -> 3
            FROM_RECOMMEND_NEARBY,
            FROM_RECOMMEND_POPULAR,
            FROM_RECOMMEND_NEW,
            -> 4

            FROM_BOOST_RECOM -> 6
            FROM_DETAILS -> 5
            else -> 0
        }
    }

    enum class ActionFrom {
        FromSendGift,
        FromRequestGift,
        FromRequestGiftTip,
        FromPaidPic,
        FromSendGiftTips,
        FromSendKissTips,
        FromSendRelationship,
        FromRequestRelationship
    }

    enum class ListMode {
        ordinary,
        backpack
    }

    var soundMessage: SoundMessage? = null

    var giftPanelType : ListMode = ListMode.ordinary
    var pendingGift: FunGifttVo? = null

    var customMessage2 : CustomMessage? = null

    var isBlocked: Boolean = false
    var isLocked: Boolean = false
    var selectedGift: FunGifttVo? = null

    var isAssistantChat = false
    var isCustomerService = false
    var isAgoreShown = false
    var isBusinessPromotion = false
    lateinit var chatType2 : String

    var inputBottomMargin = 0

    var userId = ""
    var peerId = ""

    var fromSource : String = FROM_MESSAGE

    lateinit var chatAdapter2: ChatAdapter

    lateinit var giftTabAdapter: GiftTabAdapter
    lateinit var giftPagerAdapter: GiftPagerAdapter

    lateinit var emojiAdapter: EmojiAdapter
    lateinit var emojiKeyboard: EmojiKeyboard

    lateinit var chatHelper : TabListAdapter
    var inputWatcher: TextWatcher? = null
    lateinit var chatLoader : TopicListAdapter

    var userName : String = ""
    var userAvatar : String = ""

    var dailyTipShownCount: Int = 0
    var isClosed: Boolean = false

    var chatCallback : TopicLibLoadListener? = null
    var bannerView: FunmeBannnerAdView? = null
    var audioRecorder: PlayerControlView? = null

    var enterTime: Long = 0

    override fun initView(savedInstanceState: Bundle?) {
        // The presenter is attached before any of the presenter calls below, all of which use a
        // safe cast of the presenter field.
        val chatPresenter = ChatPresenter(this)
        presenter = chatPresenter
        chatPresenter.attachView(this)
        // The light status bar flag and statusBarColor need API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = resources.getColor(R.color.dp)
        }
        enterTime = System.currentTimeMillis()
        LogUtil.debug(PAG_CHAT, "开始初始化！！！！")
        val users = intent.getStringExtra(KEY_USER_ID)
        userId = users ?: ""
        if (intent.getBooleanExtra(KEY_DELETE_USER, false)) {
            refreshUserDeleted(true, true)
        }


        intent?.run {
            // KEY_USER_ID is required here, because the !! throws if the extra is missing. userId
            // above falls back to "" instead.
            peerId = getStringExtra(KEY_USER_ID)!!
            // These fixed peer ids set the flags that later choose the display name, the avatar
            // and which input controls are hidden.
            if (peerId == "assistant_prod") {
                isAssistantChat = true
            }
            if (peerId == "guider_test") {
                isAgoreShown = true
            }
            if (peerId == "customer_service") {
                isCustomerService = true
            }
            if (peerId == "business_promotion") {
                isBusinessPromotion = true
            }

            chatType2 = getStringExtra(KEY_TYPE) ?: TYPE_INITIATOR

            updateUserName(getStringExtra(KEY_NAME) ?: "")
            // For the four fixed accounts, the name from the intent is replaced by a string
            // resource.
            if (peerId == "guider_test") {
                updateUserName(getString(R.string.abz))
            } else if (peerId == "assistant_prod") {
                updateUserName(getString(R.string.xf))
            } else if (peerId == "customer_service") {
                updateUserName(getString(R.string.fs))
            } else if (peerId == "business_promotion") {
                updateUserName(getString(R.string.jy))
            }


            userAvatar = getStringExtra(KEY_FACE_URL) ?: ""
            userAvatar = toAvatarUrl(userAvatar)


            isBlocked = getBooleanExtra(KEY_RECOMMEND, false)
            // Unlike KEY_RECOMMEND, this flag defaults to true when the extra is absent.
            isLocked = getBooleanExtra(KEY_RECOMMEND_AUTO_GIFT, true)
            fromSource = getStringExtra("open_chat_from") ?: FROM_MESSAGE
            LogUtil.info(PAG_CHAT, "打开聊天页面的信息:\n 用户类型为:$fromSource\n userId:$peerId\n用户状态:$chatType2")
            (presenter as ChatPagePresenter?)?.setOpenFrom(fromSource)
        }
        // Only numeric ids are reported. Fixed ids such as "assistant_prod" therefore never reach
        // Integer.parseInt, which would throw on them.
        if (userId.isNotEmpty() && ChatIdUtil.isNumericId(userId)){
            UserVisitManager.instance.report(Integer.parseInt(userId))
        }
        (presenter as ChatPagePresenter?)?.initPeer(peerId)
        TopicLibHelper.prepare()
        // The loading dialog cannot be dismissed with back or by touching outside it.
        loadingDialog.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        val layoutManager = XFunLinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rv_content_list.layoutManager = layoutManager
        chatAdapter2 = ChatAdapter()

        // When a gif download finishes, the whole chat list is redrawn so that messages waiting on
        // it show the file.
        val gifUrlLoader = GifUrlLoader().apply {
            listener = object : GifUrlLoader.DownloadListener{
                override fun onFinished() {
                    getGiftAdapter().notifyDataSetChanged()
                }
            }
        }
        getGiftAdapter().apply {
            // Peers without conversation ext data start with relationship 0.
            relationship = ConversationExtManager.getExt(peerId)?.relationship?.toFloat() ?: 0f
            this.gifUrlLoader = gifUrlLoader
            userName = this@MeetNewSkinChaatActivity.userName
            chatStatus = this@MeetNewSkinChaatActivity.chatType2
            // The flags are checked in this order, so a peer matching an earlier flag never gets a
            // later avatar. Ordinary peers use the normalized avatar URL.
            if (isAssistantChat){
                setOtherAvatar(R.drawable.a88)
            }else if (isAgoreShown){
                setOtherAvatar(R.drawable.ai_)
            }else if (isCustomerService){
                setOtherAvatar(R.drawable.a_4)
            } else if (isBusinessPromotion){
                setOtherAvatar(R.drawable.a9l)
            }else{
                setOtherAvatar(userAvatar)
            }
        }
        rv_content_list.adapter = getGiftAdapter()
        // 触摸加载更多 事件监听
        rv_content_list.setLoadListen(object : FunSlipMoreRecyclerView.LoadListener {
            override fun onLoadMore() {
                (presenter as ChatPagePresenter?)?.loadMoreHistory()
            }
        })
        // 设置自己的头像
        val avatar = toAvatarUrl(UserManager.get().getAvatar())
        ImageLoader.loadImage(this, avatar, iv_avatar_self, R.drawable.agr)
        iv_avatar_self.setPendant(DecorationRepository.getPendant(UserManager.get().getPendantId()))

        // The emoji grid shows 8 emojis per row.
        val mgr = GridLayoutManager(this,8)
        mgr.orientation = LinearLayoutManager.VERTICAL

        rv_emoji_list.run {
            layoutManager = mgr
            emojiAdapter = EmojiAdapter()
            emojiAdapter.listener = EmojiClickListener(this@MeetNewSkinChaatActivity)
            adapter = emojiAdapter
        }

        rb_voice_bn.setListen(VoiceRecordListener(this))
        iv_input_gift.topView.run {
            loadAsset("funnewskin_msg_ssendgift.svga")
            setLoops(-1)
        }
        iv_input_gift.bottomView.run {
            loadAsset("funnewskin_msg__color.svga")
            setLoops(-1)
        }

        iv_input_gift.topView.startPlay()
        iv_input_gift.bottomView.startPlay()

        /**
         * 初始化"情侣亲密关系"UI布局
         */
        if (SkinConfigManager.getConfig().isRelationshipOpen()) {
            val inflater = LayoutInflater.from(this)
            val giftRelationshipView = inflater.inflate(R.layout.an, null)
            fl_gift_layout_container.addView(giftRelationshipView)
            grp_gift_relation_ship.setAfterAddProgressColor(Color.parseColor("#FF34C9E1"))
            grp_gift_relation_ship.setCurProgressColor(Color.parseColor("#FFB9E8EF"))
            isv_gift.setInColor("#34C9E1")
        } else {
            val inflater = LayoutInflater.from(this)
            val giftFrameView = inflater.inflate(R.layout.ak, null)
            fl_gift_layout_container.addView(giftFrameView)
        }
        // layout_gift_ad is nullable, so the lifecycle binding is skipped when the view is absent.
        layout_gift_ad?.bindLifecycle(this)
        giftTabAdapter = GiftTabAdapter()

        rv_tabs.run {
            layoutManager = LinearLayoutManager(this@MeetNewSkinChaatActivity).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = getGiftTabAdapter()
        }
        getGiftTabAdapter().listener = GiftTabClickListener(this)
        giftPagerAdapter = GiftPagerAdapter()


        vp_gift.run {
            adapter = getGiftAdapter2()
        }
        GiftManager.preload(GiftLoadCallback)
        siv_gift_preview.run {
            setLoops(1)
            setListen(GiftPreviewListener(this@MeetNewSkinChaatActivity))
        }
        fl_gift_bag.setOnClickListener(GiftBagClickListener(this))

        getGiftAdapter2().listener = GiftItemClickListener(this)

        tv_gift_send.setOnClickListener(GiftSendClickListener(this))
        tv_gift_sum.setOnClickListener(GiftSumClickListener(this))
        vp_gift.addOnPageChangeListener(GiftPageChangeListener(this))
        refreshDiamondBalance()
        val mgrPrivateAvatars = LinearLayoutManager(this)
        mgrPrivateAvatars.orientation = LinearLayoutManager.HORIZONTAL

        rv_topic_lib_tab.run {
            layoutManager = mgrPrivateAvatars
            chatHelper = TabListAdapter()
            getTopicLibTabAdapter().listener = TopicTabClickListener(this@MeetNewSkinChaatActivity)
            adapter = getTopicLibTabAdapter()
        }
        getTopicLibTabAdapter().tabs = TopicLibHelper.tabNames
        getTopicLibTabAdapter().notifyDataSetChanged()

        val llmTopicLib = LinearLayoutManager(this)
        llmTopicLib.orientation = LinearLayoutManager.VERTICAL
        chatLoader = TopicListAdapter()
        getTopicLibAdapter().listener = TopicItemClickListener(this)

        // 聊天答案库
        xrv_topic_lib.run {
            adapter = getTopicLibAdapter()
            layoutManager = llmTopicLib
        }
        chatCallback = TopicLibLoadListener(this)
        xrv_topic_lib.loadingListener = chatCallback
        // Loading more topics is turned off, so the list shows only what loadTopicLib returns.
        xrv_topic_lib.setLoadingMoreEnabled(false)
        // The loaded topic tab and the selected tab are both 1, so the highlighted tab matches the
        // list content. Change them together.
        loadTopicLib(this, 1)
        getTopicLibTabAdapter().selected = 1
        getTopicLibTabAdapter().notifyDataSetChanged()
        inputWatcher = TopicTextWatcher(this)
        et_topic.addTextChangedListener(inputWatcher)
        refreshMoreItems()


        // The assistant chat hides the whole input row. Customer service and business promotion
        // keep the row but show the picture and send buttons in place of gift, more and private
        // photo or call.
        if (isAssistantChat) {
            ll_input_layout.visibility = View.GONE
            fl_little_helper_features.visibility = View.VISIBLE
            fl_avatar.visibility = View.GONE
            getGiftAdapter().isAssistantChat = true
            tv_name_other.text = userName
            iv_top_agore.visibility = View.GONE
        }

        if (isAgoreShown) {//如果是测试账户的话
            fl_avatar.visibility = View.GONE
            getGiftAdapter().isAgoreChat = true
            tv_name_other.text = userName
            iv_top_agore.visibility = View.GONE
        }

        if (isCustomerService) {
            fl_avatar.visibility = View.GONE
            getGiftAdapter().isCustomerChat = true
            tv_name_other.text = userName
            iv_top_agore.visibility = View.GONE
            iv_input_pic_service_account.visibility = View.VISIBLE
            iv_input_send.visibility = View.VISIBLE
            iv_input_private_photo_or_call.visibility = View.GONE
            iv_input_gift.visibility = View.GONE
            iv_input_more.visibility = View.GONE

        }
        if (isBusinessPromotion) {
            fl_avatar.visibility = View.GONE
            getGiftAdapter().isCustomerServiceAccount = true
            tv_name_other.text = userName
            iv_top_agore.visibility = View.GONE
            iv_input_pic_service_account.visibility = View.VISIBLE
            iv_input_send.visibility = View.VISIBLE
            iv_input_private_photo_or_call.visibility = View.GONE
            iv_input_gift.visibility = View.GONE
            iv_input_more.visibility = View.GONE

        }


        initTopBar(this)
        getFeedbackHelper().bind(userAvatar, userName, null, chatType2, null)
        
        updateCallMode()
        val mSaveRedDot =  UsersDatabase.getInstance().giftDao()
            .query("keyAgoreRedPoint_$peerId")
        if (mSaveRedDot != null && mSaveRedDot.isNotEmpty()){
            java.lang.Boolean.parseBoolean(mSaveRedDot[0].value)
        }
        refreshUserDeleted(false, false)
        et_input.setOnClickListener(InputClickListener(this))
        emojiKeyboard = EmojiKeyboard(this)
        getEmojiKeyboard().heightListener = KeyboardHeightListener(this)
        inputBottomMargin = getEmojiKeyboard().measureKeyboardHeight()
        setInputBottomMargin(this, getEmojiKeyboard().measureKeyboardHeight())

        // The stored value has the form "<count>_<millis>". A value that is empty or malformed
        // does not split into exactly two parts, so dailyTipShownCount stays 0 and isClosed stays
        // false.
        var saveTips = UsersDatabase.getInstance().giftDao()
            .query("keyChatNotificationTip")
        var mSaveTips = if(saveTips.isNotEmpty()) saveTips[0].value else ""
        var tipsTypes = mSaveTips.split("_")
        if(tipsTypes.size == 2){
            // A parse failure is swallowed. If the count parsed but the time did not,
            // dailyTipShownCount keeps the parsed count and isClosed stays false.
            try {
                dailyTipShownCount = tipsTypes[0].toInt()
                // From 3 shows on, isClosed stays false. Below 3, isClosed is true only when the
                // stored millis fall on a different calendar day than the server clock's now. For
                // example, "2_<yesterday>" gives true and "2_<today>" gives false.
                if(dailyTipShownCount >= 3){
                    isClosed = false
                }else{
                    val lastTime = tipsTypes[1].toLong()
                    val now = ServerClock.instance.currentTimeMillis()
                    val lastDate = Date(lastTime)
                    val nowDate = Date(now)
                    // Date year, month and date use the default time zone, so "same day" means the
                    // same local calendar day.
                    isClosed = !(lastDate.year == nowDate.year && lastDate.month == nowDate.month
                            && lastDate.date == nowDate.date)
                }
            }catch (e : Exception){
            }
        }
        LogUtil.debug(PAG_CHAT, "通知栏显示准备 已经显示了$dailyTipShownCount" + "次,今天还有没有机会显示$isClosed")


        // The banner may be absent from the layout. Its ad listener and lifecycle observer are
        // attached only when it is found.
        val bannerView = findViewById<FunmeBannnerAdView>(R.id.cj)
        this.bannerView = bannerView
        if (bannerView != null) {
            bannerView.adLoader.listener = this
            lifecycle.addObserver(bannerView.lifecycleObserver)
        }

        this.bannerView?.setVisibilityListen(BannerVisibilityListener(this))
        (presenter as ChatPagePresenter?)?.loadChatSettings()

        cv_private_video.setMashColor(Color.parseColor("#ffffffff"))
        cv_private_video.setPlayControl(VideoPlayerView(this, cv_private_video))
        audioRecorder = PlayerControlView(this, view_chat_video_show)
        // audioRecorder was assigned on the line above, so the !! cannot fail here.
        view_chat_video_show.setPlayControl(audioRecorder!!)
        (presenter as ChatPagePresenter?)?.loadPrivateVideo()

        (presenter as ChatPagePresenter?)?.getPrivateVideoList()?.observe(this, PrivateVideoObserver(this))

        likeMessageLiveData.observe(this, LikeMessageObserver(this))

        // This applies only to users whose gender is not 0 and whose verify status is not 1.
        if (UserManager.get().getGender() != 0 && UserManager.get().getVerifyStatus() != 1) {
            // The key includes the user id, so each account on the device keeps its own last-send
            // time. The 0L default is the epoch day, which never matches today, so the first open
            // resets the count.
            val lastSendTime: Long by Preference(
                "KEY_NOT_VERIFY_FEMALE_LAST_SEND_MESSAGE_TIME_${UserManager.get().getUserId()}", 0L)
            val now = TimeHelper.get().currentTime()
            val lastDate = Date(lastSendTime)
            val nowDate = Date(now)
            if (!(lastDate.year == nowDate.year && lastDate.month == nowDate.month
                        && lastDate.date == nowDate.date)) {
                logInfo(PAG_CHAT, "不是同一天，重置每天发送次数")
                UserManager.get().setDailySendCount(0)
            }
            val sendCount = UserManager.get().getDailySendCount()
            // Example: with a configured limit of 5, a count of 5 or more shows the verify bar,
            // but only if isVerifyBarEnabled() also returns true.
            if (sendCount >= AppConfig.getUnverifiedSendLimit() && isVerifyBarEnabled()) {
                logInfo(PAG_CHAT, "已超过后台配置次数${AppConfig.getUnverifiedSendLimit()}次，展示底部认证内容")
                showVerifyBar()
            }
        }
        MessageEventCenter.getInstance().event.observe(this, MessageEventObserver(this))
    }
    
}
