/*
 * Routes taps from the chat message list to the chat screen. Each ChatAdapter.ChatActionListener
 * callback reads and writes fields on the one MeetNewSkinChaatActivity given at construction, and
 * most of them forward to that activity's ChatPressent presenter. Every presenter call is
 * null-checked and simply skipped when there is no presenter. Every handler except onGiftCollect
 * and onShowGiftPoints returns first while the activity's isLoading flag is set, so taps made
 * during a load are dropped. Gift and relationship actions pass their asynchronous results to
 * GiftSendCallback, RelationNopeCallback or RelationAcceptCallback, which update message flags and
 * refresh the activity's gift adapter. Many handlers also send a BaseTrackData event whose
 * operateCode identifies the action.
 */
package app.chat.callback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunGifttVo;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.ui.FunZoomImageView;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import com.melvalia.xmeet.im.message.bean.FileMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.melvalia.xmeet.im.message.bean.ImageMessage;
import com.melvalia.xmeet.im.message.bean.ImageType;
import com.melvalia.xmeet.im.message.bean.SoundMessage;
import com.melvalia.xmeet.player.FunMeExoPlay;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;
import com.melvalia.xmeet.realauth.LikeNewSkinRealAuthhIntroActivity;

import app.common.view.CommonHelpers;
import app.ui.base.MvpActivity;
import app.main.feature.base.util.FileHelper;
import app.util.Logger2;
import app.call.CallSession;
import d.Ooo.OO.r.chat.ChatAdapter;
import app.chat.util.ChatEventTracker;
import app.chat.util.SoundPlayer;
import app.chat.gift.GiftManager;
import app.main.feature.chat.presenter.ChatPressent;
import app.chat.widget.PlayerControlView;
import app.obf.core.ui.chat.message.ImageCloseDialog;
import app.obf.core.ui.chat.message.PriceSelectionCallback;
import app.obf.core.ui.chat.message.RequestGiftDialog;
import file.download.FileDownloader;
import app.image.BanChecker;
import app.image.ImageLoader;
import app.data.db.PreferenceProperty;
import d.Ooo.OO.track.BaseTrackData;
import app.friend.UserProfile;
import app.res2.ViewIds;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

/**
 * Keeps no state of its own beyond the activity reference, so one instance can serve the whole
 * list for as long as that activity lives.
 */
public final class ChatActionHandler implements ChatAdapter.ChatActionListener {
    /**
     * The chat screen shared by every handler and by the callbacks created here. Its fields
     * (isLoading, presenter, peerId, balance, and the current sound, image, file and pending
     * messages) are read and overwritten directly.
     */
    public final MeetNewSkinChaatActivity activity;

    public ChatActionHandler(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        this.activity = meetNewSkinChaatActivity;
    }

    @Override
    public void onCallClick() {
        MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
        if (meetNewSkinChaatActivity.isLoading) return;
        // The presenter field is declared on the base activity, so it is cast to ChatPressent;
        // when it is null the tap has no effect.
        ChatPressent chatPressent = (ChatPressent) meetNewSkinChaatActivity.presenter;
        if (chatPressent != null) {
            chatPressent.showBottomPopup(meetNewSkinChaatActivity, null);
        }
    }

    @Override
    public void onAvatarTap() {
        if (this.activity.isLoading) return;
        // An auth state of 0 opens LikeNewSkinRealAuthhIntroActivity and 2 shows a toast. Any
        // other value leaves the tap with no effect. getInstance() is called again for the second
        // check, so the state is read twice.
        if (UserProfile.companion.getInstance().getAuthState() == 0) {
            Intent intent = new Intent(this.activity, LikeNewSkinRealAuthhIntroActivity.class);
            this.activity.startActivity(intent);
        } else {
            if (UserProfile.companion.getInstance().getAuthState() == 2) {
                ChatHelperKt.showToastRes$default(this.activity, R.string.ayi, 0, 2, null);
            }
        }
    }

    @Override
    public void onGiftDecline(CustomMessage customMessage) {
        if (this.activity.isLoading) return;
        Logger2.LogPrinter logger2 = Logger2.companion;
        logger2.logInfo("about_chat", "请求礼物点击ok");
        MeetNewSkinChaatActivity chatActivity = this.activity;
        // The message is stored on the activity first because the dialog fields below read their
        // gift id and count back from activity.customMessage. Both reads return this same message.
        chatActivity.customMessage = customMessage;
        // getValue() on the lazy holder creates the RequestGiftDialog on first use and hands back
        // the same instance later, so the views filled below belong to the dialog shown at the
        // end.
        Dialog dialog = (RequestGiftDialog) chatActivity.lazyPrivacyDialog.getValue();
        CustomMessage customMessage1 = chatActivity.customMessage;
        int inst_gift_id = customMessage1.getInst_gift_id();
        CustomMessage customMessage22 = chatActivity.customMessage;
        int inst_gift_sum = customMessage22.getInst_gift_sum();
        ImageLoader.ImageLoaderHelper imageLoaderHelper = ImageLoader.helper;
        Context context = dialog.getContext();
        GiftManager giftManager = GiftManager.INSTANCE;
        String giftEffect = giftManager.getGiftEffect(inst_gift_id);
        View findViewById = dialog.findViewById(R.id.uc);
        ImageLoader.ImageLoaderHelper.load$default(imageLoaderHelper, context, giftEffect, (ImageView) findViewById, null, 0, 0, false, false, 184);
        // The live tag is made visible (0) only for gifts with a dynamic effect and is otherwise
        // hidden (8). The price text is the gift price times the count, with any fraction dropped
        // by the int cast; for example, price 10 and count 3 show "30".
        FunGifttVo giftOrEmpty = giftManager.getGiftOrEmpty(inst_gift_id);
        ((TextView) dialog.findViewById(ViewIds.tv_gift_live)).setVisibility(giftOrEmpty.isDynamicEffect() ? 0 : 8);
        ((TextView) dialog.findViewById(ViewIds.tv_gift_name)).setText(giftOrEmpty.getName());
        ((TextView) dialog.findViewById(R.id.aju)).setText(String.valueOf((int) (giftManager.getGiftPrice(inst_gift_id) * inst_gift_sum)));
        TextView textView = (TextView) dialog.findViewById(R.id.ata);
        StringBuilder newBuilderChar = CommonHelpers.newBuilderChar('+');
        Object[] formatArgs = new Object[1];
        // Degree is a BigDecimal multiplied by the count and printed with two decimals after a
        // plus sign; for example, degree 0.5 and count 3 give "+1.50".
        BigDecimal multiply = giftManager.getGiftDegree(inst_gift_id).multiply(new BigDecimal(inst_gift_sum));
        formatArgs[0] = multiply;
        String formatMessage = String.format("%.2f", Arrays.copyOf(formatArgs, 1));
        textView.setText(newBuilderChar.append(formatMessage).toString());
        // When the user's gender value is 1, both the degree text and its icon are hidden, leaving
        // the gift image, name and price.
        if (UserProfile.companion.getInstance().getGender() == 1) {
            ((TextView) dialog.findViewById(R.id.ata)).setVisibility(8);
            ((ImageView) dialog.findViewById(R.id.ya)).setVisibility(8);
        }
        ((RequestGiftDialog) chatActivity.lazyPrivacyDialog.getValue()).show();
        // Tracking runs after the dialog is shown. statisticsObj carries the activity balance,
        // entrance carries the gift name looked up again from the tapped message, and tab carries
        // the peer id.
        String relationship = this.activity.balance.toString();
        String giftName = giftManager.getGiftName(customMessage.getInst_gift_id());
        String chatId = this.activity.peerId;
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "c000_chat_get_requgift_send";
        baseTrackData.statisticsObj = relationship;
        baseTrackData.entrance = giftName;
        baseTrackData.tab = chatId;
        ChatHelperKt.sendTrack(baseTrackData);
    }

