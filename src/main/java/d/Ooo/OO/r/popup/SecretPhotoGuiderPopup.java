/*
 * Full-screen, focusable PopupWindow whose shown flag is a boolean preference under
 * keyIsSecretPhotoGuiderShow, defaulting to false. The constructor inflates the layout and stores
 * the background, guide layout and guide text views. It then attaches a background click listener
 * and a dismiss listener, each built with this popup. dismissCallback is not set by the
 * constructor.
 */
package d.Ooo.OO.r.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.widget.mask.FunmeSrcOutMask;

import app.data.db.PreferenceProperty;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class SecretPhotoGuiderPopup extends PopupWindow {

    /**
     * One-entry array referencing the mutable boolean property isSecretPhotoGuiderShow.
     */
    public static final KProperty<Object>[] delegates;

    public final Activity activity;

    public Function0<Unit> dismissCallback;

    public final PreferenceProperty showPreference;

    public final FrameLayout backgroundLayout;

    public final LinearLayout guideLayout;

    public final TextView guideTextView;

    static {
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(SecretPhotoGuiderPopup.class, "isSecretPhotoGuiderShow", "isSecretPhotoGuiderShow()Z", 0);
        delegates = new KProperty[]{property};
    }

    public SecretPhotoGuiderPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        this.showPreference = new PreferenceProperty("keyIsSecretPhotoGuiderShow", Boolean.FALSE);

        LayoutInflater inflate = LayoutInflater.from(activity);
        setContentView(inflate.inflate(R.layout.fp, null, false));
        setWidth(-1);
        // Both sizes are MATCH_PARENT. With a transparent ColorDrawable and clipping off, the
        // popup can cover the full window.
        setHeight(-1);
        setBackgroundDrawable(new ColorDrawable());
        setClippingEnabled(false);
        setOutsideTouchable(false);
        setFocusable(true);
        // Focusable, so the popup takes key events while it is shown.
        setTouchable(true);

        View background = getContentView().findViewById(R.id.lz);
        Intrinsics.checkNotNullExpressionValue(background, "contentView.findViewById(R.id.fl_bg)");
        this.backgroundLayout = (FrameLayout) background;

        View guide = getContentView().findViewById(R.id.a2k);
        Intrinsics.checkNotNullExpressionValue(guide, "contentView.findViewById(R.id.ll_guide)");
        this.guideLayout = (LinearLayout) guide;

        View mask = getContentView().findViewById(R.id.ac3);
        Intrinsics.checkNotNullExpressionValue(mask, "contentView.findViewById(R.id.som)");
        // The cast throws ClassCastException if the view found under this id is not a
        // FunmeSrcOutMask.
        FunmeSrcOutMask funmeSrcOutMask = (FunmeSrcOutMask) mask;

        View guideText = getContentView().findViewById(R.id.ag3);
        Intrinsics.checkNotNullExpressionValue(guideText, "contentView.findViewById(R.id.tv)");
        TextView textView = (TextView) guideText;
        this.guideTextView = textView;

        // Listeners are wired last, after every lookup and cast has passed.
        this.backgroundLayout.setOnClickListener(new SheetPopupClickListener(this));
        setOnDismissListener(new SheetPopupDismissListener(this));
    }
}
