/*
 * A bottom-anchored settings sheet for one chat partner. initView copies the user id, server chat
 * id, name, avatar, pendant, payer flag and preview info from the Intent into fields, fills the
 * header and wires the profile, block, report and free-chat switch actions. initData reads isPayer
 * and serverChatId, which only initView sets; for non-payers it loads the free-chat setting from
 * the shared AccostFlags.flags cache or, on a miss, from the server. Tapping the switch saves the
 * inverse of switchOn. An UpDataMeCancelLike event for the same user closes the screen.
 */
package com.melvalia.xmeet.chat;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melvalia.xmeet.bean.FunUpdateChatSettingRequest;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.bean.MeetChatSettingRequest;
import com.melvalia.xmeet.widget.imageview.FunmeAvatarImageView;

import app.friend.UserProfile;
import app.api.ApiService;
import app.ui.base.BaseActivity;
import app.ui.dialog3.CommonDialog;
import app.network.ApiServiceProvider;
import app.ui.view.ViewController;
import app.chat.callback.SettingBlockUserAction;
import app.chat.callback.FinishClickListener;
import app.chat.callback.FreeChatToggleAction;
import app.chat.callback.ProfileOpenClickListener;
import app.chat.callback.ReportClickListener;
import app.chat.callback.RequestHelper;
import app.chat.callback.SettingDismissAction;
import app.chat.callback.ShowDialogClickListener;
import app.chat.widget.ClickEventListener;
import app.chat.util.AccostFlags;
import app.chat.util.FreeChatSettingLoader;
import app.chat.util.SparseFlagSetter;
import app.dress.DressConfigProvider;
import app.client.main.view.ext.ViewExtKt;
import app.obf.core.util.UpDataMeCancelLike;
import app.image.ImageLoader;
import app.meet.edit.listeners.LoadingDialog;
import app.res2.ViewIds;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class LikeNewSkinChatSetttingActivity extends BaseActivity {

    public String avatarUrl;

    /**
     * Built on first getValue and shown while the switch change is being saved; its dismiss action
     * is a SettingDismissAction bound to this activity.
     */
    public final Lazy<LoadingDialog> blockDialog;

    public final ApiService chatApi;
    /**
     * Starts as true, so initData returns early until initView has read IS_PAYER; a missing extra
     * then gives false, and the free-chat setting is loaded.
     */
    public boolean isPayer;

    public String pendantUrl;
    /**
     * Keys both the AccostFlags.flags cache and the settings requests; it is 0 when the
     * SERVER_CHAT_ID extra is missing.
     */
    public int serverChatId;
    /**
     * The last known free-chat value; the switch click sends its inverse rather than reading the
     * icon state.
     */
    public boolean switchOn;

    /**
     * Confirmation dialog that is created only when first used; its OK callback runs
     * SettingBlockUserAction for this activity.
     */
    public final Lazy<CommonDialog> unmatchDialog;

    public String userId;

    public LikeUserPrevviewInfo userPreview;

    public String userName;
    public static final int DEFAULT_CHAT_ID = 0;

    /**
     * Memo for _$_findCachedViewById, cleared by _$_clearFindViewByIdCache.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    public LikeNewSkinChatSetttingActivity() {
        super();
        // String fields start empty, so they are never null even before initView replaces them
        // from the Intent.
        this.userId = "";
        this.userName = "";
        this.avatarUrl = "";
        this.pendantUrl = "";
        this.isPayer = true;
        final class UnmatchDialogFactory extends Lambda<CommonDialog> implements Function0<CommonDialog> {
            UnmatchDialogFactory() {
                super(0);
            }

            @Override
            public CommonDialog invoke() {
                final LikeNewSkinChatSetttingActivity likeNewSkinChatSetttingActivity = LikeNewSkinChatSetttingActivity.this;
                CommonDialog commonDialog = new CommonDialog(likeNewSkinChatSetttingActivity);
                String string = likeNewSkinChatSetttingActivity.getString(com.funme.lite.R.string.op);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.chat_unmatch_dlg_title)");
                commonDialog.setTitleText(string);
                commonDialog.setContentText(com.funme.lite.R.string.on);
                commonDialog.setConfirmText(com.funme.lite.R.string.oo);
                // The dialog is passed into its own OK callback, so the action can work on the
                // same instance that was shown.
                commonDialog.okCallback = new SettingBlockUserAction(likeNewSkinChatSetttingActivity, commonDialog);
                return commonDialog;
            }
        }
        this.unmatchDialog = LazyKt.lazy(new UnmatchDialogFactory());
        this.chatApi = ApiServiceProvider.getService(ApiService.class);
        final class LoadingDialogFactory extends Lambda<LoadingDialog> implements Function0<LoadingDialog> {
            LoadingDialogFactory() {
                super(0);
            }

            @Override
            public LoadingDialog invoke() {
                return new LoadingDialog(LikeNewSkinChatSetttingActivity.this, com.funme.lite.R.string.a4o, new SettingDismissAction(LikeNewSkinChatSetttingActivity.this));
            }
        }
        this.blockDialog = LazyKt.lazy(new LoadingDialogFactory());
        this.switchOn = true;
    }

    // Alerts are not shown on this screen.
    @Override
    public void showAlert(String msg, Intent intent, View.OnClickListener onClickListener, ViewController viewController) {
        Intrinsics.checkNotNullParameter(msg, "msg");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void upDataMeCancelLike(UpDataMeCancelLike event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Intrinsics.areEqual tolerates a null userId on the event, so a mismatched or empty event
        // is ignored instead of throwing.
        if (Intrinsics.areEqual(this.userId, event.userId)) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so that this pair of animations replaces the default
        // exit transition.
        overridePendingTransition(com.funme.lite.R.anim.aw, com.funme.lite.R.anim.ax);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.cachedViews.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        View findViewById;
        Map<Integer, View> map = this.cachedViews;
        View view = map.get(Integer.valueOf(id));
        // Only successful lookups are stored; an id that finds no view is searched again on every
        // call.
        if (view == null && (findViewById = findViewById(id)) != null) {
            map.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return com.funme.lite.R.layout.ay;
    }

    @Override
    public void initData() {
        // For payers, the free-chat row stays hidden and the switch stays disabled, as initView
        // left them.
        if (this.isPayer) {
            return;
        }
        final class SwitchStateCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
            SwitchStateCallback() {
                super(1);
            }

            @Override
            public Unit invoke(Boolean enabled) {
                // The switch is enabled, and the free-chat row shown, only after a value is known.
                boolean isOn = enabled;
                // Recording the value here makes the next tap send its inverse; for example, true
                // loaded here leads a tap to save false.
                LikeNewSkinChatSetttingActivity.this.switchOn = isOn;
                ((ImageView) LikeNewSkinChatSetttingActivity.this._$_findCachedViewById(ViewIds.icon_switch)).setEnabled(true);
                ((ConstraintLayout) LikeNewSkinChatSetttingActivity.this._$_findCachedViewById(ViewIds.cl_free_chat)).setVisibility(0);
                ((ImageView) LikeNewSkinChatSetttingActivity.this._$_findCachedViewById(ViewIds.icon_switch)).setImageResource(isOn ? com.funme.lite.R.drawable.af_ : com.funme.lite.R.drawable.af9);
                return Unit.INSTANCE;
            }
        }
        final Function1<Boolean, Unit> switchStateCallback = new SwitchStateCallback();
        AccostFlags accostFlags = AccostFlags.INSTANCE;
        int chatId = this.serverChatId;
        Intrinsics.checkNotNullParameter(switchStateCallback, "callback");
        // A static SparseBooleanArray keyed by chat id, so a value loaded on one visit is reused
        // on the next one.
        SparseBooleanArray sparseBooleanArray = AccostFlags.flags;
        // Use the cached setting when this chat was already loaded
        if (sparseBooleanArray.indexOfKey(chatId) >= 0) {
            switchStateCallback.invoke(sparseBooleanArray.get(chatId));
            return;
        }
        // Asks the server for settings of a one-element list holding this chat id;
        // FreeChatSettingLoader gets the same id and the callback that updates the row.
        RequestHelper.launchRequest(ApiServiceProvider.getService(ApiService.class).getConversationSettings(new MeetChatSettingRequest(CollectionsKt.listOf(chatId)), UserProfile.companion.getInstance().getUserId()), null, false, new FreeChatSettingLoader(chatId, switchStateCallback), null, 8);
    }

    @Override
    public void initView(Bundle bundle) {
        String userIdExtra = getIntent().getStringExtra("USER_ID");
        if (userIdExtra == null) {
            userIdExtra = "";
        }
        this.userId = userIdExtra;
        // 0 when the extra is absent, and that value is still used as the cache key and request id
        // later.
        this.serverChatId = getIntent().getIntExtra("SERVER_CHAT_ID", 0);
        String nameExtra = getIntent().getStringExtra("NAME");
        if (nameExtra == null) {
            nameExtra = "";
        }
        this.userName = nameExtra;
        String avatarExtra = getIntent().getStringExtra("AVATAR");
        if (avatarExtra == null) {
            avatarExtra = "";
        }
        this.avatarUrl = avatarExtra;
        String pendantExtra = getIntent().getStringExtra("PENDANT");
        this.pendantUrl = pendantExtra != null ? pendantExtra : "";
        this.isPayer = getIntent().getBooleanExtra("IS_PAYER", false);
        this.userPreview = (LikeUserPrevviewInfo) getIntent().getSerializableExtra("INFO");
        ((TextView) _$_findCachedViewById(ViewIds.tv_title)).setText(getString(com.funme.lite.R.string.an4));
        ((ImageView) _$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(new FinishClickListener(this));
        ((TextView) _$_findCachedViewById(ViewIds.tv_name)).setText(this.userName);
        LikeUserPrevviewInfo likeUserPrevviewInfo = this.userPreview;
        if (likeUserPrevviewInfo != null) {
            TextView textView = (TextView) _$_findCachedViewById(ViewIds.tv_name);
            Intrinsics.checkNotNullExpressionValue(textView, "tv_name");
            ViewExtKt.updateTextColor$default(textView, likeUserPrevviewInfo.getVipType(), false, 2);
            ImageView imageView = (ImageView) _$_findCachedViewById(ViewIds.iv_verify);
            Intrinsics.checkNotNullExpressionValue(imageView, "iv_verify");
            // An authState of 1 shows the verified badge; any other value hides it and frees its
            // space.
            imageView.setVisibility(likeUserPrevviewInfo.getAuthState() == 1 ? 0 : 8);
        }
        ImageLoader.ImageLoaderHelper imageLoaderHelper = ImageLoader.helper;
        String avatar = RequestHelper.getFullImageUrl(this.avatarUrl);
        FunmeAvatarImageView funmeAvatarImageView = (FunmeAvatarImageView) _$_findCachedViewById(ViewIds.iv_avatar);
        Intrinsics.checkNotNullExpressionValue(funmeAvatarImageView, "iv_avatar");
        LikeUserPrevviewInfo userPreview = this.userPreview;
        if (userPreview != null) {
            userPreview.getGender();
        }
        // The avatar URL is expanded by RequestHelper.getFullImageUrl first, and the drawable
        // argument is the placeholder used while loading.
        ImageLoader.ImageLoaderHelper.load(imageLoaderHelper, this, avatar, funmeAvatarImageView, com.funme.lite.R.drawable.agr, 0, 0, false, false, 176);
        ((FunmeAvatarImageView) _$_findCachedViewById(ViewIds.iv_avatar)).setPendant(DressConfigProvider.Companion.getPendantConfig(DressConfigProvider.companion, this.pendantUrl, null, 2));
        ((TextView) _$_findCachedViewById(ViewIds.tv_free_chat_tip)).setText(getString(com.funme.lite.R.string.wx, this.userName));
        ((ConstraintLayout) _$_findCachedViewById(ViewIds.cl_free_chat)).setVisibility(8);
        ((ImageView) _$_findCachedViewById(ViewIds.icon_switch)).setEnabled(false);
        ((ConstraintLayout) _$_findCachedViewById(ViewIds.cl_profile)).setOnClickListener(new ProfileOpenClickListener(this));
        ((TextView) _$_findCachedViewById(ViewIds.tv_block)).setOnClickListener(new ShowDialogClickListener(this));
        ((TextView) _$_findCachedViewById(ViewIds.tv_report)).setOnClickListener(new ReportClickListener(this));
        ((ImageView) _$_findCachedViewById(ViewIds.icon_switch)).setEnabled(false);
        ((ImageView) _$_findCachedViewById(ViewIds.icon_switch)).setOnClickListener(new ClickEventListener() {
            @Override
            public void onClick(View view) {
                RequestHelper.handleClick(this, view);
            }

            @Override
            public void onClickEvent(View view) {
                final LikeNewSkinChatSetttingActivity likeNewSkinChatSetttingActivity = LikeNewSkinChatSetttingActivity.this;
                ((LoadingDialog) likeNewSkinChatSetttingActivity.blockDialog.getValue()).show();
                AccostFlags accostFlags = AccostFlags.INSTANCE;
                final int chatId = likeNewSkinChatSetttingActivity.serverChatId;
                // switchOn itself is not changed here; the new value only goes into the request
                // and into SparseFlagSetter along with the chat id.
                final boolean newSwitchOn = !likeNewSkinChatSetttingActivity.switchOn;
                FreeChatToggleAction freeChatToggleAction = new FreeChatToggleAction(likeNewSkinChatSetttingActivity);
                Intrinsics.checkNotNullParameter(freeChatToggleAction, "callback");
                // The save request carries the chat id and the inverted flag for the current user;
                // the result goes to SparseFlagSetter, which also holds the FreeChatToggleAction
                // for this activity.
                RequestHelper.launchCall(ApiServiceProvider.getService(ApiService.class).saveConversationSettings(new FunUpdateChatSettingRequest(chatId, newSwitchOn), UserProfile.companion.getInstance().getUserId()), null, null, false, new SparseFlagSetter(chatId, newSwitchOn, freeChatToggleAction), null, 16);
            }
        });
    }

    // Shown as a full-width window anchored to the bottom of the screen.
    @Override
    public void onCreate(Bundle bundle) {
        // Feature 1 is Window.FEATURE_NO_TITLE, and window features must be requested before
        // super.onCreate sets the content; gravity 80 is Gravity.BOTTOM.
        supportRequestWindowFeature(1);
        getWindow().setGravity(80);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // -1 is MATCH_PARENT; together with the zero decor padding set above, this lets the sheet
        // span the full screen width.
        attributes.width = -1;
        getWindow().setAttributes(attributes);
        super.onCreate(bundle);
    }

    @Override
    public boolean userEventBus() {
        // Opts this screen into event-bus use; upDataMeCancelLike is the subscriber that depends
        // on it.
        return true;
    }
}
