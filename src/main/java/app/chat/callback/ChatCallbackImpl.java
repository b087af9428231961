/*
 * Box progress listener that reacts only when a box opens, by hiding the gift preview on the chat
 * activity. Progress, start, finish and cancel events leave the activity unchanged.
 */
package app.chat.callback;

import app.svga.callback.BoxProgressListener;
import app.gift.helper.GiftUtils;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

public final class ChatCallbackImpl implements BoxProgressListener {

    public final MeetNewSkinChaatActivity activity;

    public ChatCallbackImpl(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBoxOpened() {
        GiftUtils.hideGiftPreview(activity);
    }

    @Override
    public void onProgress(int progress, double currentSize) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCancel() {

    }
}
