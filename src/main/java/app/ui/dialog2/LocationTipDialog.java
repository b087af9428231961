/*
 * Builds a full-width, content-high, centered dialog with no window background, wires its close
 * and set buttons, and reports a show event as soon as the dialog is constructed.
 */
package app.ui.dialog2;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.funme.lite.R;

import app.chat.callback.RequestHelper;
import app.data.db.PreferenceProperty;
import d.Ooo.OO.track.BaseTrackData;
import app.res2.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LocationTipDialog extends AppCompatDialog {
    /**
     * Public hook the owner may assign; the constructor does not read it.
     */
    public Function0<Unit> onDismissCallback;

    public LocationTipDialog(Context context) {
        super(context);
        WindowManager.LayoutParams attributes;
        setContentView(R.layout.ft);
        Window window = getWindow();
        if (window != null) {
            attributes = window.getAttributes();
        } else {
            attributes = null;
        }
        if (attributes != null) {
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT; gravity 17 is Gravity.CENTER.
            attributes.width = -1;
        }
        if (attributes != null) {
            attributes.height = -2;
        }
        if (attributes != null) {
            attributes.gravity = 17;
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setBackgroundDrawable(null);
        }
        Window window3 = getWindow();
        if (window3 != null) {
            // Writing the attributes back applies the size and gravity; if getWindow returns null,
            // the dialog keeps its default layout.
            window3.setAttributes(attributes);
        }
        // Outside touches don't close the dialog, but back press still can, since setCancelable is
        // left at its default.
        setCanceledOnTouchOutside(false);
        ((ImageView) findViewById(ViewIds.id_close)).setOnClickListener(new DismissClickListener(this));
        ((TextView) findViewById(ViewIds.tv_set)).setOnClickListener(new LocationSetClickListener(this));
        // Reported in the constructor, so an instance that is built but never shown still counts.
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_location_settip_show";
        RequestHelper.reportEvent(baseTrackData);
        new PreferenceProperty("keyShowLocalTipLastTime", 0L);
        new PreferenceProperty("keyShowLocalTipTime", 0);
    }
}
