/*
 * Refreshes the gift activity's tab bar and ordinary gift grid from GiftManager. Type
 * "request_gift" shows only enabled tabs and any other type shows all tabs; the grid gets every
 * tab's gifts, concatenated in tab order.
 */
package app.chat.gift;

import com.melvalia.xmeet.bean.LikeGiftTTabVo;
import com.melvalia.xmeet.chat.util.gift.LikeNewSkinSendGGiftActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GiftTabsRefreshAction extends Lambda<Unit> implements Function0<Unit> {
    public final LikeNewSkinSendGGiftActivity $activity;

    public GiftTabsRefreshAction(LikeNewSkinSendGGiftActivity activity) {
        super(0);
        this.$activity = activity;
    }

    @Override
    public final Unit invoke() {
        ArrayList<LikeGiftTTabVo> allTabs;
        Iterable<LikeGiftTTabVo> tabVos;
        if (Intrinsics.areEqual(this.$activity.type, "request_gift")) {
            allTabs = GiftManager.INSTANCE.getEnabledTabs();
        } else {
            allTabs = GiftManager.INSTANCE.getAllTabs();
        }
        // With no tabs nothing is updated, so both adapters keep what they showed before.
        if (!allTabs.isEmpty()) {
            this.$activity.giftTabAdapter.setData(allTabs);
            ArrayList tabGiftList = new ArrayList();
            tabVos = allTabs;
            Iterator iterator = tabVos.iterator();
            while (iterator.hasNext()) {
                LikeGiftTTabVo tab = (LikeGiftTTabVo) iterator.next();
                Objects.requireNonNull(GiftManager.INSTANCE);
                // A tab with no entry in GiftManager.tabGifts adds no gifts; tab A with 3 gifts
                // and tab B with no entry give a list of 3.
                ArrayList tabGifts = (ArrayList) GiftManager.tabGifts.get(tab.getTabId());
                if (tabGifts != null) {
                    tabGiftList.addAll(tabGifts);
                }
            }
            // The tab bar is always refreshed here, but the grid changes only when the gift source
            // is ordinary.
            if (this.$activity.giftSource == LikeNewSkinSendGGiftActivity.GiftSource.ordinary) {
                this.$activity.ordinaryGiftAdapter.setGiftsGroupedByTab(tabGiftList, false);
                this.$activity.ordinaryGiftAdapter.notifyDataSetChanged();
            }
        }
        return Unit.INSTANCE;
    }
}
