/*
 * Full-screen, focusable PopupWindow whose shown flag is a boolean preference under
 * keyIsSecretPhotoGiftGuiderShow, defaulting to false. The constructor inflates the layout and
 * stores the confirm button, background and guide text views. It gives the button a close
 * listener, the background a click listener and the popup a dismiss listener, each built with this
 * popup. Unlike the other two guider popups shown here, it has no dismissCallback field.
 */
package d.Ooo.OO.r.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.funme.lite.R;

import app.data.db.PreferenceProperty;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class SecretPhotoGiftGuiderPopup extends PopupWindow {

    /**
     * One-entry array referencing the mutable boolean property isSecretPhotoGiftGuiderShow.
     */
    public static final KProperty<Object>[] delegates;

    public final Activity activity;

    public final PreferenceProperty showPreference;

    public final ImageView confirmButton;

    public final FrameLayout backgroundLayout;

    public final TextView guideText;

    static {
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(SecretPhotoGiftGuiderPopup.class, "isSecretPhotoGiftGuiderShow", "isSecretPhotoGiftGuiderShow()Z", 0);
        delegates = new KProperty[]{property};
    }

    public SecretPhotoGiftGuiderPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        this.showPreference = new PreferenceProperty("keyIsSecretPhotoGiftGuiderShow", Boolean.FALSE);

        LayoutInflater inflate = LayoutInflater.from(activity);
        setContentView(inflate.inflate(R.layout.fo, null, false));
        // -1 is MATCH_PARENT. A transparent ColorDrawable and disabled clipping let the popup
        // cover the whole window and reach past its edges.
        setWidth(-1);
        setHeight(-1);
        setBackgroundDrawable(new ColorDrawable());
        setClippingEnabled(false);
        setOutsideTouchable(false);
        setFocusable(true);
        setTouchable(true);

        View okButton = getContentView().findViewById(R.id.fe);
        Intrinsics.checkNotNullExpressionValue(okButton, "contentView.findViewById(R.id.btn_ok)");
        ImageView imageView = (ImageView) okButton;
        this.confirmButton = imageView;
        // The confirm button and the background get separate listener types.
        imageView.setOnClickListener(new FooterPopupCloseClickListener(this));

        View background = getContentView().findViewById(R.id.lz);
        Intrinsics.checkNotNullExpressionValue(background, "contentView.findViewById(R.id.fl_bg)");
        this.backgroundLayout = (FrameLayout) background;

        View guide = getContentView().findViewById(R.id.alv);
        Intrinsics.checkNotNullExpressionValue(guide, "contentView.findViewById(R.id.tv_guide)");
        TextView textView = (TextView) guide;
        this.guideText = textView;

        // This is reached only after all lookups pass, since a missing view throws earlier in
        // checkNotNullExpressionValue.
        this.backgroundLayout.setOnClickListener(new FooterPopupClickListener(this));
        setOnDismissListener(new FooterPopupDismissListener(this));
    }
}
