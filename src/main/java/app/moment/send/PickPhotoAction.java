/*
 * Deferred action that opens MeetNewSkinSendMoomentActivity through Launcher.launchWithMode in
 * "mode_pic", with the title and preselected topic ids. The list is read when invoke runs, so
 * changes made to it before then are passed on.
 */
package app.moment.send;

import android.content.Context;

import com.melvalia.xmeet.square_send.MeetNewSkinSendMoomentActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PickPhotoAction extends Lambda<Unit> implements Function0<Unit> {
    public final Context context;
    public final ArrayList<Integer> selectedIds;
    public final String title;

    @Override
    public Unit invoke() {
        MeetNewSkinSendMoomentActivity.Launcher.launchWithMode(this.context, this.title, "mode_pic", this.selectedIds);
        return Unit.INSTANCE;
    }

    public PickPhotoAction(Context context, String title, ArrayList<Integer> selectedIds) {
        super(0);
        this.context = context;
        this.title = title;
        this.selectedIds = selectedIds;
    }
}
