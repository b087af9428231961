/*
 * Handles a tap on the resend area: resets the pending send and opens the send-moment screen
 * tagged FROM_MOMENT with an empty list.
 */
package d.Ooo.OO.sendmoment.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.melvalia.xmeet.new_square.SendMomentView;
import com.melvalia.xmeet.square_send.MeetNewSkinSendMoomentActivity;

import app.moment.draft.MomentSender;
import java.util.ArrayList;

public final class SendMomentClickListener implements View.OnClickListener {
    public final SendMomentView sendMomentView;

    public SendMomentClickListener(SendMomentView sendMomentView) {
        this.sendMomentView = sendMomentView;
    }

    @Override
    public final void onClick(View clicked) {
        FrameLayout view = this.sendMomentView;
        // The reset happens before launch so the opened screen does not reuse the old send data.
        MomentSender.Companion.getInstance().reset();
        MeetNewSkinSendMoomentActivity.Launcher launcher = MeetNewSkinSendMoomentActivity.Launcher;
        Context context = view.getContext();
        launcher.checkAndLaunch(context, "FROM_MOMENT", new ArrayList<>());
    }
}
