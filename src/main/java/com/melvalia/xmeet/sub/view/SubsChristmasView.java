/*
 * Plan card that shows a struck-through original price next to the real price. It inflates its own
 * layout after XML inflation, fills it in bindData and restyles itself in setSelect. It takes its
 * normal measured size and marks selection with a background, elevation, bold text and full
 * opacity.
 */
package com.melvalia.xmeet.sub.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.funme.lite.R;

import app.subs.banner.CardItemView;
import app.subscription.SubsViewBean;
import app.util.ViewExtKt;

public final class SubsChristmasView extends CardItemView {

    public TextView extraView;
    public TextView numberView;
    public TextView periodView;
    public TextView originalPriceView;
    public TextView realPriceView;

    @Override
    public void bindData(SubsViewBean subPack) {
        this.realPriceView.setText(subPack.price);
        this.originalPriceView.setText(subPack.originalPrice);
        // setFlags replaces all paint flags, so anti-aliasing is set again alongside the
        // strikethrough.
        this.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        String txt;
        // Only period codes 0 to 2 are accepted; any other value throws before the number view is
        // touched.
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

        // The count shown is 12 for period 2 and 1 for periods 0 and 1.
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
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Inflating with this as root puts the layout's views inside the card, where the lookups
        // below find them.
        View root = LayoutInflater.from(this.getContext()).inflate(R.layout.or, this);
        View view = root.findViewById(R.id.aeu);
        this.extraView = (TextView) view;
        view = root.findViewById(R.id.aez);
        this.numberView = (TextView) view;
        view = root.findViewById(R.id.af0);
        this.periodView = (TextView) view;
        view = root.findViewById(R.id.a8j);
        this.originalPriceView = (TextView) view;
        view = root.findViewById(R.id.a9k);
        this.realPriceView = (TextView) view;
        // Applies the unselected style as soon as the views exist.
        this.setSelect(false);
    }

    @Override
    public void setSelect(boolean newState) {
        // Unselected cards have no background at all.
        Drawable background = newState ? this.getContext().getResources().getDrawable(R.drawable.ar5) : null;
        this.setBackground(background);
        boolean hasRemark = false;
        if (this.getData() != null) {
            SubsViewBean data = this.getData();
            if (!TextUtils.isEmpty(data.remark)) {
                hasRemark = true;
            }
        }

        // The remark shows only when the card is selected and the remark is non-empty; otherwise
        // it stays INVISIBLE and keeps its space.
        this.extraView.setVisibility(newState && hasRemark ? VISIBLE : INVISIBLE);
        // Example: an unselected card gives 0.8 alpha and the regular typeface to the number and
        // period; selecting it gives 1.0 and bold.
        float alpha = newState ? 1.0F : 0.8F;
        Typeface typeface = newState ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
        this.numberView.setAlpha(alpha);
        this.periodView.setAlpha(alpha);
        this.numberView.setTypeface(typeface);
        this.periodView.setTypeface(typeface);
        // A selected card is raised by the dimension resource; an unselected one sits flat at 0.
        this.setElevation(newState ? this.getResources().getDimension(R.dimen.en) : 0.0F);
    }


    public SubsChristmasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
