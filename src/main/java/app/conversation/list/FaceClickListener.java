/*
 * Reports a tap on a conversation avatar to the adapter's listener with the conversation, face
 * URL, name and bound position, and skips the call when no listener is set.
 */
package app.conversation.list;

import android.view.View;

import com.melvalia.xmeet.im.conversation.bean.Conversation;

import kotlin.jvm.internal.Ref;

public final class FaceClickListener implements View.OnClickListener {
    public final ConversationAdapter host;

    public final Conversation conversation;

    /**
     * Kotlin mutable box shared with the code that built this listener, so the URL can change
     * after construction; its element is cast to String, and any other type throws
     * ClassCastException.
     */
    public final Ref.ObjectRef faceUrl;

    public final String name;

    public final int position;

    public FaceClickListener(final ConversationAdapter adapter, final Conversation conversation, final Ref.ObjectRef faceUrlRef, final String name, final int position) {
        host = adapter;
        this.conversation = conversation;
        faceUrl = faceUrlRef;
        this.name = name;
        this.position = position;
    }

    @Override
    public final void onClick(final View view){
        ConversationAdapter.Listener listener = host.listener;
        if (listener != null) {
            // faceUrl.element is read at click time, not at bind time; position is the value captured
            // when the item was bound.
            listener.onFaceClick(conversation, (String) faceUrl.element, name, position);
        }
    }
}
