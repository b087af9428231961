/*
 * Switches the activity's gift panel to backpack mode when clicked. It shows the bag views and
 * clears the gift tab selection. It then loads the bag gifts into a new list and selects the first
 * one. That list and selection drive the ad view, the pager adapter, the empty state, the send
 * button and the preview. The gift count is reset, the relationship progress refreshed, and a
 * bag-click event logged.
 */
package app.chat.callback;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.gift.helper.GiftUtils;
import app.bag.BagManager;
import d.Ooo.OO.r.chat.GiftPagerAdapter;
import app.obf.core.ui.chat.message.GiftDialog;
import app.chat.util.ChatEventTracker;
import d.Ooo.OO.track.BaseTrackData;
import app.res2.ViewIds;
import com.melvalia.xmeet.bean.FunGifttVo;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.ui.FunGiftAddView;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class GiftBagClickListener implements View.OnClickListener {
    public final MeetNewSkinChaatActivity activity;

    public GiftBagClickListener(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MeetNewSkinChaatActivity meetNewSkinChaatActivity = activity;
        Intrinsics.checkNotNullParameter(meetNewSkinChaatActivity, "<this>");
        MeetNewSkinChaatActivity.ChatMode backpackMode = MeetNewSkinChaatActivity.ChatMode.backpack;
        Intrinsics.checkNotNullParameter(backpackMode, "<set-?>");
        // Marks the panel as backpack. Everything below rebuilds the panel's views for that mode.
        meetNewSkinChaatActivity.giftPanelType = backpackMode;
        // In this method 0 is View.VISIBLE and 8 is View.GONE.
        meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.vw_gift_bag_line).setVisibility(0);
        ((LinearLayout) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.fl_bag_tip)).setVisibility(0);
        ((FrameLayout) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.fl_gift_content)).setVisibility(0);
        // With the selection cleared, no gift tab shows as selected while the backpack is open.
        meetNewSkinChaatActivity.getGiftTabAdapter().selectedTab = null;
        meetNewSkinChaatActivity.getGiftTabAdapter().notifyDataSetChanged();
        // A new list holding the bag gifts. The same list feeds the pager adapter and the
        // empty-state checks.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(BagManager.buildGiftVos());
        // The first bag gift becomes selected. An empty bag leaves selectedGift null, which
        // disables sending and skips the preview below.
        meetNewSkinChaatActivity.selectedGift = arrayList.isEmpty() ^ true ? (FunGifttVo) arrayList.get(0) : null;
        // Gifts opened from a paid picture hide the ad view. Other sources show it and, when a
        // gift is selected, load ads for that gift's id.
        if (meetNewSkinChaatActivity.giftSource == MeetNewSkinChaatActivity.ChatEntrySource.FromPaidPic) {
            ((FunGiftAddView) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.layout_gift_ad)).setVisibility(8);
        } else {
            ((FunGiftAddView) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.layout_gift_ad)).setVisibility(0);
            FunGifttVo kuDataGiftVo = meetNewSkinChaatActivity.selectedGift;
            if (kuDataGiftVo != null) {
                ((FunGiftAddView) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.layout_gift_ad)).showAds(kuDataGiftVo.getId());
            }
        }
        // The pager adapter is set to loop and receives the whole bag list ungrouped.
        meetNewSkinChaatActivity.getFeedbackHelper().infiniteLoop = true;
        meetNewSkinChaatActivity.getFeedbackHelper().setGiftsUngrouped(arrayList);
        GiftPagerAdapter giftPagerAdapter = meetNewSkinChaatActivity.getFeedbackHelper();
        FunGifttVo kuDataGiftVo2 = meetNewSkinChaatActivity.selectedGift;
        // selectedTab holds the selected gift's id, or 0 when nothing is selected.
        giftPagerAdapter.selectedTab = kuDataGiftVo2 == null ? 0 : kuDataGiftVo2.getId();
        meetNewSkinChaatActivity.getFeedbackHelper().notifyDataSetChanged();
        ((ViewPager) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.vp_gift)).setCurrentItem(0);
        ((FrameLayout) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.fl_gift)).setVisibility(arrayList.isEmpty() ? 8 : 0);
        ((ImageView) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.iv_gift_empty)).setVisibility(arrayList.isEmpty() ? 0 : 8);
        // Sending is enabled only while a gift is selected.
        GiftUtils.setSendEnabled(meetNewSkinChaatActivity, meetNewSkinChaatActivity.selectedGift != null);
        FunGifttVo kuDataGiftVo3 = meetNewSkinChaatActivity.selectedGift;
        if (kuDataGiftVo3 != null) {
            Integer kuDataGiftVo4 = kuDataGiftVo3.getEffectType();
            // Effect type 2 opens a GiftDialog wired to a GiftSendClick for this activity. A null
            // or any other effect type updates the inline preview instead.
            if (kuDataGiftVo4 == null || kuDataGiftVo4.intValue() != 2) {
                GiftUtils.updateGiftPreview(meetNewSkinChaatActivity, kuDataGiftVo3);
            } else {
                new GiftDialog(meetNewSkinChaatActivity, kuDataGiftVo3, meetNewSkinChaatActivity.giftSource, new GiftSendClick(meetNewSkinChaatActivity)).show();
            }
        }
        // The gift count goes back to 1 every time the backpack opens.
        GiftUtils.setGiftSum(activity, 1);
        GiftUtils.updateRelationshipProgress(activity);
        // The count is not clickable when the selected gift has id -1. With no selection it stays
        // clickable.
        GiftUtils.setGiftSumClickable(activity, !(activity.selectedGift != null && activity.selectedGift.getId() == -1));
        ChatEventTracker tracker = ChatEventTracker.instance;
        Objects.requireNonNull(tracker);
        // One bag-click event is logged per click.
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "c000_chat_bag_cc";
        RequestHelper.trackEvent(baseTrackData);
    }
}
