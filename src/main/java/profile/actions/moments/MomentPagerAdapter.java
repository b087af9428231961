package profile.actions.moments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetGifttDto;

import app.moment.model.CommonAdapter;
import app.gift.adapter.GiftAdapter;
import app.common.view.CommonHelpers;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Gift pages, each a four-column grid. pageCount is set by the owner and is not derived from
 * gifts, so the two must be kept in step.
 */
public final class MomentPagerAdapter extends PagerAdapter {
    public final ArrayList<MeetGifttDto> gifts = new ArrayList<>();
    public int pageCount;

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Intrinsics.checkNotNullParameter(obj, "object");
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        String str = "container";

        View inflateWithCheck = CommonHelpers.inflateWithCheck(viewGroup, str, R.layout.ip, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) inflateWithCheck.findViewById(R.id.a9r);
        Context context = viewGroup.getContext();
        // Four columns must match the row length that SpacingDecoration assumes.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.addItemDecoration(new SpacingDecoration());
        recyclerView.setNestedScrollingEnabled(false);

        Context context1 = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context1, "container.context");
        GiftAdapter giftAdapter = new GiftAdapter(context1);
        ArrayList<MeetGifttDto> gifts2 = this.gifts;
        ArrayList<MeetGifttDto> arrayList = new ArrayList<>();

        // Each page holds the 20 gifts belonging to its index
        int i2 = 0;
        for (MeetGifttDto meetGifttDto : gifts2) {
            int next = i2 + 1;
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Example: page 2 takes indexes 40 to 59. The last page may be short, and a page
            // beyond the end of gifts is empty.
            if (i2 >= i * 20 && i2 < (i + 1) * 20) {
                arrayList.add(meetGifttDto);
            }
            i2 = next;
        }

        giftAdapter.setItems(arrayList);

        recyclerView.setAdapter(giftAdapter);
        viewGroup.addView(inflateWithCheck);
        Intrinsics.checkNotNullExpressionValue(inflateWithCheck, "view");
        // The page view itself serves as the key object, which is why destroyItem casts it back to
        // View and removes it.
        return inflateWithCheck;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(obj, "any");
        return Intrinsics.areEqual(view, obj);
    }
}