    @Override
    public void onGiftOpen(CustomMessage customMessage) {
        MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
        if (meetNewSkinChaatActivity.isLoading) return;
        CallSession.Companion companion = CallSession.companion;
        // While any call channel is active, the tap returns to the running call only when that
        // call is with this chat's peer, choosing voice or video from the call state. A call with
        // someone else shows a toast instead.
        if (companion.getInstance().inChannel) {
            if (companion.getInstance().isVoiceCallState() && Objects.equals(companion.getInstance().peerUserId, meetNewSkinChaatActivity.peerId)) {
                CallSession.startVoiceCall$default(companion.getInstance(), meetNewSkinChaatActivity, meetNewSkinChaatActivity.peerId, "in_call", meetNewSkinChaatActivity.userName, meetNewSkinChaatActivity.userAvatar, null, false, 96);
            } else if (companion.getInstance().isVideoCallState() && Objects.equals(companion.getInstance().peerUserId, meetNewSkinChaatActivity.peerId)) {
                CallSession.startVideoCall$default(companion.getInstance(), meetNewSkinChaatActivity, meetNewSkinChaatActivity.peerId, "in_call", meetNewSkinChaatActivity.userName, meetNewSkinChaatActivity.userAvatar, null, false, 96);
            } else {
                ChatHelperKt.showToastRes$default(meetNewSkinChaatActivity, R.string.lm, 0, 2, null);
            }
        } else {
            // With no active call, loading is shown before the presenter is asked, and an
            // InviteResponseAction built from the activity and this message is passed to
            // presenter.onDismissed.
            meetNewSkinChaatActivity.showLoading();
            ChatPressent chatPressent = (ChatPressent) meetNewSkinChaatActivity.presenter;
            if (chatPressent != null) {
                chatPressent.onDismissed(new InviteResponseAction(meetNewSkinChaatActivity, customMessage));
            }
        }
    }

    @Override
    public void onGiftAccept(CustomMessage customMessage) {
        if (this.activity.isLoading) return;
        // The message is flagged as dealt with and the list is refreshed before the presenter
        // call, so the row updates even when there is no presenter.
        customMessage.upDataGiftAcceptDealStatus(true);
        this.activity.getGiftAdapter().notifyDataSetChanged();
        ChatPressent chatPressent = (ChatPressent) this.activity.presenter;
        if (chatPressent != null) {
            chatPressent.addCustomMessage(customMessage);
        }
        // Tracking uses the same field layout as the request-gift dialog above (balance, gift
        // name, peer id) but a different operateCode.
        String relationship = this.activity.balance.toString();
        String giftName = GiftManager.INSTANCE.getGiftName(customMessage.getInst_gift_id());
        String chatId = this.activity.peerId;
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "c000_chat_get_requgift_nope";
        baseTrackData.statisticsObj = relationship;
        baseTrackData.entrance = giftName;
        baseTrackData.tab = chatId;
        ChatHelperKt.sendTrack(baseTrackData);
    }

    @Override
    public void onSoundClick(SoundMessage soundMessage) {
        if (this.activity.isLoading) return;
        CallSession.Companion companion = CallSession.companion;
        // Voice notes do not play during a voice or video call; each case shows its own toast and
        // returns before any playback state is touched.
        if (companion.getInstance().isVoiceCallState()) {
            ChatHelperKt.showToastRes$default(this.activity, R.string.ln, 0, 2, null);
            return;
        }
        if (companion.getInstance().isVideoCallState()) {
            ChatHelperKt.showToastRes$default(this.activity, R.string.lo, 0, 2, null);
            return;
        }
        // Tapping the note that is already playing works as a toggle: the shared SoundPlayer is
        // stopped and the activity clears its playing state.
        if (soundMessage.getPlaying()) {
            MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
            SoundPlayer soundPlayer = meetNewSkinChaatActivity.chatModel;
            soundPlayer.stop();
            meetNewSkinChaatActivity.stopSoundPlaying();
            return;
        }
        MeetNewSkinChaatActivity activity = this.activity;
        // Otherwise the previously playing note, if any, loses its playing flag and the list is
        // refreshed so that its row no longer shows as active.
        SoundMessage soundMessage2 = activity.soundMessage;
        if (soundMessage2 != null) {
            soundMessage2.setPlaying(false);
        }
        activity.getGiftAdapter().notifyDataSetChanged();
        // The original recording path is preferred when it is set and the file exists; otherwise
        // the message's regular path is tried. Each branch sets the flag, refreshes, stores the
        // message in activity.soundMessage and then starts playback, so a later tap finds it
        // there.
        if (soundMessage.getOriginPath() != null && new File(soundMessage.getOriginPath()).exists()) {
            soundMessage.setPlaying(true);
            activity.getGiftAdapter().notifyDataSetChanged();
            activity.soundMessage = soundMessage;
            activity.chatModel.play(soundMessage.getOriginPath());
        } else if (new File(soundMessage.getPath()).exists()) {
            soundMessage.setPlaying(true);
            activity.getGiftAdapter().notifyDataSetChanged();
            activity.soundMessage = soundMessage;
            activity.chatModel.play(soundMessage.getPath());
        }
    }

    @Override
    public void onLoadMore() {
        MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
        if (meetNewSkinChaatActivity.isLoading) return;
        ChatPressent chatPressent = (ChatPressent) meetNewSkinChaatActivity.presenter;
        if (chatPressent != null) {
            chatPressent.showShareMenu(meetNewSkinChaatActivity, null);
        }
    }

    @Override
    public void onInviteDecision(int entrance) {
        MeetNewSkinChaatActivity activity = this.activity;
        if (activity.isLoading) return;
        // The entrance argument is passed through to the profile screen launch, and the click is
        // then tracked with its own operateCode.
        FunNewSkinUserProofileActivity.Companion.launch$default(FunNewSkinUserProofileActivity.companion, activity, 14, null, 0, null, entrance, null, null, 0, 476);
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_recharge_recom_cc";
        ChatHelperKt.sendTrack(baseTrackData);
    }

