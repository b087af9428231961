/*
 * Receipt listener that the presenter registers with the IM layer; it acts only on message
 * revocations, handing the revoked message and the presenter to a MessageDispatchTask.
 */
package com.melvalia.xmeet.ag.audiochat;

import android.app.Activity;

import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.melvalia.xmeet.im.message.bean.MessageReceipt;

import app.call.audio.MessageDispatchTask;
import app.im.api.MessageSender;

import java.util.List;

public final class FunmeAgoreAudioChatPresenter$ImMessageListener implements MessageSender.ReceiptListener {
    public final Activity activity;
    public final FunmeAgoreAudioChatPresenter presenter;

    public FunmeAgoreAudioChatPresenter$ImMessageListener(Activity activity, FunmeAgoreAudioChatPresenter audioChatPresenter) {
        this.activity = activity;
        this.presenter = audioChatPresenter;
    }

    @Override
    public void onMessageDeleted(String messageId) {
    }

    @Override
    public void onReadReceipts(List<MessageReceipt> list) {
    }

    @Override
    public void onMessageRead(IMMessage iMMessage) {
    }

    @Override
    public void onMessageRevoked(IMMessage iMMessage) {
        // runOnUiThread runs the task at once when already on the UI thread and queues it
        // otherwise, so the presenter is reached on the main thread.
        this.activity.runOnUiThread(new MessageDispatchTask(iMMessage, this.presenter));
    }
}
