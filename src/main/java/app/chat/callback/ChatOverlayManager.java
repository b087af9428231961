/*
 * Coordinates four overlay panels on the chat screen: media tip (1), recommended gift (2), banner
 * (3) and gift batter (4). Each show method first calls hideOtherPanels, which hides the other
 * visible panels and adds their ids to the activity's selectedIds collection. canShowPanel decides
 * whether a requested panel may appear now or must be queued, as refreshRecGift does for the gift.
 * hideRecGift then calls showNextQueued, which brings back the highest queued id. The shared state
 * is the live view visibility plus selectedIds.
 */
package app.chat.callback;

import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melvalia.xmeet.bean.FunGifttVo;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.util.chattips.FunMediaChatTipView;

import app.chat.util.ChatEventTracker;
import app.chat.util.RecommendGiftMgr;
import app.friend.UserProfile;
import app.res2.ViewIds;
import d.Ooo.OO.track.BaseTrackData;
import app.util.DeviceInfo;
import app.util.ViewExtKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Objects;
import java.util.TimerTask;

public final class ChatOverlayManager {
    /**
     * Hides every visible panel other than panelId and queues each one it hides. The gift batter (4) is
     * never hidden here, and passing 4 hides the other three.
     */
    public static final void hideOtherPanels(MeetNewSkinChaatActivity meetNewSkinChaatActivity, int panelId) {
        // Each hidden panel is queued so showNextQueued can restore it later. Visibility 0 is
        // View.VISIBLE and 8 is View.GONE throughout.
        if (panelId != 3 && isRootLayoutVisible(meetNewSkinChaatActivity)) {
            meetNewSkinChaatActivity.setBannerVisible(false);
            enqueuePanel(meetNewSkinChaatActivity, 3);
        }
        if (panelId != 2 && isGiftLayoutVisible(meetNewSkinChaatActivity)) {
            ((FrameLayout) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.fL_rec_gift_layout)).setVisibility(8);
            enqueuePanel(meetNewSkinChaatActivity, 2);
        }
        if (panelId != 1 && ((FunMediaChatTipView) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.view_media_chat_tips)).getVisibility() == 0) {
            ((FunMediaChatTipView) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.view_media_chat_tips)).setVisibility(8);
            enqueuePanel(meetNewSkinChaatActivity, 1);
        }
    }

    /**
     * Reads live view state instead of a separate flag, so it reflects any change made to the
     * layout elsewhere.
     */
    public static final boolean isGiftLayoutVisible(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        return ((FrameLayout) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.fL_rec_gift_layout)).getVisibility() == 0;
    }

    public static final boolean isGiftBatterVisible(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        return ((FrameLayout) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.fL_gift_batter)).getVisibility() == 0;
    }

    /**
     * Hides and queues a visible banner or media tip, then shows the gift layout. It tracks a
     * hover event with statisticsObj "1" when getGender2() is 0 and "2" otherwise, and sets the
     * gift adapter offset to 91dp.
     */
    public static final void showRecGift(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        Intrinsics.checkNotNullParameter(meetNewSkinChaatActivity, "<this>");
        hideOtherPanels(meetNewSkinChaatActivity, 2);
        ((FrameLayout) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.fL_rec_gift_layout)).setVisibility(0);
        ChatEventTracker chatEventTracker = ChatEventTracker.instance;
        Objects.requireNonNull(chatEventTracker);
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_chat_limittip_sendgift_hover";
        baseTrackData.statisticsObj = UserProfile.Companion.getInstance().getGender2() == 0 ? "1" : "2";
        ChatHelperKt.trackEvent(baseTrackData);
        meetNewSkinChaatActivity.getGiftAdapter().setOffset(DeviceInfo.Companion.dpToPx(meetNewSkinChaatActivity, 91.0f));
    }

    /**
     * Slides the gift batter in over 300 ms if it is GONE, then restarts a 10-second one-shot
     * timer. To do that it cancels any pending refreshTask and schedules a new UiRefreshTask.
     */
    public static final void showGiftBatter(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        Intrinsics.checkNotNullParameter(meetNewSkinChaatActivity, "<this>");
        hideOtherPanels(meetNewSkinChaatActivity, 4);
        Intrinsics.checkNotNullParameter(meetNewSkinChaatActivity, "<this>");
        // Animating only from GONE means a repeat call while the batter is shown just restarts the
        // timer, without replaying the slide.
        if (((FrameLayout) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.fL_gift_batter)).getVisibility() == 8) {
            Intrinsics.checkNotNullParameter(meetNewSkinChaatActivity, "<this>");
            // Type 1 is Animation.RELATIVE_TO_SELF: x moves from 1.0 to 0.0 of the view's own
            // width, so the view enters from the right while y stays fixed.
            TranslateAnimation translateAnimation = new TranslateAnimation(1, 1.0f, 1, 0.0f, 1, 0.0f, 1, 0.0f);
            translateAnimation.setDuration(300);
            translateAnimation.setAnimationListener(new GiftBatterAnimationListener(meetNewSkinChaatActivity));
            ((FrameLayout) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.fL_gift_batter)).startAnimation(translateAnimation);
        }
        // The old task is cancelled before the new one is scheduled, so the previous task cannot
        // fire alongside it; purge drops cancelled tasks from the timer's queue.
        TimerTask timerTask = meetNewSkinChaatActivity.refreshTask;
        if (timerTask != null) {
            timerTask.cancel();
        }
        meetNewSkinChaatActivity.refreshTimer.purge();
        meetNewSkinChaatActivity.refreshTask = new UiRefreshTask(meetNewSkinChaatActivity);
        // The delay is in milliseconds, so 10000 is 10 seconds.
        meetNewSkinChaatActivity.refreshTimer.schedule(meetNewSkinChaatActivity.refreshTask, 10000);
    }

    /**
     * Runs only when a current gift exists, isLoadingMore() is true, and either
     * isAdapterRefreshing or isBlocked is set; otherwise it does nothing. The gates below are
     * checked in order, and the first failure wins: no gift, closed three times today, already
     * sent to this peer, closed for this peer today.
     */
    public static final void refreshRecGift(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        Intrinsics.checkNotNullParameter(meetNewSkinChaatActivity, "<this>");
        FunGifttVo currentGift = meetNewSkinChaatActivity.getCurrentGift();
        if (currentGift != null) {
            Intrinsics.checkNotNullParameter(meetNewSkinChaatActivity, "<this>");
            boolean shouldShow = false;
            if (meetNewSkinChaatActivity.isLoadingMore() && (meetNewSkinChaatActivity.isAdapterRefreshing || meetNewSkinChaatActivity.isBlocked)) {
                RecommendGiftMgr recommendGiftMgr = RecommendGiftMgr.INSTANCE;
                // peerId must be a decimal integer string, or parseInt throws
                // NumberFormatException.
                int peerUserId = Integer.parseInt(meetNewSkinChaatActivity.peerId);
                FunGifttVo recGift = meetNewSkinChaatActivity.getCurrentGift();
                Objects.requireNonNull(recommendGiftMgr);
                if (recGift == null) {
                    ViewExtKt.logInfoTagged(recommendGiftMgr, "about_chat", "不展示礼物原因:没有推荐礼物");
                    shouldShow = false;
                } else {
                    // A recommended gift that differs from the last one resets the global close
                    // count to 0, so a new gift can appear even after the old one was closed three
                    // times.
                    if (!recommendGiftMgr.isSameRecommendGift(recGift, recommendGiftMgr.getLastRecGift())) {
                        recommendGiftMgr.setLastRecGift(recGift);
                        recommendGiftMgr.setTodayCloseTimes(0);
                        ViewExtKt.logInfoTagged(recommendGiftMgr, "about_chat", "更换推荐礼物，重置用户今日关闭次数,重置后用户今日关闭次数：" + recommendGiftMgr.getUserTodayCloseTimes2());
                    }
                    // The count only blocks display when isSameDay(getLastCloseTime()) is true.
                    // For example, a count of 3 with a same-day close keeps the gift hidden.
                    if (recommendGiftMgr.isSameDay(recommendGiftMgr.getLastCloseTime()) && recommendGiftMgr.getUserTodayCloseTimes2() >= 3) {
                        ViewExtKt.logInfoTagged(recommendGiftMgr, "about_chat", "不展示礼物原因:今天用户已经关闭3次");
                    } else {
                        // A gift that is new for this peer resets the record's time to 0, saves
                        // the record and shows at once, skipping the sent and closed-today checks
                        // below.
                        RecommendGiftMgr.RecommendGiftRecord peerRecord = recommendGiftMgr.getUserRecommendGift(peerUserId);
                        if (!recommendGiftMgr.isSameRecommendGift(recGift, peerRecord.lastGift)) {
                            ViewExtKt.logInfoTagged(recommendGiftMgr, "about_chat", "当前聊天用户的上次推荐礼物和当前推荐礼物不一致，重置当前聊天用户关闭礼物时间");
                            peerRecord.time = 0;
                            peerRecord.lastGift = recGift;
                            recommendGiftMgr.saveRecommendGiftRecord(peerUserId, peerRecord);
                            shouldShow = true;
                        } else if (Intrinsics.areEqual(peerRecord.recGift, recGift)) {
                            ViewExtKt.logInfoTagged(recommendGiftMgr, "about_chat", "不展示礼物原因:用户已经给当前聊天对象送过该礼物");
                        } else if (recommendGiftMgr.isSameDay(peerRecord.time)) {
                            ViewExtKt.logInfoTagged(recommendGiftMgr, "about_chat", "不展示礼物原因:用户今天已经关闭当前聊天对象的推荐礼物");
                        } else {
                            shouldShow = true;
                        }
                    }
                }
                // Every rejected case leaves shouldShow false and returns before the image is
                // loaded.
                if (!shouldShow) {
                    return;
                }
                ImageView imageView = (ImageView) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.iv_rec_gift);
                Intrinsics.checkNotNullExpressionValue(imageView, "iv_rec_gift");
                // The image is loaded even when the panel is only queued, so it is ready when
                // showNextQueued later shows it.
                ChatHelperKt.loadImage$default(imageView, currentGift.getImage(), null, false, 6);
                // A visible gift batter or banner sends the gift to the queue instead of showing
                // it.
                if (canShowPanel(meetNewSkinChaatActivity, 2)) {
                    showRecGift(meetNewSkinChaatActivity);
                    return;
                } else {
                    enqueuePanel(meetNewSkinChaatActivity, 2);
                    return;
                }
            }
        }
    }

    // Panels: 1 media tip, 2 recommended gift, 3 banner, 4 gift batter; a higher number has priority.
    public static final boolean canShowPanel(MeetNewSkinChaatActivity meetNewSkinChaatActivity, int panelId) {
        // Worked cases: panel 1 needs the batter, banner and gift all hidden, panel 2 needs the
        // batter and banner hidden, panel 3 needs only the batter hidden, panel 4 always passes,
        // and any other id returns false.
        Intrinsics.checkNotNullParameter(meetNewSkinChaatActivity, "<this>");
        if (panelId == 1) {
            return !isGiftBatterVisible(meetNewSkinChaatActivity) && !isRootLayoutVisible(meetNewSkinChaatActivity) && !isGiftLayoutVisible(meetNewSkinChaatActivity);
        }
        if (panelId != 2) {
            if (panelId != 3) {
                return panelId == 4;
            }
            return !isGiftBatterVisible(meetNewSkinChaatActivity);
        }
        return !isGiftBatterVisible(meetNewSkinChaatActivity) && !isRootLayoutVisible(meetNewSkinChaatActivity);
    }

    /**
     * A null banner view counts as hidden.
     */
    public static final boolean isRootLayoutVisible(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        FrameLayout frameLayout = meetNewSkinChaatActivity.getBannerView();
        boolean visible = false;
        if (frameLayout != null && frameLayout.getVisibility() == 0) {
            visible = true;
        }
        return visible;
    }

    /**
     * Shows the highest queued id after removing it by value. With an empty queue highestId stays 0, so
     * nothing is removed or shown.
     */
    public static final void showNextQueued(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        Intrinsics.checkNotNullParameter(meetNewSkinChaatActivity, "<this>");
        Iterator<Integer> iterator = meetNewSkinChaatActivity.selectedIds.iterator();
        // The highest id wins. For example, queued ids {1, 3, 2} show the banner and leave 1 and 2
        // queued.
        int highestId = 0;
        while (iterator.hasNext()) {
            int queuedId = iterator.next().intValue();
            if (queuedId > highestId) {
                highestId = queuedId;
            }
        }
        meetNewSkinChaatActivity.selectedIds.remove(Integer.valueOf(highestId));
        // Each show method runs hideOtherPanels, which may queue again whatever it hides.
        if (highestId == 1) {
            showMediaTip(meetNewSkinChaatActivity);
        } else if (highestId == 2) {
            showRecGift(meetNewSkinChaatActivity);
        } else if (highestId == 3) {
            showBanner(meetNewSkinChaatActivity);
        } else if (highestId == 4) {
            showGiftBatter(meetNewSkinChaatActivity);
        }
    }

    /**
     * Hides and queues a visible gift layout or media tip, shows the banner, and tracks a
     * banner-show event. The event uses the same gender mapping as showRecGift and an empty
     * entrance.
     */
    public static final void showBanner(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        Intrinsics.checkNotNullParameter(meetNewSkinChaatActivity, "<this>");
        hideOtherPanels(meetNewSkinChaatActivity, 3);
        meetNewSkinChaatActivity.setBannerVisible(true);
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_chat_banner_show";
        baseTrackData.statisticsObj = UserProfile.Companion.getInstance().getGender2() == 0 ? "1" : "2";
        baseTrackData.entrance = "";
        ChatHelperKt.trackEvent(baseTrackData);
    }

    /**
     * The media tip uses a 53dp adapter offset, smaller than the gift layout's 91dp.
     */
    public static final void showMediaTip(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        Intrinsics.checkNotNullParameter(meetNewSkinChaatActivity, "<this>");
        hideOtherPanels(meetNewSkinChaatActivity, 1);
        ((FunMediaChatTipView) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.view_media_chat_tips)).setVisibility(0);
        meetNewSkinChaatActivity.getGiftAdapter().setOffset(DeviceInfo.Companion.dpToPx(meetNewSkinChaatActivity, 53.0f));
    }

    /**
     * Resets the adapter offset to 0 before calling showNextQueued, which may set it again to 53dp
     * or 91dp if it shows the media tip or the gift.
     */
    public static final void hideRecGift(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        Intrinsics.checkNotNullParameter(meetNewSkinChaatActivity, "<this>");
        ((FrameLayout) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.fL_rec_gift_layout)).setVisibility(8);
        meetNewSkinChaatActivity.getGiftAdapter().setOffset(0);
        showNextQueued(meetNewSkinChaatActivity);
    }

    /**
     * Nothing prevents duplicates here; whether repeated ids pile up depends on the collection
     * type of selectedIds.
     */
    public static final void enqueuePanel(MeetNewSkinChaatActivity meetNewSkinChaatActivity, int panelId) {
        Intrinsics.checkNotNullParameter(meetNewSkinChaatActivity, "<this>");
        meetNewSkinChaatActivity.selectedIds.add(Integer.valueOf(panelId));
    }
}
