/*
 * Pager adapter for a gift panel. Each page inflates a four-column grid and fills a GiftAdapter
 * with its own slice of 20 entries from the shared gifts list. The number of pages comes from
 * pageCount, which is set separately and is not derived from the size of gifts.
 */
package profile.actions.moments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetGiftDto;

import app.moment.model.CommonAdapter;
import app.gift.adapter.GiftAdapter;
import app.common.view.CommonHelpers;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MomentPagerAdapter extends PagerAdapter {
    /**
     * The full gift list that all pages slice from. It is read again each time a page is created.
     */
    public final ArrayList<MeetGiftDto> gifts = new ArrayList<>();
    /**
     * Returned as is by getCount. It must be kept in step with gifts, because a page past the end
     * of the list is simply empty.
     */
    public int pageCount;

    @Override
    public void destroyItem(ViewGroup container, int position, Object page) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(page, "object");
        // The page object is the inflated view itself, so removing it from the container is the
        // whole cleanup.
        container.removeView((View) page);
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated without attaching it, and it is added to the container further
        // down.
        View pageView = CommonHelpers.inflateWithCheck(container, "container", R.layout.ip, container, false);
        RecyclerView recyclerView = (RecyclerView) pageView.findViewById(R.id.a9r);
        Context context = container.getContext();
        // Four columns per row. SpacingDecoration assumes the same count.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.addItemDecoration(new SpacingDecoration());
        recyclerView.setNestedScrollingEnabled(false);

        Context context1 = container.getContext();
        Intrinsics.checkNotNullExpressionValue(context1, "container.context");
        GiftAdapter giftAdapter = new GiftAdapter(context1);
        // Fresh list for this page only, filled by scanning the whole gifts list.
        ArrayList<MeetGiftDto> pageGifts = new ArrayList<>();

        // Each page holds the 20 gifts belonging to its index
        int index = 0;
        for (MeetGiftDto meetGiftDto : this.gifts) {
            int next = index + 1;
            // Guards against the index wrapping past Integer.MAX_VALUE, throwing instead of
            // counting on with negative values.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Page p keeps indices from 20p to 20p + 19. For example, page 2 takes gifts 40 to 59,
            // and with 45 gifts it gets only 40 to 44.
            if (index >= position * 20 && index < (position + 1) * 20) {
                pageGifts.add(meetGiftDto);
            }
            index = next;
        }

        giftAdapter.setItems(pageGifts);

        recyclerView.setAdapter(giftAdapter);
        // The page is attached here, and the same view is returned as the page key.
        container.addView(pageView);
        Intrinsics.checkNotNullExpressionValue(pageView, "view");
        return pageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object key) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(key, "any");
        // A view matches a key when they are equal, which here means the view that instantiateItem
        // returned for that page.
        return Intrinsics.areEqual(view, key);
    }
}
