/*
 * Kotlin two-argument function that handles a failed password login by error code. Codes 2000,
 * 2025, 2026 and 2027 set a message on the activity's dialog and show it, with tracking events for
 * all but 2026. Any other code shows the message as a toast, and the loading indicator is hidden
 * last in every case.
 */
package app.login.listener;

import com.funme.lite.R;
import com.melvalia.xmeet.login.ui.MeetNewSkinLoginnPWActivity;

import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.dialog3.SingleButtonDialog;
import app.ui.util.DebugLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PasswordErrorHandler extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    public final MeetNewSkinLoginnPWActivity activity;

    public PasswordErrorHandler(MeetNewSkinLoginnPWActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Integer code, String msg) {
        int intValue = code.intValue();
        // The code and message are written to the debug log before any branching, so every failure
        // is recorded.
        DebugLog.write(this.activity, "pw code:" + intValue + " message:" + msg);
        // 2000 is handled apart from the switch: it reports entrance 2 and shows the R.string.dz
        // message.
        if (intValue != 2000) {
            switch (intValue) {
                case 2025:
                case 2027: {
                    // 2025 reports two events, entrance 1 then entrance 3, while 2027 reports only
                    // entrance 3; both show the R.string.e6 message.
                    if (intValue == 2025) {
                        BaseTrackData trackData = new BaseTrackData();
                        trackData.operateCode = "t000_login_id_no";
                        trackData.entrance = "1";
                        RequestHelper.reportTrack(trackData);
                    }
                    BaseTrackData trackData = new BaseTrackData();
                    trackData.operateCode = "t000_login_id_no";
                    trackData.entrance = "3";
                    RequestHelper.reportTrack(trackData);
                    SingleButtonDialog dlg = MeetNewSkinLoginnPWActivity.getLoadingDialog(this.activity);
                    dlg.setMessage(this.activity.getString(R.string.e6));
                    MeetNewSkinLoginnPWActivity.getLoadingDialog(this.activity).show();
                    break;
                }
                // 2026 shows its own message and sends no tracking event.
                case 2026: {
                    SingleButtonDialog dlg = MeetNewSkinLoginnPWActivity.getLoadingDialog(this.activity);
                    dlg.setMessage(this.activity.getString(R.string.ae7));
                    MeetNewSkinLoginnPWActivity.getLoadingDialog(this.activity).show();
                    break;
                }
                default:
                    // Codes not listed above, such as 2001, end here and show msg as a toast.
                    RequestHelper.showToast(this.activity, msg, 0, 2, null);
                    break;
            }
        } else {
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "t000_login_id_no";
            trackData.entrance = "2";
            RequestHelper.reportTrack(trackData);
            SingleButtonDialog dlg = MeetNewSkinLoginnPWActivity.getLoadingDialog(this.activity);
            dlg.setMessage(this.activity.getString(R.string.dz));
            MeetNewSkinLoginnPWActivity.getLoadingDialog(this.activity).show();
        }
        // Reached after every branch, so the loading indicator is hidden whatever the code.
        this.activity.hideLoading();
        return Unit.INSTANCE;
    }
}
