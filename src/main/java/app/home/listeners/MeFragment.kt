/*
 * Builds the "me" tab and keeps it current. initViews attaches one click-listener object, each
 * built with this fragment, to every entry view. It then runs the refresh methods, which read
 * UserProfile, Wallet, FeatureRegistry and ActivityConfigStore and set texts, icons and
 * visibilities. Later changes arrive through LiveData observers and main-thread EventBus handlers,
 * and each of these re-runs only the refreshes it affects. Every refresh looks views up through
 * requireView(), which throws when the fragment has no view, so refreshes must only run between
 * initViews and onDestroyView.
 */
package app.home.listeners

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.activity.ActivityConfigStore
import app.chat.callback.RequestHelper
import app.common.view.CommonHelpers
import app.config2.FeatureRegistry
import app.data.db.PreferenceProperty
import app.dialog.manager.DialogManager
import app.dress.DressConfigProvider
import app.friend.MeTaskManager
import app.friend.UserProfile
import app.friend.Wallet
import app.image.ImageLoader
import app.obf.core.util.LikeMarker
import app.obf.core.util.NoticeMarker
import app.obf.core.util.SubscriptionUpdate
import app.obf.core.util.ToastMarker
import app.pay.BuyController
import d.Ooo.OO.track.BaseTrackData
import app.ui.observers.BaseVmFragment
import app.util.CacheValueDelegate
import app.util.StatusBarUtils
import app.util.formatFloat
import app.util.setMargins
import com.funme.lite.R
import com.melvalia.xmeet.main.ui.activity.MeViewModel
import com.melvalia.xmeet.widget.imageview.FunmeAvatarImageView
import decoration.ui.DecorationUpdate
import invite.ui.ExitInviteHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Each refresh reads shared singletons afresh instead of caching values, so calling a refresh
 * again is the way to show new data.
 */
class MeFragment : BaseVmFragment<MeViewModel>() {

    companion object

    /**
     * View lookup the Java helpers of this tab use; null when there is no view or no such id.
     */
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    /**
     * Backed by CacheValueDelegate under the given key, with true as the default when nothing is
     * stored.
     */
    var isFirstShowTask by CacheValueDelegate("FunMe_KEY_TASK_CENTER", true)
    /**
     * Defaults to true; refreshCustomerService reads it to decide the red dot, but only while the
     * customer-service entry is shown.
     */
    var needShowMeCustomerServiceRedPoint by PreferenceProperty("keyCustomerServiceTip", true)

    override fun getLayoutId(): Int {
        return R.layout.gi
    }

    override fun loadData() {
        // The observer is bound to the fragment itself, not viewLifecycleOwner, so it lives until
        // the fragment is destroyed rather than just its view.
        MeTaskManager.instance.tasksLiveData.observe(this, TaskListObserver(this))
    }

