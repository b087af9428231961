/*
 * Bottom-style popup that spans the window width, fills its icon, title and description from one
 * of two resource sets chosen by the current user's type, and attaches close, share-more and
 * detail click listeners. A popup-show tracking event is sent from the constructor itself. Callers
 * may assign onShow, which show() runs after the dialog is displayed; detailAction and
 * shareMoreAction are only stored here.
 */
package invite.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.funme.lite.R;

import app.chat.callback.RequestHelper;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import app.res2.ViewIds;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvitePopupDialog extends AppCompatDialog {
    public Function0<Unit> detailAction;
    public Function0<Unit> shareMoreAction;
    public Function0<Unit> onShow;

    @Override
    public void show() {
        // The base dialog is shown first so onShow runs with the dialog already on screen; a null
        // onShow is simply skipped.
        super.show();
        if (onShow != null) {
            onShow.invoke();
        }
    }

    public InvitePopupDialog(Context context) {
        super(context);
        setContentView(R.layout.eu);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) {
            // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout constants: full width, height
            // fitting the content.
            attributes.width = -1;
        }
        if (attributes != null) {
            attributes.height = -2;
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // A ColorDrawable built with no color is transparent, so the layout's own background
            // is what shows.
            window2.setBackgroundDrawable(new ColorDrawable());
        }
        Window window3 = getWindow();
        if (window3 != null) {
            // The edited attributes must be written back for the size change to apply; with no
            // window every one of these steps is skipped.
            window3.setAttributes(attributes);
        }
        // Type 0 selects one icon and text set, every other type selects the second set.
        if (UserProfile.Companion.getInstance().getType() == 0) {
            ((ImageView) findViewById(ViewIds.iv_icon)).setImageResource(R.drawable.ai4);
            ((TextView) findViewById(ViewIds.tv_title)).setText(getContext().getString(R.string.a2_));
            ((TextView) findViewById(ViewIds.tv_desc)).setText(getContext().getString(R.string.a2a));
        } else {
            ((ImageView) findViewById(ViewIds.iv_icon)).setImageResource(R.drawable.ai6);
            ((TextView) findViewById(ViewIds.tv_title)).setText(getContext().getString(R.string.a2b));
            ((TextView) findViewById(ViewIds.tv_desc)).setText(getContext().getString(R.string.a2c));
        }
        ((ImageView) findViewById(ViewIds.iv_close)).setOnClickListener(new DialogCloseClickListener(this));
        ((TextView) findViewById(ViewIds.tv_share_more)).setOnClickListener(new DialogCancelClickListener(this));
        ((TextView) findViewById(ViewIds.tv_detail)).setOnClickListener(new DialogConfirmClickListener(this));
        // Because this runs in the constructor, the event is recorded on creation even if show()
        // is never called.
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_invite_popup_show";
        baseTrackData.statisticsObj = CommonHelpers.statisticsOf(UserProfile.Companion, 1);
        RequestHelper.trackEvent(baseTrackData);
    }
}
