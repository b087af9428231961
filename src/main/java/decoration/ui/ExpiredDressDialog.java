/*
 * Dialog that lists decorations whose time is running out or already up and offers one next step.
 * With exactly one dress it shows that dress's price and duration and buys it again through a
 * deductAssets request, routing results to PurchaseSuccessHandler and PurchaseErrorHandler. With
 * any other count it offers a button that calls goToStore and closes. hasExpiredDress, comparing
 * each expire value with TimeSync's now, picks the title and the entrance value of every track
 * event. Views are found and wired in onStart, after the constructor has set the content view.
 */
package decoration.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.view.CommonHelpers;
import d.Ooo.OO.api.FunmeApi;
import d.Ooo.OO.v0.dialog.LoadingDialog;
import app.network.ApiServiceProvider;
import app.util.TimeSync;
import app.util.ViewExtKt;
import app.chat.callback.ChatHelperKt;
import app.chat.widget.ClickEventListener;
import d.Ooo.OO.track.BaseTrackData;
import app.friend.UserProfile;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunExpireeDress;
import com.melvalia.xmeet.bean.FunPurchaseDress;
import com.melvalia.xmeet.bean.MeetDeductAsseetsRequest;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExpiredDressDialog extends AppCompatDialog {
    /**
     * Called with (0, -1L) from the multi-dress button, and by PurchaseErrorHandler with a dress
     * type minus one and a price id.
     */
    public final Function2<Integer, Long, Unit> goToStore;
    public final List<FunExpireeDress> dresses;
    /**
     * Shared with PurchaseErrorHandler, which dismisses the same instance after a failed request.
     */
    public final Lazy loadingDialog;

    public ExpiredDressDialog(Context context, List<FunExpireeDress> data,
                              Function2<? super Integer, ? super Long, Unit> goToStore) {
        super(context, R.style.fy);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(goToStore, "goToStore");
        this.dresses = data;
        this.goToStore = (Function2<Integer, Long, Unit>) goToStore;
        // Lazy, so the loading dialog is built only when a purchase is first attempted.
        this.loadingDialog = LazyKt.lazy(new DialogProvider(context));
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.eg);
    }

    /**
     * Returns true as soon as one dress has an expire value below the current synced time. An
     * empty list returns false, and an expire equal to now counts as not expired.
     */
    public final boolean hasExpiredDress() {
        List<FunExpireeDress> list = this.dresses;
        if (list instanceof Collection) {
            if (list.isEmpty()) {
                return false;
            }
        }
        Iterator<FunExpireeDress> it = list.iterator();
        while (it.hasNext()) {
            if ((it.next().getExpire() - TimeSync.getInstance().now() < 0 ? 1 : 0) != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        View findViewById = findViewById(R.id.au0);
        Intrinsics.checkNotNull(findViewById);
        TextView titleView = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.a_s);
        Intrinsics.checkNotNull(findViewById2);
        RecyclerView recyclerView = (RecyclerView) findViewById2;
        // The adapter is rebuilt from the same list on every onStart and laid out horizontally
        // (orientation 0).
        recyclerView.setAdapter(new ExpiringDressAdapter(this.dresses));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        View findViewById3 = findViewById(R.id.ahf);
        Intrinsics.checkNotNull(findViewById3);
        TextView actionView = (TextView) findViewById3;
        View findViewById4 = findViewById(R.id.so);
        Intrinsics.checkNotNull(findViewById4);
        ImageView currencyIcon = (ImageView) findViewById4;
        // Set only in the multi-dress branch; it stays false on the single-dress path.
        boolean noExpired = false;
        // Exactly one dress takes this branch; an empty list falls to the else branch, which then
        // finds no expired dress.
        if (this.dresses.size() == 1) {
            currencyIcon.setVisibility(0);
            String durationText = ViewExtKt.getAppStringFormatted(R.string.s8,
                    this.dresses.get(0).getTime());
            String currency = this.dresses.get(0).getCurrency();
            // Diamond prices are truncated to an integer, integral prices keep two decimals, and
            // any other currency yields an empty price; e.g. 12.5 gives "12" or "12.50".
            String priceText = (!Intrinsics.areEqual(currency, "diamond") ? !Intrinsics.areEqual(currency,
                    "integral") ? "" : String.format("%.2f",
                    Arrays.copyOf(new Object[]{Float.valueOf(this.dresses.get(0).getPrice())}, 1))
                    : String.format("%d",
                            Arrays.copyOf(new Object[]{Integer.valueOf(
                                    (int) this.dresses.get(0).getPrice())}, 1)));
            Intrinsics.checkNotNullExpressionValue(priceText, "format(format, *args)");
            // The icon choice mirrors the price format; for other currencies the icon stays
            // visible with the layout's own image.
            if (Intrinsics.areEqual(currency, "diamond")) {
                currencyIcon.setImageResource(R.drawable.ahm);
            } else if (Intrinsics.areEqual(currency, "integral")) {
                currencyIcon.setImageResource(R.drawable.tk);
            }
            SpannableString spannableString = new SpannableString(
                    CommonHelpers.concatThree(priceText, " / ", durationText));
            // The text is price + " / " + duration, and the span runs from the slash to the end.
            // With price "30" and a 5-character duration, the slash is at 3 and spanEnd is 5 + 3 +
            // 2 = 10, the full length.
            int slashIndex = StringsKt.indexOf(spannableString, "/", 0, false);
            // The size is 14 dp because the second argument is true.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
            int spanEnd = durationText.length() + slashIndex + 2;
            // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
            ViewExtKt.setSpanSafe(spannableString, absoluteSizeSpan, slashIndex, spanEnd, 17);
            actionView.setText(spannableString);
            actionView.setOnClickListener(new ClickEventListener() {
                @Override
                public void onClick(View view) {
                    ChatHelperKt.handleClick(this, view);
                }

                @Override
                public void onClickEvent(View view) {
                    ExpiredDressDialog.this.dresses.get(0).getDressCode();
                    long priceId = ExpiredDressDialog.this.dresses.get(0).getPriceId();
                    // Shows the loading dialog, created lazily on this first use, and then sends a
                    // deductAssets request carrying this dress's priceId in FunPurchaseDress and
                    // the current user id. Outcomes go to PurchaseSuccessHandler or to
                    // PurchaseErrorHandler, the latter dismissing the loading dialog.
                    ExpiredDressDialog expiredDressDialog = ExpiredDressDialog.this;
                    ((LoadingDialog) expiredDressDialog.loadingDialog.getValue()).show();
                    ChatHelperKt.executeRequest(
                            ApiServiceProvider.getService(FunmeApi.class).deductAssets(
                                    new MeetDeductAsseetsRequest(Integer.valueOf(15),
                                            null, null, null, null, null, null, null, null,
                                            new FunPurchaseDress(priceId), null, null, null, 7678, null),
                                    UserProfile.Companion.getInstance().getUserId6()),
                            null, false,
                            new PurchaseSuccessHandler(expiredDressDialog),
                            new PurchaseErrorHandler(expiredDressDialog));
                    // The track event does not depend on the request's result; entrance is "2"
                    // when any dress has expired, else "1".
                    if (ExpiredDressDialog.this.hasExpiredDress()) {
                        BaseTrackData trackData = CommonHelpers.createTrackData("2", "entrance");
                        trackData.operateCode = "c000_ornament_reminder_purchase_cc";
                        trackData.statisticsObj = CommonHelpers.valueOfPlus(
                                UserProfile.Companion, 1);
                        trackData.entrance = "2";
                        ChatHelperKt.reportTrack(trackData);
                    } else {
                        BaseTrackData trackData = CommonHelpers.createTrackData("1", "entrance");
                        trackData.operateCode = "c000_ornament_reminder_purchase_cc";
                        trackData.statisticsObj = CommonHelpers.valueOfPlus(
                                UserProfile.Companion, 1);
                        trackData.entrance = "1";
                        ChatHelperKt.reportTrack(trackData);
                    }
                }
            });
            // Title sa is used once the single dress has expired and sc while it has not; both are
            // formatted with the dress name.
            titleView.setText(
                    this.dresses.get(0).getExpire() - TimeSync.getInstance().now() < 0 ? ViewExtKt.getAppStringFormatted(
                            R.string.sa, this.dresses.get(0).getDressName()) : ViewExtKt.getAppStringFormatted(
                            R.string.sc, this.dresses.get(0).getDressName()));
        } else {
            // Collects the expired dresses only to test for emptiness; title se means none has
            // expired, sd that at least one has.
            List<FunExpireeDress> list = this.dresses;
            ArrayList expiredDresses = new ArrayList();
            for (Object dress : list) {
                if ((((FunExpireeDress) dress).getExpire() - TimeSync.getInstance().now() < 0 ? 1 : 0) != 0) {
                    expiredDresses.add(dress);
                }
            }
            if (expiredDresses.isEmpty()) {
                noExpired = true;
            }
            titleView.setText(ViewExtKt.getAppString(noExpired ? R.string.se : R.string.sd));
            // 8 is View.GONE, since no single price is shown in this branch.
            currencyIcon.setVisibility(8);
            actionView.setText(ViewExtKt.getAppString(R.string.yv));
            actionView.setOnClickListener(new ClickEventListener() {
                @Override
                public void onClick(View view) {
                    ChatHelperKt.handleClick(this, view);
                }

                @Override
                public void onClickEvent(View view) {
                    // (0, -1L) carries no dress type or price id, unlike the call from
                    // PurchaseErrorHandler; the dialog is dismissed after tracking.
                    ExpiredDressDialog.this.goToStore.invoke(0, -1L);
                    if (ExpiredDressDialog.this.hasExpiredDress()) {
                        BaseTrackData trackData = CommonHelpers.createTrackData("2", "entrance");
                        trackData.operateCode = "c000_ornament_reminder_renewal_cc";
                        trackData.statisticsObj = CommonHelpers.valueOfPlus(
                                UserProfile.Companion, 1);
                        trackData.entrance = "2";
                        ChatHelperKt.reportTrack(trackData);
                    } else {
                        BaseTrackData trackData = CommonHelpers.createTrackData("1", "entrance");
                        trackData.operateCode = "c000_ornament_reminder_renewal_cc";
                        trackData.statisticsObj = CommonHelpers.valueOfPlus(
                                UserProfile.Companion, 1);
                        trackData.entrance = "1";
                        ChatHelperKt.reportTrack(trackData);
                    }
                    ExpiredDressDialog.this.dismiss();
                }
            });
        }
        View findViewById5 = findViewById(R.id.ahk);
        Intrinsics.checkNotNull(findViewById5);
        ((TextView) findViewById5).setOnClickListener(new DialogDismissListener(this));
        // A show event is reported on every onStart, so a dialog that appears again reports again;
        // entrance follows the same expired test as the click events.
        if (hasExpiredDress()) {
            BaseTrackData trackData = CommonHelpers.createTrackData("2", "entrance");
            trackData.operateCode = "f000_ornament_reminder_show";
            trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
            trackData.entrance = "2";
            ChatHelperKt.reportTrack(trackData);
            return;
        }
        BaseTrackData trackData = CommonHelpers.createTrackData("1", "entrance");
        trackData.operateCode = "f000_ornament_reminder_show";
        trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
        trackData.entrance = "1";
        ChatHelperKt.reportTrack(trackData);
    }
}
