/*
 * Handles the send button of the chat gift panel; onClickEvent does the work. It reads the
 * activity's shared state (giftPanelType, selectedGift, pageCount, giftSource, presenter) and
 * takes one of two paths. The backpack path sends a gift held in the bag. The other path routes
 * the selected gift by giftSource to a send, a request, a local selection or an affordability
 * check. Most branches close the gift panel afterwards, and each one that reaches the presenter
 * passes it its own callback object.
 */
package app.chat.callback;

import android.view.View;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunGifttVo;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import app.common.view.CommonHelpers;
import app.bag.BagManager;
import app.chat.util.ChatEventTracker;
import app.chat.gift.GiftManager;
import d.Ooo.OO.r.chat2.ChatPageView;
import app.chat.widget.ClickEventListener;
import d.Ooo.OO.track.BaseTrackData;
import app.friend.UserProfile;
import app.res2.ViewIds;
import app.gift.helper.GiftUtils;

public final class GiftClickListener implements ClickEventListener {
    public final MeetNewSkinChaatActivity activity;
    public GiftClickListener(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        ChatHelperKt.dispatchClick(this, view);
    }
    @Override
    public void onClickEvent(View view) {
        MeetNewSkinChaatActivity activity = this.activity;
        // Backpack mode. A selected gift is sent only if BagManager.hasGift accepts its id and
        // pageCount; otherwise a toast is shown and the panel stays open. The bag-send event below
        // is tracked on every backpack click, even when no gift is selected or the bag check
        // fails.
        if (activity.giftPanelType == MeetNewSkinChaatActivity.ChatMode.backpack) {
            FunGifttVo selectedGift = activity.selectedGift;
            if (selectedGift != null) {
                if (BagManager.instance.hasGift(selectedGift.getId(), activity.pageCount)) {
                    ChatPageView presenter = (ChatPageView) activity.presenter;
                    if (presenter != null) {
                        FunGifttVo gift = activity.selectedGift;
                        Intrinsics.checkNotNull(gift);
                        presenter.sendGift(gift, activity.pageCount, new BagSendCallback());
                    }
                    // The panel closes even when the presenter is null and nothing was sent.
                    activity.hideGiftPanel();
                } else {
                    String string = activity.getString(R.string.yf);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.gift_not_enough)");
                    ChatHelperKt.showToastText(activity, string, 0, 2, null);
                }
            }
            ChatEventTracker tracker = ChatEventTracker.instance;
            BaseTrackData trackData = CommonHelpers.newTrackData(tracker);
            trackData.operateCode = "c000_chat_bag_send";
            ChatHelperKt.trackEvent(trackData);
            return;
        }
        // Outside backpack mode, a click with no gift selected does nothing, not even tracking.
        FunGifttVo selectedGift = activity.selectedGift;
        if (selectedGift != null) {
            // The VIP-gift click event is logged only for gifts with payType 3 opened from
            // FromSendGift. Its statisticsObj is "1" for a VIP user and "2" otherwise.
            if (selectedGift.getPayType() == 3 && activity.giftSource == MeetNewSkinChaatActivity.ChatEntrySource.FromSendGift) {
                ChatEventTracker tracker = ChatEventTracker.instance;
                BaseTrackData page = CommonHelpers.newTrackData(tracker);
                page.operateCode = "c000_vipgift_send_click";
                page.statisticsObj = UserProfile.getInstance().isVip() ? "1" : "2";
                page.entrance = "2";
                ChatHelperKt.trackEvent(page);
            }
            // Routing depends on the declaration order of ChatEntrySource. Reordering or inserting
            // constants changes which branch each source takes.
            switch (activity.giftSource.ordinal()) {
                // Ordinals 0 and 6 pay for the gift, and GiftUtils.ensureGiftAffordable decides
                // whether it is sent. When that check returns false, nothing is sent and the panel
                // stays open.
                case 0:
                case 6: {
                    if (GiftUtils.ensureGiftAffordable(activity, activity, activity.selectedGift, activity.pageCount, 2)) {
                        ChatPageView presenter = (ChatPageView) activity.presenter;
                        if (presenter != null) {
                            FunGifttVo gift = activity.selectedGift;
                            Intrinsics.checkNotNull(gift);
                            ChatHelperKt.sendPresenterGift(presenter, gift, activity.pageCount, new RelationshipPopShowCallback(activity), false, 0, false, 56, null);
                        }
                        // isDirty is cleared before logging, so the direct-chat send event fires
                        // at most once until the flag is set again. A source code of 0 logs
                        // nothing but still clears the flag.
                        if (activity.isDirty) {
                            activity.isDirty = false;
                            int sourceCode = MeetNewSkinChaatActivity.Companion.toSourceCode(activity.fromSource);
                            if (sourceCode != 0) {
                                ChatEventTracker.instance.logDirectChatSendSth(sourceCode);
                            }
                        }
                        // selectedGift is read again after the send. Its id is tracked as a
                        // string, so id 1024 becomes "1024".
                        FunGifttVo sentGift = activity.selectedGift;
                        Intrinsics.checkNotNull(sentGift);
                        String giftId = String.valueOf(sentGift.getId());
                        BaseTrackData trackData = new BaseTrackData();
                        trackData.operateCode = "c000_chat_gift_click";
                        trackData.statisticsObj = giftId;
                        ChatHelperKt.trackEvent(trackData);
                        activity.hideGiftPanel();
                        break;
                    }
                    // Not affordable: a nonzero source code logs a top-up event, and the gift
                    // panel is left open.
                    int sourceCode = MeetNewSkinChaatActivity.Companion.toSourceCode(activity.fromSource);
                    if (sourceCode != 0) {
                        activity.isEmojiShown = true;
                        ChatEventTracker.instance.logDirectChatTopUp(sourceCode);
                    }
                    break;
                }
                // Ordinals 1 and 7 ask for the gift instead of sending it, with a
                // GiftRequestCallback bound to the activity.
                case 1:
                case 7: {
                    ChatPageView presenter = (ChatPageView) activity.presenter;
                    if (presenter != null) {
                        FunGifttVo gift = activity.selectedGift;
                        Intrinsics.checkNotNull(gift);
                        presenter.requestGift(gift.getId(), activity.pageCount, new GiftRequestCallback(activity));
                    }
                    // As in the other branches, the panel closes even without a presenter.
                    activity.hideGiftPanel();
                    break;
                }
                case 2: {
                    ChatPageView presenter = (ChatPageView) activity.presenter;
                    if (presenter != null) {
                        FunGifttVo gift = activity.selectedGift;
                        Intrinsics.checkNotNull(gift);
                        // Source 2 makes the same request for the tip kept in pendingMessage.
                        presenter.requestGift(gift.getId(), activity.pageCount, new RelationNopeCallback(activity.pendingMessage, activity));
                    }
                    activity.hideGiftPanel();
                    break;
                }
                case 3: {
                    // remember the chosen gift and show it in the private gift row
                    FunGifttVo gift = activity.selectedGift;
                    Intrinsics.checkNotNull(gift);
                    // Nothing reaches the presenter in this branch. The gift id is kept in
                    // columnCount and the count in giftSum. An id of -1 shows a fixed string and
                    // clears the count; any other id shows the gift's name and, for a count of 5,
                    // the text x5.
                    activity.columnCount = gift.getId();
                    activity.giftSum = activity.pageCount;
                    KProperty<Object>[] delegatedProperties = VideoPlayHelper.delegatedProperties;
                    if (activity.columnCount == -1) {
                        ((TextView) activity._$_findCachedViewById(ViewIds.tv_private_gift_name))
                                .setText(activity.getString(R.string.mp));
                        ((TextView) activity._$_findCachedViewById(ViewIds.tv_private_gift_sum)).setText("");
                    } else {
                        ((TextView) activity._$_findCachedViewById(ViewIds.tv_private_gift_name))
                                .setText(GiftManager.INSTANCE.getGiftName(activity.columnCount));
                        ((TextView) activity._$_findCachedViewById(ViewIds.tv_private_gift_sum))
                                .setText(CommonHelpers.newBuilderChar('x').append(activity.giftSum).toString());
                    }
                    activity.hideGiftPanel();
                    break;
                }
                // Ordinal 4 sends with a GiftSendCallback that holds the gift. Unlike the other
                // sending branches, it leaves the gift panel open.
                case 4: {
                    ChatPageView presenter = (ChatPageView) activity.presenter;
                    if (presenter != null) {
                        FunGifttVo gift = activity.selectedGift;
                        Intrinsics.checkNotNull(gift);
                        ChatHelperKt.sendPresenterGift(presenter, gift, activity.pageCount, new GiftSendCallback(activity, gift, null), false, 0, false, 56, null);
                    }
                    break;
                }
                // Ordinal 5 sends with a plain GiftSentCallback and then closes the panel.
                case 5: {
                    ChatPageView presenter = (ChatPageView) activity.presenter;
                    if (presenter != null) {
                        FunGifttVo gift = activity.selectedGift;
                        Intrinsics.checkNotNull(gift);
                        ChatHelperKt.sendPresenterGift(presenter, gift, activity.pageCount, new GiftSentCallback(), false, 0, false, 56, null);
                    }
                    activity.hideGiftPanel();
                    break;
                }
                // Any other ordinal does nothing.
                default:
                    break;
            }
        }
    }
}
