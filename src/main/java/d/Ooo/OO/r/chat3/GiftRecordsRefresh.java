/*
 * Replaces the presenter's gift record list with a newly loaded list. It then refreshes the gift
 * counts, panel, tabs and banner from that list and re-prepends the presenter's current messages
 * to the chat page view. The list object held by the presenter is kept and refilled rather than
 * swapped, so any other reference to it sees the new records.
 */
package d.Ooo.OO.r.chat3;

import com.melvalia.xmeet.bean.FunGiftGivingRecordVo;
import com.melvalia.xmeet.chat.presenter.ChatPresenter;

import app.chat.callback.ChatHelperKt;

import d.Ooo.OO.r.chat2.ChatPageListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物记录加载完成后的 UI 刷新。
 */
public final class GiftRecordsRefresh implements Runnable {
    public final ChatPresenter presenter;
    public final List<FunGiftGivingRecordVo> records;

    public GiftRecordsRefresh(ChatPresenter presenter, List<FunGiftGivingRecordVo> records) {
        this.presenter = presenter;
        this.records = records;
    }

    @Override
    public void run() {
        if (presenter.giftRecords == null) {
            presenter.giftRecords = new ArrayList<FunGiftGivingRecordVo>();
        }
        ArrayList<FunGiftGivingRecordVo> giftRecords = presenter.giftRecords;
        if (giftRecords != null) {
            // Clearing before addAll leaves exactly the given records, with nothing left over from
            // an earlier load.
            giftRecords.clear();
        }
        ArrayList<FunGiftGivingRecordVo> giftRecords2 = presenter.giftRecords;
        if (giftRecords2 != null) {
            giftRecords2.addAll(records);
        }
        ChatHelperKt.refreshGiftCounts(presenter);
        ChatHelperKt.refreshGiftPanel(presenter);
        ChatHelperKt.refreshGiftTabs(presenter);
        ChatHelperKt.refreshGiftBanner(presenter);
        ChatPageListView view = (ChatPageListView) presenter.view;
        if (view != null) {
            view.prependMessages(presenter.messages, false);
        }
    }
}
