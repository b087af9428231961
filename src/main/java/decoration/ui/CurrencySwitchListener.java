/*
 * Toggles the purchase currency in DecorationBuyDialog between "diamond" and "integral" when the
 * switch label is clicked. The label text itself holds the state: while it reads the kf string the
 * dialog is on integral, so a click moves to diamond, and otherwise to integral. Each toggle
 * updates the host's currency field, the label, the currency icon and the price text. It then
 * reports a store exchange track event and asks the list adapter to rebind its items.
 */
package decoration.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewExtKt;
import app.chat.callback.ChatHelperKt;
import app.config2.FeatureRegistry;
import d.Ooo.OO.track.BaseTrackData;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetDressPrice;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

public final class CurrencySwitchListener implements View.OnClickListener {
    public final TextView changeView;
    public final DecorationBuyDialog host;
    public final ImageView buyIcon;
    public final TextView buyPrice;
    public final RecyclerView recyclerView;

    public CurrencySwitchListener(TextView changeView, DecorationBuyDialog host, ImageView buyIcon,
                                  TextView buyPrice, RecyclerView recyclerView) {
        this.changeView = changeView;
        this.host = host;
        this.buyIcon = buyIcon;
        this.buyPrice = buyPrice;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onClick(View view) {
        TextView textView = this.changeView;
        DecorationBuyDialog decorationBuyDialog = this.host;
        ImageView imageView = this.buyIcon;
        TextView textView2 = this.buyPrice;
        RecyclerView recyclerView = this.recyclerView;
        int i = DecorationBuyDialog.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(textView, "$change");
        Intrinsics.checkNotNullParameter(decorationBuyDialog, "this$0");
        Intrinsics.checkNotNullParameter(imageView, "$buyIcon");
        Intrinsics.checkNotNullParameter(textView2, "$buyPrice");
        Intrinsics.checkNotNullParameter(recyclerView, "$recyclerView");
        // priceList is read as two halves in the same order: index selectedIndex gives the diamond
        // price and size/2 + selectedIndex the integral price. With 6 entries and selectedIndex 1,
        // diamond uses entry 1 and integral uses entry 4.
        if (TextUtils.equals(textView.getText(), ViewExtKt.getAppString(R.string.kf))) {
            decorationBuyDialog.currency = "diamond";
            textView.setText(ViewExtKt.getAppString(R.string.kg));
            imageView.setImageResource(R.drawable.ahm);
            // Diamond prices are cast to int before formatting, so 9.9 shows as "9".
            textView2.setText(String.format("%d",
                    Arrays.copyOf(new Object[]{Integer.valueOf(
                            (int) decorationBuyDialog.priceList.get(
                                    decorationBuyDialog.selectedIndex).getPrice())}, 1)));
            Intrinsics.checkNotNullParameter("2", "tab");
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "c000_store_exchange_cc";
            baseTrackData.tab = "2";
            String value = FeatureRegistry.INSTANCE.getStoreConfig().getDefaultStore();
            // activityCode is "1" for any default store value other than "0", and "2" when it
            // equals "0"; tab is "2" here and "1" in the integral branch.
            baseTrackData.activityCode = !Intrinsics.areEqual(value, "0") ? "1" : "2";
            ChatHelperKt.reportTrack(baseTrackData);
        } else {
            decorationBuyDialog.currency = "integral";
            textView.setText(ViewExtKt.getAppString(R.string.kf));
            imageView.setImageResource(R.drawable.tk);
            List<MeetDressPrice> list = decorationBuyDialog.priceList;
            // Integral prices keep two decimals, e.g. 9.9 shows as "9.90".
            textView2.setText(String.format("%.2f",
                    Arrays.copyOf(new Object[]{list.get(
                            (list.size() / 2) + decorationBuyDialog.selectedIndex).getPrice()}, 1)));
            Intrinsics.checkNotNullParameter("1", "tab");
            BaseTrackData baseTrackData2 = new BaseTrackData();
            baseTrackData2.operateCode = "c000_store_exchange_cc";
            baseTrackData2.tab = "1";
            String value2 = FeatureRegistry.INSTANCE.getStoreConfig().getDefaultStore();
            baseTrackData2.activityCode = !Intrinsics.areEqual(value2, "0") ? "1" : "2";
            ChatHelperKt.reportTrack(baseTrackData2);
        }
        // The checkNotNull below throws when the list has no adapter set.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        Intrinsics.checkNotNull(adapter);
        // The non-null payload marks the change as partial; the range covers size/2 positions, the
        // count of one half of priceList.
        adapter.notifyItemRangeChanged(0, decorationBuyDialog.priceList.size() / 2, new Object());
    }
}
