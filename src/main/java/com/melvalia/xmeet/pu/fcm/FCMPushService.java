/*
 * Bridges Firebase Cloud Messaging into the app's push layer. Each incoming RemoteMessage is
 * copied into a PushPayload, carrying its notification part and its data map, and handed to
 * PushManager.listener when one is registered. New registration tokens are passed to
 * PushManager.instance.fetchToken.
 */
package com.melvalia.xmeet.pu.fcm;

import android.net.Uri;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.push.PushListener;
import app.push.PushManager;
import app.push.PushNotification;
import app.push.PushPayload;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class FCMPushService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");

        PushPayload p = new PushPayload(2);

        // 通知消息
        RemoteMessage.Notification n = message.getNotification();
        // Data-only messages carry no notification part, so in that case the payload's
        // notification field is not assigned here.
        if (n != null) {
            Uri it = n.getImageUrl();
            PushNotification n2 = new PushNotification(n.getTitle(), n.getBody(), it != null ? it.toString() : null, n.getIcon());
            p.notification = n2;
        }

        // 自定义扩展数据
        Map<String, String> data = message.getData();
        Intrinsics.checkNotNullExpressionValue(data, "message.data");
        p.extras = data;

        // 通知给上层
        PushListener listener = PushManager.listener;
        // With no listener registered, the payload is dropped.
        if (listener != null) {
            listener.onMessage(p);
        }
    }

    @Override
    public void onNewToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        PushManager.instance.fetchToken(token);
    }
}