    @Override
    public void onGiftCollect(CustomMessage customMessage, CustomMessage customMessage2) {
        // There is no isLoading guard here; the ban check gates the tap instead, and a true result
        // ends it before loading is shown.
        if (BanChecker.checkBanEndTimeOne$default(BanChecker.INSTANCE, false, 1)) return;
        // Loading is shown first. GiftSendCallback.onResult(boolean) hides it again when the
        // presenter reports back, whether or not the result is a success.
        this.activity.showLoading();
        MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
        ChatPressent chatPressent = (ChatPressent) meetNewSkinChaatActivity.presenter;
        if (chatPressent == null) {
            return;
        }
        // The first message is sent and kept by the callback for its gift id and count. The second
        // message may be null; when present, it supplies the points shown in the toast.
        chatPressent.sendCustom(customMessage, new GiftSendCallback(customMessage, meetNewSkinChaatActivity, customMessage2));
    }

    @Override
    public void onReplyClick(IMMessage iMMessage, String giftName, int giftId) {
        if (this.activity.isLoading) return;
        iMMessage.getRelevel();
        // The session type from ChatStarter is recorded as a string in statisticsObj, as in the
        // other tip handlers.
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "c000_chat_tip_requgift_requ";
        baseTrackData.statisticsObj = String.valueOf(ChatStarter.INSTANCE.getSessionType());
        ChatHelperKt.sendTrack(baseTrackData);
        MeetNewSkinChaatActivity chatActivity = this.activity;
        ChatPressent chatPressent = (ChatPressent) chatActivity.presenter;
        if (chatPressent == null) return;
        // Requests one unit of the tapped gift id. When the result code is 1, RelationNopeCallback
        // marks this tip message as handled and refreshes the list.
        chatPressent.requestGift(giftId, 1, new RelationNopeCallback(iMMessage, chatActivity));
    }

    @Override
    public void onMessageStatusClick(IMMessage iMMessage) {
        if (this.activity.isLoading) return;
        // A second gate: the activity must report canLoadMore() before the message is passed to
        // presenter.addMessage, and otherwise the tap is ignored.
        if (!this.activity.canLoadMore()) return;
        ChatPressent chatPressent = (ChatPressent) this.activity.presenter;
        if (chatPressent != null) {
            chatPressent.addMessage(iMMessage);
        }
    }

    @Override
    public void onReport() {
        if (this.activity.isLoading) return;
        // Passes call type 2 to the activity's call handler; onVoiceCallClick passes 1 to the same
        // handler.
        this.activity.handleCallType(2);
    }

    @Override
    public void onRechargeClick() {
        if (this.activity.isLoading) return;
        // Uses the same auth-state split as onAvatarTap (0 opens the auth intro, 2 shows the same
        // string resource). Here the string is resolved with getString first, and other states do
        // nothing.
        if (UserProfile.companion.getInstance().getAuthState() == 0) {
            this.activity.startActivity(new Intent(this.activity, LikeNewSkinRealAuthhIntroActivity.class));
        } else if (UserProfile.companion.getInstance().getAuthState() == 2) {
            MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
            String string = meetNewSkinChaatActivity.getString(R.string.ayi);
            ChatHelperKt.showToast$default(meetNewSkinChaatActivity, string, 0, 2, null);
        }
    }

    @Override
    public void onProfileClick() {
        MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
        if (meetNewSkinChaatActivity.isLoading) {
            return;
        }
        // There are three outcomes. A normal chat with isAgoreShown false tracks the avatar click
        // and opens the bottom popup. An assistant chat opens showPopup with no tracking. A normal
        // chat with isAgoreShown true does nothing.
        boolean isAssistantChat = meetNewSkinChaatActivity.isAssistantChat;
        if (!isAssistantChat && !meetNewSkinChaatActivity.isAgoreShown) {
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "c000_chat_avatar_info_cc";
            ChatHelperKt.sendTrack(baseTrackData);
            MvpActivity mvpActivity = this.activity;
            ChatPressent chatPressent2 = (ChatPressent) mvpActivity.presenter;
            if (chatPressent2 != null) {
                chatPressent2.showBottomPopup(mvpActivity, null);
            }
        } else if (isAssistantChat) {
            ChatPressent chatPressent = (ChatPressent) meetNewSkinChaatActivity.presenter;
            if (chatPressent != null) {
                chatPressent.showPopup(meetNewSkinChaatActivity, null);
            }
        }
    }

