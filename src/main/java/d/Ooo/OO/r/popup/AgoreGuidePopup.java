/*
 * Shows a window-filling guide overlay that highlights a given view. The constructor inflates the
 * layout, sizes the window to match its parent, and wires two listeners: a background tap
 * dismisses the popup, and dismissal sets the stored preference to true. showGuide continues only
 * when FeatureRegistry.isShow937Entrance passes and the activity can host a window. It then sets
 * the guide text, shows the popup over the decor view, sizes the highlight to the target view, and
 * posts PopupWindowMarginUpdater with the target's screen position.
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

public final class AgoreGuidePopup extends PopupWindow {
    /**
     * Holds one entry, filled in the static block; entry 0 is passed to setValue when the popup is
     * dismissed.
     */
    public static final kotlin.reflect.KProperty<Object>[] propertyDelegates;
    public final Activity activity;
    /**
     * Starts as false under its key, and the dismiss listener sets it to true; showGuide itself
     * never reads it.
     */
    public final PreferenceProperty guiderPreference;
    public final TextView guideText;
    public final FrameLayout rootLayout;

    // Property metadata for the "isAgoreGuiderShow" preference delegate.
    static {
        kotlin.reflect.KProperty[] delegatedProperties = new kotlin.reflect.KProperty[1];
        kotlin.jvm.internal.MutablePropertyReference1Impl reference = new kotlin.jvm.internal.MutablePropertyReference1Impl(AgoreGuidePopup.class, "isAgoreGuiderShow", "isAgoreGuiderShow()Z", 0);
        Reflection.mutableProperty1(reference);
        delegatedProperties[0] = reference;
        propertyDelegates = delegatedProperties;
    }

    public final void showGuide(View view, int type) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        if (FeatureRegistry.isShow937Entrance()) {
            Activity host = this.activity;
            // Skips showing if the activity is finishing or destroyed, the popup is already up, or
            // the decor view has no window token yet; showing a popup without a token fails.
            if (!host.isFinishing() && !host.isDestroyed() && !isShowing() && host.getWindow().getDecorView().getWindowToken() != null) {
                if (type == 1) {
                    TextView textView = this.guideText;
                    textView.setText(ViewExtKt.getAppString(R.string.f0));
                } else {
                    this.guideText.setText(ViewExtKt.getAppString(R.string.f0));
                }
                // Gravity 0 with offsets 0,0 places the popup at the window origin, and its
                // match-parent size makes it cover the whole window.
                showAtLocation(this.activity.getWindow().getDecorView(), 0, 0, 0);
                int[] loc = new int[2];
                // Screen coordinates are read after showing: x goes into loc[0] and y into loc[1].
                view.getLocationOnScreen(loc);
                View srcView = getContentView().findViewById(R.id.acn);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(srcView, "contentView.findViewById<View>(R.id.src)");
                // The highlight copies the target's current size, so a 120 by 48 target gives a
                // 120 by 48 highlight.
                ViewExtKt.setSize(srcView, view.getWidth(), view.getHeight());
                // Posting defers the margin update to a later main-thread pass, after the popup
                // has been shown and laid out.
                getContentView().findViewById(R.id.acn).post(new PopupWindowMarginUpdater(this, loc, view));
            }
        }
    }

    public AgoreGuidePopup(Activity context) {
        super(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.activity = context;
        this.guiderPreference = new PreferenceProperty<>("keyIsAgoreGuiderShow", Boolean.FALSE);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dz, null, false);
        setContentView(contentView);
        // -1 is MATCH_PARENT, so together with the next line the popup spans the full window.
        setWidth(-1);
        setHeight(-1);
        // The empty ColorDrawable gives the popup a transparent background.
        setBackgroundDrawable(new ColorDrawable());
        // With clipping disabled, the window may extend beyond the screen edges.
        setClippingEnabled(false);
        setOutsideTouchable(false);
        // Focusable, so the popup receives key events such as back.
        setFocusable(true);
        setTouchable(true);
        View bgView = getContentView().findViewById(R.id.lz);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bgView, "contentView.findViewById(R.id.fl_bg)");
        this.rootLayout = (FrameLayout) bgView;
        View guideView = getContentView().findViewById(R.id.agt);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(guideView, "contentView.findViewById(R.id.tv_agore_guide)");
        this.guideText = (TextView) guideView;
        this.rootLayout.setOnClickListener(new AgoreGuideClickListener(this));
        setOnDismissListener(new AgoreGuideDismissListener(this));
    }
}
