/*
 * Fills the chat screen's gift panel. For four entry sources only the enabled tabs are used; for
 * every other source all tabs are used. The tabs go to the tab adapter. Their gifts are gathered
 * in tab order, with a placeholder gift of id -1 put first when the entry is a paid picture. The
 * gift list reaches the feedback helper only while the gift panel type is ordinary.
 */
package app.chat.callback;

import com.melvalia.xmeet.bean.FunGifttVo;
import com.melvalia.xmeet.bean.LikeGiftTTabVo;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import app.chat.gift.GiftManager;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GiftListLoader extends Lambda<Unit> implements Function0<Unit> {
    public final MeetNewSkinChaatActivity activity;
    public final MeetNewSkinChaatActivity.ChatEntrySource source;

    public GiftListLoader(MeetNewSkinChaatActivity.ChatEntrySource chatEntrySource, MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        super(0);
        this.source = chatEntrySource;
        this.activity = meetNewSkinChaatActivity;
    }

    @Override
    public final Unit invoke() {
        ArrayList<LikeGiftTTabVo> enabledTabs;
        final MeetNewSkinChaatActivity.ChatEntrySource chatEntrySource = MeetNewSkinChaatActivity.ChatEntrySource.FromPaidPic;
        MeetNewSkinChaatActivity.ChatEntrySource chatEntrySource2 = this.source;
        // The four sources are request gift, request gift tip, paid picture and request
        // relationship; for example, opening from a relationship request shows only the enabled
        // tabs.
        if (chatEntrySource2 == MeetNewSkinChaatActivity.ChatEntrySource.FromRequestGift || chatEntrySource2 == MeetNewSkinChaatActivity.ChatEntrySource.FromRequestGiftTip || chatEntrySource2 == chatEntrySource || chatEntrySource2 == MeetNewSkinChaatActivity.ChatEntrySource.FromRequestRelationship) {
            enabledTabs = GiftManager.INSTANCE.getEnabledTabs();
        } else {
            enabledTabs = GiftManager.INSTANCE.getAllTabs();
        }
        // With no tabs, neither the tab adapter nor the gift list is touched and the old contents
        // remain.
        if (!enabledTabs.isEmpty()) {
            this.activity.getGiftTabAdapter().setData(enabledTabs);
            final ArrayList arrayList = new ArrayList();
            for (LikeGiftTTabVo tab : enabledTabs) {
                // Tabs without an entry in tabGifts add nothing; for example, tab A with 3 gifts
                // and tab B with none give 3 items, or 4 from a paid picture.
                ArrayList<FunGifttVo> giftList = GiftManager.tabGifts.get(tab.getTabId());
                if (giftList != null) {
                    arrayList.addAll(giftList);
                }
            }
            // Paid pictures get an extra entry with id -1 at the front
            if (chatEntrySource2 == chatEntrySource) {
                arrayList.add(0, new FunGifttVo(-1));
            }
            final MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
            // For other panel types the tabs are still set, but the combined gift list is not
            // handed over.
            if (meetNewSkinChaatActivity.giftPanelType == MeetNewSkinChaatActivity.ChatMode.ordinary) {
                meetNewSkinChaatActivity.getFeedbackHelper().setGiftsGroupedByTab(arrayList, false);
                this.activity.getFeedbackHelper().notifyDataSetChanged();
            }
        }
        return Unit.INSTANCE;
    }
}
