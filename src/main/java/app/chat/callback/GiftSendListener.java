/*
 * Reacts to gift choices in the chat gift pager. It stores the selected gift on the activity and
 * refreshes the gift panel: the ad strip, the sum control, the relationship progress and the
 * preview. Gifts with effect type 2 open a GiftDialog instead of the inline preview; the click and
 * long-click callbacks do nothing.
 */
package app.chat.callback;

import android.view.View;
import android.widget.TextView;

import com.melvalia.xmeet.bean.FunGifttVo;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.ui.FunGiftAddView;
import com.melvalia.xmeet.chat.ui.FunSvggaView;

import d.Ooo.OO.r.chat.GiftPagerAdapter;
import app.obf.core.ui.chat.message.GiftDialog;
import app.gift.helper.GiftUtils;
import app.res2.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GiftSendListener implements GiftPagerAdapter.GiftActionListener {
    public final MeetNewSkinChaatActivity this$0;

    public GiftSendListener(MeetNewSkinChaatActivity $receiver) {
        this.this$0 = $receiver;
    }

    @Override
    public void onGiftSelected(FunGifttVo gift) {
        this.this$0.selectedGift = gift;
        boolean sumClickable = true;
        // The ad strip is hidden (GONE) for the paid-picture entry source and shown for every
        // other source, with ads for this gift's id.
        if (this.this$0.giftSource == MeetNewSkinChaatActivity.ChatEntrySource.FromPaidPic) {
            ((FunGiftAddView) this.this$0._$_findCachedViewById(ViewIds.layout_gift_ad)).setVisibility(8);
        } else {
            ((FunGiftAddView) this.this$0._$_findCachedViewById(ViewIds.layout_gift_ad)).setVisibility(0);
            ((FunGiftAddView) this.this$0._$_findCachedViewById(ViewIds.layout_gift_ad)).showAds(gift.getId());
        }
        MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.this$0;
        // An id of -1 makes the sum control unclickable; every other id leaves it clickable.
        if (gift.getId() == -1) {
            sumClickable = false;
        }
        GiftUtils.setGiftSumClickable(meetNewSkinChaatActivity, sumClickable);
        GiftUtils.updateRelationshipProgress(this.this$0);
        ((FunSvggaView) this.this$0._$_findCachedViewById(ViewIds.siv_gift_preview)).reset();
        Integer effectType = gift.getEffectType();
        // A null effect type counts as not 2 and takes the inline preview branch.
        if (effectType != null && effectType.intValue() == 2) {
            final MeetNewSkinChaatActivity dialogActivity = this.this$0;
            // Confirming in the dialog performs a click on the send button, so sending goes
            // through the same path as a direct tap.
            new GiftDialog(dialogActivity, gift, dialogActivity.giftSource, new Function0() {

                @Override // kotlin.jvm.functions.Function0
                public Object invoke() {
                    ((TextView) dialogActivity._$_findCachedViewById(ViewIds.tv_gift_send)).performClick();
                    return Unit.INSTANCE;
                }
            }).show();
        } else {
            GiftUtils.updateGiftPreview(this.this$0, gift);
        }
    }

    @Override
    public void onGiftClick(View v, FunGifttVo gift) {
    }

    @Override
    public void onGiftLongClick(View v, FunGifttVo gift) {
    }
}
