/*
 * Drop-down popup with four list-type entries that dims its host activity while open. Each entry
 * gets its own click listener holding the popup, and applyListType highlights the entry matching a
 * type string. The dim is kept consistent by setting the host window's alpha to 0.5 in
 * showAsDropDown and back to 1.0 in dismiss, so both overrides share that window's attributes.
 */
package app.ui.dialog2;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.funme.lite.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListTypePopup extends PopupWindow {
    public final Activity activity;
    /**
     * Public so the owner can assign the per-entry actions after construction.
     */
    public Function0<Unit> onAllSelected;
    public Function0<Unit> onBosomSelected;
    public Function0<Unit> onUnreadSelected;
    public Function0<Unit> onVideoSelected;

    public ListTypePopup(Activity hostActivity) {
        super(hostActivity);
        this.activity = hostActivity;
        setContentView(LayoutInflater.from(hostActivity).inflate(R.layout.ew, null, false));
        // No background drawable, and outside-touchable plus focusable, so the popup takes focus
        // and receives touches outside its content.
        setBackgroundDrawable(null);
        setOutsideTouchable(true);
        setFocusable(true);
        ((TextView) getContentView().findViewById(R.id.agz)).setOnClickListener(new FilterAllClickListener(this));
        ((TextView) getContentView().findViewById(R.id.ahb)).setOnClickListener(new FilterBosomFriendClickListener(this));
        ((TextView) getContentView().findViewById(R.id.avj)).setOnClickListener(new FilterVideoClickListener(this));
        ((TextView) getContentView().findViewById(R.id.auz)).setOnClickListener(new FilterUnreadClickListener(this));
        ((TextView) getContentView().findViewById(R.id.agz)).setTextColor(hostActivity.getResources().getColor(R.color.dr));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores full opacity after every dismiss, whether or not the host was dimmed, so any
        // path that calls dismiss undoes the 0.5 set in showAsDropDown.
        WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        this.activity.getWindow().setAttributes(attributes);
    }

    // Highlights the entry of the selected list type and greys out the others.
    public final void applyListType(String listType) {
        // Each case gives one view the R.color.dr highlight and the other three the grey; for
        // example, list_type_video highlights avj only. An unmatched string leaves all colors
        // unchanged, and a null string throws NullPointerException in the switch.
        switch (listType) {
            case "list_type_unread":
                ((TextView) getContentView().findViewById(R.id.agz)).setTextColor(Color.parseColor("#FF3C3C43"));
                ((TextView) getContentView().findViewById(R.id.ahb)).setTextColor(Color.parseColor("#FF3C3C43"));
                ((TextView) getContentView().findViewById(R.id.avj)).setTextColor(Color.parseColor("#FF3C3C43"));
                ((TextView) getContentView().findViewById(R.id.auz)).setTextColor(this.activity.getResources().getColor(R.color.dr));
                break;
            case "list_type_video":
                ((TextView) getContentView().findViewById(R.id.agz)).setTextColor(Color.parseColor("#FF3C3C43"));
                ((TextView) getContentView().findViewById(R.id.ahb)).setTextColor(Color.parseColor("#FF3C3C43"));
                ((TextView) getContentView().findViewById(R.id.avj)).setTextColor(this.activity.getResources().getColor(R.color.dr));
                ((TextView) getContentView().findViewById(R.id.auz)).setTextColor(Color.parseColor("#FF3C3C43"));
                break;
            case "list_type_all":
                ((TextView) getContentView().findViewById(R.id.agz)).setTextColor(this.activity.getResources().getColor(R.color.dr));
                ((TextView) getContentView().findViewById(R.id.ahb)).setTextColor(Color.parseColor("#FF3C3C43"));
                ((TextView) getContentView().findViewById(R.id.avj)).setTextColor(Color.parseColor("#FF3C3C43"));
                ((TextView) getContentView().findViewById(R.id.auz)).setTextColor(Color.parseColor("#FF3C3C43"));
                break;
            case "list_type_bosom_friend":
                ((TextView) getContentView().findViewById(R.id.agz)).setTextColor(Color.parseColor("#FF3C3C43"));
                ((TextView) getContentView().findViewById(R.id.ahb)).setTextColor(this.activity.getResources().getColor(R.color.dr));
                ((TextView) getContentView().findViewById(R.id.avj)).setTextColor(Color.parseColor("#FF3C3C43"));
                ((TextView) getContentView().findViewById(R.id.auz)).setTextColor(Color.parseColor("#FF3C3C43"));
                break;
            default:
                break;
        }
    }

    @Override
    public void showAsDropDown(View view, int xoff, int yoff) {
        super.showAsDropDown(view, xoff, yoff);
        WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
        // Dimming sits in this overload only, so showing the popup with showAtLocation leaves the
        // host window at its current alpha.
        attributes.alpha = 0.5f;
        this.activity.getWindow().setAttributes(attributes);
    }
}
