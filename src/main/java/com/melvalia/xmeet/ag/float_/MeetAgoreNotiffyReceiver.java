/*
 * Broadcast receiver behind notification actions. createPendingIntent builds a broadcast to this
 * receiver that carries an action id, and onReceive starts a voice call for id 1 or a video call
 * for id 2 with the call session's current peer.
 */
package com.melvalia.xmeet.ag.float_;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.call.CallSession;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class MeetAgoreNotiffyReceiver extends BroadcastReceiver {

    public static final PendingIntent createPendingIntent(Context context, int requestCode, int extraId) {
        Intent intent = new Intent(context, MeetAgoreNotiffyReceiver.class);
        // Extras are not part of PendingIntent identity. With FLAG_UPDATE_CURRENT, two actions
        // sharing requestCode overwrite each other's extra_id, so each action needs its own
        // code.
        intent.putExtra("extra_id", extraId);
        Unit unit = Unit.INSTANCE;
        // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT from API 23 on, otherwise FLAG_UPDATE_CURRENT only
        PendingIntent broadcast = PendingIntent.getBroadcast(context, requestCode, intent, Build.VERSION.SDK_INT >= 23 ? 67108864 | 134217728 : 134217728);
        Intrinsics.checkNotNullExpressionValue(broadcast, "getBroadcast(\n          …         }\n\n            )");
        return broadcast;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent gives null and a missing extra gives -1; both fall through without action,
        // as does any id other than 1 or 2.
        Integer valueOf = intent != null ? Integer.valueOf(intent.getIntExtra("extra_id", -1)) : null;
        if (valueOf != null && valueOf.intValue() == 1) {
            CallSession.Companion companion = CallSession.companion;
            CallSession session = companion.getInstance();
            // Throws if the receiver was handed a null context, before any call is started.
            Intrinsics.checkNotNull(context);
            // The peer id is read from the CallSession singleton at receive time and is not
            // carried in the intent; 120 is the $default mask that chooses which trailing
            // arguments keep their defaults.
            CallSession.startVoiceCall$default(session, context, companion.getInstance().peerUserId, "in_call", null, null, null, false, 120);
        } else if (valueOf != null && valueOf.intValue() == 2) {
            CallSession.Companion companion = CallSession.companion;
            CallSession session = companion.getInstance();
            Intrinsics.checkNotNull(context);
            CallSession.startVideoCall$default(session, context, companion.getInstance().peerUserId, "in_call", null, null, null, false, 120);
        }
    }
}
