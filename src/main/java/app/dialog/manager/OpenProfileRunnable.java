/*
 * Opens the profile screen from the extras the activity was started with. It reads a
 * MeetUserShoowInfo under CURRENT_ITEM and an int under FROM_PAGE, and starts
 * FunNewSkinUserProofileActivity with both copied over.
 */
package app.dialog.manager;

import android.app.Activity;
import android.content.Intent;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;

import java.io.Serializable;

public final class OpenProfileRunnable implements Runnable {
    public final MeetMainActtivity activity;

    public OpenProfileRunnable(final MeetMainActtivity meetMainActtivity){
        activity = meetMainActtivity;
    }

    @Override
    public final void run() {
        Activity host = activity;
        Serializable serializableExtra = host.getIntent().getSerializableExtra("CURRENT_ITEM");
        MeetUserShoowInfo info;
        // A missing extra, or a Serializable of another type, becomes null, and then nothing
        // opens.
        if (serializableExtra instanceof MeetUserShoowInfo) {
            info = (MeetUserShoowInfo) serializableExtra;
        } else {
            info = null;
        }
        int fromPage = host.getIntent().getIntExtra("FROM_PAGE", -1);
        // -1 is the default for an absent FROM_PAGE, so both extras must be present; for example,
        // FROM_PAGE 3 with a valid item opens the profile with page 3.
        if (info != null && fromPage != -1) {
            Intent intent = new Intent(host, FunNewSkinUserProofileActivity.class);
            intent.putExtra("CURRENT_ITEM", info);
            intent.putExtra("FROM_PAGE", fromPage);
            host.startActivity(intent);
        }
    }
}
