/*
 * Card view for one subscription plan. After XML inflation it inflates its own layout into itself;
 * bindData fills the text views from a SubsViewBean, and setSelect restyles the card. The width is
 * fixed at 29% of the screen width, computed once in the constructor and forced in onMeasure.
 * onFinishInflate calls setSelect(false) only after the text views have been found.
 */
package com.melvalia.xmeet.sub.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.funme.lite.R;

import app.subs.banner.CardItemView;
import app.subscription.SubsViewBean;
import app.ui.widget.cell.metrics.ScreenMetrics;
import app.util.ViewExtKt;

public final class FunmeSubsView extends CardItemView {

    /**
     * Assigned in onFinishInflate and null until then, so bindData and setSelect must not run
     * before it.
     */
    public TextView extraView;
    public TextView numberView;
    public TextView periodView;
    public TextView weekPriceView;
    public TextView saveView;
    public TextView priceView;

    public final int itemWidth;

    public final int getItemWidth() {
        return this.itemWidth;
    }

    @Override
    public void bindData(SubsViewBean subPack) {
        this.priceView.setText(subPack.price);

        String txt;
        // Period codes 0, 1 and 2 each map to a label string; any other value throws, so the bean
        // must carry one of these three.
        switch (subPack.period) {
            case 1:
                txt = ViewExtKt.appString(R.string.a_q);
                break;
            case 2:
                txt = ViewExtKt.appString(R.string.a_r);
                break;
            case 0:
                txt = ViewExtKt.appString(R.string.ayu);
                break;
            default:
                throw new RuntimeException("unknown subscription period");
        }

        this.periodView.setText(txt);

        // The count shown beside the label is 12 for period 2 and 1 for periods 0 and 1.
        switch (subPack.period) {
            case 1:
            case 0:
                txt = "1";
                break;
            case 2:
                txt = "12";
                break;
            default:
                throw new RuntimeException("unknown subscription period");
        }

        this.numberView.setText(txt);
        this.extraView.setText(subPack.remark);
        this.weekPriceView.setText(subPack.priceOfWeek);
        this.saveView.setText(subPack.textOfSave);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Inflating with this as root attaches the layout's views as children of the card, so the
        // lookups below search inside it.
        View root = LayoutInflater.from(this.getContext()).inflate(R.layout.os, this);
        View view = root.findViewById(R.id.aeu);
        this.extraView = (TextView) view;
        view = root.findViewById(R.id.aez);
        this.numberView = (TextView) view;
        view = root.findViewById(R.id.af0);
        this.periodView = (TextView) view;
        view = root.findViewById(R.id.af3);
        this.saveView = (TextView) view;
        view = root.findViewById(R.id.ayb);
        this.weekPriceView = (TextView) view;
        view = root.findViewById(R.id.af1);
        this.priceView = (TextView) view;
        // Elevation is zeroed, so this card shows selection only through its background and the
        // remark styling.
        this.setCardElevation(0.0F);
        this.setSelect(false);
    }

    @Override
    public void setSelect(boolean newState) {
        // The selected and unselected states swap between two background drawables.
        Drawable background = this.getContext().getResources().getDrawable(newState ? R.drawable.p_ : R.drawable.pb);
        this.setBackground(background);
        boolean hasRemark = false;
        // The remark shows whenever the bound data has a non-empty remark, selected or not. With
        // no data yet it is hidden but keeps its space, since it is INVISIBLE rather than GONE.
        if (this.getData() != null) {
            SubsViewBean data = this.getData();
            if (!TextUtils.isEmpty(data.remark)) {
                hasRemark = true;
            }
        }

        this.extraView.setVisibility(hasRemark ? VISIBLE : INVISIBLE);
        // When selected, the remark gets white text on a drawable background; otherwise it gets a
        // fixed colour and no background.
        if (newState) {
            this.extraView.setTextColor(Color.WHITE);
            this.extraView.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.pc));
        } else {
            this.extraView.setTextColor(Color.parseColor("#FFF5C56B"));
            this.extraView.setBackgroundDrawable(null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is replaced with an EXACTLY spec of itemWidth, so the parent cannot widen
        // or shrink the card; the height still follows the parent's spec.
        super.onMeasure(MeasureSpec.makeMeasureSpec(this.itemWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    }


    public FunmeSubsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Example: on a screen 1080 px wide this is (int)(1080 × 0.29) = 313 px.
        int width = (int) (ScreenMetrics.displayMetrics.widthPixels * 0.29F);
        this.itemWidth = width;
    }
}
