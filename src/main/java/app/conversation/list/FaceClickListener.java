package app.conversation.list;

import android.view.View;

import com.melvalia.xmeet.im.conversation.bean.Conversation;

import kotlin.jvm.internal.Ref;

public final class FaceClickListener implements View.OnClickListener {
    public final ConversationAdapter host;

    public final Conversation conversation;

    public final Ref.ObjectRef faceUrl;

    public final String name;

    public final int position;

    public FaceClickListener(final ConversationAdapter adapter, final Conversation conversation2, final Ref.ObjectRef faceUrlRef, final String str, final int i) {
        host = adapter;
        conversation = conversation2;
        faceUrl = faceUrlRef;
        name = str;
        position = i;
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