    override fun initViews(view: View) {
        val flTop = requireView().findViewById<FrameLayout>(R.id.fl_top)
        // Pushes the header down by the status-bar height so it isn't drawn under the status bar.
        flTop.setMargins(top = StatusBarUtils.getStatusBarHeight(requireContext()))
        requireView().findViewById<TextView>(R.id.tv_id).setOnClickListener(CopyIdClickListener(this))
        requireView().findViewById<ImageView>(R.id.iv_setting).setOnClickListener(SettingsClickListener(this))
        requireView().findViewById<ImageView>(R.id.iv_edit).setOnClickListener(EditProfileClickListener(this))
        requireView().findViewById<ImageView>(R.id.iv_verify).setOnClickListener(RealAuthStatusClickListener(this))
        requireView().findViewById<FrameLayout>(R.id.fl_vip).setOnClickListener(ServiceDialogClickListener(this))
        requireView().findViewById<FrameLayout>(R.id.fl_box).setOnClickListener(MyBalanceClickListener(this))
        requireView().findViewById<LinearLayout>(R.id.ll_my_gems).setOnClickListener(MeEntryClickListener(this))
        requireView().findViewById<LinearLayout>(R.id.ll_my_invite).setOnClickListener(InviteClickListener(this))
        requireView().findViewById<FrameLayout>(R.id.ll_my_task).setOnClickListener(NewTaskClick(this))
        requireView().findViewById<LinearLayout>(R.id.ll_my_game).setOnClickListener(WebViewClick(this))
        requireView().findViewById<LinearLayout>(R.id.ll_female_set).setOnClickListener(
            SkinSettingClickListener(this)
        )
        requireView().findViewById<LinearLayout>(R.id.ll_vip).setOnClickListener(SkinPrivilegesClick(this))
        requireView().findViewById<LinearLayout>(R.id.ll_my_bags).setOnClickListener(BagsClick(this))
        requireView().findViewById<LinearLayout>(R.id.ll_my_post).setOnClickListener(MomentSquareClick(this))
        // The moment-square entry gets its listener unconditionally, but it only shows when
        // UserProfile reports the square as enabled.
        requireView().findViewById<View>(R.id.ll_my_post)
            .setVisibility(if (UserProfile.instance.isSquareShow()) View.VISIBLE else View.GONE)
        requireView().findViewById<FunmeAvatarImageView>(R.id.ri_icon).setOnClickListener(
            OpenProofClickListener(this)
        )
        requireView().findViewById<FrameLayout>(R.id.fl_custom_service)
            .setOnClickListener(CustomerServiceClick(this))
        requireView().findViewById<TextView>(R.id.tv_verify).setOnClickListener(
            RealAuthStatusClickListenerAlt(
                this
            )
        )

        requireView().findViewById<LinearLayout>(R.id.ll_my_ad)
            .setOnClickListener(InspireAdClickListener(this))
        // The label's string resource depends only on whether gender is 0.
        requireView().findViewById<TextView>(R.id.tv_ad_shop)
            .setText(
                getString(
                    if (UserProfile.instance.gender == 0) R.string.wz
                    else R.string.x1
                )
            )

        // Listeners are attached before these refreshes, so entries the refreshes hide still keep
        // a working listener if shown again later.
        refreshUserInfo()
        refreshWallet()
        refreshAvatarPendant()
        refreshCustomerService()
        refreshGameEntrance()
        refreshFemaleSet()
        ExitInviteHelper.instance.inviteConfigLiveData.observe(viewLifecycleOwner, InviteConfigObserver(this))
        // Runs after the listener at ll_my_ad is set and hides that entry whatever the other state
        // is; nothing else in this class shows it again.
        requireView().findViewById<LinearLayout>(R.id.ll_my_ad).setVisibility(View.GONE)
        refreshVip()
        // These two observers use viewLifecycleOwner, so they stop when the view is destroyed and
        // can't reach requireView() without a view.
        BuyController.giftPackLiveData.observe(viewLifecycleOwner, GiftPacksObserver(this))
        DialogManager.queueLiveData.observe(viewLifecycleOwner, DialogQueueObserver(this))
    }

    /**
     * Net rule: the entrance is visible only when activityOpened is true and
     * FeatureRegistry.isRestricted() is true. The show event is reported whenever activityOpened
     * is true, before the restriction check. For example, with activityOpened true and
     * isRestricted false, the event is sent and the entrance still ends up GONE. The EventBus
     * handler for ToastMarker re-runs this method.
     */
    fun refreshGameEntrance() {
        requireView().findViewById<LinearLayout>(R.id.ll_my_game)
            .setVisibility(if (ActivityConfigStore.activityOpened) View.VISIBLE else View.GONE)
        if (ActivityConfigStore.activityOpened) {
            val trackData = BaseTrackData()
            trackData.operateCode = "f000_my_luckybox_show"
            trackData.statisticsObj = UserProfile.instance.userId6.toString()
            RequestHelper.reportTrackData(trackData)
        }
        if (FeatureRegistry.isRestricted().not()) {
            requireView().findViewById<LinearLayout>(R.id.ll_my_game).setVisibility(View.GONE)
        }
    }

    /**
     * The entry shows only when the wallet can withdraw. In that case the red dot follows
     * needShowMeCustomerServiceRedPoint; otherwise the dot's visibility is left as it was.
     */
    private fun refreshCustomerService() {
        if (Wallet.instance.canWithdraw()) {
            requireView().findViewById<View>(R.id.view_customer_service_reddot)
                .setVisibility(if (needShowMeCustomerServiceRedPoint) View.VISIBLE else View.GONE)
            requireView().findViewById<FrameLayout>(R.id.fl_custom_service).setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<FrameLayout>(R.id.fl_custom_service).setVisibility(View.GONE)
        }
    }

