/*
 * Base card view for one selectable subscription option. Subclasses draw a SubsViewBean in
 * bindData and show their selected state in setSelect.
 */
package app.subs.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import app.subscription.SubsViewBean;
import kotlin.jvm.internal.Intrinsics;

public abstract class CardItemView extends CardView {
    public SubsViewBean data;

    public abstract void bindData(SubsViewBean bean);

    public final SubsViewBean getData() {
        return this.data;
    }

    /**
     * A null value is ignored and keeps the current data. Otherwise the bean is stored before
     * bindData runs, so getData already returns it there.
     */
    public final void setData(SubsViewBean value) {
        if (value != null) {
            this.data = value;
            bindData(value);
        }
    }

    public abstract void setSelect(boolean selected);

    public CardItemView(Context context, AttributeSet attrs) {
        // attrs must be non-null.
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }
}
