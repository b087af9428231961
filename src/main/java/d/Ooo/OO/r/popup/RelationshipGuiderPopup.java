/*
 * Full-screen, focusable PopupWindow whose shown flag is a boolean preference under
 * keyIsRelationshipGuiderShow, defaulting to false. The constructor inflates the layout, looks up
 * the text, background and mask views, and hides the mask. It then attaches a background click
 * listener and a dismiss listener, each given this popup. dismissCallback is not set by the
 * constructor.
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

import app.data.db.PreferenceProperty;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class RelationshipGuiderPopup extends PopupWindow {

    /**
     * One-entry array holding a reference to the mutable boolean property
     * isRelationshipGuiderShow, filled in the static block.
     */
    public static final KProperty<Object>[] delegates;

    public final Activity activity;

    public Function0<Unit> dismissCallback;

    public final PreferenceProperty showPreference;

    public final FrameLayout backgroundLayout;

    public final View maskView;

    static {
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(RelationshipGuiderPopup.class, "isRelationshipGuiderShow", "isRelationshipGuiderShow()Z", 0);
        delegates = new KProperty[]{property};
    }

    public RelationshipGuiderPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        this.showPreference = new PreferenceProperty("keyIsRelationshipGuiderShow", Boolean.FALSE);

        LayoutInflater inflate = LayoutInflater.from(activity);
        setContentView(inflate.inflate(R.layout.fg, null, false));
        // -1 is MATCH_PARENT for both sizes. With a transparent ColorDrawable and clipping off,
        // the popup may extend past the screen edges.
        setWidth(-1);
        setHeight(-1);
        setBackgroundDrawable(new ColorDrawable());
        setClippingEnabled(false);
        setOutsideTouchable(false);
        // As a focusable popup it takes key events while shown.
        setFocusable(true);
        setTouchable(true);

        View contentText = getContentView().findViewById(R.id.aiu);
        Intrinsics.checkNotNullExpressionValue(contentText, "contentView.findViewById(R.id.tv_content)");
        TextView textView = (TextView) contentText;

        View background = getContentView().findViewById(R.id.lz);
        Intrinsics.checkNotNullExpressionValue(background, "contentView.findViewById(R.id.fl_bg)");
        this.backgroundLayout = (FrameLayout) background;

        View mask = getContentView().findViewById(R.id.awv);
        Intrinsics.checkNotNullExpressionValue(mask, "contentView.findViewById(R.id.view_mask)");
        this.maskView = mask;

        // The mask starts hidden, and the constructor never shows it.
        mask.setVisibility(View.GONE);
        this.backgroundLayout.setOnClickListener(new PanelPopupClickListener(this));
        setOnDismissListener(new PanelPopupDismissListener(this));
    }
}
