/*
 * A window-filling popup that closes when its content is tapped. The constructor inflates the
 * layout, sets match-parent size and an empty background, then attaches ContentPopupClickListener
 * to the root view.
 */
package d.Ooo.OO.r.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.funme.lite.R;

public final class ContentPopup extends PopupWindow {
    public final Activity activity;

    public ContentPopup(Activity context) {
        super(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.activity = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.f0, null, false);
        setContentView(contentView);
        // -1 is MATCH_PARENT for both width and height.
        setWidth(-1);
        setHeight(-1);
        setBackgroundDrawable(new ColorDrawable());
        getContentView().setOnClickListener(new ContentPopupClickListener(this));
    }
}
