/*
 * Bottom-anchored retention dialog offering a subscription, with a highlighted title, a price line
 * and an animated view. The constructor wires the close and subscribe buttons to
 * DialogCloseListener and SubscribeSkipListener, which report to the Callback the owner sets, and
 * starts a FunmeSubsAnimator that AnimatorDismissListener destroys on dismiss. The owner fills
 * price and description through setPriceInfo; show records a tracking event and schedules the
 * subscribe-button animation.
 */
package d.Ooo.OO.subscribe.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.sub.view.FunmeSubsAnimator;

import app.chat.callback.ChatHelperKt;
import app.friend.UserProfile;
import app.subscription.SubscriptionUtilsKt;
import d.Ooo.OO.track.BaseTrackData;
import app.util.ViewExtKt;
import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SubscribeDialog extends Dialog {
    /**
     * Implemented by ActivityCallback: onClose follows a close-button tap, onPurchase follows a
     * subscribe-button tap.
     */
    public interface Callback {
        void onClose();

        void onPurchase();
    }

    /**
     * Null until the owner sets it; while null, the close button only dismisses and the subscribe
     * button only tracks.
     */
    public Callback callback;
    public FunmeSubsAnimator animator;

    public SubscribeDialog(Activity activity) {
        super(activity, R.style.fp);
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Back press cancels and dismisses the dialog without going through DialogCloseListener,
        // so Callback.onClose is not called from here; outside taps are ignored.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.g3);
        ImageView closeView = (ImageView) this.findViewById(ViewIds.iv_close);
        if (closeView != null) {
            closeView.setOnClickListener(new DialogCloseListener(this));
        }

        TextView subscribeView = (TextView) this.findViewById(ViewIds.tv_subscribe);
        if (subscribeView != null) {
            subscribeView.setOnClickListener(new SubscribeSkipListener(this));
        }

        TextView titleView = (TextView) this.findViewById(R.id.akt);
        String title;
        // Subscription id 1 selects string s5 with highlight "3"; any other id selects as1 with
        // highlight as2.
        if (SubscriptionUtilsKt.getSubscribeId() == 1) {
            title = ViewExtKt.getAppString(R.string.s5);
        }
        else {
            title = this.getContext().getString(R.string.as1);
            Intrinsics.checkNotNullExpressionValue(title, "{\n            context.ge\u2026ubs_stay_title)\n        }");
        }

        // Part of the title that gets highlighted in colour and size
        String highlight;
        if (SubscriptionUtilsKt.getSubscribeId() == 1) {
            highlight = "3";
        }
        else {
            highlight = ViewExtKt.getAppString(R.string.as2);
        }

        SpannableString spannableString = new SpannableString(title);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFC936CC"));
        if (SubscriptionUtilsKt.getSubscribeId() == 1) {
            // 60 dip for the highlighted text against a 34 sp base size.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(60, true);
            // The span covers the first occurrence of highlight: if the title were "Get 3 days",
            // indexOf gives 4 and the span runs from 4 to 5; flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
            // If highlight is absent, indexOf returns -1 and that range goes to setSpanSafe as is.
            int colorStart = StringsKt.indexOf(title, highlight, 0, false);
            int colorEnd = StringsKt.indexOf(title, highlight, 0, false);
            ViewExtKt.setSpanSafe(spannableString, foregroundColorSpan, colorStart, highlight.length() + colorEnd, 17);
            int sizeStart = StringsKt.indexOf(title, highlight, 0, false);
            int sizeEnd = StringsKt.indexOf(title, highlight, 0, false);
            ViewExtKt.setSpanSafe(spannableString, absoluteSizeSpan, sizeStart, highlight.length() + sizeEnd, 17);
            if (titleView != null) {
                titleView.setTextSize(34f);
            }
        }
        else {
            // Other ids use a smaller 27 dip highlight on a 21 sp base.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(27, true);
            int colorStart = StringsKt.indexOf(title, highlight, 0, false);
            int colorEnd = StringsKt.indexOf(title, highlight, 0, false);
            ViewExtKt.setSpanSafe(spannableString, foregroundColorSpan, colorStart, highlight.length() + colorEnd, 17);
            int sizeStart = StringsKt.indexOf(title, highlight, 0, false);
            int sizeEnd = StringsKt.indexOf(title, highlight, 0, false);
            ViewExtKt.setSpanSafe(spannableString, absoluteSizeSpan, sizeStart, highlight.length() + sizeEnd, 17);
            if (titleView != null) {
                titleView.setTextSize(21f);
            }
        }

        if (titleView != null) {
            titleView.setText(spannableString);
        }

        View animatorView = this.findViewById(R.id.vd);
        if (animatorView != null) {
            // Created and resumed only when the layout has the vd view; otherwise animator stays
            // null.
            this.animator = new FunmeSubsAnimator(animatorView);
            this.animator.onResume();
        }

        this.setOnDismissListener(new AnimatorDismissListener(this));
    }

    /**
     * Throws if any argument is null. des fills view ahl; price is formatted into aq7 for the one
     * hard-coded SKU and into as3 for every other SKU, then shown in view apc.
     */
    public final void setPriceInfo(String price, String sku, String des) {
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(des, "des");
        TextView desView = (TextView) this.findViewById(R.id.ahl);
        if (desView != null) {
            desView.setText(des);
        }

        TextView priceView = (TextView) this.findViewById(R.id.apc);
        if (Intrinsics.areEqual(sku, "com.funme.lite.month1.3d")) {
            if (priceView == null) {
                return;
            }

            priceView.setText(this.getContext().getResources().getString(R.string.aq7, price));
            return;
        }

        if (priceView == null) {
            return;
        }

        priceView.setText(this.getContext().getResources().getString(R.string.as3, price));
    }

    @Override
    public void onStart() {
        // Runs at every start, anchoring the window to the bottom (gravity 80 is Gravity.BOTTOM)
        // with animation style fq, full width (-1, MATCH_PARENT) and content height (-2,
        // WRAP_CONTENT).
        super.onStart();
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(80);
        }

        Window window1 = this.getWindow();
        if (window1 != null) {
            window1.setWindowAnimations(R.style.fq);
        }

        Window window2 = this.getWindow();
        if (window2 != null) {
            window2.setLayout(-1, -2);
        }
    }

    @Override
    public void show() {
        super.show();
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "f000_subscribe_Redemption_show";
        trackData.statisticsObj = String.valueOf(UserProfile.Companion.getInstance().getUserId());
        ChatHelperKt.track(trackData);
        View subsButton = (TextView) this.findViewById(ViewIds.tv_subscribe);
        if (subsButton != null) {
            // Posted 100 ms later on the button's message queue, so the animation starts after
            // this call returns.
            subsButton.postDelayed(new ShowButtonAnimTask(subsButton, this), 100L);
        }
    }
}
