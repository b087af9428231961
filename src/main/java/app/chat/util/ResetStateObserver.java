/*
 * On each emission, resets ChatTopics.userId to -1 and rebuilds the topics, but only when a user
 * id is set. Repeated emissions after a reset therefore do nothing.
 */
package app.chat.util;

import androidx.lifecycle.Observer;

import kotlin.Unit;

public final class ResetStateObserver implements Observer {
    public static final ResetStateObserver INSTANCE = new ResetStateObserver();

    @Override
    public final void onChanged(Object value) {
        Unit unit = (Unit) value;
        ChatTopics chatTopics = ChatTopics.INSTANCE;
        if (ChatTopics.userId != -1) {
            ChatTopics.userId = -1;
            ChatTopics.initTopics();
        }
    }
}
