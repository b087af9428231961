/*
 * A variant of the guide overlay with its own layout, using the same preference key as
 * AgoreGuidePopup. showGuide sets the text before checking whether the activity can host a window.
 * It then shows the popup over the decor view and posts PopupMarginUpdater with the target's
 * screen position, without resizing any highlight view. The constructor sends background taps to
 * GuidePopupClickListener and dismissal to GuidePopupDismissListener.
 */
package d.Ooo.OO.r.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.funme.lite.R;

import app.config2.FeatureRegistry;
import app.data.db.PreferenceProperty;
import app.util.ViewExtKt;

import kotlin.jvm.internal.Reflection;

import java.util.Objects;

public final class AgoreGuideSimplePopup extends PopupWindow {
    /**
     * Holds one entry, built in the static block and passed to setValue on dismissal.
     */
    public static final kotlin.reflect.KProperty<Object>[] propertyDelegates;
    public final Activity activity;
    public final PreferenceProperty guiderPreference;
    public final TextView guideText;
    public final FrameLayout rootLayout;

    // Property metadata for the "isAgoreGuiderShow" preference delegate.
    static {
        kotlin.reflect.KProperty[] delegatedProperties = new kotlin.reflect.KProperty[1];
        kotlin.jvm.internal.MutablePropertyReference1Impl reference = new kotlin.jvm.internal.MutablePropertyReference1Impl(AgoreGuideSimplePopup.class, "isAgoreGuiderShow", "isAgoreGuiderShow()Z", 0);
        Reflection.mutableProperty1(reference);
        delegatedProperties[0] = reference;
        propertyDelegates = delegatedProperties;
    }

    public final void showGuide(View view, int type) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        if (FeatureRegistry.isShow937Entrance()) {
            // The text is set even when the window checks below fail, so the label can change
            // without the popup showing.
            if (type == 1) {
                TextView textView = this.guideText;
                textView.setText(ViewExtKt.getAppString(R.string.f0));
            } else {
                this.guideText.setText(ViewExtKt.getAppString(R.string.f0));
            }
            Activity host = this.activity;
            // Refuses to show while the activity is finishing or destroyed, while the popup is
            // already showing, or before the decor view has a window token.
            if (!host.isFinishing() && !host.isDestroyed() && !isShowing() && host.getWindow().getDecorView().getWindowToken() != null) {
                showAtLocation(this.activity.getWindow().getDecorView(), 0, 0, 0);
                int[] loc = new int[2];
                view.getLocationOnScreen(loc);
                // Posts to the root content view rather than a child, and only after the popup is
                // showing.
                getContentView().post(new PopupMarginUpdater(this, loc, view));
            }
        }
    }

    public AgoreGuideSimplePopup(Activity context) {
        super(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.activity = context;
        // Defaults to false; GuidePopupDismissListener sets it to true.
        this.guiderPreference = new PreferenceProperty<>("keyIsAgoreGuiderShow", Boolean.FALSE);
        View contentView = LayoutInflater.from(context).inflate(R.layout.e1, null, false);
        setContentView(contentView);
        // -1 is MATCH_PARENT, so the popup spans the window in both directions.
        setWidth(-1);
        setHeight(-1);
        setBackgroundDrawable(new ColorDrawable());
        setClippingEnabled(false);
        // Touches outside do not close it; closing comes from the background tap listener set
        // below.
        setOutsideTouchable(false);
        setFocusable(true);
        setTouchable(true);
        View bgView = getContentView().findViewById(R.id.lz);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bgView, "contentView.findViewById(R.id.fl_bg)");
        this.rootLayout = (FrameLayout) bgView;
        View guideView = getContentView().findViewById(R.id.agt);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(guideView, "contentView.findViewById(R.id.tv_agore_guide)");
        this.guideText = (TextView) guideView;
        this.rootLayout.setOnClickListener(new GuidePopupClickListener(this));
        setOnDismissListener(new GuidePopupDismissListener(this));
    }
}