    @Override
    public void onImageClick(ImageMessage imageMessage) {
        MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
        if (meetNewSkinChaatActivity.isLoading) return;
        KProperty<Object>[] delegatedProperties = VideoPlayHelper.delegatedProperties;
        ImageLoader.ImageLoaderHelper imageLoaderHelper = ImageLoader.helper;
        // The activity is marked paused and remembers the tapped message before the full-screen
        // picture overlay opens.
        meetNewSkinChaatActivity.isPaused = true;
        meetNewSkinChaatActivity.imageMessage = imageMessage;
        // 8192 is WindowManager.LayoutParams.FLAG_SECURE, which keeps the window out of
        // screenshots and non-secure displays while the picture is shown.
        meetNewSkinChaatActivity.getWindow().addFlags(8192);
        meetNewSkinChaatActivity.hideKeyboard();
        // The picture overlay is shown (0) and the gift-unlock close panel is hidden (8);
        // onImageClick never fills in that panel.
        meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.fl_show_pic).setVisibility(0);
        ((FrameLayout) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.fl_chat_image_show_gift_close)).setVisibility(8);
        // For received images the loop looks at Origin elements only. The first one whose file
        // exists is loaded and ends the method. A missing file loads the placeholder drawable and
        // the loop continues, so a later existing Origin element replaces the placeholder. With no
        // Origin element at all, the zoom view is left unchanged.
        if (!imageMessage.isSelf()) {
            for (ImageMessage.ImageElem imageElem : imageMessage.getImageList()) {
                if (imageElem.getImageType() == ImageType.Origin) {
                    String path = imageElem.getPath();
                    if (CommonHelpers.fileExists(path)) {
                        ImageLoader.ImageLoaderHelper.load$default(imageLoaderHelper, meetNewSkinChaatActivity, path, (FunZoomImageView) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.iv_chat_image_show), null, 0, 0, false, false, 184);
                        return;
                    }
                    ImageLoader.ImageLoaderHelper.load$default(imageLoaderHelper, meetNewSkinChaatActivity, Integer.valueOf(R.drawable.a5_), (FunZoomImageView) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.iv_chat_image_show), null, 0, 0, false, false, 184);
                }
            }
            return;
        }
        // Own images without an origin path use the same Origin-element search. When an origin
        // path is set, it is loaded directly and the element list is not consulted.
        if (imageMessage.getOriginPath() == null) {
            for (ImageMessage.ImageElem imageElem2 : imageMessage.getImageList()) {
                if (imageElem2.getImageType() == ImageType.Origin) {
                    String path2 = imageElem2.getPath();
                    if (CommonHelpers.fileExists(path2)) {
                        ImageLoader.ImageLoaderHelper.load$default(imageLoaderHelper, meetNewSkinChaatActivity, path2, (FunZoomImageView) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.iv_chat_image_show), null, 0, 0, false, false, 184);
                        return;
                    }
                    ImageLoader.ImageLoaderHelper.load$default(imageLoaderHelper, meetNewSkinChaatActivity, Integer.valueOf(R.drawable.a5_), (FunZoomImageView) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.iv_chat_image_show), null, 0, 0, false, false, 184);
                }
            }
            return;
        }
        String originPath = imageMessage.getOriginPath();
        ImageLoader.ImageLoaderHelper.load$default(imageLoaderHelper, meetNewSkinChaatActivity, originPath, (FunZoomImageView) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.iv_chat_image_show), null, 0, 0, false, false, 184);
    }

    @Override
    public void onPostClick() {
        MeetNewSkinChaatActivity activity = this.activity;
        if (activity.isLoading) {
            return;
        }
        ChatPressent chatPressent = (ChatPressent) activity.presenter;
        if (chatPressent != null) {
            chatPressent.openGiftPanel(activity);
        }
    }

    @Override
    public void onGiftCount(int type) {
        MeetNewSkinChaatActivity activity = this.activity;
        if (activity.isLoading) {
            return;
        }
        // Type 1 asks the presenter to start live. Type 2 shows the lazily created
        // ImageCloseDialog. Any other value is ignored.
        if (type != 1) {
            if (type == 2) {
                ((ImageCloseDialog) activity.bannerLazy.getValue()).show();
            }
        } else {
            ChatPressent chatPressent = (ChatPressent) activity.presenter;
            if (chatPressent != null) {
                chatPressent.startLive();
            }
        }
    }

    @Override
    public void onGuideClick() {
        MeetNewSkinChaatActivity activity = this.activity;
        if (activity.isLoading) {
            return;
        }
        ChatPressent chatPressent = (ChatPressent) activity.presenter;
        if (chatPressent != null) {
            chatPressent.showFollowDialog(activity);
        }
    }

    @Override
    public void onMessageRetry(IMMessage iMMessage) {
        if (this.activity.isLoading) {
            return;
        }
        iMMessage.getRelevel();
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "c000_chat_tip_requgift_other";
        baseTrackData.statisticsObj = String.valueOf(ChatStarter.INSTANCE.getSessionType());
        ChatHelperKt.sendTrack(baseTrackData);
        MeetNewSkinChaatActivity activity = this.activity;
        // The message is stored on activity.pendingMessage before the gift tip opens, so it is
        // already set when the FromRequestGiftTip flow starts.
        activity.pendingMessage = iMMessage;
        ChatHelperKt.openGiftTip$default(activity, MeetNewSkinChaatActivity.ChatEntrySource.FromRequestGiftTip, 0, 0, 6, null);
    }

    @Override
    public void onFileClick(FileMessage fileMessage) {
        // The default for the private-guide preference. The picture and video branches each create
        // a PreferenceProperty with this default under the same key.
        Boolean guideShownDefault = Boolean.FALSE;
        ImageLoader.ImageLoaderHelper imageLoaderHelper = ImageLoader.helper;
        if (this.activity.isLoading) return;
        String fileType = fileMessage.getFileType();
        // fileType "1" is shown as a picture in the zoom view and "2" as a video in the player
        // view. Any other value leaves the tap with no effect beyond the loading check.
        if (Objects.equals(fileType, "1")) {
            Logger2.LogPrinter logger2 = Logger2.companion;
            // The log line records the four flags that choose the branch below: own file, paid,
            // private and read.
            logger2.logInfo("about_chat", CommonHelpers.newBuilderString("点击图片 是否是自己").append(fileMessage.isSelf())
                    .append(" 是否是付费").append(fileMessage.getFilePaid())
                    .append(" 是否是私密").append(fileMessage.getPrivate())
                    .append(" 是否已读").append(fileMessage.getFileRead()).toString());
            MeetNewSkinChaatActivity activity = this.activity;
            KProperty<Object>[] delegatedProperties = VideoPlayHelper.delegatedProperties;
            // As in onImageClick, the activity is marked paused, FLAG_SECURE (8192) is added and
            // the keyboard is hidden before the overlay appears.
            activity.isPaused = true;
            activity.getWindow().addFlags(8192);
            activity.hideKeyboard();
            PreferenceProperty preferenceProperty = new PreferenceProperty<>("keyUserShowPrivateGuideInPic", guideShownDefault);
            // The message is stored on the activity because the paid branch below reads the gift
            // id and count back from activity.fileMessage.
            activity.fileMessage = fileMessage;
            // The overlay switches to picture mode: the video player is hidden, the zoom view is
            // shown, and the unlock panel stays hidden unless the paid branch shows it.
            activity._$_findCachedViewById(ViewIds.fl_show_pic).setVisibility(0);
            ((FunMeExoPlay) activity._$_findCachedViewById(ViewIds.view_chat_video_show)).setVisibility(8);
            int iv_chat_image_show = ViewIds.iv_chat_image_show;
            ((FunZoomImageView) activity._$_findCachedViewById(iv_chat_image_show)).setVisibility(0);
            int fl_chat_image_show_gift_close = ViewIds.fl_chat_image_show_gift_close;
            ((FrameLayout) activity._$_findCachedViewById(fl_chat_image_show_gift_close)).setVisibility(8);
            // For own files, a non-empty filePath is loaded as it is. An empty one falls back to
            // the first entry of the unzip folder.
            if (fileMessage.isSelf()) {
                if (!Objects.equals(fileMessage.getFilePath(), "")) {
                    String filePath = fileMessage.getFilePath();
                    ImageLoader.ImageLoaderHelper.load$default(imageLoaderHelper, activity, filePath, (FunZoomImageView) activity._$_findCachedViewById(iv_chat_image_show), null, 0, 0, false, false, 184);
                } else {
                    String unzipPath = fileMessage.getUnzipPath();
                    File[] files;
                    String path;
                    // first file inside the unzipped folder
                    if (!new File(unzipPath).isFile() && (files = new File(unzipPath).listFiles()) != null
                            && files.length != 0) {
                        path = files[0].getPath();
                    } else {
                        // An unzip path that is a regular file, cannot be listed, or is an empty
                        // folder yields an empty path, which is passed on to the loader as is.
                        path = "";
                    }
                    ImageLoader.ImageLoaderHelper.load$default(imageLoaderHelper, activity, path, (FunZoomImageView) activity._$_findCachedViewById(iv_chat_image_show), null, 0, 0, false, false, 184);
                }
            } else if (!fileMessage.getFileRead()) {
                // Unread and paid: the picture is loaded blurred from the first unzipped file, and
                // the gift-unlock panel is filled in from the stored message's gift id and count.
                if (fileMessage.getFilePaid()) {
                    String unzipPath = fileMessage.getUnzipPath();
                    File[] files;
                    String path;
                    if (!new File(unzipPath).isFile() && (files = new File(unzipPath).listFiles()) != null
                            && files.length != 0) {
                        path = files[0].getPath();
                    } else {
                        path = "";
                    }
                    ImageLoader.ImageLoaderHelper.loadBlurred$default(imageLoaderHelper, activity, path, (FunZoomImageView) activity._$_findCachedViewById(iv_chat_image_show), 0, 0, null, 150, 0, 184);
                    FileMessage fileMessage3 = activity.fileMessage;
                    // The gift id and count are stored as strings and parsed here. A non-numeric
                    // or empty value throws NumberFormatException.
                    int parseInt = Integer.parseInt(fileMessage3.getGiftId());
                    FileMessage fileMessage4 = activity.fileMessage;
                    int parseInt2 = Integer.parseInt(fileMessage4.getGiftSum());
                    GiftManager giftManager = GiftManager.INSTANCE;
                    String giftEffect = giftManager.getGiftEffect(parseInt);
                    ImageLoader.ImageLoaderHelper.load$default(imageLoaderHelper, activity, giftEffect, (ImageView) activity._$_findCachedViewById(ViewIds.iv_unclock_gift), null, 0, 0, false, false, 184);
                    ((TextView) activity._$_findCachedViewById(ViewIds.tv_unclock_tip)).setText(activity.getString(R.string.o9, giftManager.getGiftName(parseInt)));
                    ((TextView) activity._$_findCachedViewById(ViewIds.tv_private_pic_diamond)).setText(String.valueOf((int) (giftManager.getGiftPrice(parseInt) * parseInt2)));
                    // The degree line is the gift degree times the count with two decimals, put
                    // into a string resource; for example, 0.25 and 4 give "1.00". The diamond
                    // price above drops any fraction through the int cast, and the count is shown
                    // as "x4".
                    Object[] formatArgs = new Object[1];
                    BigDecimal multiply = giftManager.getGiftDegree(parseInt).multiply(new BigDecimal(parseInt2));
                    formatArgs[0] = multiply;
                    String formatMessage = CommonHelpers.formatMessage(formatArgs, 1, "%.2f", "format(format, *args)");
                    int tv_private_pic_temperature = ViewIds.tv_private_pic_temperature;
                    ((TextView) activity._$_findCachedViewById(tv_private_pic_temperature)).setText(activity.getString(R.string.o8, formatMessage));
                    ((TextView) activity._$_findCachedViewById(ViewIds.tv_private_pic_sum)).setText("x" + parseInt2);
                    // In a chat whose chatType2 is TYPE_REPLY, the degree text and its icon are
                    // hidden.
                    if (Objects.equals(activity.chatType2, "TYPE_REPLY")) {
                        ((TextView) activity._$_findCachedViewById(tv_private_pic_temperature)).setVisibility(8);
                        ((ImageView) activity._$_findCachedViewById(ViewIds.iv_private_pic_temperature)).setVisibility(8);
                    }
                    ((FrameLayout) activity._$_findCachedViewById(fl_chat_image_show_gift_close)).setVisibility(0);
                    KProperty<Object>[] properties = VideoPlayHelper.delegatedProperties;
                    // The picture guide passes properties[0] as the property; the video branch
                    // uses properties[1]. When the stored flag reads false, it is set to true and
                    // the list is refreshed.
                    if (!(Boolean) preferenceProperty.getValue(properties[0])) {
                        preferenceProperty.setValue(properties[0], Boolean.TRUE);
                        activity.getGiftAdapter().notifyDataSetChanged();
                    }
                } else {
                    // Unread and free: the clear picture is shown, its tag is updated, the file is
                    // marked read and the open is tracked.
                    String unzipPath = fileMessage.getUnzipPath();
                    File[] files;
                    String path;
                    if (!new File(unzipPath).isFile() && (files = new File(unzipPath).listFiles()) != null
                            && files.length != 0) {
                        path = files[0].getPath();
                    } else {
                        path = "";
                    }
                    ImageLoader.ImageLoaderHelper.load$default(imageLoaderHelper, activity, path, (FunZoomImageView) activity._$_findCachedViewById(iv_chat_image_show), null, 0, 0, false, false, 184);
                    // The tag call passes the media type (1 in this branch) and a flag that is
                    // true only when the file is neither private nor paid.
                    if (Objects.equals(fileMessage.getFileType(), "1")) {
                        ChatPressent chatPressent2 = (ChatPressent) activity.presenter;
                        if (chatPressent2 != null) {
                            chatPressent2.updateTag(fileMessage.getMsgID(), 1, !fileMessage.getPrivate() && !fileMessage.getFilePaid());
                        }
                    } else if (Objects.equals(fileMessage.getFileType(), "2")) {
                        ChatPressent chatPressent3 = (ChatPressent) activity.presenter;
                        if (chatPressent3 != null) {
                            chatPressent3.updateTag(fileMessage.getMsgID(), 2, !fileMessage.getPrivate() && !fileMessage.getFilePaid());
                        }
                    }
                    // The read flag is set through activity.fileMessage, which holds this same
                    // message from above, and the list is then refreshed to show it.
                    FileMessage fileMessage2 = activity.fileMessage;
                    if (fileMessage2 != null) {
                        fileMessage2.upDataFileReadStatus(true);
                    }
                    activity.getGiftAdapter().notifyDataSetChanged();
                    // The tracked gift name falls back to a string resource when giftId is empty.
                    // The second argument is 1 for a non-private file and 0 for a private one.
                    String string = activity.getString(R.string.mp);
                    String giftName = !Objects.equals(fileMessage.getGiftId(), "")
                            ? GiftManager.INSTANCE.getGiftName(Integer.parseInt(fileMessage.getGiftId())) : string;
                    ChatEventTracker.instance.trackFileOpen(giftName, !fileMessage.getPrivate() ? 1 : 0, activity.userId);
                }
            } else {
                // Already read: the clear picture is shown again and the open is tracked with the
                // same name and privacy rules. Tags and read state are not updated again.
                String unzipPath = fileMessage.getUnzipPath();
                File[] files;
                String path;
                if (!new File(unzipPath).isFile() && (files = new File(unzipPath).listFiles()) != null
                        && files.length != 0) {
                    path = files[0].getPath();
                } else {
                    path = "";
                }
                ImageLoader.ImageLoaderHelper.load$default(imageLoaderHelper, activity, path, (FunZoomImageView) activity._$_findCachedViewById(iv_chat_image_show), null, 0, 0, false, false, 184);
                String string2 = activity.getString(R.string.mp);
                String giftName2 = !Objects.equals(fileMessage.getGiftId(), "")
                        ? GiftManager.INSTANCE.getGiftName(Integer.parseInt(fileMessage.getGiftId())) : string2;
                ChatEventTracker.instance.trackFileOpen(giftName2, !fileMessage.getPrivate() ? 1 : 0, activity.userId);
            }
        } else if (Objects.equals(fileType, "2")) {
            // The video log records the same four flags as the picture log above.
            Logger2.LogPrinter logger24 = Logger2.companion;
            logger24.logInfo("about_chat", CommonHelpers.newBuilderString("点击视频 是否是自己").append(fileMessage.isSelf())
                    .append(" 是否是付费").append(fileMessage.getFilePaid())
                    .append(" 是否是私密").append(fileMessage.getPrivate())
                    .append(" 是否已读").append(fileMessage.getFileRead()).toString());
            MeetNewSkinChaatActivity activity2 = this.activity;
            KProperty<Object>[] delegatedProperties2 = VideoPlayHelper.delegatedProperties;
            // The video branch also sets isGiftSending, which the picture branch does not change.
            activity2.isGiftSending = true;
            activity2.isPaused = true;
            activity2.getWindow().addFlags(8192);
            activity2.hideKeyboard();
            PreferenceProperty preferenceProperty2 = new PreferenceProperty<>("keyUserShowPrivateGuideInPic", guideShownDefault);
            activity2.fileMessage = fileMessage;
            // Video mode starts with both the zoom view and the unlock panel hidden, and each
            // sub-branch then chooses whether the player or the zoom view is visible.
            activity2._$_findCachedViewById(ViewIds.fl_show_pic).setVisibility(0);
            int iv_chat_image_show = ViewIds.iv_chat_image_show;
            ((FunZoomImageView) activity2._$_findCachedViewById(iv_chat_image_show)).setVisibility(8);
            int fl_chat_image_show_gift_close = ViewIds.fl_chat_image_show_gift_close;
            ((FrameLayout) activity2._$_findCachedViewById(fl_chat_image_show_gift_close)).setVisibility(8);
            if (fileMessage.isSelf()) {
                ((FunMeExoPlay) activity2._$_findCachedViewById(ViewIds.view_chat_video_show)).setVisibility(0);
                ((FunZoomImageView) activity2._$_findCachedViewById(iv_chat_image_show)).setVisibility(8);
                // For own videos, a non-empty filePath plays at once. Otherwise the copy at
                // getPath() plays only if it exists and its length equals getFileSize(), so a
                // partly written file is not played.
                if (!Objects.equals(fileMessage.getFilePath(), "")) {
                    VideoPlayHelper.playVideo(activity2, fileMessage.getFilePath(), false, false);
                } else {
                    File file = new File(fileMessage.getPath());
                    if (file.exists() && (int) FileHelper.INSTANCE.readFileLength(file.getPath(), 1) == fileMessage.getFileSize()) {
                        VideoPlayHelper.playVideo(activity2, fileMessage.getPath(), false, false);
                    } else if (!fileMessage.getDownloading()) {
                        PlayerControlView playerControlView = activity2.audioRecorder;
                        if (playerControlView != null) {
                            playerControlView.startLoadingCover(fileMessage.getFileUrl());
                        }
                        FileDownloader fileDownloader = FileDownloader.INSTANCE;
                        FileDownloader.pendingCallbacks.add(new FileOpenCallback(fileMessage, activity2));
                        FileDownloader.downloadFile(fileMessage, null);
                    } else {
                        PlayerControlView playerControlView2 = activity2.audioRecorder;
                        if (playerControlView2 != null) {
                            playerControlView2.startLoadingCover(fileMessage.getFileUrl());
                        }
                        FileDownloader fileDownloader2 = FileDownloader.INSTANCE;
                        FileDownloader.pendingCallbacks.add(new FileSaveCallback(fileMessage, activity2));
                    }
                }
            } else if (!fileMessage.getFileRead()) {
                // The local video file is resolved up front but is only checked in the unpaid
                // sub-branch.
                File file2 = new File(fileMessage.getPath());
                // Unread and paid video: the zoom view shows a blurred frame taken from the remote
                // URL, and the unlock panel is filled in the same way as for pictures.
                if (fileMessage.getFilePaid()) {
                    ((FunZoomImageView) activity2._$_findCachedViewById(iv_chat_image_show)).setVisibility(0);
                    ((FunMeExoPlay) activity2._$_findCachedViewById(ViewIds.view_chat_video_show)).setVisibility(8);
                    String fileUrl = fileMessage.getFileUrl();
                    ImageLoader.ImageLoaderHelper.loadBlurredVideoFrame$default(imageLoaderHelper, activity2, fileUrl, (FunZoomImageView) activity2._$_findCachedViewById(iv_chat_image_show), null, 0, 0, 0L, 150, 0, 376);
                    FileMessage fileMessage5 = activity2.fileMessage;
                    int parseInt3 = Integer.parseInt(fileMessage5.getGiftId());
                    FileMessage fileMessage6 = activity2.fileMessage;
                    int parseInt4 = Integer.parseInt(fileMessage6.getGiftSum());
                    GiftManager giftManager2 = GiftManager.INSTANCE;
                    String giftEffect2 = giftManager2.getGiftEffect(parseInt3);
                    ImageLoader.ImageLoaderHelper.load$default(imageLoaderHelper, activity2, giftEffect2, (ImageView) activity2._$_findCachedViewById(ViewIds.iv_unclock_gift), null, 0, 0, false, false, 184);
                    ((TextView) activity2._$_findCachedViewById(ViewIds.tv_unclock_tip)).setText(activity2.getString(R.string.o9, giftManager2.getGiftName(parseInt3)));
                    ((TextView) activity2._$_findCachedViewById(ViewIds.tv_private_pic_diamond)).setText(String.valueOf((int) (giftManager2.getGiftPrice(parseInt3) * parseInt4)));
                    Object[] formatArgs2 = new Object[1];
                    BigDecimal multiply2 = giftManager2.getGiftDegree(parseInt3).multiply(new BigDecimal(parseInt4));
                    formatArgs2[0] = multiply2;
                    String formatMessage2 = CommonHelpers.formatMessage(formatArgs2, 1, "%.2f", "format(format, *args)");
                    int tv_private_pic_temperature = ViewIds.tv_private_pic_temperature;
                    ((TextView) activity2._$_findCachedViewById(tv_private_pic_temperature)).setText(activity2.getString(R.string.o8, formatMessage2));
                    ((TextView) activity2._$_findCachedViewById(ViewIds.tv_private_pic_sum)).setText("x" + parseInt4);
                    if (Objects.equals(activity2.chatType2, "TYPE_REPLY")) {
                        ((TextView) activity2._$_findCachedViewById(tv_private_pic_temperature)).setVisibility(8);
                        ((ImageView) activity2._$_findCachedViewById(ViewIds.iv_private_pic_temperature)).setVisibility(8);
                    }
                    ((FrameLayout) activity2._$_findCachedViewById(fl_chat_image_show_gift_close)).setVisibility(0);
                    KProperty<Object>[] properties2 = VideoPlayHelper.delegatedProperties;
                    // The video guide uses properties[1] with the same preference key and default
                    // as the picture guide.
                    if (!(Boolean) preferenceProperty2.getValue(properties2[1])) {
                        preferenceProperty2.setValue(properties2[1], Boolean.TRUE);
                        activity2.getGiftAdapter().notifyDataSetChanged();
                    }
                } else {
                    ((FunZoomImageView) activity2._$_findCachedViewById(iv_chat_image_show)).setVisibility(8);
                    ((FunMeExoPlay) activity2._$_findCachedViewById(ViewIds.view_chat_video_show)).setVisibility(0);
                    // Unread and free video: the player is shown, the tag is updated with type 2,
                    // and the file is marked read before playback is tried. The read state
                    // therefore changes even when the video still has to download.
                    if (Objects.equals(fileMessage.getFileType(), "1")) {
                        ChatPressent chatPressent5 = (ChatPressent) activity2.presenter;
                        if (chatPressent5 != null) {
                            chatPressent5.updateTag(fileMessage.getMsgID(), 1, !fileMessage.getPrivate() && !fileMessage.getFilePaid());
                        }
                    } else if (Objects.equals(fileMessage.getFileType(), "2")) {
                        ChatPressent chatPressent6 = (ChatPressent) activity2.presenter;
                        if (chatPressent6 != null) {
                            chatPressent6.updateTag(fileMessage.getMsgID(), 2, !fileMessage.getPrivate() && !fileMessage.getFilePaid());
                        }
                    }
                    fileMessage.upDataFileReadStatus(true);
                    activity2.getGiftAdapter().notifyDataSetChanged();
                    // A complete local file plays right away. The second flag is true when the
                    // file is paid or private; only private can be true here, because paid was
                    // ruled out above. The video read flag is then set and the open is tracked.
                    if (file2.exists() && (int) FileHelper.INSTANCE.readFileLength(file2.getPath(), 1) == fileMessage.getFileSize()) {
                        VideoPlayHelper.playVideo(activity2, fileMessage.getPath(), fileMessage.getFilePaid() || fileMessage.getPrivate(), true);
                        fileMessage.upDataFileVideoReadStatus(true);
                        activity2.getGiftAdapter().notifyDataSetChanged();
                        String string3 = activity2.getString(R.string.mp);
                        String giftName3 = !Objects.equals(fileMessage.getGiftId(), "")
                                ? GiftManager.INSTANCE.getGiftName(Integer.parseInt(fileMessage.getGiftId())) : string3;
                        ChatEventTracker.instance.trackFileOpen(giftName3, !fileMessage.getPrivate() ? 1 : 0, activity2.userId);
                    } else if (!fileMessage.getDownloading()) {
                        PlayerControlView playerControlView3 = activity2.audioRecorder;
                        if (playerControlView3 != null) {
                            playerControlView3.startLoadingCover(fileMessage.getFileUrl());
                        }
                        FileDownloader fileDownloader3 = FileDownloader.INSTANCE;
                        FileDownloader.pendingCallbacks.add(new FileVideoCallback(fileMessage, activity2));
                        FileDownloader.downloadFile(fileMessage, null);
                    } else {
                        PlayerControlView playerControlView4 = activity2.audioRecorder;
                        if (playerControlView4 != null) {
                            playerControlView4.startLoadingCover(fileMessage.getFileUrl());
                        }
                        FileDownloader fileDownloader4 = FileDownloader.INSTANCE;
                        FileDownloader.pendingCallbacks.add(new FileDownloadCallbackA(fileMessage, activity2));
                    }
                }
            } else {
                ((FunZoomImageView) activity2._$_findCachedViewById(iv_chat_image_show)).setVisibility(8);
                ((FunMeExoPlay) activity2._$_findCachedViewById(ViewIds.view_chat_video_show)).setVisibility(0);
                // Already read video: it plays or downloads the same way, but the tracking below
                // runs in every case, whether or not playback started.
                File file3 = new File(fileMessage.getPath());
                if (file3.exists() && (int) FileHelper.INSTANCE.readFileLength(file3.getPath(), 1) == fileMessage.getFileSize()) {
                    VideoPlayHelper.playVideo(activity2, fileMessage.getPath(), fileMessage.getFilePaid() || fileMessage.getPrivate(), true);
                    fileMessage.upDataFileVideoReadStatus(true);
                    activity2.getGiftAdapter().notifyDataSetChanged();
                } else if (!fileMessage.getDownloading()) {
                    PlayerControlView playerControlView5 = activity2.audioRecorder;
                    if (playerControlView5 != null) {
                        playerControlView5.startLoadingCover(fileMessage.getFileUrl());
                    }
                    FileDownloader fileDownloader5 = FileDownloader.INSTANCE;
                    FileDownloader.pendingCallbacks.add(new FileDownloadCallbackB(fileMessage, activity2));
                    FileDownloader.downloadFile(fileMessage, null);
                } else {
                    PlayerControlView playerControlView6 = activity2.audioRecorder;
                    if (playerControlView6 != null) {
                        playerControlView6.startLoadingCover(fileMessage.getFileUrl());
                    }
                    FileDownloader fileDownloader6 = FileDownloader.INSTANCE;
                    FileDownloader.pendingCallbacks.add(new FileDownloadCallbackC(fileMessage, activity2));
                }
                String string4 = activity2.getString(R.string.mp);
                String giftName4 = !Objects.equals(fileMessage.getGiftId(), "")
                        ? GiftManager.INSTANCE.getGiftName(Integer.parseInt(fileMessage.getGiftId())) : string4;
                ChatEventTracker.instance.trackFileOpen(giftName4, !fileMessage.getPrivate() ? 1 : 0, activity2.userId);
            }
        }
    }

    @Override
    public void onShowGiftPoints(float points, int sum, int giftId, boolean flag) {
        // There is no loading guard here. The adapter's values are forwarded unchanged, and false
        // is passed for the activity's last parameter.
        this.activity.showGiftPoints(points, sum, giftId, flag, false);
    }

    @Override
    public void onTranslate(String msgId, String originalText,
            Function2<? super Boolean, ? super String, Unit> onTranslateFinish) {
        MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
        // While loading, or when there is no presenter, onTranslateFinish is never invoked from
        // here.
        if (meetNewSkinChaatActivity.isLoading) {
            return;
        }
        ChatPressent chatPressent = (ChatPressent) meetNewSkinChaatActivity.presenter;
        if (chatPressent != null) {
            chatPressent.translate(msgId, originalText, onTranslateFinish);
        }
    }

    @Override
    public void onSendTipGift(IMMessage iMMessage, String giftName, int giftId) {
        if (this.activity.isLoading) {
            return;
        }
        iMMessage.getRelevel();
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "c000_chat_tip_sendgift_send";
        baseTrackData.statisticsObj = String.valueOf(ChatStarter.INSTANCE.getSessionType());
        ChatHelperKt.sendTrack(baseTrackData);
        FunGifttVo giftVo = GiftManager.INSTANCE.getGiftOrEmpty(giftId);
        MeetNewSkinChaatActivity chatActivity = this.activity;
        ChatPressent chatPressent = (ChatPressent) chatActivity.presenter;
        if (chatPressent != null) {
            // Sends a count of 1 of the looked-up gift. When the result code is 1,
            // RelationAcceptCallback marks the relationship tip as handled and refreshes the list.
            ChatHelperKt.sendGift$default(chatPressent, giftVo, 1, new RelationAcceptCallback(iMMessage, chatActivity), false, 0, false, 56, null);
        }
    }

    @Override
    public void onTaskClick(String taskCode, long taskValue) {
        MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
        if (meetNewSkinChaatActivity.isLoading) {
            return;
        }
        ChatPressent chatPressent = (ChatPressent) meetNewSkinChaatActivity.presenter;
        if (chatPressent != null) {
            chatPressent.claimTaskReward(taskCode, taskValue);
        }
    }

    @Override
    public void onSendOtherGift(IMMessage iMMessage, String giftName, int giftId) {
        if (this.activity.isLoading) {
            return;
        }
        // Gift id 5 on a message whose relevel is 3 opens the gift tip as FromSendKissTips with
        // its own operateCode and leaves pendingMessage unchanged. Every other case stores the
        // message and opens the tip as FromSendGiftTips.
        if (giftId == 5 && iMMessage.getRelevel() == 3) {
            ChatHelperKt.openGiftTip$default(this.activity, MeetNewSkinChaatActivity.ChatEntrySource.FromSendKissTips, giftId, 0, 4, null);
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "c000_chat_nof_sendonegift_click";
            ChatHelperKt.sendTrack(baseTrackData);
        } else {
            MeetNewSkinChaatActivity chatActivity = this.activity;
            chatActivity.pendingMessage = iMMessage;
            ChatHelperKt.openGiftTip$default(chatActivity, MeetNewSkinChaatActivity.ChatEntrySource.FromSendGiftTips, giftId, 0, 4, null);
            iMMessage.getRelevel();
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "c000_chat_tip_sendgift_other";
            baseTrackData.statisticsObj = String.valueOf(ChatStarter.INSTANCE.getSessionType());
            ChatHelperKt.sendTrack(baseTrackData);
        }
    }

    @Override
    public void onAgoraRequestDeal(CustomMessage customMessage) {
        if (this.activity.isLoading) {
            return;
        }
        // Only sets the message's deal flag and refreshes the list; nothing is sent to the
        // presenter.
        customMessage.upDataAgoreRequestDealStatus(true);
        this.activity.getGiftAdapter().notifyDataSetChanged();
    }

    @Override
    public void onRelationshipClick() {
        MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
        if (meetNewSkinChaatActivity.isLoading) {
            return;
        }
        // When the activity has no callback holder, the tap does nothing.
        PriceSelectionCallback relationshipDialog = meetNewSkinChaatActivity.getCallbackHolder();
        if (relationshipDialog != null) {
            BigDecimal balance = meetNewSkinChaatActivity.balance;
            LikeUserPrevviewInfo peerInfo = meetNewSkinChaatActivity.userPreviewInfo;
            Integer gender;
            int genderValue;
            // Gender falls back to 0 when the peer preview info or its gender is null, and it is
            // passed together with the current balance.
            if (peerInfo != null && (gender = peerInfo.getGender()) != null) {
                genderValue = gender;
            } else {
                genderValue = 0;
            }
            relationshipDialog.onAmountSelected(balance, genderValue);
        }
    }

    @Override
    public void onShowTranslateMenu(boolean translated, View anchorView, Function0<Unit> onTranslateClick) {
        MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
        if (meetNewSkinChaatActivity.isLoading) {
            return;
        }
        // The first layout is inflated and measured with unspecified specs (0, 0) to get its
        // natural width and height. The popup itself wraps its content (-2).
        View view = LayoutInflater.from(meetNewSkinChaatActivity).inflate(R.layout.l3, null, false);
        PopupWindow popupWindow = new PopupWindow(view, -2, -2);
        popupWindow.getContentView().measure(0, 0);
        int measuredWidth = popupWindow.getContentView().getMeasuredWidth();
        int measuredHeight = popupWindow.getContentView().getMeasuredHeight();
        int[] anchorLocation = new int[2];
        anchorView.getLocationOnScreen(anchorLocation);
        FrameLayout topLayout = (FrameLayout) this.activity.findViewById(R.id.afl);
        int[] topLocation = new int[2];
        topLayout.getLocationOnScreen(topLocation);
        int topY = topLocation[1];
        // topBottom is the screen y of the top bar's lower edge, the highest point the popup may
        // use.
        int topBottom = topLayout.getHeight() + topY;
        FrameLayout bottomLayout = (FrameLayout) this.activity.findViewById(R.id.a2s);
        int[] bottomLocation = new int[2];
        bottomLayout.getLocationOnScreen(bottomLocation);
        // bottomLimit is the bottom bar's screen y minus its height, and serves as the lowest edge
        // the popup may reach.
        int bottomLimit = bottomLocation[1] - bottomLayout.getHeight();
        int anchorX = anchorLocation[0];
        // x centres the popup on the anchor. For example, an anchor at x 100 with width 200 and a
        // popup 80 wide gives 100 + 100 - 40 = 160.
        int x = anchorView.getWidth() / 2 + anchorX - measuredWidth / 2;
        int y;
        int showAbove;
        // place the popup above the anchor, below it, or under the top bar
        if (anchorLocation[1] - topBottom > measuredHeight) {
            // Above: used when the room between the top bar and the anchor exceeds the popup
            // height. For example, anchor y 800, top bar ending at 200 and popup height 100 leave
            // 600 of room, so y is 700.
            y = anchorLocation[1] - measuredHeight;
            showAbove = 1;
        } else if (bottomLimit - anchorLocation[1] - anchorView.getHeight() > measuredHeight) {
            // Below: used when the gap between the anchor's lower edge and bottomLimit exceeds the
            // popup height; the popup then starts at the anchor's bottom.
            y = anchorLocation[1] + anchorView.getHeight();
            showAbove = 0;
        } else {
            // When neither fits, the popup is pinned just under the top bar and keeps the
            // above-style layout.
            y = topLocation[1] + topLayout.getHeight();
            showAbove = 1;
        }
        // The below-style layout replaces the content only at this point, after the position was
        // computed from the first layout's size.
        if (showAbove == 0) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.l1, null, false);
            popupWindow.setContentView(view);
        }
        ((TextView) view.findViewById(R.id.fz)).setText(this.activity.getString(translated ? R.string.ady : R.string.av3));
        // The label shows one string when the message is already translated and another when it is
        // not. Tapping it runs onTranslateClick through TranslateClickListener, which also
        // receives the popup.
        view.setOnClickListener(new TranslateClickListener(onTranslateClick, popupWindow));
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Gravity 0 (no gravity) makes x and y absolute screen coordinates, matching the
        // getLocationOnScreen values used above.
        popupWindow.showAtLocation(anchorView, 0, x, y);
    }

    @Override
    public void onReadClick() {
        if (this.activity.isLoading) {
            return;
        }
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "c000_read_click";
        ChatHelperKt.sendTrack(baseTrackData);
        MvpActivity mvpActivity = this.activity;
        ChatPressent chatPressent = (ChatPressent) mvpActivity.presenter;
        if (chatPressent != null) {
            chatPressent.showVipPage(mvpActivity, 9);
        }
    }

    @Override
    public void onVoiceCallClick() {
        MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
        if (meetNewSkinChaatActivity.isLoading) {
            return;
        }
        meetNewSkinChaatActivity.handleCallType(1);
    }
}