    private fun refreshAvatarPendant() {
        requireView().findViewById<FunmeAvatarImageView>(R.id.ri_icon).setPendant(
            DressConfigProvider.buildConfig(
                userId = UserProfile.instance.userId6
            )
        )
    }

    /**
     * && binds tighter than ||, so this reads (dirty || (country and ipCountry both non-empty and
     * equal && isShow937Entrance())) && gender == 1. A dirty profile therefore skips both the
     * country match and the feature flag. For example, dirty=true with gender 1 shows the entry
     * even when the flag is off, while gender 0 always hides it.
     */
    private fun refreshFemaleSet() {
        if ((UserProfile.instance.dirty || !TextUtils.isEmpty(UserProfile.instance.country) && TextUtils.isEmpty(
                UserProfile.instance.ipCountry
            ).not() && TextUtils.equals(
                UserProfile.instance.country,
                UserProfile.instance.ipCountry
            ) && FeatureRegistry.isShow937Entrance()) && UserProfile.instance.gender == 1
        ) {
            requireView().findViewById<LinearLayout>(R.id.ll_female_set).setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_female_set).setVisibility(View.GONE)
        }
    }

    /** The gift packs changed (one bought or newly offered): the balances shown are read again. */
    fun updateGiftPackView() = refreshWallet()

    /**
     * Texts depend on gender. For gender 0, tv_box_sum shows the available balance through
     * toInt(), which drops any fraction (12.9 shows as 12), and tv_my_gems is not touched. For
     * other genders, tv_box_sum shows frozenCoins through formatFloat(), and tv_my_gems gets the
     * truncated available balance.
     */
    private fun refreshWallet() {
        if (UserProfile.instance.gender == 0) {
            requireView().findViewById<TextView>(R.id.tv_box).setText(getString(R.string.ab7))
            requireView().findViewById<ImageView>(R.id.iv_balance).setImageResource(R.drawable.aih)
            requireView().findViewById<TextView>(R.id.tv_box_sum).setText(Wallet.instance.availableBalance().toInt().toString())
        } else {
            requireView().findViewById<ImageView>(R.id.iv_balance).setImageResource(R.drawable.aiu)
            requireView().findViewById<TextView>(R.id.tv_box).setText(getString(R.string.ab4))
            requireView().findViewById<TextView>(R.id.tv_box_sum).setText(Wallet.instance.frozenCoins.formatFloat())
            requireView().findViewById<TextView>(R.id.tv_my_gems).setText(Wallet.instance.availableBalance().toInt().toString())
        }
    }

    /**
     * Fills avatar, name and ID, then sets entry visibilities. The ID reads "ID: " followed by
     * identityCode. The verify icon uses afn for authState 0 or 2 and afu for any other value. The
     * tv_verify button is hidden only when authState is 1.
     */
    private fun refreshUserInfo() {
        ImageLoader.helper.load(
            act = requireActivity(),
            path = RequestHelper.buildImageUrl(UserProfile.instance.facadesPath),
            target = requireView().findViewById(R.id.ri_icon)
        )
        requireView().findViewById<TextView>(R.id.tv_name).setText(UserProfile.instance.nickName)
        requireView().findViewById<TextView>(R.id.tv_id).setText(CommonHelpers.newBuilderString("ID: ").append(UserProfile.instance.identityCode).toString())
        if (UserProfile.instance.authState == 0 || UserProfile.instance.authState == 2) {
            requireView().findViewById<ImageView>(R.id.iv_verify)
                .setImageResource(R.drawable.afn)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_verify)
                .setImageResource(R.drawable.afu)
        }
        // fl_box is first made visible for everyone; the gender-1 branch may then hide it again.
        requireView().findViewById<FrameLayout>(R.id.fl_box).setVisibility(View.VISIBLE)
        if (UserProfile.instance.gender == 1) {
            // Unlike refreshFemaleSet, here isShow937Entrance() gates both the dirty path and the
            // country path. For example, dirty=true with the flag off hides the box.
            requireView().findViewById<FrameLayout>(R.id.fl_box).setVisibility(
                if (FeatureRegistry.isShow937Entrance()
                    && (UserProfile.instance.dirty
                            || !TextUtils.isEmpty(UserProfile.instance.country)
                            && !TextUtils.isEmpty(UserProfile.instance.ipCountry)
                            && TextUtils.equals(
                        UserProfile.instance.country,
                        UserProfile.instance.ipCountry
                    ))
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            )
            requireView().findViewById<LinearLayout>(R.id.ll_my_gems).setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<FrameLayout>(R.id.fl_box).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.ll_my_gems).setVisibility(View.GONE)
        }
        // The task entry is hidden when not restricted but never made visible here, so once hidden
        // it stays hidden for the life of this view.
        if (FeatureRegistry.isRestricted().not()) {
            requireView().findViewById<FrameLayout>(R.id.ll_my_task).setVisibility(View.GONE)
        }

        if (UserProfile.instance.authState == 1) {
            requireView().findViewById<TextView>(R.id.tv_verify).setVisibility(View.GONE)
        } else {
            requireView().findViewById<TextView>(R.id.tv_verify).setVisibility(View.VISIBLE)
        }

        if (UserProfile.instance.authState == 0 || UserProfile.instance.authState == 2) {
            requireView().findViewById<ImageView>(R.id.iv_verify)
                .setImageResource(R.drawable.afn)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_verify)
                .setImageResource(R.drawable.afu)
        }

        requireView().findViewById<ImageView>(R.id.iv_vip).setVisibility(if (UserProfile.instance.isVip()) View.VISIBLE else View.GONE)
    }

    /**
     * ll_vip and the iv_vip badge both follow isVip(). fl_vip, which opens the service dialog, is
     * hidden for subscription VIPs only. tv_privacy uses the same format string for everyone, with
     * an integer argument of 7 for gender 1 and 8 otherwise.
     */
    private fun refreshVip() {
        if (UserProfile.instance.isVip()) {
            requireView().findViewById<LinearLayout>(R.id.ll_vip).setVisibility(View.VISIBLE)
            requireView().findViewById<ImageView>(R.id.iv_vip).setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_vip).setVisibility(View.GONE)
            requireView().findViewById<ImageView>(R.id.iv_vip).setVisibility(View.GONE)
        }

        if (UserProfile.instance.isSubscriptionVip()) {
            requireView().findViewById<FrameLayout>(R.id.fl_vip).setVisibility(View.GONE)
        } else {
            requireView().findViewById<FrameLayout>(R.id.fl_vip).setVisibility(View.VISIBLE)
        }
        if (UserProfile.instance.gender == 1) {
            requireView().findViewById<TextView>(R.id.tv_privacy)
                .setText(getString(R.string.ay7, 7))
        } else {
            requireView().findViewById<TextView>(R.id.tv_privacy)
                .setText(getString(R.string.ay7, 8))
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun needEventBus(): Boolean {
        return true
    }

    /**
     * Every handler runs on the main thread because each one changes views. A ToastMarker only
     * re-evaluates the game entrance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun upDataActivityEntrance(toastMarker: ToastMarker) {
        refreshGameEntrance()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateDecoration(decorationUpdate: DecorationUpdate) {
        // type 0 is the avatar pendant
        if (decorationUpdate.type == 0) {
            refreshAvatarPendant()
        }
    }

    /**
     * A LikeMarker refreshes the profile, wallet and female-set entry, because all three read
     * UserProfile fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMeetUserInfo(likeMarker: LikeMarker) {
        refreshUserInfo()
        refreshWallet()
        refreshFemaleSet()
    }

    /**
     * A subscription change affects the VIP badge and fl_vip, so both the user info and the VIP
     * section are redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateSubscription(subscriptionUpdate: SubscriptionUpdate) {
        refreshUserInfo()
        refreshVip()
    }

    /**
     * A NoticeMarker re-reads the wallet, which also decides whether the customer-service entry is
     * shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateWalletInfo(noticeMarker: NoticeMarker) {
        refreshWallet()
        refreshCustomerService()
    }

}
