/*
 * Handles a click on one price option in the DecorationBuyDialog. It stores the option's position
 * as the dialog's selectedIndex, moves the highlight background from the previously selected view
 * to the clicked one, writes the chosen price into priceView, and sends a c000_store_price_cc
 * tracking event. The dialog's selectedIndex, selectedView, currency and priceList are shared with
 * the dialog and read or written here.
 */
package decoration.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.funme.lite.R;

import app.common.view.CommonHelpers;
import app.chat.callback.RequestHelper;
import app.config2.FeatureRegistry;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.internal.Intrinsics;

public final class PriceTabClickListener implements View.OnClickListener {
    public final DecorationBuyDialog owner;
    public final int position;
    public final TextView priceView;
    public final RecyclerView.Adapter<?> adapter;

    @Override
    public final void onClick(View view) {
        DecorationBuyDialog owner = this.owner;
        int position = this.position;
        TextView priceView = this.priceView;
        RecyclerView.Adapter<?> adapter = this.adapter;

        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(priceView, "$buyPrice");
        Intrinsics.checkNotNullParameter(adapter, "this$1");

        // Written before the selectedView check, so it changes even when the click then throws.
        owner.selectedIndex = position;
        View selectedView = owner.selectedView;
        if (selectedView != null) {
            selectedView.setBackground(null);
            Intrinsics.checkNotNullExpressionValue(view, "it");
            owner.selectedView = view;
            // The clicked view gets the ye drawable only after the old view is cleared, so just
            // one option stays highlighted.
            view.setBackground(ContextCompat.getDrawable(owner.getContext(), R.drawable.ye));

            // Update price display
            if (Intrinsics.areEqual(owner.currency, "diamond")) {
                // Diamond prices are converted to int and shown with %d.
                int price = (int) owner.priceList.get(owner.selectedIndex).getPrice();
                CommonHelpers.setFormattedText(new Object[]{price}, 1, "%d", "format(format, *args)", priceView);
            } else {
                // Other currencies sit after the adapter's item count in priceList; e.g. 3 items
                // and selectedIndex 1 read index 4, which is shown with two decimals.
                Object price = owner.priceList.get(adapter.getItemCount() + owner.selectedIndex).getPrice();
                CommonHelpers.setFormattedText(new Object[]{price}, 1, "%.2f", "format(format, *args)", priceView);
            }

            // Track tab selection
            String tabTime = String.valueOf(owner.priceList.get(position).getTime());
            Intrinsics.checkNotNullParameter(tabTime, "tab");
            BaseTrackData trackData = new BaseTrackData();
            trackData.event = "c000_store_price_cc";
            trackData.userId = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
            trackData.tab = tabTime;
            trackData.activity = CommonHelpers.matchesValue(FeatureRegistry.INSTANCE, "0") ? "2" : "1";
            RequestHelper.sendTrack(trackData);
        } else {
            // Reached when no option view was ever selected; throws
            // UninitializedPropertyAccessException naming selectView.
            Intrinsics.throwUninitializedPropertyAccessException("selectView");
            throw null;
        }
    }

    public PriceTabClickListener(DecorationBuyDialog owner, int position, TextView priceView, RecyclerView.Adapter<?> priceAdapter) {
        this.owner = owner;
        this.position = position;
        this.priceView = priceView;
        this.adapter = priceAdapter;
    }
}
