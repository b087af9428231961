/*
 * Deferred action that opens MeetNewSkinSendMoomentActivity through Launcher.launchWithTopics with
 * the title and preselected topic ids. Unlike the pick and take actions, it passes no mode string.
 */
package app.moment.send;

import android.content.Context;

import com.melvalia.xmeet.square_send.MeetNewSkinSendMoomentActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenMediaPickerAction extends Lambda<Unit> implements Function0<Unit> {
    public final Context context;
    public final ArrayList<Integer> selectedIds;
    public final String title;

    @Override
    public Unit invoke() {
        MeetNewSkinSendMoomentActivity.Launcher.launchWithTopics(this.context, this.title, this.selectedIds);
        return Unit.INSTANCE;
    }

    public OpenMediaPickerAction(Context context, String title, ArrayList<Integer> selectedIds) {
        super(0);
        this.context = context;
        this.title = title;
        this.selectedIds = selectedIds;
    }
}
