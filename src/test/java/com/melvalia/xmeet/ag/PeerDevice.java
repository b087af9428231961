package com.melvalia.xmeet.ag;

import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.ImRelay;

/**
 * The other user's device in a call: logged in to the IM service (ImRelay), it keeps the call
 * signals it receives and sends its own; its RTC engine joins the call's channel on the Agora
 * stand-in beside the app's.
 */
public final class PeerDevice implements ImRelay.Connection {
    public final int userId;
    final int appUserId;
    final List<String> signals = new CopyOnWriteArrayList<>();
    /** The uids this device's engine saw join its channel. */
    final List<Integer> joined = new CopyOnWriteArrayList<>();
    final RtcEngine engine = RtcEngine.otherDevice(new IRtcEngineEventHandler() {
        @Override
        public void onUserJoined(int uid, int elapsed) {
            joined.add(uid);
        }
    });

    public PeerDevice(int userId, int appUserId) {
        this.userId = userId;
        this.appUserId = appUserId;
        ImRelay.get().connect(String.valueOf(userId), this);
    }

    /** Sends a call signal (kAgore JSON) to the app's user. */
    public void signal(String json) {
        Message message = new Message();
        CustomElement element = new CustomElement();
        element.setData(json.getBytes(StandardCharsets.UTF_8));
        message.addElement(element);
        message.setMsgID(UUID.randomUUID().toString());
        message.setSender(String.valueOf(userId));
        // The sender's IM SDK stamps its user's nickname on each message.
        message.setNickName(localserver.LocalBackend.get().state.user(userId).profile.get("nick_name").toString());
        message.setUserID(String.valueOf(appUserId));
        message.setTimestamp(System.currentTimeMillis() / 1000);
        ImRelay.get().send(message, false, null);
    }

    /** The last signal received whose inst is this one, or null. */
    String received(String inst) {
        for (int i = signals.size() - 1; i >= 0; i--) {
            if (signals.get(i).contains("\"inst\":\"" + inst + "\"")) return signals.get(i);
        }
        return null;
    }

    /** A string field of a signal's JSON. */
    static String field(String json, String name) {
        return com.google.gson.JsonParser.parseString(json).getAsJsonObject().get(name).getAsString();
    }

    @Override public void onMessage(Message message) {
        if (message.getElements().get(0) instanceof CustomElement) {
            signals.add(new String(((CustomElement) message.getElements().get(0)).getData(), StandardCharsets.UTF_8));
        }
    }
    @Override public void onReadReceipt(String reader, long timestamp) { }
    @Override public void onRevoked(String msgID) { }
    @Override public void onGroupMember(String groupID, String userID, boolean entered) { }
    @Override public void onKickedOffline() { }
}
