/*
 * Modal dialog shown before a redeem that presents the detail items as a bordered list, the price
 * of the chosen goods and, for a few countries, a fee line. Price and country come from the shared
 * RedeemManager, and the items fill the RecyclerView through InfoListAdapter. Cancel only
 * dismisses, while confirm runs onConfirm and then dismisses, so callers must set onConfirm before
 * the user taps confirm.
 */
package app.redeem.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;

import app.redeem.RedeemManager;
import app.res2.ViewIds;
import app.util.ViewExtKt;

import kotlin.text.StringsKt;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Confirmation dialog shown before redeeming.
 */
public final class RedeemConfirmDialog extends Dialog implements View.OnClickListener {

    public final String goodsId;
    public final List<Pair<String, String>> items;
    /**
     * Set by the caller after construction; if it is left null, confirm just closes the dialog.
     */
    public Function0<Unit> onConfirm;

    public RedeemConfirmDialog(Context context,
                               List<Pair<String, String>> items,
                               String goodsId) {
        super(context, R.style.hm);
        this.items = items;
        this.goodsId = goodsId;

        // Touches outside the window do not dismiss the dialog.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.e2);

        // The window attributes are edited and written back after setContentView: width -1 is
        // MATCH_PARENT, height -2 is WRAP_CONTENT and gravity 17 is Gravity.CENTER, so the dialog
        // spans the screen width, fits its content and sits centred.
        Window window = getWindow();
        WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;
        if (params != null) {
            params.width = -1;
        }
        if (params != null) {
            params.height = -2;
        }
        if (params != null) {
            params.gravity = 17;
        }
        Window window1 = getWindow();
        if (window1 != null) {
            window1.setAttributes(params);
        }

        ((RecyclerView) findViewById(ViewIds.recycler_view)).setLayoutManager(new LinearLayoutManager(context));
        ((RecyclerView) findViewById(ViewIds.recycler_view)).setAdapter(new InfoListAdapter(items));
        ((RecyclerView) findViewById(ViewIds.recycler_view)).addItemDecoration(new RedeemDividerDecoration());

        ((Button) findViewById(ViewIds.btn_cancel)).setOnClickListener(this);
        ((Button) findViewById(ViewIds.btn_sure)).setOnClickListener(this);

        RedeemManager manager = RedeemManager.instance;
        // The int cast truncates the price to whole units, so a priceOf of 9.99 shows as "$9". The
        // same string is then searched for inside the message to highlight it.
        String price = "$" + (int) manager.priceOf(goodsId);
        String message = context.getString(R.string.ai5, price);

        SpannableString spannable = new SpannableString(message);
        TextView cashView = (TextView) findViewById(ViewIds.tv_cash);
        highlightPrice(cashView, spannable, price);

        // Upper-casing lets lower-case codes match, so "us" is treated as "US". Each case checks
        // hashCode first and then equals, so a different string with the same hash still ends on
        // the path that hides the fee line.
        String country = manager.getCountryCode().toUpperCase();
        switch (country.hashCode()) {
            // CA, GB, UK and US show a "$3" fee line and PH shows "$5"; each branch returns early
            // and so skips the final GONE.
            case 2142:
                if (country.equals("CA")) {
                    ((TextView) findViewById(ViewIds.tv_charge)).setVisibility(View.VISIBLE);
                    SpannableString charge = new SpannableString(context.getString(R.string.ai1, "$3"));
                    TextView chargeView = (TextView) findViewById(ViewIds.tv_charge);
                    highlightPrice(chargeView, charge, "$3");
                    return;
                }
                break;
            case 2267:
                if (country.equals("GB")) {
                    ((TextView) findViewById(ViewIds.tv_charge)).setVisibility(View.VISIBLE);
                    SpannableString charge = new SpannableString(context.getString(R.string.ai1, "$3"));
                    TextView chargeView = (TextView) findViewById(ViewIds.tv_charge);
                    highlightPrice(chargeView, charge, "$3");
                    return;
                }
                break;
            case 2552:
                if (country.equals("PH")) {
                    ((TextView) findViewById(ViewIds.tv_charge)).setVisibility(View.VISIBLE);
                    SpannableString charge = new SpannableString(context.getString(R.string.ai1, "$5"));
                    TextView chargeView = (TextView) findViewById(ViewIds.tv_charge);
                    highlightPrice(chargeView, charge, "$5");
                    return;
                }
                break;
            case 2710:
                if (country.equals("UK")) {
                    ((TextView) findViewById(ViewIds.tv_charge)).setVisibility(View.VISIBLE);
                    SpannableString charge = new SpannableString(context.getString(R.string.ai1, "$3"));
                    TextView chargeView = (TextView) findViewById(ViewIds.tv_charge);
                    highlightPrice(chargeView, charge, "$3");
                    return;
                }
                break;
            case 2718:
                if (country.equals("US")) {
                    ((TextView) findViewById(ViewIds.tv_charge)).setVisibility(View.VISIBLE);
                    SpannableString charge = new SpannableString(context.getString(R.string.ai1, "$3"));
                    TextView chargeView = (TextView) findViewById(ViewIds.tv_charge);
                    highlightPrice(chargeView, charge, "$3");
                    return;
                }
                break;
            default:
                break;
        }
        ((TextView) findViewById(ViewIds.tv_charge)).setVisibility(View.GONE);
    }

    /**
     * Applies red color and bold (StyleSpan 1) to the range that StringsKt.indexOf locates for price, then sets
     * the text. Flag 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
     */
    public final void highlightPrice(TextView textView, SpannableString text, String price) {
        ForegroundColorSpan spanSafe = new ForegroundColorSpan(Color.parseColor("#FFFF454C"));
        // Only the first occurrence of price is styled, and the start is looked up again for each
        // bound. For text "Pay $3 now" with price "$3", indexOf gives 4, so both spans cover 4 to
        // 6.
        ViewExtKt.setSpanSafe(text, spanSafe, StringsKt.indexOf(text, price, 0, false), StringsKt.indexOf(text, price, 0, false) + price.length(), 34);
        StyleSpan spanSafe2 = new StyleSpan(1);
        ViewExtKt.setSpanSafe(text, spanSafe2, StringsKt.indexOf(text, price, 0, false), StringsKt.indexOf(text, price, 0, false) + price.length(), 34);
        textView.setText(text);
    }

    @Override
    public void onClick(View view) {
        // Buttons are matched by identity against freshly looked-up views; a click from any other
        // view does nothing.
        if (Intrinsics.areEqual(view, (Button) findViewById(ViewIds.btn_cancel))) {
            dismiss();
        } else if (Intrinsics.areEqual(view, (Button) findViewById(ViewIds.btn_sure))) {
            // The callback runs before dismiss, while the dialog is still showing; a null callback
            // makes confirm act like cancel.
            Function0<Unit> function0 = this.onConfirm;
            if (function0 != null) {
                function0.invoke();
            }
            dismiss();
        }
    }
}
