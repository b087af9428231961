/*
 * Lays out its inflated children as selectable items in rows of at most two, and on a click marks
 * only the clicked child selected. onFinishInflate registers every child as a click target and
 * builds feedbackItems. onClick uses that list to set the selection flags, record the index in
 * selectedItem and notify onItemSelect. onMeasure and onLayout apply the same fit test, so the
 * height added for wrapped rows matches where children are placed.
 */
package com.melvalia.xmeet.setting;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.funme.lite.R;

import app.util.DeviceInfo;
import app.util.ViewExtKt;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FeedbackViewGroup extends FrameLayout implements View.OnClickListener {
    public ArrayList<View> feedbackItems = new ArrayList<>();
    /**
     * Index into feedbackItems of the selected child, or -1 when none is selected; indexOf also
     * yields -1 for a view not in the list.
     */
    public int selectedItem = -1;
    @org.jetbrains.annotations.Nullable
    public Function1<? super Integer, Unit> onItemSelect;
    /**
     * Horizontal gap of 5 dp between two children on a row; marginStart is the 16 dp row inset,
     * counted on both sides in the fit test.
     */
    public final int margin;
    public final int marginStart;

    public final int getMargin() {
        return this.margin;
    }

    public final int getMarginStart() {
        return this.marginStart;
    }

    @SuppressWarnings("unchecked")
    @Nullable public final Function1<Integer, Unit> getOnItemSelect() {
        return (Function1<Integer, Unit>) onItemSelect;
    }

    public final void setOnItemSelect(@Nullable Function1<? super Integer, Unit> function1) {
        this.onItemSelect = function1;
    }

    public final int getSelectedItem() {
        return this.selectedItem;
    }

    public final void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    public FeedbackViewGroup(@NonNull Context ctx, @Nullable AttributeSet attrs) {
        super(ctx, attrs);
        DeviceInfo.Companion companion = DeviceInfo.Companion;
        this.margin = companion.dpToPx(ctx, 5.0F);
        this.marginStart = companion.dpToPx(ctx, 16.0F);
    }

    @Override
    public void onClick(@NonNull View v) {
        Iterator<View> iterator = this.feedbackItems.iterator();

        while (iterator.hasNext()) {
            View child = iterator.next();
            // Selection follows identity with the clicked view, so every other child is cleared in
            // the same pass.
            child.setSelected(child.equals(v));
            if (child.isSelected()) {
                TextView selectedText = child instanceof TextView ? (TextView) child : null;
                if (selectedText != null) {
                    ViewExtKt.setFontRes(selectedText, R.font.line_regular);
                }
            } else {
                TextView otherText = child instanceof TextView ? (TextView) child : null;
                if (otherText != null) {
                    ViewExtKt.setFontRes(otherText, R.font.line_regular);
                }
            }
        }

        // The callback gets the index after the selection flags change, so a listener that reads
        // the children sees the new state.
        this.selectedItem = this.feedbackItems.indexOf(v);
        Function1<? super Integer, Unit> callback = this.onItemSelect;
        if (callback != null) {
            callback.invoke(this.selectedItem);
        }

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        int childCount = this.getChildCount();

        for (int index = 0; index < childCount; ++index) {
            View child = this.getChildAt(index);
            // Children added after inflation get no listener and are absent from feedbackItems, so
            // clicks on them are not handled here.
            child.setOnClickListener(this);
            this.feedbackItems.add(child);
            if (child.isSelected()) {
                TextView selectedText = child instanceof TextView ? (TextView) child : null;
                if (selectedText != null) {
                    Typeface selectedFont = ResourcesCompat.getFont(this.getContext(), R.font.line_regular);
                    selectedText.setTypeface(selectedFont);
                }
            } else {
                TextView otherText = child instanceof TextView ? (TextView) child : null;
                if (otherText != null) {
                    Typeface otherFont = ResourcesCompat.getFont(this.getContext(), R.font.line_regular);
                    otherText.setTypeface(otherFont);
                }
            }
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        DeviceInfo.Companion companion = DeviceInfo.Companion;
        Context context = this.getContext();
        // The height is not summed from the children: it starts at a fixed 72 dp and grows only by
        // wrapped rows.
        int height = companion.dpToPx(context, 72.0F);
        int childCount = this.getChildCount();

        // Each odd child that does not fit beside the previous one adds another row
        for (int index = 0; index < childCount; ++index) {
            View child = this.getChildAt(index);
            View previous = this.getChildAt(index - 1);
            // The odd-index test short-circuits, so index 0 never touches previous, which
            // getChildAt(-1) returns as null. Example at 1x density: with a width of 360 and a
            // previous child of 150, 360 - 150 - 32 - 5 = 173 px remain, so a 180 px child wraps
            // and adds 42 dp.
            if (index % 2 != 0 && this.getMeasuredWidth() - previous.getMeasuredWidth() - this.marginStart * 2 - this.margin < child.getMeasuredWidth()) {
                companion = DeviceInfo.Companion;
                context = this.getContext();
                height += companion.dpToPx(context, 42.0F);
            }
        }

        int width = MeasureSpec.getSize(widthMeasureSpec);
        this.setMeasuredDimension(width, height);

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        DeviceInfo.Companion companion = DeviceInfo.Companion;
        Context context = this.getContext();
        // Same 5 dp as margin; it must match the measure pass, or placement and height disagree.
        int gap = companion.dpToPx(context, 5.0F);
        int childCount = this.getChildCount();

        // Even children start a new row; odd children go beside the previous one when they fit
        for (int index = 0; index < childCount; ++index) {
            View child = this.getChildAt(index);
            View previous = this.getChildAt(index - 1);
            int childLeft;
            int childTop;
            if (index % 2 == 0) {
                companion = DeviceInfo.Companion;
                context = this.getContext();
                childLeft = companion.dpToPx(context, 16.0F);
                if (previous == null) {
                    childTop = 0;
                } else {
                    // A new row starts 12 dp below the bottom of the child just placed, which may
                    // itself be a wrapped odd child.
                    childTop = previous.getBottom();
                    companion = DeviceInfo.Companion;
                    context = this.getContext();
                    childTop += companion.dpToPx(context, 12.0F);
                }
            } else {
                // Same fit test as onMeasure, using the previous child's measured width and 16 dp
                // insets on both sides.
                int remaining = this.getMeasuredWidth() - previous.getMeasuredWidth() - this.marginStart * 2 - gap;
                if (remaining >= child.getMeasuredWidth()) {
                    childLeft = previous.getRight();
                    companion = DeviceInfo.Companion;
                    context = this.getContext();
                    childLeft += companion.dpToPx(context, 5.0F);
                    childTop = previous.getTop();
                } else {
                    // A child that does not fit takes its own row at the 16 dp inset, 12 dp below
                    // the previous one.
                    companion = DeviceInfo.Companion;
                    context = this.getContext();
                    childLeft = companion.dpToPx(context, 16.0F);
                    childTop = previous.getBottom();
                    companion = DeviceInfo.Companion;
                    context = this.getContext();
                    childTop += companion.dpToPx(context, 12.0F);
                }
            }

            // Children keep their measured size; only the position is decided here, replacing the
            // FrameLayout placement from super.onLayout.
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }

    }
}
