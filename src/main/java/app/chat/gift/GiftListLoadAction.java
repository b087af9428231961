/*
 * Takes a loaded gift list and prepares each gift with initEnable. It then saves the list through
 * SaveGiftListTask on TaskExecutor.executor, merges the gifts into GiftManager.allGifts by id, and
 * asks GiftManager to rebuild its derived data. A null content or a null list does nothing.
 */
package app.chat.gift;

import com.melvalia.xmeet.bean.FunGifttVo;
import com.melvalia.xmeet.bean.MeetGiftListContent;

import app.image.TaskExecutor;

import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GiftListLoadAction extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance serves every load.
     */
    public static final GiftListLoadAction INSTANCE = new GiftListLoadAction();

    public GiftListLoadAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        MeetGiftListContent content = (MeetGiftListContent) obj;
        List list = null;
        if (content != null) {
            list = content.getList();
        }
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                ((FunGifttVo) iterator.next()).initEnable();
            }
            Objects.requireNonNull(GiftManager.INSTANCE);
            TaskExecutor taskExecutor = TaskExecutor.getInstance();
            SaveGiftListTask saveTask = new SaveGiftListTask(list);
            Objects.requireNonNull(taskExecutor);
            TaskExecutor.executor.execute(saveTask);
            Iterable<FunGifttVo> gifts = list;
            Iterator giftIterator = gifts.iterator();
            while (giftIterator.hasNext()) {
                FunGifttVo gift = (FunGifttVo) giftIterator.next();
                // The tab id from the cached entry with the same id is copied before put replaces
                // that entry. A gift that is not yet cached gets a null tab id; id 7 with a cached
                // tab 2 keeps tab 2.
                FunGifttVo cachedGift = (FunGifttVo) GiftManager.allGifts.get(Integer.valueOf(gift.getId()));
                gift.setTabId(cachedGift != null ? cachedGift.getTabId() : null);
                GiftManager.allGifts.put(Integer.valueOf(gift.getId()), gift);
            }
            GiftManager.INSTANCE.refreshGiftData();
        }
        return Unit.INSTANCE;
    }
}
