/*
 * Click handler on the official profile screen that opens a chat with the assistant account,
 * tagged with the moment-details entry point and titled from a string resource.
 */
package app.profile.ui;

import android.view.View;

import com.funme.lite.R;
import com.melvalia.xmeet.profile.ui.MeetNewSkinOfficialPProfileActivity;

import app.chat.callback.ChatStarter;

import kotlin.jvm.internal.Intrinsics;

public final class AssistantClickListener implements View.OnClickListener {
    public final MeetNewSkinOfficialPProfileActivity activity;

    public AssistantClickListener(MeetNewSkinOfficialPProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MeetNewSkinOfficialPProfileActivity activity = this.activity;
        int i2 = MeetNewSkinOfficialPProfileActivity.UNSET;
        // Fails at once with an exception naming this$0 if the activity reference is null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Arguments follow the parameter order of ChatStarter.openChat; check that signature
        // before changing any of them.
        ChatStarter.INSTANCE.openChat(activity, "assistant_prod", "FROM_MOMENT_DETAILS", "", activity.getString(R.string.xf), 1111, false, true);
    }
}
