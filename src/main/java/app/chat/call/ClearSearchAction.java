/*
 * A no-argument callback that resets the owning fragment's stored search keyword to the empty
 * string and returns Unit, so it can be passed wherever a Kotlin Function0 is expected.
 */
package app.chat.call;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearSearchAction extends Lambda<Unit> implements Function0<Unit> {
    public final ConversationListFragment owner;

    public ClearSearchAction(ConversationListFragment conversationListFragment) {
        super(0);
        this.owner = conversationListFragment;
    }

    @Override
    public Unit invoke() {
        this.owner.setSearchKeyword("");
        return Unit.INSTANCE;
    }
}
