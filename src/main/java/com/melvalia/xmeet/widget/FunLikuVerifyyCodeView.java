/*
 * A six-box verification code entry: an edit view with its cursor turned off receives the typing,
 * and each position is drawn by a TextView paired with an indicator View. The constructor wires
 * the boxes, requests focus and the soft keyboard, and attaches a VerifyCodeTextWatcher that is
 * handed this layout. refreshCodeViews reads editContent, tells the optional listener whether the
 * code is complete, then restyles every box as typed, cursor or empty. showFocus and hideFocus
 * switch the edit view's selected state and the digit color, guarded by isFocus. findCachedView
 * memoizes child lookups in viewCache.
 */
package com.melvalia.xmeet.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.funme.lite.R;

import app.util.ViewExtKt;
import app.meet.box.ui.VerifyCodeTextWatcher;
import app.main.res.StyleableRes;
import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FunLikuVerifyyCodeView extends RelativeLayout {
    /**
     * Sizes both arrays and is the completeness threshold; the constructor binds exactly six ids,
     * so raising this alone leaves array slots null and refreshCodeViews then throws on its null
     * checks.
     */
    public final int codeLength = 6;
    /**
     * refreshCodeViews compares its length with each box index and null-checks it, so it must
     * never be null when a refresh runs.
     */
    public String editContent = "";
    /**
     * Optional; while null, refreshCodeViews skips the complete/incomplete callback but still
     * redraws the boxes.
     */
    public VerifyCodeListener inputCompleteListener;
    /**
     * Starts false, so hideFocus does nothing until showFocus has run once.
     */
    public boolean isFocus;
    /**
     * Index i is box i: refreshCodeViews writes editContent.charAt(i) into tvList[i].
     */
    public TextView[] tvList = new TextView[this.codeLength];
    /**
     * Paired by index with tvList; refreshCodeViews resizes and recolors these as a vertical
     * cursor bar or a flat underline.
     */
    public View[] vList = new View[this.codeLength];
    /**
     * Filled by findCachedView only with views that were actually found, keyed by view id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public interface VerifyCodeListener {
        void onComplete();

        void onIncomplete();
    }

    /**
     * Acts only on a false-to-true change of isFocus, so repeated calls do not reapply the colors;
     * null slots of tvList are skipped.
     */
    public final void showFocus() {
        if (!this.isFocus) {
            this.isFocus = true;
            ((LikeLikuVerifyCoodeEditView) findCachedView(ViewIds.edit_text_view)).setSelected(true);
            for (TextView digitView : this.tvList) {
                if (!(digitView == null)) {
                    digitView.setTextColor(getContext().getResources().getColor(R.color.jt));
                }
            }
        }
    }

    /**
     * Reverses showFocus, switching digits to the other color resource; returns at once if already
     * unfocused.
     */
    public final void hideFocus() {
        if (this.isFocus) {
            this.isFocus = false;
            ((LikeLikuVerifyCoodeEditView) findCachedView(ViewIds.edit_text_view)).setSelected(false);
            for (TextView digitView : this.tvList) {
                if (!(digitView == null)) {
                    digitView.setTextColor(getContext().getResources().getColor(R.color.js));
                }
            }
        }
    }

    public final String getEditContent() {
        return this.editContent;
    }

    /**
     * The layout is inflated first so every findCachedView call below can find its child; a failed
     * lookup is not cached and returns null.
     */
    public FunLikuVerifyyCodeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        View.inflate(context, R.layout.pl, this);
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, StyleableRes.VerifyCodeView);
        Intrinsics.checkNotNullExpressionValue(attributes, "context.obtainStyledAttr…styleable.VerifyCodeView)");
        // Attribute index 0 of the VerifyCodeView styleable, default 20; setTextSize with a plain
        // float treats it as sp.
        int textSize = attributes.getInteger(0, 20);
        // Order matters: tv_0 to tv_5 must land in slots 0 to 5, matching the character index
        // refreshCodeViews draws into each slot.
        this.tvList[0] = (TextView) findCachedView(ViewIds.tv_0);
        this.tvList[1] = (TextView) findCachedView(ViewIds.tv_1);
        this.tvList[2] = (TextView) findCachedView(ViewIds.tv_2);
        this.tvList[3] = (TextView) findCachedView(ViewIds.tv_3);
        this.tvList[4] = (TextView) findCachedView(ViewIds.tv_4);
        this.tvList[5] = (TextView) findCachedView(ViewIds.tv_5);
        for (TextView digitView : this.tvList) {
            if (digitView != null) {
                digitView.setTextSize((float) textSize);
            }
        }
        this.vList[0] = findCachedView(ViewIds.v_0);
        this.vList[1] = findCachedView(ViewIds.v_1);
        this.vList[2] = findCachedView(ViewIds.v_2);
        this.vList[3] = findCachedView(ViewIds.v_3);
        this.vList[4] = findCachedView(ViewIds.v_4);
        this.vList[5] = findCachedView(ViewIds.v_5);
        ((LikeLikuVerifyCoodeEditView) findCachedView(ViewIds.edit_text_view)).setCursorVisible(false);
        ((LikeLikuVerifyCoodeEditView) findCachedView(ViewIds.edit_text_view)).setFocusable(true);
        ((LikeLikuVerifyCoodeEditView) findCachedView(ViewIds.edit_text_view)).setFocusableInTouchMode(true);
        ((LikeLikuVerifyCoodeEditView) findCachedView(ViewIds.edit_text_view)).requestFocus();
        // getSystemService returns Object here; the instanceof check below both casts it and skips
        // the keyboard request when the service is missing or of another type.
        Object systemService = ((LikeLikuVerifyCoodeEditView) findCachedView(ViewIds.edit_text_view)).getContext()
                .getSystemService("input_method");
        if (systemService instanceof InputMethodManager) {
            ((InputMethodManager) systemService).showSoftInput((LikeLikuVerifyCoodeEditView) findCachedView(ViewIds.edit_text_view), 0);
        }
        ((LikeLikuVerifyCoodeEditView) findCachedView(ViewIds.edit_text_view)).addTextChangedListener(new VerifyCodeTextWatcher(this));
        // Draws the initial state: with editContent empty, box 0 gets the cursor bar and boxes 1
        // to 5 the underline; no listener is set yet, so no callback fires.
        refreshCodeViews();
        attributes.recycle();
    }

    /**
     * With n = editContent.length(), box i == n shows the cursor bar, i < n shows character i, and
     * i > n shows an underline. Example: with "12", boxes 0 and 1 show 1 and 2, box 2 the bar,
     * boxes 3 to 5 underlines; with six characters no index equals n, so no bar is drawn.
     */
    public final void refreshCodeViews() {
        if (this.inputCompleteListener != null) {
            String content = this.editContent;
            Intrinsics.checkNotNull(content);
            // Uses >= so text longer than six still counts as complete; the loop below draws only
            // the first six characters.
            if (content.length() >= this.codeLength) {
                VerifyCodeListener verifyCodeListener = this.inputCompleteListener;
                Intrinsics.checkNotNull(verifyCodeListener);
                verifyCodeListener.onComplete();
            } else {
                VerifyCodeListener verifyCodeListener2 = this.inputCompleteListener;
                Intrinsics.checkNotNull(verifyCodeListener2);
                verifyCodeListener2.onIncomplete();
            }
        }
        int count = this.codeLength;
        for (int i = 0; i < count; i++) {
            String content = this.editContent;
            Intrinsics.checkNotNull(content);
            if (i == content.length()) {
                // Current input position: highlighted box with a vertical cursor bar
                TextView textView = this.tvList[i];
                Intrinsics.checkNotNull(textView);
                textView.setBackground(getResources().getDrawable(R.drawable.eh));
                TextView textView2 = this.tvList[i];
                Intrinsics.checkNotNull(textView2);
                textView2.setText("");
                View view = this.vList[i];
                Intrinsics.checkNotNull(view);
                // 0 is View.VISIBLE; the size set next turns the indicator into a bar 2 dp wide
                // and 20 dp tall.
                view.setVisibility(0);
                View view2 = this.vList[i];
                Intrinsics.checkNotNull(view2);
                ViewExtKt.setSize(view2, ViewExtKt.dpIntToPx(2), ViewExtKt.dpIntToPx(20));
                View view3 = this.vList[i];
                Intrinsics.checkNotNull(view3);
                view3.setBackgroundColor(Color.parseColor("#FFFF454C"));
            } else {
                String str3 = this.editContent;
                Intrinsics.checkNotNull(str3);
                // Typed position: character shown without background, and the indicator set to 4
                // (View.INVISIBLE) so it keeps its layout space.
                if (i < str3.length()) {
                    TextView textView3 = this.tvList[i];
                    Intrinsics.checkNotNull(textView3);
                    textView3.setBackground(null);
                    TextView textView4 = this.tvList[i];
                    Intrinsics.checkNotNull(textView4);
                    String str4 = this.editContent;
                    Intrinsics.checkNotNull(str4);
                    textView4.setText(String.valueOf(str4.charAt(i)));
                    View view4 = this.vList[i];
                    Intrinsics.checkNotNull(view4);
                    view4.setVisibility(4);
                } else {
                    // Empty position: plain underline
                    TextView textView5 = this.tvList[i];
                    Intrinsics.checkNotNull(textView5);
                    textView5.setBackground(null);
                    TextView textView6 = this.tvList[i];
                    Intrinsics.checkNotNull(textView6);
                    textView6.setText("");
                    View view5 = this.vList[i];
                    Intrinsics.checkNotNull(view5);
                    view5.setVisibility(0);
                    View view6 = this.vList[i];
                    Intrinsics.checkNotNull(view6);
                    // Resets the indicator to 12 dp by 1 dp; each branch must set its own size,
                    // since a box may have held the bar size on an earlier refresh.
                    ViewExtKt.setSize(view6, ViewExtKt.dpIntToPx(12), ViewExtKt.dpIntToPx(1));
                    View view7 = this.vList[i];
                    Intrinsics.checkNotNull(view7);
                    view7.setBackgroundColor(Color.parseColor("#33161613"));
                }
            }
        }
    }

    /**
     * Replaces any earlier listener and fires nothing by itself; the next refreshCodeViews reports
     * the state. The Intrinsics check throws on null, so the listener cannot be cleared here.
     */
    public final void setInputCompleteListener(VerifyCodeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "inputCompleteListener");
        this.inputCompleteListener = listener;
    }

    // Looks a child view up by id, caching the result
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        // A cache miss falls back to findViewById; null results are not stored, so later calls for
        // that id search again, while found views are returned from the map from then on.
        if (view == null) {
            View found = findViewById(id);
            if (found != null) {
                map.put(Integer.valueOf(id), found);
                view = found;
            } else {
                view = null;
            }
        }
        return view;
    }
}
